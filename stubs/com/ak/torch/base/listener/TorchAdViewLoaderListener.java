// Stand-in for the ad SDK's listener of banner and interstitial ads.
package com.ak.torch.base.listener;

public interface TorchAdViewLoaderListener {
	void onAdLoadSuccess(String data);

	void onAdLoadFailed(int errorCode, String errorMsg);

	void onAdShow();

	void onAdClick();

	void onAdClose();
}
