/*
 * Reports whether the app runs as an instant app and caches the answer per application context, so
 * repeat calls with the same app context return the stored value.
 */
package util.permission;

import android.content.Context;

import androidx.core.os.BuildCompat;

public abstract class InstantAppChecker {

  private static Context appContext;
  private static Boolean cachedResult;

  public static synchronized boolean isInstantApp(Context context) {
    Context applicationContext = context.getApplicationContext();

    if (appContext != null && cachedResult != null && appContext == applicationContext) {
      return cachedResult;
    }

    cachedResult = null;

    // Android O and later ask PackageManager; earlier versions check whether a known instant-app
    // runtime class can be loaded.
    if (BuildCompat.isAtLeastO()) {
      cachedResult = applicationContext.getPackageManager().isInstantApp();
    } else {
      try {
        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
        cachedResult = Boolean.TRUE;
      } catch (ClassNotFoundException e) {
        cachedResult = Boolean.FALSE;
      }
    }

    appContext = applicationContext;
    return cachedResult;
  }
}
