package com.quavoto.gdddd;

/**
 * Unity sends these names; reward-ad results echo them back.
 */
public enum MSGTYPE
	{
	HIDELOGO,
	GAMEHALL,//游戏大厅
	GAMEMENU,//游戏主页
	GAME,//游戏
	GAMEOVER,//游戏结束
	GOLD,//金币
	LOCK,
	RELIFE,//复活
	NEXT,//下一关
	EASY,//简单模式
	SETUI,//设置界面
	RANKUI,//排行界面
	NONE,
	NOAD//无视频、展示
	}
