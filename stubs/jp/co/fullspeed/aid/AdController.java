package jp.co.fullspeed.aid;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the AID SDK's AdController: showDialog shows a real Dialog, the ad wall (ON_DEMAND)
 * or the exit dialog (ON_EXIT), whose quit button (id android.R.id.button1) dismisses it and calls
 * dialogQuitButtonWasClicked. No ads are fetched; preloading is only logged.
 */
public class AdController {
	public enum CreativeStyle {
		POPUP_IMAGE, PLAIN_TEXT
	}

	public enum DialogType {
		ON_DEMAND, ON_EXIT
	}

	private final String mediaCode;
	private final Activity activity;
	private CreativeStyle creativeStyle = CreativeStyle.POPUP_IMAGE;
	private Dialog dialog = null;

	public AdController(String mediaCode, Activity activity) {
		this.mediaCode = mediaCode;
		this.activity = activity;
		Log.i("AID", "AdController: mediaCode=" + mediaCode);
	}

	public void setCreativeStyle(CreativeStyle creativeStyle) {
		this.creativeStyle = creativeStyle;
		Log.i("AID", "setCreativeStyle: " + mediaCode + " " + creativeStyle);
	}

	public void startPreloading() {
		Log.i("AID", "startPreloading: " + mediaCode);
	}

	public void stopPreloading() {
		Log.i("AID", "stopPreloading: " + mediaCode);
	}

	public boolean isDialogShown() {
		return dialog != null && dialog.isShowing();
	}

	public void showDialog(DialogType type) {
		Log.i("AID", "showDialog: " + mediaCode + " " + type + " " + creativeStyle);
		final Dialog shown = new Dialog(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(activity);
		title.setText("AID " + mediaCode);
		layout.addView(title);
		if (type == DialogType.ON_EXIT) {
			Button quit = new Button(activity);
			quit.setId(android.R.id.button1);
			quit.setText("終了");
			quit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View button) {
					Log.i("AID", "quit: " + mediaCode);
					shown.dismiss();
					dialogQuitButtonWasClicked(shown, button);
				}
			});
			layout.addView(quit);
		}
		shown.setContentView(layout);
		shown.show();
		dialog = shown;
	}

	/** The app's hook for the exit dialog's quit button; by default the activity finishes. */
	protected void dialogQuitButtonWasClicked(Dialog dialog, View button) {
		activity.finish();
	}
}
