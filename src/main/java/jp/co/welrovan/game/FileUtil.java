package jp.co.welrovan.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.UUID;

/**
 * File and display helpers for MainActivity. setContext must be called before createUUID.
 */
public class FileUtil {
	private static final String UUID_FILE_NAME = "uuid.txt";
	private static Context context = null;

	public static void setContext(Context c) {
		context = c;
	}

	/**
	 * The user id: made on the first call and kept in the app's own file, so every later launch
	 * reads the same one back. An empty file (a write cut short) gets a new id.
	 */
	public static String createUUID() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput(UUID_FILE_NAME), "UTF-8"));
			String uuid = reader.readLine();
			reader.close();
			if (uuid != null) {
				return uuid;
			}
		} catch (FileNotFoundException e) {
			// 初回: 作って保存する
		} catch (IOException e) {
			Log.e("FileUtil::", "createUUID: read failed: " + e);
		}
		String uuid = UUID.randomUUID().toString();
		try {
			OutputStream out = context.openFileOutput(UUID_FILE_NAME, Context.MODE_PRIVATE);
			out.write(uuid.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			Log.e("FileUtil::", "createUUID: write failed: " + e);
		}
		return uuid;
	}

	/** The display's full size in pixels, system bars included. */
	public static Point getRealSize(Activity activity) {
		Point point = new Point();
		activity.getWindowManager().getDefaultDisplay().getRealSize(point);
		return point;
	}
}
