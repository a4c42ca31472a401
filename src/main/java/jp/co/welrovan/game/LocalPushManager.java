package jp.co.welrovan.game;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Local pushes by name: each name has one alarm, whose LocalPushReceiver posts the notification.
 * Setting a name again replaces its alarm.
 */
public class LocalPushManager {
	private final Context context;

	private LocalPushManager(Context context) {
		this.context = context;
	}

	/** The alarms are kept by AlarmManager, so a manager holds nothing but the app's context. */
	public static LocalPushManager getInstance(Context context) {
		return new LocalPushManager(context.getApplicationContext());
	}

	public void setLocalPush(String name, String message, long timeMillis) {
		Log.i("LocalPushManager::", "setLocalPush: name=" + name + " time=" + timeMillis + " message=" + message);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent(name, message));
	}

	public void resetLocalPush(String name) {
		Log.i("LocalPushManager::", "resetLocalPush: name=" + name);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent(name, null));
	}

	/**
	 * The name is the intent's data, so each name has its own PendingIntent; the message is an
	 * extra, which FLAG_UPDATE_CURRENT replaces.
	 */
	private PendingIntent pendingIntent(String name, String message) {
		Intent intent = new Intent(context, LocalPushReceiver.class);
		intent.setData(Uri.fromParts(LocalPushReceiver.SCHEME, name, null));
		intent.putExtra(LocalPushReceiver.EXTRA_MESSAGE, message);
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
