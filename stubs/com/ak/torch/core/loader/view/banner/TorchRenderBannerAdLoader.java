// Stand-in for the ad SDK's banner loader: it renders a placeholder banner into the view it is given
// as soon as it is made; the banner's "Close" button removes it.
package com.ak.torch.core.loader.view.banner;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ak.torch.base.listener.TorchAdViewLoaderListener;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;

public class TorchRenderBannerAdLoader {
	public TorchRenderBannerAdLoader(Activity activity, TorchAdSpace space, ViewGroup container,
			TorchAdViewLoaderListener listener) {
		Log.i(TorchAd.TAG, "banner " + space);
		LinearLayout view = new LinearLayout(activity);
		view.setBackgroundColor(0xFFFFC107);
		TextView ad = new TextView(activity);
		ad.setText("Ad");
		ad.setTextColor(0xFF000000);
		view.addView(ad, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button close = new Button(activity);
		close.setText("Close");
		close.setOnClickListener(v -> {
			container.removeView(view);
			listener.onAdClose();
		});
		view.addView(close);
		container.addView(view);
		listener.onAdLoadSuccess(space.toString());
		listener.onAdShow();
	}
}
