// Stand-in for the ad SDK's interstitial loader: a load finishes later on the main looper, and the
// loaded ad shows as a placeholder dialog with a "Close" button.
package com.ak.torch.core.loader.view.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ak.torch.base.listener.TorchAdViewLoaderListener;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;

public class TorchRenderInterstitialAdLoader {
	private final Activity activity;
	private final TorchAdSpace space;
	private final TorchAdViewLoaderListener listener;
	private boolean loaded;
	private boolean destroyed;
	private AlertDialog dialog;

	public TorchRenderInterstitialAdLoader(Activity activity, TorchAdSpace space, TorchAdViewLoaderListener listener) {
		this.activity = activity;
		this.space = space;
		this.listener = listener;
	}

	public void loadAds() {
		Log.i(TorchAd.TAG, "loadAds interstitial " + space);
		// Every load succeeds in this stub, one main-looper turn later, so onAdLoadFailed is never
		// called.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (destroyed)
				return;
			loaded = true;
			listener.onAdLoadSuccess(space.toString());
		});
	}

	public void show() {
		Log.i(TorchAd.TAG, "show interstitial " + space + " loaded=" + loaded);
		if (!loaded)
			return;
		loaded = false;
		dialog = new AlertDialog.Builder(activity).setCancelable(false).setMessage("Interstitial ad")
				.setPositiveButton("Close", (d, which) -> {
					if (!destroyed)
						listener.onAdClose();
				}).show();
		listener.onAdShow();
	}

	public void destroy() {
		Log.i(TorchAd.TAG, "destroy interstitial " + space);
		destroyed = true;
		if (dialog != null)
			dialog.dismiss();
	}
}
