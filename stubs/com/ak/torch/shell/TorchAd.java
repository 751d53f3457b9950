// Stand-in for the ad SDK's entry point: there are no ads and no network. It logs under the tag
// "TorchAd" and hands out the stand-in loaders.
package com.ak.torch.shell;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.ak.torch.base.listener.TorchAdRewordLoaderListener;
import com.ak.torch.base.listener.TorchAdViewLoaderListener;
import com.ak.torch.core.loader.view.banner.TorchRenderBannerAdLoader;
import com.ak.torch.core.loader.view.interstitial.TorchRenderInterstitialAdLoader;
import com.ak.torch.core.loader.view.reward.TorchRenderRewardAdLoader;
import com.ak.torch.shell.base.TorchAdSpace;

public class TorchAd {
	public static final String TAG = "TorchAd";

	/**
	 * This stub only logs the app id; the context and both option flags are ignored.
	 */
	public static void initSdk(Context context, String appId, boolean option1, boolean option2) {
		Log.i(TAG, "initSdk " + appId);
	}

	public static TorchRenderBannerAdLoader getRenderBannerAdLoader(Activity activity, TorchAdSpace space,
			ViewGroup container, TorchAdViewLoaderListener listener) {
		return new TorchRenderBannerAdLoader(activity, space, container, listener);
	}

	public static TorchRenderInterstitialAdLoader getRenderInterstitialAdLoader(Activity activity,
			TorchAdSpace space, TorchAdViewLoaderListener listener) {
		return new TorchRenderInterstitialAdLoader(activity, space, listener);
	}

	/**
	 * The option flag is ignored in this stub and never reaches the loader.
	 */
	public static TorchRenderRewardAdLoader getRenderRewardAdLoader(Activity activity, TorchAdSpace space,
			TorchAdRewordLoaderListener listener, boolean option) {
		return new TorchRenderRewardAdLoader(activity, space, listener);
	}
}
