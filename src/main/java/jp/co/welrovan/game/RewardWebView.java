package jp.co.welrovan.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The reward page, full screen over the game. Its links of the scheme SCHEME tell the game what the
 * user did:
 *   rewardwebview://complete            onRewardCompleteFromRewardWebView
 *   rewardwebview://close               closes the page, onCloseFromRewardWebView
 *   rewardwebview://gotodl?url=ENCODED  opens url in the browser, onGotoDLPageFromRewardWebView
 *   rewardwebview://reload              reloads the page, onReloadFromRewardWebView
 * Other links load in the page.
 */
public class RewardWebView {
	private static final String SCHEME = "rewardwebview";
	public static boolean is_show = false;
	private static WebView webView = null;

	/** A page already shown is replaced. */
	public static void loadurl(final Activity activity, final String url) {
		Log.i("RewardWebView::", "loadurl: " + url);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (webView != null) {
					close();
				}
				webView = new WebView(activity);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String link) {
						Uri uri = Uri.parse(link);
						if (!SCHEME.equals(uri.getScheme())) {
							return false;
						}
						onAction(activity, uri);
						return true;
					}
				});
				activity.addContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				webView.loadUrl(url);
				is_show = true;
			}
		});
	}

	private static void onAction(Activity activity, Uri uri) {
		String action = uri.getHost();
		Log.i("RewardWebView::", "action: " + uri);
		if ("complete".equals(action)) {
			MainActivity.onRewardCompleteFromRewardWebView();
		} else if ("close".equals(action)) {
			close();
			MainActivity.onCloseFromRewardWebView();
		} else if ("gotodl".equals(action)) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri.getQueryParameter("url"))));
			MainActivity.onGotoDLPageFromRewardWebView();
		} else if ("reload".equals(action)) {
			webView.reload();
			MainActivity.onReloadFromRewardWebView();
		}
	}

	private static void close() {
		Log.i("RewardWebView::", "close");
		((ViewGroup) webView.getParent()).removeView(webView);
		webView.destroy();
		webView = null;
		is_show = false;
	}
}
