/*
 * Hosts the native game surface in one Android activity and bridges native code to platform
 * services. Static entry points called from native code do their work on the UI thread, and native
 * methods report results back. onCreate stacks overlay layers over the game surface (loading
 * frame, local HTML views, movie area, banner, native and icon ad roots, rectangle ad layouts) and
 * sets up several ad, analytics and reward SDKs; the lifecycle callbacks then forward to whichever
 * helpers exist. In-app billing runs as three parallel flows (main, side story, bonus story), each
 * going through setup, inventory query, consumption of owned items, then a store-details fetch
 * reported to native code. Most state sits in static fields reached through the static activity
 * reference, so static entry points assume onCreate has already run.
 */
package jp.co.welrovan.game;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.amoad.AMoAdLogger;
import com.amoad.AMoAdLoggerListener;
import com.amoad.AMoAdWeb;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Tracking.CBAnalytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.igaworks.IgawCommon;
import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.commerce.IgawCommerce;
import com.igaworks.commerce.IgawCommerceProductAttrModel;
import com.igaworks.commerce.IgawCommerceProductCategoryModel;
import com.igaworks.commerce.IgawCommerceProductModel;
import com.igaworks.liveops.IgawLiveOps;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.welrovan.ad.AdColonyHelper;
import jp.co.welrovan.ad.AdGenerationHelper;
import jp.co.welrovan.ad.AdfurikunHelper;
import jp.co.welrovan.ad.AdmobInterstitialHelper;
import jp.co.welrovan.ad.AdmobNativeHelper;
import jp.co.welrovan.ad.AdmobRewardVideoHelper;
import jp.co.welrovan.ad.AppLovinNativeHelper;
import jp.co.welrovan.ad.AppLovinRewardVideoHelper;
import jp.co.welrovan.ad.BaseHelper;
import jp.co.welrovan.ad.ChartboostHelper;
import jp.co.welrovan.ad.MaioHelper;
import jp.co.welrovan.ad.MovieAdFinishListener;
import jp.co.welrovan.ad.SmaADHelper;
import jp.co.welrovan.ad.VungleHelper;
import jp.co.welrovan.adv.slg.temptationpastry.R;
import jp.co.fullspeed.aid.AdController;
import jp.co.moregames.InAppBilling.utils.IabException;
import jp.co.moregames.InAppBilling.utils.IabHelper;
import jp.co.moregames.InAppBilling.utils.IabResult;
import jp.co.moregames.InAppBilling.utils.Inventory;
import jp.co.moregames.InAppBilling.utils.Purchase;
import jp.co.moregames.InAppBilling.utils.SkuDetails;
import jp.co.rakuten.reward.rewardsdk.api.RakutenReward;
import jp.co.rakuten.reward.rewardsdk.api.activity.RakutenRewardLifecycle;
import jp.co.rakuten.reward.rewardsdk.api.data.MissionAchievementData;
import jp.co.rakuten.reward.rewardsdk.api.data.RakutenRewardUser;
import jp.co.rakuten.reward.rewardsdk.api.listener.RakutenRewardListener;
import jp.co.rakuten.reward.rewardsdk.api.status.Status;

import org.apache.commons.codec.binary.Base64;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The static activity field points at the newest instance, while most static fields outlive any
 * single instance; setupAmoad, createAppLovinView and createAdmobViews check those leftovers so
 * that a recreated activity re-parents or rebuilds views instead of adding duplicates. Every
 * reward listener method implemented here has an empty body.
 */
public class MainActivity extends Cocos2dxActivity

// ----------------------------------------------------------------------------------
// RakutenSDK
// ----------------------------------------------------------------------------------
        implements RakutenRewardListener
{


// ----------------------------------------------------------------------------------
// AMoad
// ----------------------------------------------------------------------------------

	static
	{
		// load so
		System.loadLibrary("cocos2dcpp");
	}

	/**
	 * Root sized from the 114×114 design box; it holds the shared icon WebView while shown and is
	 * emptied on hide. Its visibility is what each refresh-timer tick checks before reloading.
	 */
	private static LinearLayout mAmoadViewRoot = null;
	private static final String AMOAD_TAG = "ad-01";
	/**
	 * Timer delay and period in milliseconds: 30000 means the first tick fires 30 s after the
	 * timer is created, then every 30 s.
	 */
	private static final int AMOAD_UPDATE_INTERVAL = 30000;
	/**
	 * Tick count that forces an immediate reload on the next show request. The wait counter only
	 * grows on ticks that find the icon hidden, so 2 ticks at 30 s is roughly a minute hidden
	 * before setVisibleAmoadIcon cancels the timer and reloads directly.
	 */
	private static final int AMOAD_UPDATE_WAIT_TIME = 2;
	private static Timer amoadUpdateTimer = null;
	/**
	 * Icon size in units of a 640-wide layout; setupAmoad multiplies by real width / 640, so on a
	 * 1080 px wide screen 114 × 1.6875 = 192.375, truncated to 192 px.
	 */
	private static final float amoadWebViewWidth = 114;
	private static final float amoadWebViewHeight = 114;

	/**
	 * Static so the same WebView, with its loaded page, survives activity recreation; setupAmoad
	 * detaches it from the old parent before adding it to the new root.
	 */
	private static WebView amoadWebView = null;
	/**
	 * Counts finished page loads in the icon WebView; it is only logged.
	 */
	private static int amoad_load_counter = 0;
	/**
	 * Ticks seen while the icon root was not visible; reset to 0 by any visible tick and by a show
	 * request that triggers an immediate reload.
	 */
	private static int amoad_load_wait_counter = 0;
	/**
	 * True until the first show request, which performs the initial load; the refresh timer is
	 * never created while this is still true.
	 */
	private static boolean is_first_amoad_load = true;

    // ----------------------------------------------------------------------------------
    // member
    // ----------------------------------------------------------------------------------

    private final static String TAG = "temptationpastry::";
	/**
	 * Assigned in onCreate before any helper or view is built. Every static entry point
	 * dereferences it, so a call from native code before onCreate throws NullPointerException.
	 */
	private static MainActivity activity = null;
    private static Resources resource = null;

    /**
     * The opening movie view while a movie is attached, null otherwise; pause and resume act only
     * when it is non-null.
     */
    private static VideoView mVideoView = null;
    private static LinearLayout mVideoViewRoot = null;
    /**
     * Playback position in milliseconds, saved by pauseOpeningMovie and restored by
     * resumeOpeningMovie; reset to 0 when the movie stops.
     */
    private static int seekPoint = 0;
	/**
	 * Music stream volume captured when a movie starts, written back by stopOpeningMovie.
	 */
	private static int old_volume = 0;

	/**
	 * Display size in pixels, captured once in onCreate; the local HTML views scale from the
	 * width, and the centred variant also uses the height.
	 */
	private static int windowWidht = 0;
	private static int windowHeight = 0;
	/**
	 * Design width the native side lays out against: scale = windowWidht / 320, so a 720 px wide
	 * display gives 2.25.
	 */
	private static float WEB_VIEW_CONTENT_SIZE = 320.0f;

	/**
	 * Loading overlay inflated in onCreate and added hidden; afterwards only its visibility
	 * changes.
	 */
	private static FrameLayout mNowLodingFrame = null;

	/**
	 * Vertical container that stacks the local HTML views; each new child is pulled up over the
	 * previous one with a negative bottom margin.
	 */
	private static LinearLayout mWebViewRoot = null;
	/**
	 * Maps the caller's tag to its WebView. A duplicate tag replaces the map entry while the
	 * earlier view stays in the layout, so ServiceRemove then reaches only the newest view for
	 * that tag.
	 */
	private static HashMap<Integer, WebView> mWebViews = new HashMap<Integer, WebView>();

	// ad
	private static AdController aidAdController = null;
	/**
	 * Second controller for the plain-text wall; created only when the text media code meta-data
	 * exists.
	 */
	private static AdController aidTextAdController = null;

	private static AdGenerationHelper adGenerationHelper = null;

	// google-play
	private static IabHelper mHelper = null;
	/**
	 * Separate billing helpers for the side-story and bonus-story product sets. Each is replaced
	 * whenever its get...SkuDetailsList runs, and it must exist before its purchase method is
	 * called.
	 */
	private static IabHelper mHelperSideStory = null;
	private static IabHelper mHelperBonusStory = null;
	/**
	 * One spinner dialog shared by all billing flows. It is created in onCreate, so showProgress
	 * and dismissProgress require onCreate to have run.
	 */
	private static ProgressDialog _progress = null;
	/**
	 * Public key from string resources, passed to every billing helper built later; set in
	 * onCreate before any helper exists.
	 */
	private static String base64EncodedPublicKey = null;

	/**
	 * Request codes that onActivityResult uses to pick the billing helper; RC_REVIEW_MAIL marks
	 * the review mail composer started by sendMailForReview.
	 */
	private static final int RC_REQUEST = 1001;
	private static final int RC_REQUEST_SIDESTORY = 1002;
	private static final int RC_REQUEST_BONUSSTORY = 1003;
	private static final int RC_REVIEW_MAIL = 10001;

	private static String _payload;
	private static String _payloadSideStory;
	private static String _payloadBonusStory;
	/**
	 * Product ids per flow, copied from native arrays by the matching get...SkuDetailsList. The
	 * inventory and purchase listeners iterate them, so they are null until that call.
	 */
	private static ArrayList<String> skuList;
	private static ArrayList<String> skuListSideStory;
	private static ArrayList<String> skuListBonusStory;
	/**
	 * Details caches keyed by product id, filled by the getAll...SkuDetails methods and read by
	 * the purchase listeners for analytics. Before details arrive a lookup returns null and the
	 * analytics call is skipped.
	 */
	private static HashMap<String, SkuDetails> skuDetailsList = new HashMap<String, SkuDetails>();
	private static HashMap<String, SkuDetails> skuDetailsListSideStory = new HashMap<String, SkuDetails>();
	private static HashMap<String, SkuDetails> skuDetailsListBonusStory = new HashMap<String, SkuDetails>();

	// GoogleAnalytics
	private static String GA_PROPERTY_ID;
	public static int GENERAL_TRACKER = 0;

	public static final String onLaunchFromMessage = "onLaunchFromMessage";

	/**
	 * Creates at most one tracker per name and caches it in mTrackers; synchronized so two threads
	 * cannot both miss the cache and create duplicates. APP_TRACKER uses the property id read in
	 * onCreate, while GLOBAL_TRACKER and ECOMMERCE_TRACKER come from XML configs.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId)
	{
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t;
			if( trackerId == TrackerName.APP_TRACKER )
			{
				// GA_PROPERTY_ID has to be set first: whatever tracker is created here stays
				// cached for the life of this activity instance.
				t =  analytics.newTracker(GA_PROPERTY_ID);
			}else if( trackerId == TrackerName.GLOBAL_TRACKER ){
				t = analytics.newTracker(R.xml.global_tracker);
			}else{
				t =  analytics.newTracker(R.xml.ecommerce_tracker);
			}
			// Applied once when the tracker is created; the send helpers below set it again on
			// every hit.
			t.enableAdvertisingIdCollection(true);
			mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}

	/**
	 * Reuses the cached app tracker. The screen name set here stays on the tracker and is attached
	 * to later hits until it is changed.
	 */
	public static void sendGAScreenTracking( String screenName )
	{
		Tracker t = activity.getTracker( TrackerName.APP_TRACKER );
		t.enableAdvertisingIdCollection(true);
		t.setScreenName( screenName );
		t.send( new HitBuilders.AppViewBuilder().build() );
	}

	/**
	 * Event hit on the app tracker; the screen name is set first so the event is attributed to
	 * that screen, and value is an integer metric.
	 */
	public static void sendGAEventTracking( String screenName, String category, String action, String label, int value )
	{
		Tracker t = activity.getTracker( TrackerName.APP_TRACKER );
		t.enableAdvertisingIdCollection(true);
		t.setScreenName( screenName );
		t.send( new HitBuilders.EventBuilder()
				.setCategory( category )
				.setAction( action )
				.setLabel( label )
				.setValue( value )
				.build() );
	}

	/**
	 * Social hit; unlike the other senders it leaves the tracker's current screen name as it was.
	 */
	public static void sendGASocialTracking( String network, String action, String target )
	{
		Tracker t = activity.getTracker( TrackerName.APP_TRACKER );
		t.enableAdvertisingIdCollection(true);
		t.send( new HitBuilders.SocialBuilder().setNetwork( network ).setAction( action ).setTarget( target ).build() );
	}

	public enum TrackerName {
		APP_TRACKER
		,GLOBAL_TRACKER
		,ECOMMERCE_TRACKER
	}
	/**
	 * Instance map, so each activity instance starts with no trackers; only getTracker touches it,
	 * under the instance lock.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	//戻るキー押下フラグ
	private boolean is_req_back_key = false;

	/**
	 * Movie ad helpers (this one and those below) are instance fields created by initMovieAd and
	 * null until then; every lifecycle callback and static query checks for null before use.
	 */
	private AdColonyHelper adColonyHelper = null;
	/**
	 * Zone ids returned by the helper's init; getZoneIdByReqCode picks one by request code and
	 * priority.
	 */
	private List<String> adColonyZoneIdList;

	private MaioHelper maioHelper = null;
	private List<String> maioZoneIdList;

	private VungleHelper vungleHelper = null;

	private AdfurikunHelper adfurikunHelper = null;

	private SmaADHelper smaADHelper = null;

	private AdmobRewardVideoHelper admobRewardVideoHelper = null;
	/**
	 * Unlike the other movie helpers, this one is created in onCreate through initCB, so it is
	 * non-null for every later lifecycle callback.
	 */
	ChartboostHelper mChartboostHelper = null;

	private AppLovinRewardVideoHelper appLovinRewardVideoHelper = null;

    // ----------------------------------------------------------------------------------
    // override cocos2d
    // ----------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: activity and the window size are set before createAdmobViews,
        // createAppLovinView and setupAmoad, which read the static activity. Each addContentView
        // stacks the new layer above the earlier ones, so the ad layouts added last sit over the
        // loading, web view and movie layers.
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        //ソフトウェアキーボードを常に非表示にする
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // google-play
        base64EncodedPublicKey = getString(R.string.google_public_key);

        // analytics
        GA_PROPERTY_ID = getString(R.string.google_analytics_id);
        // adjust
        String is_test_mode = getString(R.string.adjust_is_test_mode);
        // The test-mode flag is read from resources and only logged here.
        Log.i("Adjust::", "Adjust is_test_mode=" + is_test_mode);

        // --------------------------------------------
        // Override onCreate
        // --------------------------------------------
        // ファイル操作クラス
        FileUtil.setContext(this);

        // --------------------------------------------
        // デバッグ
        // --------------------------------------------
        DebugUtil.init(this);

        // --------------------------------------------
        // android resource
        // --------------------------------------------
        resource = getResources();

        // 画面サイズを取得
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // getSize reports the display area available to the app, which can be smaller than the
        // physical screen.
        Display disp = wm.getDefaultDisplay();
        Point s = new Point();

        //その時点で表示されているビューのサイズを取得する
        disp.getSize(s);

        // Must come before every use of the static activity below, including the inflater call and
        // the helper constructors.
        activity = this;
        windowWidht = s.x;
        windowHeight = s.y;

// --------------------------------------------
        // ロード画面
        // --------------------------------------------

        int mp = ViewGroup.LayoutParams.MATCH_PARENT;
        int cp = ViewGroup.LayoutParams.WRAP_CONTENT;

        //ローディングレイアウト
        LayoutInflater infrater = activity.getLayoutInflater();

        //now_loading
        mNowLodingFrame = (FrameLayout) infrater.inflate(R.layout.now_loading,null);
        // Added at wrap-content size and hidden; showNowLoading and hideNowLoading only flip its
        // visibility.
        activity.addContentView(mNowLodingFrame, new ViewGroup.LayoutParams(cp, cp));
        mNowLodingFrame.setVisibility(View.INVISIBLE);

// --------------------------------------------
	    // popup webview
	    // --------------------------------------------
	    FrameLayout fl = new FrameLayout(activity);
	    // Wrap-content host for mWebViewRoot; the local HTML views position themselves with
	    // margins inside it.
	    activity.addContentView(fl, new ViewGroup.LayoutParams(cp, cp));

		mWebViewRoot = new LinearLayout(activity);
        mWebViewRoot.setBackgroundColor(Color.TRANSPARENT);
        mWebViewRoot.setOrientation(LinearLayout.VERTICAL);
        mWebViewRoot.setLayoutParams(new ViewGroup.LayoutParams(cp, cp));
        fl.addView(mWebViewRoot);

// --------------------------------------------
        // movie
        // --------------------------------------------
		FrameLayout moviefl = new FrameLayout(activity);
		moviefl.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
		// Full-screen host: playOpeningMovie inflates the movie layout into mVideoViewRoot and
		// stopOpeningMovie empties it again.
		activity.addContentView(moviefl, new ViewGroup.LayoutParams(mp, mp));

		mVideoViewRoot = new LinearLayout(activity);
		mVideoViewRoot.setBackgroundColor(Color.TRANSPARENT);
		mVideoViewRoot.setOrientation(LinearLayout.VERTICAL);
		mVideoViewRoot.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));

		moviefl.addView(mVideoViewRoot);

        // --------------------------------------------
        // adgeneration
        // --------------------------------------------
        adGenerationHelper = new AdGenerationHelper(this);

        // --------------------------------------------
        // admob
        // --------------------------------------------
        createAdmobViews();

        // ----------------------------------------------------------------------------------
        // applovin
        // ----------------------------------------------------------------------------------
        AppLovinSdk.initializeSdk(this);
        // On a recreated activity this tears down the previous frame and re-initialises the native
        // ad; on first launch the ad is initialised later by initAppLovinRect.
        createAppLovinView();
        setupAmoad();

        // --------------------------------------------
        // AID
        // --------------------------------------------
		try {
			// Reads manifest meta-data; a missing meta-data bundle throws, the catch below logs
			// it, and the controller stays null, which every later use checks.
			String aid_media_code = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("aid_media_code");
			Log.i(TAG, "aid_media_code = " + aid_media_code);
			// The controller is static, so a recreated activity keeps the one built by the first
			// instance.
			if (aidAdController == null) {
				aidAdController = new AdController(aid_media_code, activity) {
					@Override
					protected void dialogQuitButtonWasClicked(Dialog dialog, View button)
					{
						Log.i(TAG, "dialogQuitButtonWasClicked()");
						// The quit button on the exit dialog ends the game through the native
						// cocosEnd.
						cocosEnd();
					}
				};
				aidAdController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
			}
		}catch(Exception e){
			Log.w(TAG, "temptationpastry::[AID]Exception in onCreate");
			e.printStackTrace();
		}
		try{
			String aid_text_media_code = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("aid_text_media_code");
			// The text controller is optional: a null media code skips it, and later calls check
			// for null.
			if (aidTextAdController == null && aid_text_media_code != null) {
				aidTextAdController = new AdController(aid_text_media_code, activity);
				aidTextAdController.setCreativeStyle(AdController.CreativeStyle.PLAIN_TEXT);
			}
		}catch(Exception e){
			Log.w(TAG, "temptationpastry::[AID text]Exception in onCreate");
			e.printStackTrace();
		}

        // --------------------------------------------
        // igaworks
        // --------------------------------------------

        // UUIDを生成してユーザーIDに設定
		String userId = FileUtil.createUUID();
		// The id is URL-encoded as UTF-8 before it is handed to the SDK; if encoding fails, the
		// unencoded id is used.
		try {
			userId = URLEncoder.encode(userId, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		IgawCommon.setUserId(this, userId);

        IgawLiveOps.initialize(this);
		// Icon names are resource names that the SDK looks up; the last argument is an ARGB
		// colour.
		IgawLiveOps.setNotificationIconStyle(getApplicationContext(),"push_icon","ic_launcher",0xffe90f0f);

        // --------------------------------------------
        // google-play
        // --------------------------------------------

		_progress = new ProgressDialog(MainActivity.this);
		// Non-cancelable, indeterminate spinner: the user cannot dismiss it, so every billing path
		// has to end in dismissProgress.
		_progress.setCancelable(false);
		_progress.setIndeterminate(true);
		_progress.setProgressStyle(
				(ProgressDialog.STYLE_SPINNER));

        // --------------------------------------------
        // Adg
        // --------------------------------------------
		View v = View.inflate(this, R.layout.adg_rect, null);
		// Each ad layout is added as its own full-screen layer; initAdgRect later finds the
		// containers inside them by id.
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(mp, mp);
		addContentView(v, rl);

        v = View.inflate(this, R.layout.adg_interstitial_one, null);
        rl = new RelativeLayout.LayoutParams(mp, mp);
        addContentView(v, rl);

        v = View.inflate(this, R.layout.adg_interstitial_two, null);
        rl = new RelativeLayout.LayoutParams(mp, mp);
        addContentView(v, rl);

        v = View.inflate(this, R.layout.adg_header, null);
        rl = new RelativeLayout.LayoutParams(mp, mp);
        addContentView(v, rl);

        v = View.inflate(this, R.layout.adg_footer, null);
        rl = new RelativeLayout.LayoutParams(mp, mp);
        addContentView(v, rl);

        View interstitialOne = findViewById(R.id.adg_inter_one);
        // An empty listener makes the interstitial container clickable, so taps on it are consumed
        // instead of reaching the layers beneath.
        interstitialOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ///タップさせない
            }
        });

        View interstitialTwo = findViewById(R.id.adg_inter_two);
        interstitialTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ///タップさせない
            }
        });

        // Close buttons hide the matching interstitial through showAdgRect, using the same ad id
        // that was used to show it.
        Button adgInterOneClose = (Button) findViewById(R.id.adg_inter_one_close);
        adgInterOneClose.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
				showAdgRect(false, activity.getString(R.string.adg_inter_one_adid),AdgAdType_inter_one);
        	}
        });
        Button adgInterTwoClose = (Button) findViewById(R.id.adg_inter_two_close);
        adgInterTwoClose.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
				showAdgRect(false, activity.getString(R.string.adg_inter_two_adid),AdgAdType_inter_two);
            }
        });

        // Creates the Chartboost helper here so that onStart, which runs after onCreate, already
        // has it.
        initCB();

		//パーミッション画面用にコンテキストを設定
		PermissionActivity.setContext(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest launch instead of the
        // one that created the activity.
        setIntent(intent);
    }

    @Override
    protected void onStart()
    {
        Log.i(TAG, "onStart()");
        // Only helpers that already exist are started; a helper created later by initMovieAd gets
        // no start until the next onStart.
        super.onStart();
        if (mChartboostHelper != null) {
            mChartboostHelper.start();
        }
		if (admobRewardVideoHelper != null) {
			admobRewardVideoHelper.start();
		}
		if (appLovinRewardVideoHelper != null) {
			appLovinRewardVideoHelper.start();
		}
		if (adfurikunHelper != null) {
			adfurikunHelper.start();
		}

        //楽天リワードSDK
        RakutenReward.getInstance().setListener(this);
        // The listener is this activity, whose callbacks all have empty bodies.
        RakutenRewardLifecycle.onStart(this);
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "onResume()");
        super.onResume();
        if (aidAdController != null) {
            // Preloading runs only while the activity is resumed; onPause stops it again.
            aidAdController.startPreloading();
        }
		if (aidTextAdController != null) {
			aidTextAdController.startPreloading();
        }

        // adgeneration
        if (adGenerationHelper != null) {
            adGenerationHelper.resume();
        }

        // movie
        resumeOpeningMovie();

		// resumeOpeningMovie above seeks a paused movie back to the position saved in onPause; the
		// session start here pairs with endSession in onPause.
		IgawCommon.startSession(this);
		IgawLiveOps.resume(this);
        Adjust.onResume();

		if (adColonyHelper != null) {
			adColonyHelper.resume();
		}
        if (maioHelper != null) {
            maioHelper.resume();
        }
		if (vungleHelper != null) {
			vungleHelper.resume();
		}
		if (smaADHelper != null) {
			smaADHelper.resume();
		}
        if (mChartboostHelper != null) {
            mChartboostHelper.resume();
        }
		if (admobNativeHelper != null) {
			admobNativeHelper.resume();
		}
		if (admobRewardVideoHelper != null) {
			admobRewardVideoHelper.resume();
		}
		if (applovinNativeHelper != null) {
			applovinNativeHelper.resume();
		}
		if (appLovinRewardVideoHelper != null) {
			appLovinRewardVideoHelper.resume();
		}
		if (adfurikunHelper != null) {
			adfurikunHelper.resume();
		}

        //楽天リワードSDK
        RakutenRewardLifecycle.onResume(this);
    }

    /**
     * 一時停止時に広告SDK・動画・タイマーなどを停止する
     */
    @Override
    protected void onPause() {
        // Mirrors onResume: preloading, banner refresh and SDK sessions stop and the movie
        // position is saved. super.onPause runs last, after every SDK has been paused.
        Log.i(TAG, "onPause()");
        if (aidAdController != null) {
            aidAdController.stopPreloading();
        }
		if (aidTextAdController != null) {
			aidTextAdController.stopPreloading();
		}
        // adgeneration
        if (adGenerationHelper != null) {
            adGenerationHelper.pause();
        }
        // movie
        pauseOpeningMovie();

        IgawCommon.endSession();
        Adjust.onPause();

		if (adColonyHelper != null) {
			adColonyHelper.pause();
		}
        if (maioHelper != null) {
            maioHelper.pause();
        }
		if (vungleHelper != null) {
			vungleHelper.pause();
		}
		if (smaADHelper != null) {
			smaADHelper.pause();
		}
        if (mChartboostHelper != null) {
            mChartboostHelper.pause();
        }
		if (adfurikunHelper != null) {
			adfurikunHelper.pause();
		}
        // Cancelling and nulling the icon refresh timer lets createAmoadIconintervalTimer build a
        // new one on the next show request.
        if (amoadUpdateTimer != null) {
            amoadUpdateTimer.cancel();
            amoadUpdateTimer = null;
        }
		if (admobNativeHelper != null) {
			admobNativeHelper.pause();
		}
		if (admobRewardVideoHelper != null) {
			admobRewardVideoHelper.pause();
		}
		if (applovinNativeHelper != null) {
			applovinNativeHelper.pause();
		}
		if (appLovinRewardVideoHelper != null) {
			appLovinRewardVideoHelper.pause();
		}

        // 楽天リワードSDKポーズ
        RakutenRewardLifecycle.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        // Stops only the three helpers that onStart started.
        Log.i(TAG, "--> onStop()");
        if (mChartboostHelper != null) {
            mChartboostHelper.stop();
        }
		if (admobRewardVideoHelper != null) {
			admobRewardVideoHelper.stop();
		}
		if (appLovinRewardVideoHelper != null) {
			appLovinRewardVideoHelper.stop();
		}
        super.onStop();
    }

	/**
	 * アクティビティ破棄時に広告SDKと課金ヘルパーを解放する
	 */
    @Override
    protected void onDestroy()
    {
        // Destroys helpers in turn, then disposes the main billing helper and nulls it, so
        // onActivityResult and the main consume listeners treat that flow as gone.
        Log.i(TAG, "--> onDestroy()");

        if (vungleHelper != null) {
            vungleHelper.destroy();
        }
        if (mChartboostHelper != null) {
            mChartboostHelper.destroy();
        }
        if (admobRewardVideoHelper != null) {
            admobRewardVideoHelper.destroy();
        }
		if (adfurikunHelper != null) {
			adfurikunHelper.destroy();
		}

        if (mHelper != null)
		{
			mHelper.dispose();
		}
		mHelper = null;

        // No null check here: the helper is always created in onCreate.
        adGenerationHelper.clean();
        super.onDestroy();

        // 楽天リワードSDK
        RakutenRewardLifecycle.onDestroy();
    }

    /**
     * Dispatches by request code. A billing result goes to its helper only if that helper exists;
     * anything a helper does not handle, and any unknown code, falls through to super.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data + ")");

		// Pass on the activity result to the helper for handling
		if (requestCode == RC_REQUEST && mHelper != null )
		{
			if (!mHelper.handleActivityResult(requestCode, resultCode, data))
			{
				// not handled, so handle it ourselves (here's where you'd
				// perform any handling of activity results not related to in-app
				// billing...
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
		else if (requestCode == RC_REQUEST_SIDESTORY && mHelperSideStory != null)
		{
			if (!mHelperSideStory.handleActivityResult(requestCode, resultCode, data))
			{
				// not handled, so handle it ourselves (here's where you'd
				// perform any handling of activity results not related to in-app
				// billing...
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
		else if (requestCode == RC_REQUEST_BONUSSTORY && mHelperBonusStory != null )
		{
			if (!mHelperBonusStory.handleActivityResult(requestCode, resultCode, data))
			{
				// not handled, so handle it ourselves (here's where you'd
				// perform any handling of activity results not related to in-app
				// billing...
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else if (requestCode == RC_REVIEW_MAIL) {
		        // The result code is only logged; native code is always told that the mail step
		        // succeeded.
		        Log.i("------------", "----------RC_REVIEW_MAIL---- resultCode = " + resultCode);
		        onSendMailResult(true);
		} else {
		super.onActivityResult(requestCode, resultCode, data);
		}

	}

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Log.d(TAG, "onCreateView()");
        // Requests RGB 5-6-5 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

	/**
	 * Releasing back while RecmWebView is shown posts one goBack. Any other back event is
	 * swallowed while either web view is shown, and every non-back key is swallowed while
	 * RewardWebView is shown. Example: one back press with Recm shown sends ACTION_DOWN to the
	 * second branch, which swallows it, and ACTION_UP to the first, which navigates back once.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isRet = true;

		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_UP&&RecmWebView.is_show==true) {
			// Set here and cleared inside the posted runnable, so two quick releases queued before
			// the first runs still produce a single goBack.
			is_req_back_key = true;
			Log.i("keydown", "KEYCODE_BACK="+KeyEvent.KEYCODE_BACK+" event="+event.getKeyCode());

			MainActivity.activity.runOnUiThread(new Runnable() {
				public void run() {
					Log.i("", "onKeyDown: KEYCODE_BACK");
					if(is_req_back_key==true) {

						// アクティビティからWebViewのバック要求を出す
						RecmWebView.goBack();
						is_req_back_key = false;
					}
				}
			});
			isRet = true;
		}else if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			if (RecmWebView.is_show||RewardWebView.is_show){
				isRet = true;
			}else{
				isRet =super.dispatchKeyEvent(event);
			}
		}else{

			if (RewardWebView.is_show){
				isRet = true;
			}else{
				isRet =super.dispatchKeyEvent(event);
			}
		}


		return isRet;
	}

	// ----------------------------------------------------------------------------------
	// local html webview
	// ----------------------------------------------------------------------------------

	// 左基準でローカルHTMLを表示
	public static void ServiceRequestLocalLeft(String load_file, float left, float top, float width, float height, int tag_id) {
		// Creates a transparent, JavaScript-enabled WebView for an asset page and adds it on the
		// UI thread. Width, height and left are scaled from the 320-wide design, but top is used
		// as raw pixels. Example on 1080 px: scale 3.375, width 100 gives 337, left 10 gives 33,
		// top 50 stays 50.
		Log.d(TAG, "ServiceRequestLocalLeft:" + tag_id);
		final int l_tag_id = tag_id;
		final String l_load_file = load_file;
		// Arguments are truncated to int before scaling, so a left of 10.9 becomes 10 and then 33,
		// not 36.
		final int l_left = (int) left;
		final int l_top = (int) top;
		final int l_width = (int) width;
		final int l_height = (int) height;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				WebView v = new WebView(activity);
				v.setBackgroundColor(Color.TRANSPARENT);
				v.getSettings().setJavaScriptEnabled(true);
				v.setHorizontalScrollBarEnabled(false);
				v.setVerticalScrollBarEnabled(false);
				v.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						Log.d(TAG, "shouldOverrideUrlLoading:" + url);
						// native:// / natives:// は外部ブラウザで開く
						if (url.length() >= 9 && url.substring(0, 9).equals("native://")) {
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replaceFirst("native", "http")));
							activity.startActivity(browserIntent);
							return true;
						} else if (url.length() >= 10 && url.substring(0, 10).equals("natives://")) {
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replaceFirst("natives", "https")));
							activity.startActivity(browserIntent);
							return true;
						}
						return false;
					}
				});
				float scale = windowWidht / WEB_VIEW_CONTENT_SIZE;
				int v_width = (int) (l_width * scale);
				int v_height = (int) (l_height * scale);
				int v_top = l_top;
				int v_left = (int) (l_left * scale);
				Log.d(TAG, "windowWidht:" + windowWidht);
				Log.d(TAG, "windowHeight:" + windowHeight);
				Log.d(TAG, "l_width:" + l_width);
				Log.d(TAG, "l_height:" + l_height);
				Log.d(TAG, "v_width:" + v_width);
				Log.d(TAG, "v_height:" + v_height);
				Log.d(TAG, "v_top:" + v_top);
				Log.d(TAG, "v_left:" + v_left);
				String url = String.format("file:///android_asset/%s.html", l_load_file);
				Log.d(TAG, "load url:" + url);
				v.loadUrl(url);
				mWebViews.put(l_tag_id, v);

				// 直前のビューと重ねて表示する
				View last_view = mWebViewRoot.getChildAt(mWebViewRoot.getChildCount() - 1);
				if (last_view != null) {
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) last_view.getLayoutParams();
					llp.bottomMargin = last_view.getHeight() * -1;
					last_view.setLayoutParams(llp);
				}
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(v_width, v_height);
				lp.setMargins(v_left, v_top, 0, 0);
				v.setLayoutParams(lp);
				// The map entry is written in this same runnable, so ServiceExist can report 1
				// only after it has run.
				mWebViewRoot.addView(v);
			}
		});
	}

	// 画面中央基準でローカルHTMLを表示
	public static void ServiceRequestLocalCenter(String load_file, float left, float top, float width, float height, int tag_id) {
		// Same as the left variant, but measured from screen centre: top = windowHeight / 2 + top
		// × scale, and left gets an extra 10 design units. Example at 1080×1920: scale 3.375, top
		// -40 gives 960 - 135 = 825, left 0 gives 33.
		Log.d(TAG, "ServiceRequestLocalCenter:" + tag_id);
		final int l_tag_id = tag_id;
		final String l_load_file = load_file;
		final int l_left = (int) left;
		final int l_top = (int) top;
		final int l_width = (int) width;
		final int l_height = (int) height;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				WebView v = new WebView(activity);
				v.setBackgroundColor(Color.TRANSPARENT);
				v.getSettings().setJavaScriptEnabled(true);
				v.setHorizontalScrollBarEnabled(false);
				v.setVerticalScrollBarEnabled(false);
				v.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						Log.d(TAG, "shouldOverrideUrlLoading:" + url);
						// リンクはすべて外部ブラウザで開く
						String s = url;
						if (url.length() >= 6 && url.substring(0, 6).equals("native")) {
							s = url.replaceFirst("native", "http");
						}
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
						activity.startActivity(browserIntent);
						return true;
					}
				});
				float scale = windowWidht / WEB_VIEW_CONTENT_SIZE;
				int v_width = (int) (l_width * scale);
				int v_height = (int) (l_height * scale);
				int v_top = (int) (windowHeight / 2.0f + l_top * scale);
				int v_left = (int) (l_left * scale + 10.0f * scale);
				Log.d(TAG, "windowWidht:" + windowWidht);
				Log.d(TAG, "windowHeight:" + windowHeight);
				Log.d(TAG, "l_width:" + l_width);
				Log.d(TAG, "l_height:" + l_height);
				Log.d(TAG, "v_width:" + v_width);
				Log.d(TAG, "v_height:" + v_height);
				Log.d(TAG, "v_top:" + v_top);
				Log.d(TAG, "v_left:" + v_left);
				String url = String.format("file:///android_asset/%s.html", l_load_file);
				Log.d(TAG, "load url:" + url);
				v.loadUrl(url);
				mWebViews.put(l_tag_id, v);

				// 直前のビューと重ねて表示する
				View last_view = mWebViewRoot.getChildAt(mWebViewRoot.getChildCount() - 1);
				if (last_view != null) {
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) last_view.getLayoutParams();
					llp.bottomMargin = last_view.getHeight() * -1;
					last_view.setLayoutParams(llp);
				}
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(v_width, v_height);
				lp.setMargins(v_left, v_top, 0, 0);
				v.setLayoutParams(lp);
				mWebViewRoot.addView(v);
			}
		});
	}

	/**
	 * Returns 1 or 0 for the native side. It reads the map directly while adds are posted, so a
	 * check right after a show request can return 0 until the UI thread has run the add.
	 */
	public static int ServiceExist(int tag) {
		Log.d(TAG, "ServiceExist:" + tag);
		return mWebViews.containsKey(Integer.valueOf(tag)) ? 1 : 0;
	}

	/**
	 * Removal is posted, and unknown tags do nothing. After removal, the new last child's negative
	 * bottom margin is reset to 0 so it no longer pulls anything over the gap.
	 */
	public static void ServiceRemove(int tag) {
		Log.d(TAG, "ServiceRemove:" + tag);
		final int l_tag = tag;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				WebView v = mWebViews.get(l_tag);
				if (v != null) {
					mWebViewRoot.removeView(v);
					mWebViews.remove(Integer.valueOf(l_tag));
					View last_view = mWebViewRoot.getChildAt(mWebViewRoot.getChildCount() - 1);
					if (last_view != null) {
						LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) last_view.getLayoutParams();
						llp.bottomMargin = 0;
						last_view.setLayoutParams(llp);
					}
				}
			}
		});
	}

	// ----------------------------------------------------------------------------------
	// AID
	// ----------------------------------------------------------------------------------
	public static void showAdWall() {
		// Shows the text wall on demand; it is skipped when the controller is absent or its dialog
		// is already up, so repeated calls do not stack dialogs.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (aidTextAdController != null && !aidTextAdController.isDialogShown()) {
					aidTextAdController.showDialog(AdController.DialogType.ON_DEMAND);
				}
			}
		});
	}

	/**
	 * Exit dialog; exceptions thrown by the SDK are logged instead of reaching the UI thread.
	 */
	public static void showAidExit() {
		Log.i(TAG, "showAidExit()");
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (aidAdController != null && !aidAdController.isDialogShown()) {
					try {
						aidAdController.showDialog(AdController.DialogType.ON_EXIT);
					} catch (Exception e) {
						Log.w(TAG, "[AID] Exception in showDialog");
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * No-op; native callers return immediately.
	 */
	public static void showAppliPromotionWall() {
	}

	public static void showAppliPromotionWallPopup() {
	}

	/**
	 * Always returns false.
	 */
	public static boolean isFirstShowAppliPromotionWallOnToday() {
		return false;
	}

	// ----------------------------------------------------------------------------------
	// device / util
	// ----------------------------------------------------------------------------------
	public static boolean isTablet() {
		// Tablet test: below API 13 the screen size class must be LARGE or bigger; from API 13 the
		// smallest width must be at least 600 dp. So a device reporting 600 dp counts as a tablet
		// and a 411 dp phone does not.
		Context context = activity.getApplicationContext();
		Resources r = context.getResources();
		Configuration configuration = r.getConfiguration();
		boolean isTablet;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			isTablet = (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		} else {
			isTablet = configuration.smallestScreenWidthDp >= 600;
		}
		Log.i(TAG, "  isTablet = " + isTablet);
		return isTablet;
	}

	public static void goURL(String urlName, int urlType) {
		Log.d(TAG, "temptationpastry::goURL");
		final String lc_UrlName = urlName;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(lc_UrlName));
				activity.startActivity(browserIntent);
			}
		});
	}

	/**
	 * Writes the raw bytes to saveFilePath exactly as given. The public Pictures directory is only
	 * created with mkdir when it is missing and does not decide where the file goes; write errors
	 * are logged.
	 */
	public static void saveStill(final byte[] data, final String saveFilePath) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				File savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				File saveFile = new File(saveFilePath);
				if (!savePath.exists()) {
					savePath.mkdir();
				}
				try (FileOutputStream fos = new FileOutputStream(saveFile)) {
					fos.write(data);
				} catch (Exception e) {
					Log.e("Debug", e.getMessage());
				}
			}
		});
	}

	/**
	 * Not posted to the UI thread: startActivity runs on whatever thread the native side calls
	 * from.
	 */
	public static void launchUrl(String path) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
		activity.startActivity(i);
	}

	// ----------------------------------------------------------------------------------
	// JNI
	// ----------------------------------------------------------------------------------

	// C++からAndroid方向へのコール
	public native void cocosEnd();

	/**
	 * Implemented in native code; Java calls these to report events such as the end of the opening
	 * movie.
	 */
	public native void openingMovieEnd();

	public native void addTicket(int ticket);

	public native void keyBackEvent();

	public native void showAfterBanner(boolean is_show);

	//Cpp側からの答えの返し
	public static native void onSuccessGetProductId(String[] productIds, String[] titles, String[] descs, String[] prices);

	/**
	 * Parallel arrays, one entry per product in list order; the side-story and bonus-story flows
	 * pass four nulls on failure.
	 */
	public static native void onSuccessGetSideStoryProductId(String[] productIds, String[] titles, String[] descs, String[] prices);

	public static native void onSuccessGetBonusStoryProductId(String[] productIds, String[] titles, String[] descs, String[] prices);

	/**
	 * Called as soon as a purchase flow is launched, before its outcome is known.
	 */
	public static native void onPurchase(String productId);

	public static native void onSideStoryPurchase(String productId);

	public static native void onBonusStoryPurchase(String productId);

	/**
	 * Boxed Boolean: true for a verified payload, false for a mismatch.
	 */
	public static native void onFinishedPurchase(Boolean isSuccess, String productId);

	public static native void onFinishedSideStoryPurchase(Boolean isSuccess, String productId);

	public static native void onFinishedBonusStoryPurchase(Boolean isSuccess, String productId);

	public static native void enableBGMSound(boolean is_enable);

	public static native void onSendMailResult(boolean isSuccess);

	// --------------------------------------------------------------------
	// AdG
	// --------------------------------------------------------------------

	private static final int AdgAdType_rect = 1;
	/**
	 * Tag values select both the container in initAdgRect and the slot inside the helper.
	 */
	private static final int AdgAdType_inter_one = 2;
	private static final int AdgAdType_inter_two = 3;
	private static final int AdgAdType_header = 4;
	private static final int AdgAdType_footer = 5;

	/**
	 * On the UI thread, picks the container for the tag: the rectangle and both interstitials use
	 * rectangle init, header and footer use banner init. Unknown tags and a missing helper do
	 * nothing.
	 */
	static void initAdgRect(final String location_id,final int tag) {
			Log.i("Adgeneration", "initAdgRect() location_id = " + location_id);
			activity.runOnUiThread(new Runnable() {
				public void run() {
						if (adGenerationHelper != null) {

								switch (tag) {
								case AdgAdType_rect:
                                    RelativeLayout ad_container = (RelativeLayout) activity.findViewById(R.id.adg_rect);
                                    adGenerationHelper.initRectangle(location_id, ad_container,AdgAdType_rect);
                                    break;

                                case AdgAdType_inter_one:
                                    ad_container = (RelativeLayout) activity.findViewById(R.id.adg_inter_one);
                                    adGenerationHelper.initRectangle(location_id, ad_container,AdgAdType_inter_one);
                                    break;

								case AdgAdType_inter_two:
                                    ad_container = (RelativeLayout) activity.findViewById(R.id.adg_inter_two);
                                    adGenerationHelper.initRectangle(location_id, ad_container,AdgAdType_inter_two);
                                    break;

								case AdgAdType_header:
                                    ad_container = (RelativeLayout) activity.findViewById(R.id.adg_header);
                                    adGenerationHelper.initBannerHeader(location_id, ad_container,AdgAdType_header);
                                    break;

								case AdgAdType_footer:
                                    ad_container = (RelativeLayout) activity.findViewById(R.id.adg_footer);
									adGenerationHelper.initBannerFooter(location_id, ad_container,AdgAdType_footer);
									break;

								default:
                                    break;
							}

						}
				}
			});
	}

    /**
     * Shows or hides the slot for the tag on the UI thread; nothing happens while the helper is
     * absent.
     */
    static void showAdgRect(final boolean isShow,final String location_id,final int tag) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adGenerationHelper != null) {
                    adGenerationHelper.showRectangle(isShow, location_id, tag);
                }
            }
        });
    }

	// ----------------------------------------------------------------------------------
	// local push
	// ----------------------------------------------------------------------------------
	public static void RequestLocalPush(int time, String message, String name) {
		// time is in seconds from now; 1000L makes the multiplication long so large delays cannot
		// overflow int, e.g. 3600 gives now + 3,600,000 ms. name keys the notification so
		// CancelLocalPush can remove it.
		Date dateNow = new Date();
		long time_milli = dateNow.getTime();
		time_milli += (time * 1000L);
		Log.i(TAG, "scheduleLocalNotification::" + new Date(time_milli));
		LocalPushManager.getInstance(activity).setLocalPush(name, message, time_milli);
	}
	public static void CancelLocalPush(String name)
	{
		LocalPushManager localPush = LocalPushManager.getInstance(activity);
		localPush.resetLocalPush(name);
	}

	// ----------------------------------------------------------------------------------
	// version
	// ----------------------------------------------------------------------------------
	public static int getVersionCode() {
		// Returns 0 when the package lookup fails.
		int versionCode = 0;
		PackageManager pm = activity.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	// ----------------------------------------------------------------------------------
	// adgeneration
	// ----------------------------------------------------------------------------------
	public static void showAdgenerationHeader() {
		// Header and footer show/hide calls all forward to showAdgRect with the banner ad ids from
		// resources.
		Log.i(TAG, "showAdgenerationHeader()");

		activity.runOnUiThread(new Runnable() {
			public void run() {
				showAdgRect(true,activity.getString(R.string.adg_banner_header_adid),AdgAdType_header);
			}
		});
	}

	public static void hideAdgenerationHeader() {
		Log.i(TAG, "hideAdgenerationHeader()");

		activity.runOnUiThread(new Runnable() {
			public void run() {
				showAdgRect(false,activity.getString(R.string.adg_banner_header_adid),AdgAdType_header);
			}
		});
	}

	public static void showAdgenerationFooter() {
		Log.i(TAG, "showAdgenerationFooter()");

		activity.runOnUiThread(new Runnable() {
			public void run() {
				showAdgRect(true,activity.getString(R.string.adg_banner_footer_adid),AdgAdType_footer);
			}
		});
	}

	public static void hideAdgenerationFooter() {
		Log.i(TAG, "hideAdgenerationFooter()");

		activity.runOnUiThread(new Runnable() {
			public void run() {
				showAdgRect(false,activity.getString(R.string.adg_banner_footer_adid),AdgAdType_footer);
			}
		});
	}

	public static void initAdgenerationInterstatial() {
		// Only the second interstitial slot is initialised here; the close button wired in
		// onCreate hides it again.
		Log.i(TAG, "initAdgenerationInterstatial()");
		activity.runOnUiThread(new Runnable() {
			public void run() {

				initAdgRect(activity.getString(R.string.adg_inter_two_adid), AdgAdType_inter_two);
			}
		});
	}

	public static void showAdgenerationInterstatial() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				showAdgRect(true,activity.getString(R.string.adg_inter_two_adid),AdgAdType_inter_two);
			}
		});
	}

	// ----------------------------------------------------------------------------------
	// applovin
	// ----------------------------------------------------------------------------------

	private static LinearLayout mAppLovinRectViewRoot = null;
	private static FrameLayout mAppLovinRectView_fl = null;
	/**
	 * Static so it outlives the activity; createAppLovinView nulls it on rebuild so
	 * initAppLovinRect creates a fresh helper.
	 */
	public static AppLovinNativeHelper applovinNativeHelper = null;

	/**
	 * The first call only builds the container, and the ad is initialised later by
	 * initAppLovinRect. Later calls first remove the earlier frame from its parent, so repeated
	 * onCreate calls do not stack frames, then re-initialise the ad at once.
	 */
	public static void createAppLovinView() {

		int mp = LayoutParams.MATCH_PARENT;
		boolean is_first_create = true;

		if (mAppLovinRectView_fl != null) {
			is_first_create = false;
			mAppLovinRectView_fl.removeAllViews();
			((ViewGroup) mAppLovinRectView_fl.getParent()).removeView(mAppLovinRectView_fl);
			mAppLovinRectView_fl = null;
		}

		mAppLovinRectView_fl = new FrameLayout(activity);
		mAppLovinRectView_fl.setLayoutParams(new LayoutParams(mp, mp));
		activity.addContentView(mAppLovinRectView_fl, new LayoutParams(mp, mp));

		mAppLovinRectViewRoot = new LinearLayout(activity);
		mAppLovinRectViewRoot.setBackgroundColor(Color.TRANSPARENT);
		mAppLovinRectViewRoot.setOrientation(LinearLayout.VERTICAL);
		mAppLovinRectViewRoot.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		mAppLovinRectViewRoot.setLayoutParams(new LayoutParams(mp, mp));
		mAppLovinRectView_fl.addView(mAppLovinRectViewRoot);

		if (is_first_create != true)
		{
			applovinNativeHelper = null;
			initAppLovinRect();
		}
	}

	/**
	 * Creates the helper once; later calls point the existing helper at the current activity and
	 * re-initialise it into the current root.
	 */
	public static void initAppLovinRect() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (applovinNativeHelper == null) {
					applovinNativeHelper = new AppLovinNativeHelper(activity);
					applovinNativeHelper.init(mAppLovinRectViewRoot);
				} else {
					applovinNativeHelper.setContext(activity);
                    applovinNativeHelper.init(mAppLovinRectViewRoot);
				}
			}
		});
	}

	/**
	 * No-op until a helper exists.
	 */
	public static void showAppLovinRect(final boolean isShow) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (applovinNativeHelper != null) {
					if (isShow) {
						applovinNativeHelper.show();
					} else {
						applovinNativeHelper.hide();
					}
				}
			}
		});
	}

	// ----------------------------------------------------------------------------------
	// admob
	// ----------------------------------------------------------------------------------

	private static LinearLayout mAdmobHeaderViewRoot = null;
	/**
	 * Unit ids are remembered so createAdmobViews can rebuild the banners in a recreated activity.
	 */
	private static LinearLayout mAdmobFooterViewRoot = null;

	private static AdView mAdmobHeaderView = null;
	private static AdView mAdmobFooterView = null;

	private static LinearLayout mAdmobRectViewRoot = null;

	private static String mAdmobHeaderUnitId = null;
	private static String mAdmobFooterUnitId = null;

	private static AdmobInterstitialHelper mAdmobInterstitialHelper = null;
	public static AdmobNativeHelper admobNativeHelper = null;
	public static String admobNativeRectUnitId = null;

	/**
	 * Builds three transparent full-screen roots in one frame: header content sits at the top,
	 * footer and native rectangle at the bottom centre. Views are nulled before re-showing, so new
	 * AdViews are created in the new roots instead of toggling views attached to the old ones.
	 */
	private static void createAdmobViews() {

		int mp = LayoutParams.MATCH_PARENT;
		FrameLayout admobfl = new FrameLayout(activity);
		admobfl.setLayoutParams(new LayoutParams(mp, mp));
		activity.addContentView(admobfl, new LayoutParams(mp, mp));

		mAdmobHeaderViewRoot = new LinearLayout(activity);
		mAdmobHeaderViewRoot.setBackgroundColor(Color.TRANSPARENT);
		mAdmobHeaderViewRoot.setOrientation(LinearLayout.VERTICAL);
		mAdmobHeaderViewRoot.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		mAdmobHeaderViewRoot.setLayoutParams(new LayoutParams(mp, mp));
		admobfl.addView(mAdmobHeaderViewRoot);

		mAdmobFooterViewRoot = new LinearLayout(activity);
		mAdmobFooterViewRoot.setBackgroundColor(Color.TRANSPARENT);
		mAdmobFooterViewRoot.setOrientation(LinearLayout.VERTICAL);
		mAdmobFooterViewRoot.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		mAdmobFooterViewRoot.setLayoutParams(new LayoutParams(mp, mp));
		admobfl.addView(mAdmobFooterViewRoot);

		mAdmobRectViewRoot = new LinearLayout(activity);
		mAdmobRectViewRoot.setBackgroundColor(Color.TRANSPARENT);
		mAdmobRectViewRoot.setOrientation(LinearLayout.VERTICAL);
		mAdmobRectViewRoot.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		mAdmobRectViewRoot.setLayoutParams(new LayoutParams(mp, mp));
		admobfl.addView(mAdmobRectViewRoot);

		if (mAdmobHeaderUnitId != null) {
			mAdmobHeaderView = null;
			showAdmobHeader(mAdmobHeaderUnitId);
		}

		if (mAdmobFooterUnitId != null) {
			mAdmobFooterView = null;
			showAdmobFooter(mAdmobFooterUnitId);
		}

		if (admobRewardVideoUnitId != null) {
			initMovieAd(BaseHelper.AD_MOVIE_INIT_DIRECT, BaseHelper.AD_MOVIE_TYPE_Admob, admobRewardVideoUnitId, admobRewardedVideoRetryTimerExpires);
		}

		if (admobNativeRectUnitId != null) {
			initAdmobNativeAd(admobNativeRectUnitId);
		}
	}

	/**
	 * The first call creates a BANNER AdView and loads one request; later calls only make it
	 * visible again. The unit id is stored every time, but an existing view keeps the id it was
	 * created with until it is rebuilt.
	 */
	public static void showAdmobHeader(final String unitID) {
		Log.i(TAG, "showAdmobHeader()");
		activity.runOnUiThread(new Runnable() {
			public void run() {
				mAdmobHeaderUnitId = unitID;
				if (mAdmobHeaderView != null) {
					mAdmobHeaderView.setVisibility(View.VISIBLE);
				} else {
					mAdmobHeaderView = new AdView(activity);
					mAdmobHeaderView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					mAdmobHeaderView.setAdSize(AdSize.BANNER);
					mAdmobHeaderView.setAdUnitId(unitID);
					mAdmobHeaderView.setVisibility(View.VISIBLE);
					mAdmobHeaderViewRoot.addView(mAdmobHeaderView);
					AdRequest adRequest = new AdRequest.Builder().build();
					mAdmobHeaderView.loadAd(adRequest);
				}
			}
		});
	}

	/**
	 * INVISIBLE keeps the banner's layout slot, and the view stays loaded.
	 */
	public static void hideAdmobHeader() {
		Log.i(TAG, "hideAdmobHeader()");
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (mAdmobHeaderView != null) {
					mAdmobHeaderView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	public static void showAdmobFooter(final String unitID) {
		Log.i(TAG, "showAdmobFooter()");
		activity.runOnUiThread(new Runnable() {
			public void run() {
				mAdmobFooterUnitId = unitID;
				if (mAdmobFooterView != null) {
					mAdmobFooterView.setVisibility(View.VISIBLE);
				} else {
					mAdmobFooterView = new AdView(activity);
					mAdmobFooterView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					mAdmobFooterView.setAdSize(AdSize.BANNER);
					mAdmobFooterView.setAdUnitId(unitID);
					mAdmobFooterView.setVisibility(View.VISIBLE);
					mAdmobFooterViewRoot.addView(mAdmobFooterView);
					AdRequest adRequest = new AdRequest.Builder().build();
					mAdmobFooterView.loadAd(adRequest);
				}
			}
		});
	}

	public static void hideAdmobFooter() {
		Log.i(TAG, "hideAdmobFooter()");
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (mAdmobFooterView != null) {
					mAdmobFooterView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	/**
	 * Each call builds a new helper and replaces the previous reference.
	 */
	public static void initAdmobInterstatial(final String unitID) {
		Log.i(TAG, "initAdmobInterstatial()");
		activity.runOnUiThread(new Runnable() {
			public void run() {
				mAdmobInterstitialHelper = new AdmobInterstitialHelper(activity);
				mAdmobInterstitialHelper.initAdmobInterstatial(unitID);
			}
		});
	}

	/**
	 * Queried on the caller's thread; it returns false until initAdmobInterstatial has run on the
	 * UI thread.
	 */
	public static boolean isReadyAdmobInterstatial() {
		if (mAdmobInterstitialHelper == null) {
			return false;
		} else {
			return mAdmobInterstitialHelper.isReadyAdmobInterstatial();
		}
	}

	public static void forceReloadAdmobInterstatial() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (mAdmobInterstitialHelper != null) {
					mAdmobInterstitialHelper.forceReloadAdmobInterstatial();
				}
			}
		});
	}

	public static void showAdmobInterstatial() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (mAdmobInterstitialHelper != null) {
					mAdmobInterstitialHelper.showAdmobInterstatial();
				}
			}
		});
	}

	/**
	 * Stores the unit id for rebuilds and replaces the helper with one bound to the current
	 * rectangle root.
	 */
	public static void initAdmobNativeAd(final String unit_id) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				admobNativeRectUnitId = unit_id;
				admobNativeHelper = new AdmobNativeHelper(activity);
				admobNativeHelper.init(unit_id, mAdmobRectViewRoot);
			}
		});
	}

	/**
	 * The null check runs on the calling thread, before anything is posted.
	 */
	public static void showAdmobNativeAd() {
		if (admobNativeHelper != null) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					admobNativeHelper.show();
				}
			});
		}
	}

	public static void hideAdmobNativeAd() {
		if (admobNativeHelper != null) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					admobNativeHelper.hide();
				}
			});
		}
	}
	// ----------------------------------------------------------------------------------
	// google play billing
	// ----------------------------------------------------------------------------------
	static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

		// On success, each product in skuList that has an owned purchase is queued for consumption
		// and has its payload checked. A match reports success to native code and sends purchase
		// analytics; a mismatch clears the stored payload and reports failure. Every owned
		// purchase is consumed whatever the check says, then the details fetch runs. On query
		// failure only the spinner is dismissed.
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "temptationpastry::Query inventory finished.");
			if (result.isFailure()) {
				Log.d(TAG, "temptationpastry::Query inventory finished. failure");
				dismissProgress();
			}else{
				List<Purchase> purchaseList = new ArrayList<Purchase>();

				Log.d(TAG, "temptationpastry::Query inventory was successful.");
				for(String productId: skuList){
					Log.d(TAG, "temptationpastry::before request comsume:"+productId);
					Purchase purchase = null;
					purchase = inventory.getPurchase(productId);
					Log.d(TAG, "temptationpastry::before request comsume:"+purchase);
					if (purchase != null) {
						Log.d(TAG, "temptationpastry::We have purchase. Consuming it."+productId);
						purchaseList.add(purchase);

						// Example: the stored payload for product "P" is read from key "Ppayload",
						// and an owned purchase carrying the same string counts as valid.
						if(verifyDeveloperPayload(purchase)){
							Log.d(TAG, "temptationpastry::server_update::valid payload");
							onFinishedPurchase(true,productId);
							Log.d(TAG, " ####### Its in the inventory consuming the item !!!!");
							try {
								Log.d(TAG, "########## Send it to Chartboost PIT ###########");
								SkuDetails skuDetail = inventory.getSkuDetails(productId);
								if (skuDetail != null && purchase != null) {
									//Google 入金
									String orderjson = purchase.getOriginalJson();
									// An empty signature is replaced with "test" before it reaches
									// the analytics call; the check below repeats the same rule.
									String signature = (TextUtils.isEmpty(purchase.getSignature())) ? "test" : purchase
											.getSignature();
									if (TextUtils.isEmpty(signature))
										signature = "test";
									if (skuDetail != null) {
										// Title, description and price come from the store
										// details, with the currency fixed to JPY.
										CBAnalytics.trackInAppGooglePlayPurchaseEvent(
												skuDetail.getTitle(),
												skuDetail.getDescription(),
												skuDetail.getPrice(),
												"JPY",
												purchase.getSku(),
												orderjson,
												signature);
									}
								}

							} catch (Exception e) {
								Log.d(TAG, e.getMessage());
							}
						}else{
							Log.d(TAG, "temptationpastry::server_update::invalid payload");
							SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
							SharedPreferences.Editor edit = pref.edit();
							// Clears the stored payload for this product, so any later check for
							// it compares against the empty string.
							edit.putString(productId+"payload","");
							edit.commit();
							onFinishedPurchase(false,productId);
						}

					}
				}
            	showProgress("","処理中...");
				// Consumption is asynchronous, and its listener only dismisses the spinner.
				mHelper.consumeAsync(purchaseList, mConsumeMultiFinishedListener);
				// Runs the details query once consumption has started; getAllSkuDetails explains
				// how the result reaches native code.
				getAllSkuDetails();
			}
		}
	};
	/**
	 * Same flow for the side-story products and helper, except that a query failure also reports
	 * four nulls to native code.
	 */
	static IabHelper.QueryInventoryFinishedListener mGotSideStoryInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "temptationpastry::Query inventory finished.");
			if (result.isFailure()) {
				Log.d(TAG, "temptationpastry::Query inventory finished. failure");
				dismissProgress();
				onSuccessGetSideStoryProductId(null,null,null,null);
			}else{
				List<Purchase> purchaseList = new ArrayList<Purchase>();

				Log.d(TAG, "temptationpastry::Query inventory was successful.");
				for(String productId: skuListSideStory){
					Log.d(TAG, "temptationpastry::before request comsume:"+productId);
					Purchase purchase = null;
					purchase = inventory.getPurchase(productId);
					Log.d(TAG, "temptationpastry::before request comsume:"+purchase);
					if (purchase != null) {
						Log.d(TAG, "temptationpastry::We have purchase. Consuming it."+productId);
						purchaseList.add(purchase);

						if(verifyDeveloperSideStoryPayload(purchase)){
							Log.d(TAG, "temptationpastry::server_update::valid payload");
							onFinishedSideStoryPurchase(true,productId);
							Log.d(TAG, "temptationpastry::onFinishedSideStoryPurchase::");
							Log.d(TAG, " ####### Its in the inventory consuming the item !!!!");
							try {
								Log.d(TAG, "########## Send it to Chartboost PIT ###########");
								SkuDetails skuDetail = inventory.getSkuDetails(productId);
								if (skuDetail != null && purchase != null) {
									//Google 入金
									String orderjson = purchase.getOriginalJson();
									String signature = (TextUtils.isEmpty(purchase.getSignature())) ? "test" : purchase
											.getSignature();
									if (TextUtils.isEmpty(signature))
										signature = "test";
									if (skuDetail != null) {
										CBAnalytics.trackInAppGooglePlayPurchaseEvent(
												skuDetail.getTitle(),
												skuDetail.getDescription(),
												skuDetail.getPrice(),
												"JPY",
												purchase.getSku(),
												orderjson,
												signature);
									}
								}

							} catch (Exception e) {
								Log.d(TAG, e.getMessage());
							}
						}else{
							Log.d(TAG, "temptationpastry::server_update::invalid payload");
							SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
							SharedPreferences.Editor edit = pref.edit();
							edit.putString(productId+"payload","");
							edit.commit();
							onFinishedSideStoryPurchase(false,productId);
						}

					}
				}
            	showProgress("","処理中...");
				mHelperSideStory.consumeAsync(purchaseList, mSideStoryConsumeMultiFinishedListener);
				getAllSideStorySkuDetails();
			}
		}
	};

	//消費済みのitemは最終確認を行う
	static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// Single-purchase consume result: success and failure both just dismiss the spinner, and a
		// disposed main helper counts as failure.
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "temptationpastry::Consumption finished. Purchase: " + purchase + ", result: " + result);
			if (result.isFailure() || mHelper == null) {
				Log.d(TAG, "temptationpastry::End consumption flow. failure");
				dismissProgress();
				return;
			}
			Log.d(TAG, "temptationpastry::End consumption flow.");
			dismissProgress();

		}
	};
	/**
	 * Side-story counterpart of the single consume listener; both paths only dismiss the spinner.
	 */
	static IabHelper.OnConsumeFinishedListener mSideStoryConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "temptationpastry::Consumption finished. Purchase: " + purchase + ", result: " + result);
			if (result.isFailure() || mHelperSideStory == null) {
				Log.d(TAG, "temptationpastry::End consumption flow. failure");
				dismissProgress();
				return;
			}
			Log.d(TAG, "temptationpastry::End consumption flow.");
			dismissProgress();

		}
	};
	static IabHelper.OnConsumeMultiFinishedListener mConsumeMultiFinishedListener = new IabHelper.OnConsumeMultiFinishedListener() {
		// Checks every result; the first failure, or a disposed helper, dismisses and returns.
		// Either way the only effect is dismissing the spinner.
		public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
			Log.d(TAG, "temptationpastry::Consumption finished. Purchase: " + purchases.toString() + ", result: " + results.toString());

			//結果検証
			for(IabResult result : results)
			{
				if (result.isFailure() || mHelper == null) {
					Log.d(TAG, "temptationpastry::End consumption flow. failure");
					dismissProgress();
					return;
				}
			}
			Log.d(TAG, "temptationpastry::End consumption flow.");
			dismissProgress();

		}
	};
	/**
	 * Side-story counterpart of the multi-consume listener.
	 */
	static IabHelper.OnConsumeMultiFinishedListener mSideStoryConsumeMultiFinishedListener = new IabHelper.OnConsumeMultiFinishedListener() {
		public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
			Log.d(TAG, "temptationpastry::Consumption finished. Purchase: " + purchases.toString() + ", result: " + results.toString());

			//結果検証
			for(IabResult result : results)
			{
				if (result.isFailure() || mHelperSideStory == null) {
					Log.d(TAG, "temptationpastry::End consumption flow. failure");
					dismissProgress();
					return;
				}
			}
			Log.d(TAG, "temptationpastry::End consumption flow.");
			dismissProgress();

		}
	};

static IabHelper.QueryInventoryFinishedListener mGotBonusStoryInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

	// Bonus-story inventory flow; as in the main flow, a query failure only dismisses the spinner
	// and tells native code nothing.
	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		Log.d(TAG, "temptationpastry::Query inventory finished.");
		if (result.isFailure()) {
			Log.d(TAG, "temptationpastry::Query inventory finished. failure");
			dismissProgress();
		}else{
			List<Purchase> purchaseList = new ArrayList<Purchase>();

			Log.d(TAG, "temptationpastry::Query inventory was successful.");
			for(String productId: skuListBonusStory) {
				Log.d(TAG, "temptationpastry::before request comsume:" + productId);
				Purchase purchase = null;
				purchase = inventory.getPurchase(productId);
				Log.d(TAG, "temptationpastry::before request comsume:" + purchase);
				if (purchase != null) {
					Log.d(TAG, "temptationpastry::We have purchase. Consuming it." + productId);
					purchaseList.add(purchase);

					if (verifyDeveloperBonusStoryPayload(purchase)) {
						Log.d(TAG, "temptationpastry::server_update::valid payload");
						onFinishedBonusStoryPurchase(true, productId);
						Log.d(TAG, "temptationpastry::onFinishedBonusStoryPurchase::");
						Log.d(TAG, " ####### Its in the inventory consuming the item !!!!");
						try {
							Log.d(TAG, "########## Send it to Chartboost PIT ###########");
							SkuDetails skuDetail = inventory.getSkuDetails(productId);
							if (skuDetail != null && purchase != null) {
								//Google 入金
								String orderjson = purchase.getOriginalJson();
								String signature = (TextUtils.isEmpty(purchase.getSignature())) ? "test" : purchase
										.getSignature();
								if (TextUtils.isEmpty(signature))
									signature = "test";
								if (skuDetail != null) {
									CBAnalytics.trackInAppGooglePlayPurchaseEvent(
											skuDetail.getTitle(),
											skuDetail.getDescription(),
											skuDetail.getPrice(),
											"JPY",
											purchase.getSku(),
											orderjson,
											signature);
								}
							}

						} catch (Exception e) {
							Log.d(TAG, e.getMessage());
						}
					} else {
						Log.d(TAG, "temptationpastry::server_update::invalid payload");
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
						SharedPreferences.Editor edit = pref.edit();
						edit.putString(productId + "payload", "");
						edit.commit();
						onFinishedBonusStoryPurchase(false, productId);
					}

				}
			}
			showProgress("","処理中...");
			mHelperBonusStory.consumeAsync(purchaseList, mBonusStoryConsumeMultiFinishedListener);
			getAllBonusStorySkuDetails();
		}
	}
};
	/**
	 * Bonus-story single consume result; both paths only dismiss the spinner.
	 */
	static IabHelper.OnConsumeFinishedListener mBonusStoryConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "temptationpastry::Consumption finished. Purchase: " + purchase + ", result: " + result);
			if (result.isFailure() || mHelperBonusStory == null) {
				Log.d(TAG, "temptationpastry::End consumption flow. failure");
				dismissProgress();
				return;
			}
			Log.d(TAG, "temptationpastry::End consumption flow.");
			dismissProgress();
		}
	};
	/**
	 * Bonus-story multi-consume result, same checks as the main flow.
	 */
	static IabHelper.OnConsumeMultiFinishedListener mBonusStoryConsumeMultiFinishedListener = new IabHelper.OnConsumeMultiFinishedListener() {
		public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
			Log.d(TAG, "temptationpastry::Consumption finished. Purchase: " + purchases.toString() + ", result: " + results.toString());

			//結果検証
			for(IabResult result : results)
			{
				if (result.isFailure() || mHelperBonusStory == null) {
					Log.d(TAG, "temptationpastry::End consumption flow. failure");
					dismissProgress();
					return;
				}
			}
			Log.d(TAG, "temptationpastry::End consumption flow.");
			dismissProgress();
		}
	};

	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// A failed result reports nothing to native code. On success the purchase is matched to a
		// product in skuList and consumed at once, before the payload check. A valid payload then
		// sends store analytics, reports success, and sends revenue tracking when a tracking entry
		// exists; a mismatch reports failure.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			if (!result.isFailure()) {

				for(String productId: skuList){
					// A sku that is not in skuList is ignored: it is neither consumed nor
					// reported.
					if(purchase.getSku().equals(productId)){
						showProgress("","処理中...");
						mHelper.consumeAsync(purchase, mConsumeFinishedListener);

						if(verifyDeveloperPayload(purchase)){
							Log.d(TAG, " ####### Its in the inventory consuming the item !!!!");
							try {
								Log.d(TAG, "########## Send it to Chartboost PIT ###########");
								SkuDetails skuDetail = skuDetailsList.get(productId);
								if (skuDetail != null && purchase != null) {
									String orderjson = purchase.getOriginalJson();
									String signature = (TextUtils.isEmpty(purchase.getSignature())) ? "test" : purchase
											.getSignature();
									if (TextUtils.isEmpty(signature))
										signature = "test";
									if (skuDetail != null) {
										CBAnalytics.trackInAppGooglePlayPurchaseEvent(
												skuDetail.getTitle(),
												skuDetail.getDescription(),
												skuDetail.getPrice(),
												"JPY",
												purchase.getSku(),
												orderjson,
												signature);
									}
								}

							} catch (Exception e) {
								Log.d(TAG, e.getMessage());
							}
							onFinishedPurchase(true,productId);
							// Lookup table keyed by product id; null means there is no tracking
							// token, so both the revenue event and the commerce call are skipped.
							AdjustPurchaseEvent purchaseEvent = AdjustPurchaseEvent.getPurchaseEvent(productId);
							if( purchaseEvent != null )
							{
								AdjustEvent event = new AdjustEvent(purchaseEvent.getAdjustToken());
								// Revenue uses the table's price, not the store price, in JPY.
								event.setRevenue(purchaseEvent.getPrice(), "JPY");
								Adjust.trackEvent(event);

								//adbrix purchase
								HashMap<String,String> currentItem = new HashMap<String, String>();
								// Empty attribute map; the commerce record is one unit at the
								// table price with a sale value of 0.
								IgawCommerceProductAttrModel attr = new IgawCommerceProductAttrModel(currentItem);
								IgawAdbrix.purchase(activity, purchase.getOrderId(),
										IgawCommerceProductModel.create(
												productId, // productId
												productId, // productName
												purchaseEvent.getPrice(), // price
												0.0, // sale (if not, zero value)
												1, // quantity
												IgawCommerce.Currency.JP_JPY, // currencyCode
												IgawCommerceProductCategoryModel.create("item"), // category
												attr), IgawCommerce.IgawPaymentMethod.MobilePayment);

							}
						}else{
							onFinishedPurchase(false,productId);
						}

					}
				}

			}

		}
	};
	static IabHelper.OnIabPurchaseFinishedListener mSideStoryPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Side-story purchase result: same steps as the main listener, using the side-story list,
		// helper, details cache and tracking table.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			if (!result.isFailure()) {

				for(String productId: skuListSideStory){
					if(purchase.getSku().equals(productId)){
						showProgress("","処理中...");
						mHelperSideStory.consumeAsync(purchase, mSideStoryConsumeFinishedListener);

						if(verifyDeveloperPayload(purchase)){

							Log.d(TAG, " ####### Its in the inventory consuming the item !!!!");
							try {
								Log.d(TAG, "########## Send it to Chartboost PIT ###########");
								SkuDetails skuDetail = skuDetailsListSideStory.get(productId);
								if (skuDetail != null && purchase != null) {
									String orderjson = purchase.getOriginalJson();
									String signature = (TextUtils.isEmpty(purchase.getSignature())) ? "test" : purchase
											.getSignature();
									if (TextUtils.isEmpty(signature))
										signature = "test";
									if (skuDetail != null) {
										CBAnalytics.trackInAppGooglePlayPurchaseEvent(
												skuDetail.getTitle(),
												skuDetail.getDescription(),
												skuDetail.getPrice(),
												"JPY",
												purchase.getSku(),
												orderjson,
												signature);
									}
								}

							} catch (Exception e) {
								Log.d(TAG, e.getMessage());
							}
							onFinishedSideStoryPurchase(true, productId);
							Log.i(TAG, "OnIabPurchaseFinishedListener::");
							AdjustPurchaseEvent purchaseEvent = AdjustPurchaseEvent.getSideStoryPurchaseEvent(productId);
							if (purchaseEvent != null) {
								AdjustEvent event = new AdjustEvent(purchaseEvent.getAdjustToken());
								event.setRevenue(purchaseEvent.getPrice(), "JPY");
								Adjust.trackEvent(event);

								//adbrix purchase
								HashMap<String,String> currentItem = new HashMap<String, String>();
								IgawCommerceProductAttrModel attr = new IgawCommerceProductAttrModel(currentItem);
								IgawAdbrix.purchase(activity, purchase.getOrderId(),
										IgawCommerceProductModel.create(
												productId, // productId
												productId, // productName
												purchaseEvent.getPrice(), // price
												0.0, // sale (if not, zero value)
												1, // quantity
												IgawCommerce.Currency.JP_JPY, // currencyCode
												IgawCommerceProductCategoryModel.create("item"), // category
												attr), IgawCommerce.IgawPaymentMethod.MobilePayment);

							}
						}else{
							onFinishedSideStoryPurchase(false,productId);
						}

					}
				}

			}

		}
	};
	static IabHelper.OnIabPurchaseFinishedListener mBonusStoryPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Bonus-story purchase result: same steps again, using the bonus-story list, helper, cache
		// and tracking table.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			if (!result.isFailure()) {
				Log.d(TAG, "[Bonus]onIabPurchaseFinished. result.isFailure()="+result.isFailure());

				for(String productId: skuListBonusStory){
					if(purchase.getSku().equals(productId)){
						showProgress("","処理中...");
						mHelperBonusStory.consumeAsync(purchase, mBonusStoryConsumeFinishedListener);

						if(verifyDeveloperPayload(purchase)){

							Log.d(TAG, " ####### Its in the inventory consuming the item !!!!");
							try {
								Log.d(TAG, "########## Send it to Chartboost PIT ###########");
								SkuDetails skuDetail = skuDetailsListBonusStory.get(productId);
								if (skuDetail != null && purchase != null) {
									String orderjson = purchase.getOriginalJson();
									String signature = (TextUtils.isEmpty(purchase.getSignature())) ? "test" : purchase
											.getSignature();
									if (TextUtils.isEmpty(signature))
										signature = "test";
									if (skuDetail != null) {
										CBAnalytics.trackInAppGooglePlayPurchaseEvent(
												skuDetail.getTitle(),
												skuDetail.getDescription(),
												skuDetail.getPrice(),
												"JPY",
												purchase.getSku(),
												orderjson,
												signature);
									}
								}

							} catch (Exception e) {
								Log.d(TAG, e.getMessage());
							}
							onFinishedBonusStoryPurchase(true, productId);
							Log.i(TAG, "OnIabPurchaseFinishedListener::");
							AdjustPurchaseEvent purchaseEvent = AdjustPurchaseEvent.getBonusStoryPurchaseEvent(productId);
							if (purchaseEvent != null) {
								AdjustEvent event = new AdjustEvent(purchaseEvent.getAdjustToken());
								event.setRevenue(purchaseEvent.getPrice(), "JPY");
								Adjust.trackEvent(event);

								//adbrix purchase
								HashMap<String,String> currentItem = new HashMap<String, String>();
								IgawCommerceProductAttrModel attr = new IgawCommerceProductAttrModel(currentItem);
								IgawAdbrix.purchase(activity, purchase.getOrderId(),
										IgawCommerceProductModel.create(
												productId, // productId
												productId, // productName
												purchaseEvent.getPrice(), // price
												0.0, // sale (if not, zero value)
												1, // quantity
												IgawCommerce.Currency.JP_JPY, // currencyCode
												IgawCommerceProductCategoryModel.create("item"), // category
												attr), IgawCommerce.IgawPaymentMethod.MobilePayment);

							}
						}else{
							onFinishedBonusStoryPurchase(false,productId);
						}

					}
				}

			}

		}
	};

	/**
	 * On the UI thread: shows the spinner, copies the ids into a fresh skuList, builds a new main
	 * helper and starts setup. A setup failure only dismisses the spinner; success queries
	 * inventory into mGotInventoryListener. This must have run before purchaseProductId, which
	 * uses mHelper directly.
	 */
	public static void getSkuDetailsList(final String[] list)
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// The one-argument showProgress supplies the default loading message.
				showProgress("");

				skuList = new ArrayList<String>();

				int size =list.length;
				for(int i = 0;i < size;i++)
				{
					skuList.add(list[i]);
				}
				mHelper = new IabHelper(activity, base64EncodedPublicKey);
				mHelper.enableDebugLogging(false);

				Log.d(TAG, "temptationpastry::Starting setup.");
				mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
					public void onIabSetupFinished(IabResult result) {
						Log.d(TAG, "temptationpastry::Setup finished.");
						if (!result.isSuccess()) {
							dismissProgress();
							return;
						}

						//ここまで来ればOK
						mHelper.queryInventoryAsync(mGotInventoryListener);

					}
				});
			}
		});
	}

	/**
	 * Side-story counterpart; a setup failure here only dismisses the spinner and sends no null
	 * report.
	 */
	public static void getSideStorySkuDetailsList(final String[] list)
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				showProgress("");

				skuListSideStory = new ArrayList<String>();

				int size =list.length;
				for(int i = 0;i < size;i++)
				{
					skuListSideStory.add(list[i]);
				}
				mHelperSideStory = new IabHelper(activity, base64EncodedPublicKey);
				mHelperSideStory.enableDebugLogging(false);

				Log.d(TAG, "temptationpastry::Starting setup.");
				mHelperSideStory.startSetup(new IabHelper.OnIabSetupFinishedListener() {
					public void onIabSetupFinished(IabResult result) {
						Log.d(TAG, "temptationpastry::Setup finished.");
						if (!result.isSuccess()) {
							dismissProgress();
							return;
						}

						//ここまで来ればOK
						mHelperSideStory.queryInventoryAsync(mGotSideStoryInventoryListener);

					}
				});
			}
		});
	}

	//先にstartsetupで接続してからこっちを呼ぶ
	public static void getAllSkuDetails() {

		// Fetches store details for every id in skuList with a blocking query and fills the
		// details cache. The arrays are reported only when every product has details; at the first
		// product without details the loop stops and native code is not called. Example: for [a,
		// b, c] with b missing, a is cached, the loop stops, and only the spinner is dismissed.
		Thread getProductsThread = new Thread(new Runnable(){
			public void run(){
				Inventory inv = null;
				boolean hasDetails =true;
				Log.d(TAG, "temptationpastry::getAllSkuDetails:start");
				try{
					// Blocking call, so setup must already have finished on mHelper.
					inv =mHelper.queryInventory(true,skuList);
				}catch(IabException e){
					Log.d(TAG, "temptationpastry::getAllSkuDetails:IabException");
					e.printStackTrace();
					hasDetails = false;
				}
				if(inv != null&&hasDetails){
					int size =skuList.size();
					Log.d(TAG, "temptationpastry::getAllSkuDetails::"+size);
					String[] productIDs = new String[size];
					String[] titles = new String[size];
					String[] descs = new String[size];
					String[] prices = new String[size];
					int p = 0;

					for(int i = 0;i<size;i++)
					{
						if(inv.hasDetails(skuList.get(i)))
						{
							SkuDetails skuDetail =inv.getSkuDetails(skuList.get(i));
							skuDetailsList.put(skuDetail.getSku(), skuDetail);
							prices[p] = skuDetail.getPrice();
							productIDs[p] = skuDetail.getSku();
							titles[p] = skuDetail.getTitle();
							descs[p] = skuDetail.getDescription();
							// p advances together with i on every success, so when results are
							// reported p equals the list size and no array slot is null.
							p++;
							Log.d(TAG, "temptationpastry::getAllSkuDetails::price:"+skuDetail.getPrice());
							Log.d(TAG, "temptationpastry::getAllSkuDetails::productID:"+skuDetail.getSku());
							Log.d(TAG, "temptationpastry::getAllSkuDetails::title:"+skuDetail.getTitle());
							Log.d(TAG, "temptationpastry::getAllSkuDetails::desc:"+skuDetail.getDescription());
						}else{
							hasDetails = false;
							break;
						}
					}

					if(hasDetails)
					{
						dismissProgress();
						onSuccessGetProductId(productIDs,titles,descs,prices);

					}
				}else{hasDetails = false;}
				if(!hasDetails)
				{
					dismissProgress();
					//失敗・・・
				}
			}
		});
		// run() is called directly, so the Runnable executes on the calling thread and this method
		// returns only after the query and any native callback.
		getProductsThread.run();
	}

	/**
	 * Side-story counterpart; any failure, including a product without details, reports four nulls
	 * to native code.
	 */
	public static void getAllSideStorySkuDetails() {

		Thread getProductsThread = new Thread(new Runnable(){
			public void run(){
				Inventory inv = null;
				boolean hasDetails =true;
				Log.d(TAG, "temptationpastry::getAllSkuDetails:start");
				try{
					inv =mHelperSideStory.queryInventory(true,skuListSideStory);
				}catch(IabException e){
					Log.d(TAG, "temptationpastry::getAllSkuDetails:IabException");
					e.printStackTrace();
					hasDetails = false;
				}
				if(inv != null&&hasDetails){
					int size =skuListSideStory.size();
					Log.d(TAG, "temptationpastry::getAllSkuDetails::"+size);
					String[] productIDs = new String[size];
					String[] titles = new String[size];
					String[] descs = new String[size];
					String[] prices = new String[size];
					int p = 0;

					for(int i = 0;i<size;i++)
					{
						if(inv.hasDetails(skuListSideStory.get(i)))
						{
							SkuDetails skuDetail =inv.getSkuDetails(skuListSideStory.get(i));
							skuDetailsListSideStory.put(skuDetail.getSku(), skuDetail);
							prices[p] = skuDetail.getPrice();
							productIDs[p] = skuDetail.getSku();
							titles[p] = skuDetail.getTitle();
							descs[p] = skuDetail.getDescription();
							p++;
							Log.d(TAG, "temptationpastry::getAllSideStorySkuDetails::price:"+skuDetail.getPrice());
							Log.d(TAG, "temptationpastry::getAllSideStorySkuDetails::productID:"+skuDetail.getSku());
							Log.d(TAG, "temptationpastry::getAllSideStorySkuDetails::title:"+skuDetail.getTitle());
							Log.d(TAG, "temptationpastry::getAllSideStorySkuDetails::desc:"+skuDetail.getDescription());
						}else{
							hasDetails = false;
							break;
						}
					}

					if(hasDetails)
					{
						dismissProgress();
						onSuccessGetSideStoryProductId(productIDs,titles,descs,prices);

					}
				}else{hasDetails = false;}
				if(!hasDetails)
				{
					dismissProgress();
					onSuccessGetSideStoryProductId(null,null,null,null);
					//失敗・・・
				}
			}
		});
		getProductsThread.run();
	}

	/**
	 * Bonus-story counterpart of getSkuDetailsList; this helper has debug logging turned on.
	 */
	public static void getBonusStorySkuDetailsList(final String[] list)
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				showProgress("");

				skuListBonusStory = new ArrayList<String>();

				int size =list.length;
				for(int i = 0;i < size;i++)
				{
					skuListBonusStory.add(list[i]);
				}
				mHelperBonusStory = new IabHelper(activity, base64EncodedPublicKey);
				mHelperBonusStory.enableDebugLogging(true);

				Log.d(TAG, "temptationpastry::Starting setup.");
				mHelperBonusStory.startSetup(new IabHelper.OnIabSetupFinishedListener() {
					public void onIabSetupFinished(IabResult result) {
						Log.d(TAG, "temptationpastry::Setup finished.");
						if (!result.isSuccess()) {
							dismissProgress();
							return;
						}

						//ここまで来ればOK
						mHelperBonusStory.queryInventoryAsync(mGotBonusStoryInventoryListener);

					}
				});
			}
		});
	}//先にstartsetupで接続してからこっちを呼ぶ
	/**
	 * Bonus-story details fetch; failures report four nulls, as in the side-story flow.
	 */
	public static void getAllBonusStorySkuDetails() {

		Thread getProductsThread = new Thread(new Runnable(){
			public void run(){
				Inventory inv = null;
				boolean hasDetails =true;
				Log.d(TAG, "temptationpastry::getAllSkuDetails:start");
				try{
					inv =mHelperBonusStory.queryInventory(true,skuListBonusStory);
				}catch(IabException e){
					Log.d(TAG, "temptationpastry::getAllSkuDetails:IabException");
					e.printStackTrace();
					hasDetails = false;
				}
				if(inv != null&&hasDetails){
					int size =skuListBonusStory.size();
					Log.d(TAG, "temptationpastry::getAllSkuDetails::"+size);
					String[] productIDs = new String[size];
					String[] titles = new String[size];
					String[] descs = new String[size];
					String[] prices = new String[size];
					int p = 0;

					for(int i = 0;i<size;i++)
					{
						if(inv.hasDetails(skuListBonusStory.get(i)))
						{
							SkuDetails skuDetail =inv.getSkuDetails(skuListBonusStory.get(i));
							skuDetailsListBonusStory.put(skuDetail.getSku(), skuDetail);
							prices[p] = skuDetail.getPrice();
							productIDs[p] = skuDetail.getSku();
							titles[p] = skuDetail.getTitle();
							descs[p] = skuDetail.getDescription();
							p++;
							Log.d(TAG, "temptationpastry::getAllBonusStorySkuDetails::price:"+skuDetail.getPrice());
							Log.d(TAG, "temptationpastry::getAllBonusStorySkuDetails::productID:"+skuDetail.getSku());
							Log.d(TAG, "temptationpastry::getAllBonusStorySkuDetails::title:"+skuDetail.getTitle());
							Log.d(TAG, "temptationpastry::getAllBonusStorySkuDetails::desc:"+skuDetail.getDescription());
						}else{
							hasDetails = false;
							break;
						}
					}

					if(hasDetails)
					{
						dismissProgress();
						onSuccessGetBonusStoryProductId(productIDs,titles,descs,prices);

					}
				}else{hasDetails = false;}
				if(!hasDetails)
				{
					dismissProgress();
					onSuccessGetBonusStoryProductId(null,null,null,null);
					//失敗・・・
				}
			}
		});
		getProductsThread.run();
	}

	/**
	 * Launches the purchase on the UI thread with a fresh payload, then tells native code at once
	 * through onPurchase, before the flow returns. The outcome arrives later through
	 * mPurchaseFinishedListener and onFinishedPurchase.
	 */
	public static void purchaseProductId(final String productId)
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				mHelper.launchPurchaseFlow(activity, productId,
						RC_REQUEST, mPurchaseFinishedListener,
						createPayload(productId));
				onPurchase(productId);
			}
		});
	}

	/**
	 * Side-story purchase, routed back through RC_REQUEST_SIDESTORY and mHelperSideStory, which
	 * must already exist.
	 */
	public static void purchaseSideStoryProductId(final String productId)
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				mHelperSideStory.launchPurchaseFlow(activity, productId,
						RC_REQUEST_SIDESTORY, mSideStoryPurchaseFinishedListener,
						createPayload(productId));
				onSideStoryPurchase(productId);
			}
		});
	}

	/**
	 * Bonus-story purchase, routed back through RC_REQUEST_BONUSSTORY and mHelperBonusStory, which
	 * must already exist.
	 */
	public static void purchaseBonusStoryProductId(final String productId)
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				mHelperBonusStory.launchPurchaseFlow(activity, productId,
						RC_REQUEST_BONUSSTORY, mBonusStoryPurchaseFinishedListener,
						createPayload(productId));
				onBonusStoryPurchase(productId);
			}
		});
	}

	// 現在時刻のMD5をBase64化したものをペイロードとして保存する
	static String createPayload(String productId)
	{

		// The payload is the Base64 of an MD5 digest of the current time (with milliseconds and
		// zone), so it is 24 characters from 16 bytes. It is stored under productId + "payload",
		// replacing any earlier payload for that product. If hashing or encoding throws, the plain
		// time string is stored and returned instead.
		Date date = new Date();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd(EE)HH:mm:ss.SSSzz");
		String currentTime = df.format(date);
		String publickKey = currentTime;

		try {
			//ハッシュ生成処理
			byte[] bytes = publickKey.getBytes();
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(bytes);
			byte[] messageDigest = digest.digest();
			byte[] encode = Base64.encodeBase64(messageDigest);
			publickKey =  new String(encode, "UTF-8");

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(productId+"payload",publickKey);
		edit.commit();

		return publickKey;
	}

	/**
	 * True only when the purchase payload equals the stored one; with nothing stored the default
	 * "" applies, so only an empty payload matches.
	 */
	static boolean verifyDeveloperPayload(Purchase p) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		String spprefpayload =	pref.getString(p.getSku()+"payload", "");
		String payload = p.getDeveloperPayload();

		if(payload.equals(spprefpayload))
		{
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Same comparison over the same keys. Keys are product id + "payload", so an id used in two
	 * flows shares one stored payload, and the later createPayload overwrites the earlier one.
	 */
	static boolean verifyDeveloperSideStoryPayload(Purchase p) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		String spprefpayload =	pref.getString(p.getSku()+"payload", "");
		String payload = p.getDeveloperPayload();

		if(payload.equals(spprefpayload))
		{
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Bonus-story check, identical in logic to the two above.
	 */
	static boolean verifyDeveloperBonusStoryPayload(Purchase p) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		String spprefpayload =	pref.getString(p.getSku()+"payload", "");
		String payload = p.getDeveloperPayload();

		if(payload.equals(spprefpayload))
		{
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Delegates to the two-argument version with the default loading message.
	 */
	protected static void showProgress(String title) {
		final String lc_title = title;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				showProgress(lc_title,"ロード中...");
			}
		});
	}
	/**
	 * Reuses the single dialog; title and message are overwritten on every call.
	 */
	protected static void showProgress(final String title, final String pMessage) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				_progress.setTitle(title);
				_progress.setMessage(pMessage);
				_progress.show();
			}
		});
	}

	/**
	 * Not posted: it runs on the caller's thread and does nothing if the dialog is not showing.
	 */
	protected static void dismissProgress() {

		if(_progress.isShowing())
		{
			_progress.cancel();
		}
	}


	// メール送信アクティビティをキック
	public static void sendMail(final String address,final String subject,final String text) {

		// Opens a mail composer through a mailto: URI, so only mail apps match, with subject and
		// body prefilled.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SENDTO);
				intent.setData(Uri.parse("mailto:" + address));
				intent.putExtra(Intent.EXTRA_SUBJECT,subject);
				intent.putExtra(Intent.EXTRA_TEXT,text);
				activity.startActivity(intent);
			}
		});
	}

	/**
	 * Same composer, but started for result with RC_REVIEW_MAIL, so onActivityResult reports back
	 * to native code when it returns.
	 */
	public static void sendMailForReview(final String address,final String subject,final String text) {
		activity.runOnUiThread(new Runnable() {
			public void run() {

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SENDTO);
				intent.setData(Uri.parse("mailto:" + address));
				intent.putExtra(Intent.EXTRA_SUBJECT,subject);
				intent.putExtra(Intent.EXTRA_TEXT,text);

				activity.startActivityForResult(intent,RC_REVIEW_MAIL);
			}
		});
	}

	// --------------------------------------------------------------------
	// movie ad 共通
	// --------------------------------------------------------------------
	public static void initMovieAd(final int init_target, final int movie_type, final String id_str, final int retryTimerExpires) {
		// On the UI thread, builds the helper chosen by init_target and movie_type and wires its
		// finish callback to the matching native method with the caller's req_code. A repeat call
		// replaces the earlier helper. Unknown movie types do nothing, and the Adfurikun target
		// ignores movie_type and the id arguments.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (init_target == BaseHelper.AD_MOVIE_INIT_DIRECT) {
					if (movie_type == BaseHelper.AD_MOVIE_TYPE_Adcolony) {
						activity.adColonyHelper = new AdColonyHelper();
						activity.adColonyZoneIdList = activity.adColonyHelper.init(activity, new MovieAdFinishListener() {
							@Override
							public void onAdFinished(final boolean isShown, final int req_code) {
								MainActivity.onAdColonyAdFinished(isShown, req_code);
							}

							@Override
							public void onCloseEndCard() {
							}
						});
						// Logs each zone id that the helper's init returned.
						for (int i = 0; i < activity.adColonyZoneIdList.size(); i++) {
							Log.w("initMovieAd", "adColonyZoneIdList[" + i + "]: " + activity.adColonyZoneIdList.get(i));
						}
					} else if (movie_type == BaseHelper.AD_MOVIE_TYPE_Maio) {
						activity.maioHelper = new MaioHelper();
						activity.maioZoneIdList = activity.maioHelper.init(activity, new MovieAdFinishListener() {
							@Override
							public void onAdFinished(final boolean isShown, final int req_code) {
								MainActivity.onMaioAdFinished(isShown, req_code);
							}

							@Override
							public void onCloseEndCard() {
							}
						});
						for (int i = 0; i < activity.maioZoneIdList.size(); i++) {
							Log.w("initMovieAd", "maioZoneIdList[" + i + "]: " + activity.maioZoneIdList.get(i));
						}
					} else if (movie_type == BaseHelper.AD_MOVIE_TYPE_Vungle) {
						activity.vungleHelper = new VungleHelper();
						activity.vungleHelper.init(activity, new MovieAdFinishListener() {
							@Override
							public void onAdFinished(final boolean isShown, final int req_code) {
								MainActivity.onVungleAdFinished(isShown, req_code);
							}

							@Override
							public void onCloseEndCard() {
							}
						});
					} else if (movie_type == BaseHelper.AD_MOVIE_TYPE_Smaad) {
						activity.smaADHelper = new SmaADHelper();
						activity.smaADHelper.init(activity, new MovieAdFinishListener() {
							@Override
							public void onAdFinished(final boolean isShown, final int req_code) {
								MainActivity.onSmaadAdFinished(isShown, req_code);
							}

							@Override
							public void onCloseEndCard() {
								MainActivity.onSmaadCloseEndCard();
							}
						});
					} else if (movie_type == BaseHelper.AD_MOVIE_TYPE_Chartboost) {
						// The Chartboost helper already exists from onCreate, so this only caches
						// the reward movie.
						cacheCBMovie();
					} else if (movie_type == BaseHelper.AD_MOVIE_TYPE_Admob) {
						// Stored in statics so createAdmobViews can repeat this init in a
						// recreated activity.
						admobRewardVideoUnitId = id_str;
						admobRewardedVideoRetryTimerExpires = retryTimerExpires;
						activity.admobRewardVideoHelper = new AdmobRewardVideoHelper();
						activity.admobRewardVideoHelper.init(id_str, retryTimerExpires, activity, new MovieAdFinishListener() {
							@Override
							public void onAdFinished(final boolean isShown, final int req_code) {
								MainActivity.onAdmobRewardVideoFinished(isShown, req_code);
							}

							@Override
							public void onCloseEndCard() {
							}
						});
					} else if (movie_type == BaseHelper.AD_MOVIE_TYPE_AppLovin) {
						activity.appLovinRewardVideoHelper = new AppLovinRewardVideoHelper();
						activity.appLovinRewardVideoHelper.init(activity, new MovieAdFinishListener() {
							@Override
							public void onAdFinished(final boolean isShown, final int req_code) {
								MainActivity.onAppLovinRewardVideoFinished(isShown, req_code);
							}

							@Override
							public void onCloseEndCard() {
							}
						});
					}
				} else if (init_target == BaseHelper.AD_MOVIE_INIT_ADFURIKUN) {
					activity.adfurikunHelper = new AdfurikunHelper();
					activity.adfurikunHelper.init(activity, new MovieAdFinishListener() {
						@Override
						public void onAdFinished(final boolean isShown, final int req_code) {
							MainActivity.onAdfurikunAdFinished(isShown, req_code);
						}

						@Override
						public void onCloseEndCard() {
						}
					});
				}
			}
		});
	}

	// --------------------------------------------------------------------
	// admob reward movie
	// --------------------------------------------------------------------
	private static String admobRewardVideoUnitId = null;
	/**
	 * Unit id and retry timer from the last Admob init; while the id is null, createAdmobViews
	 * skips the rewarded video rebuild.
	 */
	private static int admobRewardedVideoRetryTimerExpires = 0;

	/**
	 * -1 means no helper yet; any other value comes from the helper.
	 */
	public static int getAdmobRewardVideoState() {
		if (activity.admobRewardVideoHelper == null) {
			return -1;
		} else {
			return activity.admobRewardVideoHelper.getState();
		}
	}

	public static boolean isReadyAdmobRewardVideo() {
		if (activity.admobRewardVideoHelper == null) {
			return false;
		} else {
			return activity.admobRewardVideoHelper.isReady();
		}
	}

	/**
	 * Without a helper, native code is told at once that nothing was shown, so a pending reward
	 * request always gets an answer.
	 */
	public static void showAdmobRewardVideo(final int req_code) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (activity.admobRewardVideoHelper == null) {
					MainActivity.onAdmobRewardVideoFinished(false, req_code);
				} else {
					activity.admobRewardVideoHelper.show(req_code);
				}
			}
		});
	}

	public static native void onAdmobRewardVideoFinished(boolean isShown, int req_code);

	// --------------------------------------------------------------------
	// AdColony
	// --------------------------------------------------------------------

	public static int getAdColonyState(final int req_code) {
		// The zone is chosen by request code with priority 0.
		if (activity.adColonyHelper == null) {
			return -1;
		} else {
			return activity.adColonyHelper.getState(BaseHelper.getZoneIdByReqCode(activity.adColonyZoneIdList, req_code, 0));
		}
	}

	public static boolean isReadyAdColony(final int req_code) {
		if (activity.adColonyHelper == null) {
			return false;
		} else {
			return activity.adColonyHelper.isReady(BaseHelper.getZoneIdByReqCode(activity.adColonyZoneIdList, req_code, 0));
		}
	}

	public static void showAdColony(final int req_code) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (activity.adColonyHelper == null) {
					MainActivity.onAdColonyAdFinished(false, req_code);
				} else {
					activity.adColonyHelper.show(BaseHelper.getZoneIdByReqCode(activity.adColonyZoneIdList, req_code, 0), req_code);
				}
			}
		});
	}

	public static native void onAdColonyAdFinished(boolean isShown, int req_code);

	// --------------------------------------------------------------------
	// Maio
	// --------------------------------------------------------------------

	// 広告のステータス取得
	// ( -1 : Maio未初期化, 0: 両枠再生可能, 1: 両枠再生不可, 2: 低優先度枠のみ再生可能, 3: 高優先度枠のみ再生可能)

	public static int getMaioState(final int req_code) {
		// Example: high-priority zone ready and low-priority not gives 3; both ready gives 0;
		// neither ready gives 1.
		if (activity.maioHelper == null) {
			return -1;
		} else {
			// 高優先度の広告枠のチェック
			boolean isReadyHighPriority = 0 == activity.maioHelper.getState(
					BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList, req_code, BaseHelper.MOVIE_PRIORITY_HIGH));
			// 低優先度の広告枠のチェック
			boolean isReadyLowPriority = 0 == activity.maioHelper.getState(
					BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList, req_code, BaseHelper.MOVIE_PRIORITY_LOW));
			if (isReadyLowPriority) {
				return isReadyHighPriority ? 0 : 2;
			} else {
				return isReadyHighPriority ? 3 : 1;
			}
		}
	}

	/**
	 * Non-short-circuit | queries both zones; the result is true if either one is ready.
	 */
	public static boolean isReadyMaio(final int req_code) {
		if (activity.maioHelper == null) {
			return false;
		} else {
			return activity.maioHelper.isReady(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList, req_code, BaseHelper.MOVIE_PRIORITY_HIGH))
					| activity.maioHelper.isReady(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList, req_code, BaseHelper.MOVIE_PRIORITY_LOW));
		}
	}

	/**
	 * Prefers the high-priority zone, falls back to the low one, and reports not shown when
	 * neither is ready.
	 */
	public static void showMaio(final int req_code) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (activity.maioHelper == null) {
					MainActivity.onMaioAdFinished(false, req_code);
				} else {
					if (activity.maioHelper.isReady(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList, req_code, BaseHelper.MOVIE_PRIORITY_HIGH))) {
						activity.maioHelper.show(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList, req_code, BaseHelper.MOVIE_PRIORITY_HIGH), req_code);
					} else if (activity.maioHelper.isReady(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList, req_code, BaseHelper.MOVIE_PRIORITY_LOW))) {
						activity.maioHelper.show(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList, req_code, BaseHelper.MOVIE_PRIORITY_LOW), req_code);
					} else {
						MainActivity.onMaioAdFinished(false, req_code);
					}
				}
			}
		});
	}

	public static native void onMaioAdFinished(boolean isShown, int req_code);

	// --------------------------------------------------------------------
	// Vungle
	// --------------------------------------------------------------------

	public static int getVungleState() {
		// -1 means no helper yet.
		if (activity.vungleHelper == null) {
			return -1;
		} else {
			return activity.vungleHelper.getState();
		}
	}

	public static boolean isReadyVungle() {
		if (activity.vungleHelper == null) {
			return false;
		} else {
			return activity.vungleHelper.isReady();
		}
	}

	/**
	 * Without a helper, native code is told at once that nothing was shown.
	 */
	public static void showVungle(final int req_code) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (activity.vungleHelper == null) {
					MainActivity.onVungleAdFinished(false, req_code);
				} else {
					activity.vungleHelper.show(req_code);
				}
			}
		});
	}

	public static native void onVungleAdFinished(boolean isShown, int req_code);

    // --------------------------------------------------------------------
    // smaad
    // --------------------------------------------------------------------

    public static int getSmaadState(final int req_code) {
		// -1 means no helper yet.
		if (activity.smaADHelper == null) {
			return -1;
		} else {
			return activity.smaADHelper.getState();
		}
	}

	public static boolean isReadySmaad(final int req_code) {
		if (activity.smaADHelper == null) {
			return false;
		} else {
			return activity.smaADHelper.isReady();
		}
	}

	public static void showSmaad(final int req_code) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (activity.smaADHelper == null) {
					MainActivity.onSmaadAdFinished(false, req_code);
				} else {
					activity.smaADHelper.show(req_code);
				}
			}
		});
	}

	public static native void onSmaadAdFinished(boolean isShown, int req_code);

	public static native void onSmaadCloseEndCard();

	// --------------------------------------------------------------------
	// Recm web view
	// --------------------------------------------------------------------
	public static void showRecmWebView(String url) {
		// RecmWebView.is_show is what dispatchKeyEvent checks to route the back key.
		RecmWebView.loadurl(activity, url);
	}

	// --------------------------------------------------------------------
	// Chartboost
	// --------------------------------------------------------------------
	public static native void onCBCloseEndCard();

	/**
	 * Creates the helper and maps its finish and end-card events to native callbacks; called from
	 * onCreate.
	 */
	public void initCB() {
		mChartboostHelper = new ChartboostHelper();
        mChartboostHelper.init(activity, new MovieAdFinishListener() {
            @Override
            public void onAdFinished(final boolean isShown, final int req_code) {
                MainActivity.onCBAdFinished(isShown, req_code);
            }

			@Override
			public void onCloseEndCard() {
				MainActivity.onCBCloseEndCard();
			}
		});
	}

    /**
     * State of the reward-movie location, or -1 without a helper.
     */
    public static int getCBMovieState(final int req_code) {
		if (activity.mChartboostHelper == null) {
			return -1;
		} else {
			return activity.mChartboostHelper.getState(activity.getString(R.string.chartboost_location_reward_movie));
		}
	}

	public static boolean isReadyCBMovie(final int req_code) {
		if (activity.mChartboostHelper == null) {
			return false;
		} else {
			return activity.mChartboostHelper.isReady(activity.getString(R.string.chartboost_location_reward_movie));
		}
    }

    /**
     * Shows only when the location is ready; otherwise native code is told at once that nothing
     * was shown.
     */
    public static void showCBMovie(final int req_code) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (activity.mChartboostHelper == null) {
					MainActivity.onCBAdFinished(false, req_code);
				} else {
					if (activity.mChartboostHelper.isReady(activity.getString(R.string.chartboost_location_reward_movie))) {
						activity.mChartboostHelper.show(activity.getString(R.string.chartboost_location_reward_movie), req_code);
					} else {
						MainActivity.onCBAdFinished(false, req_code);
					}
				}
			}
		});
	}

    public static native void onCBAdFinished(boolean isShown, int req_code);

	static int getCBInterstitialState() {
		if (activity.mChartboostHelper == null) {
			return -1;
		} else {
			return activity.mChartboostHelper.getState(activity.getString(R.string.chartboost_location_startup_interstitial));
		}
	}

	public static boolean isReadyCBInterstitial() {
		if (activity.mChartboostHelper == null) {
			return false;
		} else {
			return activity.mChartboostHelper.isReady(activity.getString(R.string.chartboost_location_startup_interstitial));
		}
	}

	/**
	 * When the location is not ready, nothing happens and no callback is sent.
	 */
	public static void showCBInterstitial() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (activity.mChartboostHelper != null) {
					if (activity.mChartboostHelper.isReady(activity.getString(R.string.chartboost_location_startup_interstitial))) {
						activity.mChartboostHelper.show(activity.getString(R.string.chartboost_location_startup_interstitial), 0);
					}
				}
			}
		});
	}

	/**
	 * Same state, ready and show pattern against the location string
	 * chartboost_location_admob_location.
	 */
	public static int getCBStoryEndInterstitialMovieState() {
		if (activity.mChartboostHelper == null) {
			return -1;
		} else {
			return activity.mChartboostHelper.getState(activity.getString(R.string.chartboost_location_admob_location));
		}
	}

	public static boolean isReadyCBStoryEndInterstitial() {
		if (activity.mChartboostHelper == null) {
			return false;
		} else {
			return activity.mChartboostHelper.isReady(activity.getString(R.string.chartboost_location_admob_location));
		}
	}

	public static void showCBStoryEndInterstitial() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (activity.mChartboostHelper != null) {
					if (activity.mChartboostHelper.isReady(activity.getString(R.string.chartboost_location_admob_location))) {
						activity.mChartboostHelper.show(activity.getString(R.string.chartboost_location_admob_location), 0);
					}
				}
			}
		});
	}

	/**
	 * The cache calls prefetch an ad for their location on the UI thread; each is a no-op without
	 * a helper.
	 */
	public static void cacheCBMovie() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (activity.mChartboostHelper != null) {
					activity.mChartboostHelper.cacheAd(activity.getString(R.string.chartboost_location_reward_movie));
				}
			}
		});
	}

	public static void cacheCBInterstitial() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (activity.mChartboostHelper != null) {
					activity.mChartboostHelper.cacheAd(activity.getString(R.string.chartboost_location_startup_interstitial));
				}
			}
		});
	}

	public static void cacheCBStoryEndInterstitial() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (activity.mChartboostHelper != null) {
					activity.mChartboostHelper.cacheAd(activity.getString(R.string.chartboost_location_admob_location));
				}
			}
		});
	}

	// --------------------------------------------------------------------
	// AppLovin reward movie
	// --------------------------------------------------------------------

	public static int getAppLovinRewardVideoState() {
		// -1 means no helper yet.
		if (activity.appLovinRewardVideoHelper == null) {
			return -1;
		} else {
			return activity.appLovinRewardVideoHelper.getState();
		}
	}

	public static boolean isReadyAppLovinRewardVideo() {
		if (activity.appLovinRewardVideoHelper == null) {
			return false;
		} else {
			return activity.appLovinRewardVideoHelper.isReady();
		}
	}

	/**
	 * Without a helper, native code is told at once that nothing was shown.
	 */
	public static void showAppLovinRewardVideo(final int req_code) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (activity.appLovinRewardVideoHelper == null) {
					MainActivity.onAppLovinRewardVideoFinished(false, req_code);
				} else {
					activity.appLovinRewardVideoHelper.show(req_code);
				}
			}
		});
	}

	public static native void onAppLovinRewardVideoFinished(boolean isShown, int req_code);

	// ----------------------------------------------------------------------------------
	// 楽天リワードSDK
	// ----------------------------------------------------------------------------------

	public static void showRakutenRdCenter() {
		// Opens the reward portal on the UI thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {

				//****ポータル画面を開く****
				RakutenReward.getInstance().openPortal();
			}
		});
	}

	/**
	 * Empty body: SDK state changes, user updates and achievement events are all ignored.
	 */
	@Override
	public void onSDKStateChanged(Status status) {
	}

	@Override
	public void onUserUpdated(final RakutenRewardUser user) {
	}

	/**
	 * 未取得報酬がある時に呼び出される
	 */
	@Override
	public void onUnclaimedAchievement(final MissionAchievementData achievement) {
	}

	/**
	 * Read on the caller's thread from the SDK's current user.
	 */
	public static int getRakutenRdNotGetMissionCount() {
		int unclaimedCount = RakutenReward.getInstance().getUser().getUnclaimed();
		return unclaimedCount;
	}

	/**
	 * Logs a mission action by name on the UI thread.
	 */
	public static void sendRakutenRdMission(final String mission) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				//ミッションのアクションを送信
				RakutenReward.getInstance().logAction(mission);
			}
		});
	}

	// ----------------------------------------------------------------------------------
	// applicationのインストール判定
	// ----------------------------------------------------------------------------------
	public static boolean isInstallApp(final String package_name) {
		// true when the package manager knows the package; NameNotFoundException gives false.
		PackageManager packageManager = activity.getPackageManager();
		try {
			packageManager.getApplicationInfo(package_name, 0);
			Log.i(TAG, "[" + package_name + "] is found");
			return true;
		} catch (final PackageManager.NameNotFoundException e) {
			Log.i(TAG, "[" + package_name + "] is not found");
			return false;
		}
	}

	// ----------------------------------------------------------------------------------
	// インストール済みapplicationの起動
	// ----------------------------------------------------------------------------------
	public static void openInstallApp(final String package_name) {
		// Starts the package's launch intent; exceptions from startActivity are caught and logged.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				PackageManager pm = activity.getPackageManager();
				Intent intent = pm.getLaunchIntentForPackage(package_name);
				try {
					activity.startActivity(intent);
				} catch (Exception e) {
					Log.i(TAG, "[" + package_name + "] is not found");
				}
			}
		});
	}

	// --------------------------------------------------------------------
	// reward web view
	// --------------------------------------------------------------------
	public static void showRewardWebView(String url) {
		// RewardWebView.is_show makes dispatchKeyEvent swallow keys while it is visible.
		RewardWebView.loadurl(activity, url);
	}

	public static native void onRewardCompleteFromRewardWebView();

	public static native void onCloseFromRewardWebView();

	public static native void onGotoDLPageFromRewardWebView();

	public static native void onReloadFromRewardWebView();

	// --------------------------------------------------------------------
	// Adfurikun reward movie / banner
	// --------------------------------------------------------------------

	public static int getAdfurikunState() {
		// -1 means no helper yet.
		if (activity.adfurikunHelper == null) {
			return -1;
		} else {
			return activity.adfurikunHelper.getState();
		}
	}

	public static boolean isReadyAdfurikun() {
		if (activity.adfurikunHelper == null) {
			return false;
		} else {
			return activity.adfurikunHelper.isReady();
		}
	}

	/**
	 * Without a helper, native code is told at once that nothing was shown.
	 */
	public static void showAdfurikun(final int req_code) {

		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (activity.adfurikunHelper == null) {
					MainActivity.onAdfurikunAdFinished(false, req_code);
				} else {
					activity.adfurikunHelper.show(req_code);
				}
			}
		});

	}

	public static native void onAdfurikunAdFinished(boolean isShown, int req_code);

	// ---------------------------------------------------------------------------------
	// デバイスのメーカーを判定する
	// ---------------------------------------------------------------------------------
	private static String deviceManufacturer_;

	/**
	 * Re-reads and returns the manufacturer, logging brand and model with it.
	 */
	public static String getDeviceManufacturer() {
		deviceManufacturer_ = Build.MANUFACTURER;
		Log.d(TAG, "Manufacturer: " + deviceManufacturer_);
		Log.d(TAG, "Brand: " + Build.BRAND);
		Log.d(TAG, "Model: " + Build.MODEL);
		return deviceManufacturer_;
	}


	// --------------------------------------------------------------------
	// Amoad icon
	// --------------------------------------------------------------------

	private static void setupAmoad() {

		// Amoadロガーリスナーの設定
		AMoAdLogger.getInstance().setEnabled(true);
		// Builds the icon ad layer: a full-screen host holding a root scaled from the 640-wide
		// design, plus one static WebView created on the first call with URL handling delegated to
		// the SDK. Later calls reuse that WebView, detaching it from the previous activity's root
		// before adding it here. The root starts hidden.
		AMoAdLogger.getInstance().setAMoAdLoggerListener(new AMoAdLoggerListener() {
			@Override
			public void onLog(int level, String tag, String msg, Throwable throwable) {
				Log.i("AMoAdLogger", tag + ": " + msg);
			}
		});

		AMoAdWeb.prepareAd(activity);

        LinearLayout fl = new LinearLayout(activity);
        activity.addContentView(fl, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mAmoadViewRoot = new LinearLayout(activity);

        // 横幅640基準でスケーリング
        Point	point	= FileUtil.getRealSize(activity);
        // Example: a real width of 1080 gives 1080 / 640 = 1.6875.
        float scale_rate = point.x / 640.0f;
        Log.i("----------", "point.x = " + point.x + ", scale_rate = " + scale_rate);
        mAmoadViewRoot.setLayoutParams(new ViewGroup.LayoutParams((int)(amoadWebViewWidth * scale_rate), (int)(amoadWebViewHeight * scale_rate)));
        mAmoadViewRoot.setHorizontalScrollBarEnabled(false);
        mAmoadViewRoot.setVerticalScrollBarEnabled(false);

        fl.addView(mAmoadViewRoot);
        if (amoadWebView == null) {
            amoadWebView = new WebView(activity);
            amoadWebView.getSettings().setJavaScriptEnabled(true);

            amoadWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The SDK decides whether it handles the URL; when it does not, the WebView
                    // loads the URL itself.
                    boolean ret = AMoAdWeb.shouldOverrideUrlLoading(view, url);
                    Log.i("amoad::",  "url = " + url + " ret=" + ret);
                    return ret;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // This counter is only logged.
                    amoad_load_counter++;

                    Log.i("amoad::",  "onPageFinished: count( " + amoad_load_counter + " ) url=" + url);
                    super.onPageFinished(view, url);
                }


                @Override
                public void onPageStarted (WebView view, String url, Bitmap favicon) {
                    Log.i("amoad::",  "onPageStarted: url=" + url);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
                    Log.e("amoad::",  "onReceivedSslError: error=" + error.toString());
                    // The default handling cancels the load, so a page with a certificate error is
                    // not shown.
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public void onReceivedError (WebView view, int errorCode, String description, String failingUrl) {
                    // Load errors are only logged; the timer's next visible tick loads the page
                    // again.
                    Log.e("amoad::",  "onReceivedError: url=" + failingUrl + " desc=" + description);
                }
            });

            amoadWebView.getSettings().setLoadWithOverviewMode(true);
            // Wide viewport and overview mode fit the page into the small icon box.
            amoadWebView.getSettings().setUseWideViewPort(true);
            amoadWebView.setBackgroundColor(Color.TRANSPARENT);
            amoadWebView.setHorizontalScrollBarEnabled(false);
            amoadWebView.setVerticalScrollBarEnabled(false);
        }

        // 再生成されたアクティビティでは前のルートから外して付け替える
        if (amoadWebView.getParent() != null) {
            ((ViewGroup) amoadWebView.getParent()).removeView(amoadWebView);
        }
        mAmoadViewRoot.addView(amoadWebView);
        // Stays hidden until the native side calls setVisibleAmoadIcon with show set to true.
        mAmoadViewRoot.setVisibility(View.INVISIBLE);

	}

    /**
     * Creates the refresh timer only when none exists and the first load has happened. Ticks run
     * on the timer's own thread: a tick with the icon visible resets the wait counter and posts a
     * reload, while a hidden tick only counts.
     */
    public static void createAmoadIconintervalTimer() {
        if (amoadUpdateTimer == null && ! is_first_amoad_load) {
            amoadUpdateTimer = new Timer();
            amoadUpdateTimer.schedule(new TimerTask(){
                @Override
                public void run() {
                    amoad_load_wait_counter++;
                    // Visibility is read from the timer thread, not the UI thread.
                    if (amoadWebView != null && mAmoadViewRoot.getVisibility() == View.VISIBLE) {
                        amoad_load_wait_counter = 0;

                        activity.runOnUiThread(new Runnable() { public void run() {
                            Log.i("load...", "loadUrl: " + activity.getString(R.string.amoad_icon_url));
                            amoadWebView.loadUrl(activity.getString(R.string.amoad_icon_url));
                        }});
                    }
                }},AMOAD_UPDATE_INTERVAL,AMOAD_UPDATE_INTERVAL);
        }
    }

    /**
     * x and y are in the 640-wide design and scaled by real width / 640, so x 500 on a 1080 px
     * screen becomes 843 px; negative values keep the previous margins. The WebView is removed
     * first and re-added only when showing, so a hidden root is empty.
     */
    public static void setVisibleAmoadIcon(final boolean show, final int x, final int y)
    {
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
                Log.i("----------", "setVisibleAmoadIcon: point: x = " + x + ", y = " + y);
                Point	point	= FileUtil.getRealSize(activity);
                float scale_rate = point.x / 640.0f;

                mAmoadViewRoot.removeAllViews();
                if (! show) {

                    mAmoadViewRoot.setVisibility(View.INVISIBLE);
                } else {
                    // The first show loads the page directly; the timer is created after it,
                    // further down.
                    if (is_first_amoad_load) {
                        is_first_amoad_load = false;

                        amoadWebView.loadUrl(activity.getString(R.string.amoad_icon_url));
                    }
                    // The icon stayed hidden for at least two ticks, so the timer is cancelled and
                    // the page reloaded now; the timer is then rebuilt, which restarts its 30 s
                    // delay.
                    if (amoad_load_wait_counter >= AMOAD_UPDATE_WAIT_TIME && amoadUpdateTimer != null) {
                        amoad_load_wait_counter = 0;

                        amoadUpdateTimer.cancel();
                        amoadUpdateTimer = null;

                        amoadWebView.loadUrl(activity.getString(R.string.amoad_icon_url));
                    }

                    //let's add params
                    if (x >= 0 && y >= 0) {
                        // The cast holds because adding the root to a LinearLayout turned its
                        // params into LinearLayout params, which carry margins.
                        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) mAmoadViewRoot.getLayoutParams();
                        margin.setMargins((int) (x * scale_rate), (int) (y * scale_rate), 0, 0);

                        mAmoadViewRoot.requestLayout();
                    }

                    mAmoadViewRoot.setVisibility(View.VISIBLE);
                    mAmoadViewRoot.addView(amoadWebView);

                    // timerを作る
                    createAmoadIconintervalTimer();
                }

			}
		});
	}

	// ----------------------------------------------------------------------------
	// videoview
	// ----------------------------------------------------------------------------

	// 動画再生
	public static void playOpeningMovie(final int i_isEnableSkip, final float volume){

		// A non-zero i_isEnableSkip lets a tap on the frame end the movie. volume multiplies the
		// current music volume, so 10 × 0.5 gives 5 and 7 × 0.5 = 3.5 truncates to 3; the earlier
		// level is restored on stop.
		final boolean isEnableSkip = (i_isEnableSkip != 0);
		// --------------------------------------------
		// movie
		// --------------------------------------------
		activity.runOnUiThread(new Runnable() {
			public void run() {

				//動画レイアウト
				LayoutInflater infrater = activity.getLayoutInflater();

				int mp = ViewGroup.LayoutParams.MATCH_PARENT;
				FrameLayout fl = (FrameLayout) infrater.inflate(R.layout.movie_layout,null);
				fl.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
				mVideoViewRoot.addView(fl);

				mVideoView = (VideoView)fl.findViewById(R.id.movie_videoView);
				// android.resource URI of the raw opening_movie resource in this package.
				String filepath = "android.resource://" + activity.getPackageName() + "/" + R.raw.opening_movie;

				Log.i(TAG, "filepath = " + filepath + " isEnableSkip: " + isEnableSkip);
				fl.setBackgroundColor(Color.TRANSPARENT);

				// 音量設定
				AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
				old_volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
				audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(old_volume * volume), 0);

				// Puts the video surface above the GL surface so the movie is visible over the
				// game.
				mVideoView.setZOrderMediaOverlay(true);
				mVideoView.setVideoPath(filepath);
				mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						// Playback starts only once the player is prepared.
						mVideoView.start();
					}
				});

				mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					// 動画終了後リスナー
					public void onCompletion(MediaPlayer mp) {
						// Completion and skip run the same two steps: clean up first, then tell
						// native code.
						stopOpeningMovie();
						activity.openingMovieEnd();
					}
				});


				// スキップ有効
				if (isEnableSkip){
					LinearLayout frame = (LinearLayout) fl.findViewById(R.id.movie_frame);
					frame.setClickable(true);
					frame.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Log.i(TAG, "  onClick");
							stopOpeningMovie();
							activity.openingMovieEnd();
						}
					});
				}

			}
		});
	}

	// 動画停止
	public static void stopOpeningMovie()
	{
		// Restores the volume, stops playback, drops the view reference and resets the saved
		// position to 0 before clearing the movie layout.
		activity.runOnUiThread(new Runnable() {
			public void run() {

				AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

				// 音量戻し
				audio.setStreamVolume(AudioManager.STREAM_MUSIC, old_volume, 0);

				// 処理
				if(mVideoView != null){
					mVideoView.setZOrderMediaOverlay(false);
					mVideoView.stopPlayback();
					mVideoView = null;
				}


				seekPoint = 0;
				mVideoViewRoot.removeAllViews();
			}
		});
	}

	//一時停止
	public static void pauseOpeningMovie(){
		// Called from onPause on the UI thread, where runOnUiThread runs at once, so the position
		// is captured before the activity pauses.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if(mVideoView != null){
					seekPoint = mVideoView.getCurrentPosition();
				}
			}
		});
	}

	// 再生位置の復元
	public static void resumeOpeningMovie(){
		// Only seeks to the saved position; nothing here restarts playback.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if(mVideoView != null){
					mVideoView.seekTo(seekPoint);
				}
			}
		});
	}


	// ==========================================================================================================
	// now loading 表示
	// ==========================================================================================================

	public static void showNowLoading()
	{
		// Shows the loading overlay on the UI thread.
		activity.runOnUiThread(new Runnable() {

			public void run() {
				// 付随オブジェクト表示
				mNowLodingFrame.setVisibility(View.VISIBLE);
			}
		});

	}

	// ==========================================================================================================
	// now loading 非表示
	// ==========================================================================================================

	public static void hideNowLoading()
	{
		// Hides the loading overlay on the UI thread; the view stays attached for the next show.
		activity.runOnUiThread(new Runnable() {

			public void run() {
				// 付随オブジェクト非表示
				mNowLodingFrame.setVisibility(View.INVISIBLE);
			}
		});
	}
}
