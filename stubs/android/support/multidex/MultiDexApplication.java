package android.support.multidex;

import android.app.Application;

/**
 * Stand-in for the support library's MultiDexApplication. On a JVM every class is on one class
 * path, so there is no secondary dex file to install and it is a plain Application.
 */
public class MultiDexApplication extends Application {
}
