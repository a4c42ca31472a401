/*
 * Exercises MainActivity's non-ad services through its static entry points on the activity that
 * GameTest launches. It checks the effects on views, started intents, alarms, notifications,
 * dialogs and log lines. Small helpers find a WebView by the last URL it loaded, take and check
 * the next started intent, read margin layout params, compute the screen-width scale, and reach
 * the shadow alarm manager. Game calls are confirmed with assertGameCall, which runs the main
 * looper first. The tests after the rules marker pin down edge cases such as skip flags, layout
 * offsets, tablet width, alarm names and long delays.
 */
package jp.co.welrovan.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.VideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jp.co.welrovan.adv.slg.temptationpastry.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Now loading, the opening movie, local html views, device facts, links and stills, mail, local
 * push, AID, the AMoAd icon, analytics, Rakuten Reward and the two web pages as the game calls
 * them, then the rules they rest on.
 */
public class GameServicesTest extends GameTest {
	/**
	 * Matches on the last URL the shadow recorded for each WebView, so a page that has navigated
	 * elsewhere is no longer found, and null comes back when nothing matches.
	 */
	private WebView page(String url) {
		for (WebView w : views(WebView.class, activity.getWindow().getDecorView())) {
			if (url.equals(shadowOf(w).getLastLoadedUrl())) {
				return w;
			}
		}
		return null;
	}

	private Intent opened(String action, String data) {
		// Takes the next started intent off the shadow's queue, so each call consumes one launch
		// and checks it in the order the launches happened.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		assertEquals(data, intent.getDataString());
		return intent;
	}

	private ViewGroup.MarginLayoutParams params(View v) {
		return (ViewGroup.MarginLayoutParams) v.getLayoutParams();
	}

	private float scale(float base) {
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		// Ratio of the display width to a design width; for example, a 480-pixel display with base
		// 320 gives 1.5, so a design width of 160 becomes 240 pixels.
		return size.x / base;
	}

	private ShadowAlarmManager alarms() {
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
	}

	@Test
	public void nowLoadingShowsAndHides() {
		// The now-loading frame is reached as the parent of the first ProgressBar found in the
		// tree.
		View frame = (View) views(ProgressBar.class, activity.getWindow().getDecorView()).get(0).getParent();
		MainActivity.showNowLoading();
		assertEquals(View.VISIBLE, frame.getVisibility());
		MainActivity.hideNowLoading();
		assertEquals(View.INVISIBLE, frame.getVisibility());
	}

	@Test
	public void openingMoviePlaysAtScaledVolumeAndTapEndsIt() {
		AudioManager audio = activity.getSystemService(AudioManager.class);
		// With the music stream at 10 and a scale of 0.5, playback should set 5 and ending should
		// restore 10.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
		// The first argument 1 lets a tap end the movie; the rules test further down passes 0, and
		// there the tap is ignored.
		MainActivity.playOpeningMovie(1, 0.5f);
		VideoView video = activity.findViewById(R.id.movie_videoView);
		assertEquals("android.resource://" + activity.getPackageName() + "/2131099648", shadowOf(video).getVideoPath());
		// The prepared callback is fired by hand, and the start state and the volume change are
		// asserted only after it.
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.findViewById(R.id.movie_frame).performClick();
		assertNull(activity.findViewById(R.id.movie_videoView));
		assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertGameCall("openingMovieEnd()");
	}

	@Test
	public void localHtmlViewPlacedAndNativeLinksOpenBrowser() {
		// With scale s from a 320 base, the width and left margin are multiplied by s while the
		// top margin stays 20 unscaled; id 41 is what ServiceExist and ServiceRemove then refer
		// to.
		MainActivity.ServiceRequestLocalLeft("help", 10, 20, 160, 100, 41);
		WebView v = page("file:///android_asset/help.html");
		assertEquals((int) (160 * scale(320)), params(v).width);
		assertEquals((int) (10 * scale(320)), params(v).leftMargin);
		assertEquals(20, params(v).topMargin);
		assertEquals(1, MainActivity.ServiceExist(41));
		WebViewClient client = shadowOf(v).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(v, "natives://example.com/a"));
		opened(Intent.ACTION_VIEW, "https://example.com/a");
		assertFalse(client.shouldOverrideUrlLoading(v, "https://example.com/b"));
		MainActivity.ServiceRemove(41);
		assertEquals(0, MainActivity.ServiceExist(41));
		// Removal clears the id and also detaches the WebView from its parent.
		assertNull(v.getParent());
	}

	@Test
	public void deviceFacts() {
		assertEquals(1, MainActivity.getVersionCode());
		assertEquals(Build.MANUFACTURER, MainActivity.getDeviceManufacturer());
		assertTrue(MainActivity.isInstallApp(activity.getPackageName()));
		assertFalse(MainActivity.isInstallApp("com.example.absent"));
		// Opening the app's own package starts its launcher, MainActivity, while an absent package
		// only logs a message.
		MainActivity.openInstallApp(activity.getPackageName());
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Clearing the log first means the next check can only match the message from the absent
		// package.
		ShadowLog.clear();
		MainActivity.openInstallApp("com.example.absent");
		assertTrue(logged("temptationpastry::", "[com.example.absent] is not found"));
	}

	@Test
	public void linksOpenBrowserAndStillIsSaved() throws Exception {
		MainActivity.goURL("https://example.com/go", 0);
		opened(Intent.ACTION_VIEW, "https://example.com/go");
		MainActivity.launchUrl("https://example.com/launch");
		opened(Intent.ACTION_VIEW, "https://example.com/launch");
		File still = new File(activity.getCacheDir(), "still.png");
		// The bytes are written to the given path in the cache dir and read back byte for byte.
		MainActivity.saveStill(new byte[] {1, 2, 3}, still.getPath());
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(still.toPath()));
	}

	@Test
	public void mailIntentsAndReviewResult() {
		MainActivity.sendMail("a@example.com", "subject", "text");
		Intent mail = opened(Intent.ACTION_SENDTO, "mailto:a@example.com");
		assertEquals("subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("text", mail.getStringExtra(Intent.EXTRA_TEXT));
		MainActivity.sendMailForReview("b@example.com", "review", "body");
		// The review mail is started for a result; sending RESULT_CANCELED back still reaches the
		// game as onSendMailResult(true).
		ShadowActivity.IntentForResult review = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("mailto:b@example.com", review.intent.getDataString());
		shadowOf(activity).receiveResult(review.intent, Activity.RESULT_CANCELED, null);
		assertGameCall("onSendMailResult(true)");
	}

	@Test
	public void localPushNotifiesAtItsTimeAndCancels() {
		long before = System.currentTimeMillis();
		MainActivity.RequestLocalPush(60, "come back", "daily");
		ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		// The trigger time must fall between before+60 s and now+60 s, which brackets the
		// 60-second delay without depending on the exact clock.
		assertTrue(alarm.triggerAtTime >= before + 60000 && alarm.triggerAtTime <= System.currentTimeMillis() + 60000);
		Context app = RuntimeEnvironment.getApplication();
		// Hands the alarm's saved intent to the receiver by hand, as the alarm going off would.
		new LocalPushReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
		Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		// The notification title comes from the app_name string, the text from the message given
		// to RequestLocalPush, and tapping it opens MainActivity.
		assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("come back", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		MainActivity.CancelLocalPush("daily");
		// Cancelling by the same name leaves no alarm scheduled.
		assertNull(alarms().peekNextScheduledAlarm());
	}

	@Test
	public void aidWallAndExitDialogWhoseQuitEndsTheGame() {
		MainActivity.showAdWall();
		Dialog wall = ShadowDialog.getLatestDialog();
		assertTrue(wall.isShowing());
		// The wall is dismissed first, so getLatestDialog then returns the exit dialog, which is
		// checked to be a different object.
		wall.dismiss();
		MainActivity.showAidExit();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertNotSame(wall, exit);
		// button1 is the positive button; clicking it closes the dialog and calls cocosEnd() in
		// the game.
		exit.findViewById(android.R.id.button1).performClick();
		assertFalse(exit.isShowing());
		assertGameCall("cocosEnd()");
	}

	@Test
	public void amoadIconShownAtScaledPointThenHidden() {
		MainActivity.setVisibleAmoadIcon(true, 100, 200);
		WebView icon = page(activity.getString(R.string.amoad_icon_url));
		View root = (View) icon.getParent();
		Point real = FileUtil.getRealSize(activity);
		// The icon scales from a 640 base against the real screen size rather than the display
		// size used by scale(); a real width of 1280 gives 2.0, so width 114 becomes 228 and the
		// point (100, 200) becomes margins 200 and 400.
		float scale = real.x / 640f;
		assertEquals((int) (114 * scale), params(root).width);
		assertEquals((int) (100 * scale), params(root).leftMargin);
		assertEquals((int) (200 * scale), params(root).topMargin);
		assertEquals(View.VISIBLE, root.getVisibility());
		MainActivity.setVisibleAmoadIcon(false, 0, 0);
		// Hiding sets the icon's container INVISIBLE and detaches the WebView from it.
		assertEquals(View.INVISIBLE, root.getVisibility());
		assertNull(icon.getParent());
	}

	@Test
	public void analyticsHitsCarryTheirFields() {
		MainActivity.sendGAScreenTracking("title");
		// Hits are matched against their logged parameter maps, and the social check matches only
		// the part of the map that follows the tracking id.
		assertTrue(logged("GoogleAnalytics", "{&cd=title, &t=screenview, &tid=UA-00000000-1}"));
		MainActivity.sendGAEventTracking("story", "cat", "act", "lab", 3);
		assertTrue(logged("GoogleAnalytics", "{&cd=story, &ea=act, &ec=cat, &el=lab, &ev=3, &t=event, &tid=UA-00000000-1}"));
		MainActivity.sendGASocialTracking("sns", "share", "target");
		assertTrue(logged("GoogleAnalytics", "&sa=share, &sn=sns, &st=target, &t=social"));
	}

	@Test
	public void rakutenMissionCountedAndPortalOpened() {
		// The count is compared with its starting value rather than with zero, so missions already
		// counted do not matter.
		int before = MainActivity.getRakutenRdNotGetMissionCount();
		MainActivity.sendRakutenRdMission("read_story");
		assertEquals(before + 1, MainActivity.getRakutenRdNotGetMissionCount());
		MainActivity.showRakutenRdCenter();
		assertTrue(logged("RakutenReward", "openPortal"));
	}

	@Test
	public void recmPageBackGoesBackThenCloses() {
		MainActivity.showRecmWebView("https://example.com/recm");
		WebView page = page("https://example.com/recm");
		assertTrue(RecmWebView.is_show);
		// Two history entries let the first back key go back once; at the first entry, the second
		// back key closes the page.
		shadowOf(page).pushEntryToHistory("https://example.com/recm");
		shadowOf(page).pushEntryToHistory("https://example.com/recm/2");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		activity.dispatchKeyEvent(back);
		// Exactly one goBack is recorded, and the page is still showing.
		assertEquals(1, shadowOf(page).getGoBackInvocations());
		assertTrue(RecmWebView.is_show);
		activity.dispatchKeyEvent(back);
		assertFalse(RecmWebView.is_show);
		assertNull(page.getParent());
	}

	@Test
	public void rewardPageActionsReachGameAndKeysWaitForItsClose() {
		MainActivity.showRewardWebView("https://example.com/reward");
		WebView page = page("https://example.com/reward");
		WebViewClient client = shadowOf(page).getWebViewClient();
		KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
		// While the reward page shows, any key is consumed (true); after the page closes, the same
		// key is not.
		assertTrue(activity.dispatchKeyEvent(key));
		// A link outside the rewardwebview scheme returns false, so the page loads it itself.
		assertFalse(client.shouldOverrideUrlLoading(page, "https://example.com/next"));
		client.shouldOverrideUrlLoading(page, "rewardwebview://complete");
		assertGameCall("onRewardCompleteFromRewardWebView()");
		client.shouldOverrideUrlLoading(page, "rewardwebview://reload");
		assertEquals(1, shadowOf(page).getReloadInvocations());
		assertGameCall("onReloadFromRewardWebView()");
		// The target is encoded into the query so that its own scheme and slashes survive, and
		// getQueryParameter gives back the plain URL.
		client.shouldOverrideUrlLoading(page, "rewardwebview://gotodl?url=" + Uri.encode("https://example.com/app"));
		opened(Intent.ACTION_VIEW, "https://example.com/app");
		assertGameCall("onGotoDLPageFromRewardWebView()");
		client.shouldOverrideUrlLoading(page, "rewardwebview://close");
		assertFalse(RewardWebView.is_show);
		assertNull(page.getParent());
		assertGameCall("onCloseFromRewardWebView()");
		assertFalse(activity.dispatchKeyEvent(key));
	}

	// rules

	@Test
	public void openingMovieWithoutSkipIgnoresTapAndEndsAtCompletion() {
		// Skip flag 0: the tap leaves the same VideoView in place, and only the completion
		// callback ends the movie.
		MainActivity.playOpeningMovie(0, 1f);
		VideoView video = activity.findViewById(R.id.movie_videoView);
		activity.findViewById(R.id.movie_frame).performClick();
		assertSame(video, activity.findViewById(R.id.movie_videoView));
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertNull(activity.findViewById(R.id.movie_videoView));
		assertGameCall("openingMovieEnd()");
	}

	@Test
	public void centeredHtmlViewSitsBelowMiddleAndOpensEveryLink() {
		MainActivity.ServiceRequestLocalCenter("news", 10, 20, 160, 100, 42);
		WebView v = page("file:///android_asset/news.html");
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		// The top margin is half the display height plus the scaled y offset; for a height of 800
		// and a scale of 1.5 that is 400 + 30 = 430. The left margin asserted is 20 scaled.
		assertEquals((int) (size.y / 2f + 20 * scale(320)), params(v).topMargin);
		assertEquals((int) (20 * scale(320)), params(v).leftMargin);
		WebViewClient client = shadowOf(v).getWebViewClient();
		client.shouldOverrideUrlLoading(v, "native://example.com/a");
		opened(Intent.ACTION_VIEW, "http://example.com/a");
		client.shouldOverrideUrlLoading(v, "https://example.com/b");
		opened(Intent.ACTION_VIEW, "https://example.com/b");
		MainActivity.ServiceRemove(42);
	}

	@Test
	public void tabletFromSmallestWidth600() {
		// Width 599dp does not count as a tablet and 600dp does, so 600 is included.
		RuntimeEnvironment.setQualifiers("w599dp-h900dp");
		assertFalse(MainActivity.isTablet());
		RuntimeEnvironment.setQualifiers("w600dp-h900dp");
		assertTrue(MainActivity.isTablet());
	}

	@Test
	public void pushNameKeepsOneAlarmWithItsLatestMessage() {
		MainActivity.RequestLocalPush(60, "first", "a");
		MainActivity.RequestLocalPush(120, "second", "a");
		MainActivity.RequestLocalPush(60, "other", "b");
		// Requests under the same name replace each other, so names a and b give two alarms.
		assertEquals(2, alarms().getScheduledAlarms().size());
		MainActivity.CancelLocalPush("b");
		ScheduledAlarm alarm = alarms().getScheduledAlarms().get(0);
		assertEquals(1, alarms().getScheduledAlarms().size());
		// The alarm left for a carries the later message, second.
		assertEquals("second", shadowOf(alarm.operation).getSavedIntent().getStringExtra("message"));
	}

	@Test
	public void localPushAMonthAheadKeepsItsTime() {
		long before = System.currentTimeMillis();
		MainActivity.RequestLocalPush(30 * 24 * 60 * 60, "a month", "monthly");
		// The expected time uses 30L, so its 2,592,000,000 ms does not overflow int; the alarm
		// must be at least that far ahead.
		assertTrue(alarms().peekNextScheduledAlarm().triggerAtTime >= before + 30L * 24 * 60 * 60 * 1000);
	}

	@Test
	public void userIdKeptForLaterLaunch() {
		// A second launch in the same test logs setUserId again, and both ids must be equal, so
		// the id is kept from one launch to the next.
		Robolectric.buildActivity(MainActivity.class).setup();
		List<String> ids = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IgawCommon")) {
			if (item.msg.startsWith("setUserId")) {
				ids.add(item.msg);
			}
		}
		assertEquals(2, ids.size());
		assertEquals(ids.get(0), ids.get(1));
	}
}
