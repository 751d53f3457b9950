/*
 * Hosts the Unity player inside an inflated layout and connects it to the Matrix game-center SDK,
 * Torch ads and Umeng analytics. Unity calls UnityCallAndroid with a message name and an ad name.
 * The message is kept in msgType, and the ad name picks an action such as showing an interstitial,
 * starting a rewarded video or hiding the launch image. When a rewarded video closes, its listener
 * reports back to Unity through UnitySendMessage using the stored msgType, so a request must come
 * before the close. Lifecycle, input and configuration events go to UnityPlayer and Matrix, and
 * the back key opens the SDK's quit screen.
 */
package com.quavoto.gdddd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ak.torch.base.listener.TorchAdRewordLoaderListener;
import com.ak.torch.base.listener.TorchAdViewLoaderListener;
import com.ak.torch.core.loader.view.banner.TorchRenderBannerAdLoader;
import com.ak.torch.core.loader.view.interstitial.TorchRenderInterstitialAdLoader;
import com.ak.torch.core.loader.view.reward.TorchRenderRewardAdLoader;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;
import com.quavoto.gdddd.qihoo.R;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class UnityPlayerActivity extends Activity{
	private static final String TAG = "UnityPlayerActivity";
	protected UnityPlayer mUnityPlayer;
	private FrameLayout banner;
	private ViewGroup launchContainer;
	private ViewGroup container;
	/**
	 * Last message name received from Unity; the reward listener reads it later to tell Unity
	 * which action the video was for.
	 */
	private MSGTYPE msgType;
	private TorchRenderBannerAdLoader mLoaderBanner;
	private TorchRenderInterstitialAdLoader mLoaderInter;
	private TorchRenderRewardAdLoader mVdLoader;
	/**
	 * True from a REWARD request until the video closes, so a load that finishes in between shows
	 * the video at once.
	 */
	private boolean videoPlay;
	/**
	 * Created during activity construction on the main thread, so its posts run on the UI thread;
	 * used to delay hiding the launch view.
	 */
	private Handler mHandler = new Handler();

	// SDK回调接口
	protected CPCallBackMgr.MatrixCallBack mSDKCallback = new CPCallBackMgr.MatrixCallBack() {
		@Override
		public void execute(Context context, int functionCode,
							String data) {
			// Only code 258 is handled; it opens the account switch screen with screen_orientation
			// false, the same flow as doSdkSwitchAccount.
			switch (functionCode) {
				case 258: // 切换账号
					doSdkSwitchAccount(false);
					break;
				default:
					break;
			}
		}
	};

	// 切换账号页面回调接口
	private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			// A reply with no errno counts as a cancel and is already toasted by isCancelLogin, so
			// only other replies are shown here.
			if (!isCancelLogin(data)) {
				if (data != null)
					Toast.makeText(UnityPlayerActivity.this, data,
							Toast.LENGTH_LONG).show();
			}
		}
	};
	private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			try {
				JSONObject json = new JSONObject(data);
				// A missing which yields -1 and falls to the default branch, so any value other
				// than 0 or 1 finishes the activity; unparsable JSON is caught and the game keeps
				// running.
				int which = json.optInt("which", -1);
				switch (which) {
					case 0: // 取消
						break;
					case 1: // 继续游戏
						break;
					default: // 退出
						UnityPlayerActivity.this.finish();
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Returns true when data parses as JSON without an errno field, toasting the raw text first; a
	 * parse failure returns false with no toast. Example: {"errno":0} gives false, {} gives true.
	 */
	private boolean isCancelLogin(String data) {
		boolean result = false;
		try {
			JSONObject json = new JSONObject(data);
			int errno = json.optInt("errno", -1);
			if (-1 == errno) {
				Toast.makeText(this, data, Toast.LENGTH_LONG).show();
				result = true;
			}
		} catch (Exception e) {
		}
		return result;
	}

	private Intent getSwitchAccountIntent(boolean isLandScape) {
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtra("screen_orientation", isLandScape);
		intent.putExtra("function_code", 258);
		return intent;
	}
	protected void doSdkQuit(boolean isLandScape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("ui_background_pictrue", "");
		bundle.putInt("function_code", 2050);
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtras(bundle);
		// The Intent goes to ContainerActivity through Matrix, and the user's choice comes back to
		// mQuitCallback.
		Matrix.invokeActivity(this, intent, mQuitCallback);
	}
	protected void doSdkSwitchAccount(boolean isLandScape) {
		Intent intent = getSwitchAccountIntent(isLandScape);
		Matrix.invokeActivity(this, intent, mAccountSwitchCallback);
	}

	public void initBanner()
	{
		TorchAdSpace adSpace = new TorchAdSpace("posid");
		// The loader renders into the banner frame, whose visibility mBannerListener switches on
		// show and close.
		mLoaderBanner = TorchAd.getRenderBannerAdLoader(UnityPlayerActivity.this, adSpace, banner, mBannerListener);

	}

	TorchAdViewLoaderListener mBannerListener = new TorchAdViewLoaderListener() {
		@Override
		public void onAdLoadSuccess(String data) {
		}

		@Override
		public void onAdLoadFailed(int errorCode, String errorMsg) {
		}

		@Override
		public void onAdShow() {
			banner.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAdClick() {
		}

		@Override
		public void onAdClose() {
			banner.setVisibility(View.GONE);
		}
	};
	public void initInterstitial()
	{
		TorchAdSpace adSpace = new TorchAdSpace("YOUR_INTERSTITIAL_AD_SPACE_ID");
		mLoaderInter = TorchAd.getRenderInterstitialAdLoader(UnityPlayerActivity.this, adSpace, mInterListener);
		// Loaded at startup so that an INTER request can call show directly.
		mLoaderInter.loadAds();
	}
	TorchAdViewLoaderListener mInterListener = new TorchAdViewLoaderListener() {
		//插屏广告
		@Override
		public void onAdLoadSuccess(String data) {
		}

		@Override
		public void onAdLoadFailed(int errorCode, String errorMsg) {
			Log.i("onAdLoadFailed", errorCode + "_" + errorMsg);
		}

		@Override
		public void onAdShow() {
		}

		@Override
		public void onAdClick() {
		}

		@Override
		public void onAdClose() {

		}
	};
	public void initVideo()
	{
		TorchAdSpace adSpace = new TorchAdSpace("YOUR_REWARD_AD_SPACE_ID"); // 视频
		mVdLoader = TorchAd.getRenderRewardAdLoader(UnityPlayerActivity.this, adSpace, mVdListener, true);
		mVdLoader.loadAds();
	}
	TorchAdRewordLoaderListener mVdListener = new TorchAdRewordLoaderListener() {
		@Override
		public void onAdLoadSuccess(String data) {
			// A load that finishes with no pending REWARD request only preloads, and the video
			// waits for the next request.
			if (videoPlay)
				mVdLoader.show();
		}

		@Override
		public void onAdLoadFailed(int errorCode, String errorMsg) {
			Log.i("onAdVideoLoadFailed", errorCode + "_" + errorMsg);
		}

		@Override
		public void onAdShow() {
		}

		@Override
		public void onAdClick() {
		}

		@Override
		public void onAdVideoPlay() {
			Log.i("onAdVideoPlay", "");
		}

		@Override
		public void onAdVideoStop() {

		}

		@Override
		public void onAdClose(boolean rewarded) {
			// Clearing the flag first keeps the preload below from showing a video on its own; the
			// next ad starts loading at once for the next request.
			videoPlay = false;
			mVdLoader.loadAds();
			if (rewarded) {
				// Sends the stored name, for example RELIFE, to the AndroidCallUnity method of the
				// Unity object AppInfo.
				UnityPlayer.UnitySendMessage("AppInfo", "AndroidCallUnity", msgType.toString());
			}
			else
			{
				// An unrewarded close is reported only for RELIFE, as NOAD_RELIFE; other messages
				// get no reply.
				if (msgType == MSGTYPE.RELIFE)
				UnityPlayer.UnitySendMessage("AppInfo", "AndroidCallUnity", MSGTYPE.NOAD + "_"+ msgType.toString());
			}
		}
	};

    @Override protected void onCreate (Bundle savedInstanceState)
    {
		// Android requires window features to be requested before any content is set, so this
		// comes before both setContentView calls.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBX_8888);
        // The player is created first, then moved into container once view_layout replaces the
        // content view.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        this.setContentView(R.layout.view_layout);
        container = this.findViewById(R.id.container);
        banner = findViewById(R.id.bannerContainer);
        launchContainer = this.findViewById(R.id.launchContainer);
        // The launch image stays until Unity sends ad type NONE.
        launchContainer.setBackgroundResource(R.drawable.launch);
        container.addView(mUnityPlayer);
        // Registers mSDKCallback so SDK events such as 258 reach this activity.
        Matrix.setActivity(this, this.mSDKCallback, false);
        // Both ads start loading now so REWARD and INTER requests can show them without waiting.
        initVideo();
        initInterstitial();
    }

    public void UnityCallAndroid(String _msgType,String _adType)
	{
		// valueOf throws IllegalArgumentException when the trimmed name matches no constant.
		// msgType is assigned before the ad type is parsed, so a bad ad name still changes
		// msgType.
		msgType = Enum.valueOf(MSGTYPE.class,_msgType.trim());
		ADTYPE adType = Enum.valueOf(ADTYPE.class,_adType.trim());
		switch (adType)
		{
			case BANNER:
				break;
			case NONE:
				// Only a launch view that is not already GONE gets a hide task, which runs 500 ms
				// later; repeated calls before then each post another hide.
				if (launchContainer.getVisibility() != View.GONE)
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							launchContainer.setVisibility(View.GONE);
						}
					},500);
				break;
			case SPLASH:
				break;
			case INTER:
				mLoaderInter.show();
				break;
			case VIDEO:
				break;
			case REWARD:
				videoPlay = true;
				// If no video is ready, videoPlay makes onAdLoadSuccess show it once loading ends.
				if (mVdLoader.isReady())
					mVdLoader.show();
				else
					mVdLoader.loadAds();
				break;
			case FULLSCREEN:
				break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		Matrix.onNewIntent(this, intent);
	}
	@Override
	protected void onDestroy() {
		// Unity is shut down before the SDK and the ad loaders are released.
		mUnityPlayer.quit();
		super.onDestroy();
		Matrix.destroy(this);
        mVdLoader.destroy();
        mLoaderInter.destroy();
	}
	@Override
	protected void onStart() {
		super.onStart();
		Matrix.onStart(this);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		Matrix.onRestart(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Matrix.onActivityResult(this, requestCode, resultCode, data);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Unity pauses after the framework's onPause, and in onResume it resumes after
		// super.onResume.
		mUnityPlayer.pause();
		MobclickAgent.onPause(this);
		Matrix.onPause(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		Matrix.onStop(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		MobclickAgent.onResume(this);
		Matrix.onResume(this);
	}
	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Multi-key events go straight to Unity; the rest take the normal path, which reaches
		// onKeyDown and onKeyUp.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back opens the quit screen and is still passed on to Unity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doSdkQuit(false);
        }
        return mUnityPlayer.injectEvent(event);
    }
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
}
