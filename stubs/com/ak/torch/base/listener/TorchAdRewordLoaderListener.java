// Stand-in for the ad SDK's listener of reward video ads.
package com.ak.torch.base.listener;

public interface TorchAdRewordLoaderListener {
	void onAdLoadSuccess(String data);

	void onAdLoadFailed(int errorCode, String errorMsg);

	void onAdShow();

	void onAdClick();

	void onAdVideoPlay();

	void onAdVideoStop();

	void onAdClose(boolean rewarded);
}
