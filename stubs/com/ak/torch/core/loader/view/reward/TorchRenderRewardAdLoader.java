// Stand-in for the ad SDK's reward video loader: a load finishes later on the main looper, and the
// loaded ad shows as a placeholder dialog. "Watched" plays the video to its end and earns the
// reward; "Close" skips it.
package com.ak.torch.core.loader.view.reward;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ak.torch.base.listener.TorchAdRewordLoaderListener;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;

public class TorchRenderRewardAdLoader {
	private final Activity activity;
	private final TorchAdSpace space;
	private final TorchAdRewordLoaderListener listener;
	private boolean loading;
	private boolean loaded;
	private boolean destroyed;
	private AlertDialog dialog;

	public TorchRenderRewardAdLoader(Activity activity, TorchAdSpace space, TorchAdRewordLoaderListener listener) {
		this.activity = activity;
		this.space = space;
		this.listener = listener;
	}

	public void loadAds() {
		Log.i(TorchAd.TAG, "loadAds reward " + space);
		// One load at a time: a second call while one runs waits for that one.
		if (loading)
			return;
		loading = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			loading = false;
			if (destroyed)
				return;
			loaded = true;
			listener.onAdLoadSuccess(space.toString());
		});
	}

	public boolean isReady() {
		return loaded;
	}

	public void show() {
		Log.i(TorchAd.TAG, "show reward " + space + " loaded=" + loaded);
		if (!loaded)
			return;
		loaded = false;
		dialog = new AlertDialog.Builder(activity).setCancelable(false).setMessage("Reward video")
				.setNegativeButton("Close", (d, which) -> {
					if (!destroyed)
						listener.onAdClose(false);
				})
				.setPositiveButton("Watched", (d, which) -> {
					if (destroyed)
						return;
					listener.onAdVideoStop();
					listener.onAdClose(true);
				}).show();
		listener.onAdShow();
		listener.onAdVideoPlay();
	}

	public void destroy() {
		Log.i(TorchAd.TAG, "destroy reward " + space);
		destroyed = true;
		if (dialog != null)
			dialog.dismiss();
	}
}
