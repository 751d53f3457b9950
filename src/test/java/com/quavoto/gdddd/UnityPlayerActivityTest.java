/*
 * Each test gets a fresh UnityPlayerActivity and drives one path through it: app start, the game
 * screen, a Unity request for an ad or the launch image, the banner, the back key, an account
 * switch, or input and the lifecycle. Results are read back from log lines grouped by tag, the
 * newest alert dialog, the latest toast and view state. The helpers below read one tag's log, read
 * the newest dialog's message, or click one of its buttons and then idle the main looper. The idle
 * matters because ad loads and dialog dismissals only finish once the main looper runs.
 */
package com.quavoto.gdddd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quavoto.gdddd.qihoo.R;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Starts the app as its manifest does and drives each job through the stand-ins in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
	/**
	 * The controller is kept so that a test can take this same activity on through pause, resume,
	 * stop and destroy.
	 */
	private ActivityController<UnityPlayerActivity> controller;
	private UnityPlayerActivity activity;

	@Before
	public void start() {
		// setup() runs create, start, post-create and resume and makes the window visible, so
		// every test begins on a running game screen.
		controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Collects every message logged under one tag, in logging order; checks use contains, so the
	 * position of a line never matters.
	 */
	private static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	/**
	 * Returns null once the newest dialog is dismissed, which is how a test proves that a button
	 * closed it.
	 */
	private static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
	}

	/**
	 * AlertDialog dismisses itself through a posted message after a click, so the looper is idled
	 * to let that dismiss and any reload started by the click listener finish before the next
	 * assertion.
	 */
	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void appStartReachesEverySdk() {
		assertTrue(activity.getApplication() instanceof MyApplication);
		// MyApplication passes itself to Matrix.initInApplication, which logs the class name of
		// the context it receives.
		assertTrue(log("Matrix").contains("initInApplication " + MyApplication.class.getName()));
		assertTrue(log("TorchAd").contains("initSdk YOUR_TORCH_APP_ID"));
		assertTrue(log("Wad").contains("start YOUR_WAD_KEY"));
		assertTrue(UMConfigure.getInitStatus());
		assertEquals("YOUR_UMENG_APPKEY", AnalyticsConfig.getAppkey(activity));
		// The Umeng vertical type is compared through the integer value of the game scenario.
		assertEquals(MobclickAgent.EScenarioType.E_UM_GAME.toValue(), AnalyticsConfig.getVerticalType(activity));
	}

	@Test
	public void gameScreenHostsPlayerUnderLaunchImageAndPreloadsAds() {
		// The Unity view must sit directly inside the container, with the launch image still
		// showing above it.
		assertSame(activity.findViewById(R.id.container), activity.mUnityPlayer.getParent());
		View launch = activity.findViewById(R.id.launchContainer);
		assertEquals(View.VISIBLE, launch.getVisibility());
		assertEquals(R.drawable.launch, shadowOf(launch.getBackground()).getCreatedFromResId());
		assertTrue(log("TorchAd").contains("loadAds reward YOUR_REWARD_AD_SPACE_ID"));
		assertTrue(log("TorchAd").contains("loadAds interstitial YOUR_INTERSTITIAL_AD_SPACE_ID"));
	}

	@Test
	public void noneHidesLaunchImageAfterHalfASecond() {
		// The padded arguments require UnityCallAndroid to trim both strings before it matches
		// them.
		activity.UnityCallAndroid(" HIDELOGO ", " NONE ");
		View launch = activity.findViewById(R.id.launchContainer);
		// The hide runs after 500 ms: at 499 ms the image is still visible, and one more
		// millisecond makes it GONE.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(499));
		assertEquals(View.VISIBLE, launch.getVisibility());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(View.GONE, launch.getVisibility());
	}

	@Test
	public void interShowsInterstitial() {
		activity.UnityCallAndroid("GAME", "INTER");
		// The dialog shows at once because the interstitial preload already finished during setup.
		assertEquals("Interstitial ad", dialogMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(null, dialogMessage());
	}

	@Test
	public void rewardReportsTheResultToUnity() {
		// The sequence is GOLD watched, which sends "GOLD"; RELIFE closed early, which sends
		// "NOAD_RELIFE"; and GOLD closed early, which sends nothing.
		activity.UnityCallAndroid("GOLD", "REWARD");
		assertEquals("Reward video", dialogMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(log("Unity").contains("AppInfo AndroidCallUnity GOLD"));

		// show() clears the loaded flag, so this second ad appears only if the activity reloaded
		// after the first one closed; press() idled the looper, so that reload has finished.
		activity.UnityCallAndroid("RELIFE", "REWARD");
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(log("Unity").contains("AppInfo AndroidCallUnity NOAD_RELIFE"));

		// The message count is taken before the skipped GOLD ad so the test can prove that the
		// skip sent nothing to Unity.
		int sent = log("Unity").size();
		activity.UnityCallAndroid("GOLD", "REWARD");
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(sent, log("Unity").size());
	}

	@Test
	public void rewardBeforeTheLoadShowsWhenItFinishes() {
		// create() alone leaves the reward preload unfinished, so the request below reaches the
		// activity before any ad is ready.
		UnityPlayerActivity early = Robolectric.buildActivity(UnityPlayerActivity.class).create().get();
		early.UnityCallAndroid("RELIFE", "REWARD"); // the preload from onCreate has not finished
		assertTrue(ShadowAlertDialog.getShownDialogs().isEmpty());
		shadowOf(getMainLooper()).idle();
		assertEquals("Reward video", dialogMessage());
		// Exactly one dialog shows, so the pending request is served once when the load completes
		// and is not repeated.
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownNameThrows() {
		activity.UnityCallAndroid("RELIFE", "POPUP");
	}

	@Test
	public void bannerShowsAndCloses() {
		ViewGroup banner = activity.findViewById(R.id.bannerContainer);
		assertEquals(View.GONE, banner.getVisibility());
		activity.initBanner();
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The banner row holds the "Ad" text at index 0 and the Close button at index 1.
		assertEquals(1, banner.getChildCount());
		((ViewGroup) banner.getChildAt(0)).getChildAt(1).performClick();
		// Close removes the row itself; the container becomes GONE only through the activity's own
		// close handling.
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(0, banner.getChildCount());
	}

	@Test
	public void backKeyOpensQuitScreen() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		// The key goes to the Unity player before the quit screen opens.
		assertTrue(log("Unity").contains("injectEvent " + back));
		assertEquals("Quit the game?", dialogMessage());
		// Cancel and Continue both leave the activity running; only Quit finishes it.
		press(DialogInterface.BUTTON_NEGATIVE);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		press(DialogInterface.BUTTON_NEUTRAL);
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void switchAccountShowsItsResult() {
		// Code 258 opens the switch-account screen; the SDK callback is invoked here directly, as
		// the SDK would call it.
		activity.mSDKCallback.execute(activity, 258, null);
		assertEquals("Switch account?", dialogMessage());
		press(DialogInterface.BUTTON_NEGATIVE);
		// The toast shows the JSON result exactly as the screen returned it.
		assertEquals("{\"errno\":-1}", ShadowToast.getTextOfLatestToast());
		activity.mSDKCallback.execute(activity, 258, null);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("{\"errno\":0,\"data\":\"switched\"}", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lifecycleAndInputReachThePlayer() {
		long now = SystemClock.uptimeMillis();
		MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
		assertTrue(activity.onTouchEvent(touch));
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, up));
		activity.UnityCallAndroid("GAME", "INTER");
		// destroy must reach the player and both ad loaders, and the interstitial opened just
		// above must be dismissed with it.
		controller.pause().resume().pause().stop().destroy();
		assertTrue(log("Unity").containsAll(List.of("injectEvent " + touch, "injectEvent " + up, "pause", "resume", "quit")));
		assertTrue(log("TorchAd").containsAll(List.of("destroy reward YOUR_REWARD_AD_SPACE_ID",
				"destroy interstitial YOUR_INTERSTITIAL_AD_SPACE_ID")));
		assertEquals(null, dialogMessage());
	}
}
