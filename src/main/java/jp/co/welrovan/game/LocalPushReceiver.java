/*
 * The push name comes from the intent data's scheme-specific part, which LocalPushManager builds
 * from SCHEME and the name. The message comes from an extra and may be null.
 */
package jp.co.welrovan.game;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import jp.co.welrovan.adv.slg.temptationpastry.R;

/**
 * Receives a local push alarm of LocalPushManager and posts its notification, with the app's name
 * and the message, which opens MainActivity. One notification per push name.
 */
public class LocalPushReceiver extends BroadcastReceiver {
	/**
	 * This must stay equal to the scheme LocalPushManager uses when building the intent data.
	 */
	static final String SCHEME = "localpush";
	static final String EXTRA_MESSAGE = "message";
	private static final String CHANNEL_ID = "local_push";

	@Override
	public void onReceive(Context context, Intent intent) {
		String name = intent.getData().getSchemeSpecificPart();
		String message = intent.getStringExtra(EXTRA_MESSAGE);
		Log.i("LocalPushReceiver::", "onReceive: name=" + name + " message=" + message);

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The channel is created on every receive; creating a channel that already exists
			// keeps it rather than adding a second one.
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.local_push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}

		// ランチャーと同じ起動: 起動中ならそのタスクを前面に出す
		Intent launch = new Intent(context, MainActivity.class);
		launch.setAction(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);
		// NEW_TASK is needed to start an activity from a receiver's context, which is not an
		// activity.
		launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launch,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

		// Auto cancel removes the notification once it is tapped.
		builder.setSmallIcon(R.drawable.push_icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message)
				.setContentIntent(contentIntent)
				.setAutoCancel(true);
		// The push name is the notification tag and the id is fixed at 0, so a second push with
		// the same name replaces the one still shown.
		notificationManager.notify(name, 0, builder.build());
	}
}
