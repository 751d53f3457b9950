/*
 * Names the ad kinds Unity can request; UnityCallAndroid parses them by constant name.
 */
package com.quavoto.gdddd;

public enum ADTYPE
    {
	NONE,
	BANNER,
	SPLASH,
	INTER,
	VIDEO,
	REWARD,
	FULLSCREEN
    }
