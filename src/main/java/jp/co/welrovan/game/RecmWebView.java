package jp.co.welrovan.game;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The recommendation page, full screen over the game. The back key (MainActivity.dispatchKeyEvent)
 * goes back in the page's history and closes the page at its first entry.
 */
public class RecmWebView {
	public static boolean is_show = false;
	private static WebView webView = null;

	/** A page already shown is replaced. */
	public static void loadurl(final Activity activity, final String url) {
		Log.i("RecmWebView::", "loadurl: " + url);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (webView != null) {
					close();
				}
				webView = new WebView(activity);
				webView.getSettings().setJavaScriptEnabled(true);
				// リンク先もこのビューの中で開く
				webView.setWebViewClient(new WebViewClient());
				activity.addContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				webView.loadUrl(url);
				is_show = true;
			}
		});
	}

	/** Called on the UI thread while the page shows. */
	public static void goBack() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			close();
		}
	}

	private static void close() {
		Log.i("RecmWebView::", "close");
		((ViewGroup) webView.getParent()).removeView(webView);
		webView.destroy();
		webView = null;
		is_show = false;
	}
}
