/*
 * Initializes the Matrix game-center SDK, the Torch ad SDK, Wad and Umeng analytics once per
 * process, before any activity starts. Umeng runs in game scenario mode with logging on.
 * UnityPlayerActivity depends on this setup, because it uses Matrix and the Torch loaders without
 * initializing them itself.
 */
package com.quavoto.gdddd;

import android.app.Application;

import com.ak.torch.shell.TorchAd;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.tti.ntu.Wad;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Matrix.initInApplication(MyApplication.this);
        // 初始化广告SDK
        TorchAd.initSdk(this, "YOUR_TORCH_APP_ID", false, false);
        //初始化Wad
        Wad.start(getApplicationContext(), "YOUR_WAD_KEY");

        //友盟初始化
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "qihoo", UMConfigure.DEVICE_TYPE_PHONE, null);
        //游戏场景
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);

        UMConfigure.setLogEnabled(true);

        UMGameAgent.init(this);
    }

}
