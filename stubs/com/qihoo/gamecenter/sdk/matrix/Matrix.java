// Stand-in for the game-center SDK: sign-in is not rebuilt. It logs under the tag "Matrix" and shows
// the quit (2050) and switch-account (258) screens as placeholder dialogs whose buttons hand their
// JSON result to the callback.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

public class Matrix {
	private static final String TAG = "Matrix";

	public static void initInApplication(Context context) {
		Log.i(TAG, "initInApplication " + context.getClass().getName());
	}

	/**
	 * This stub ignores the callback and the landscape flag, so it never calls the game back
	 * through them.
	 */
	public static void setActivity(Activity activity, CPCallBackMgr.MatrixCallBack callback, boolean landscape) {
		Log.i(TAG, "setActivity " + activity.getClass().getName());
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		int code = intent.getIntExtra("function_code", 0);
		Log.i(TAG, "invokeActivity " + code);
		AlertDialog.Builder dialog = new AlertDialog.Builder(context).setCancelable(false);
		// Only codes 2050 and 258 build a dialog in this stub; any other code returns without
		// showing anything or calling the callback.
		if (code == 2050)
			dialog.setMessage("Quit the game?")
					.setNegativeButton("Cancel", answer(callback, "{\"which\":0,\"label\":\"Cancel\"}"))
					.setNeutralButton("Continue", answer(callback, "{\"which\":1,\"label\":\"Continue\"}"))
					.setPositiveButton("Quit", answer(callback, "{\"which\":2,\"label\":\"Quit\"}"));
		else if (code == 258)
			dialog.setMessage("Switch account?")
					.setNegativeButton("Cancel", answer(callback, "{\"errno\":-1}"))
					.setPositiveButton("Switch", answer(callback, "{\"errno\":0,\"data\":\"switched\"}"));
		else
			return;
		dialog.show();
	}

	private static DialogInterface.OnClickListener answer(IDispatcherCallback callback, String json) {
		return (d, which) -> callback.onFinished(json);
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		Log.i(TAG, "onNewIntent");
	}

	public static void destroy(Activity activity) {
		Log.i(TAG, "destroy");
	}

	public static void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public static void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}
}
