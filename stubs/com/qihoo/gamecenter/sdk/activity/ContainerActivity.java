// Stand-in for the game-center SDK's screen host, the activity that its intents name.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
