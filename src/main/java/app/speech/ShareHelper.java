/*
 * Shares the app in two ways. shareFile copies the installed package into cache/shared and sends
 * it through a FileProvider content URI. shareApp sends a text containing the store link. If the
 * copy fails, shareFile logs the error and starts nothing.
 */
package app.speech;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.ixvenia.dictionary.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ShareHelper {

    /**
     * Shares the installed app's package file; it is copied to the cache first, since other apps
     * may only read it through the file provider.
     */
    public static void shareFile(Activity activity) {
        File dir = new File(activity.getCacheDir(), "shared");
        // Spaces in the app name become underscores, so "My App" gives My_App.apk.
        File apk = new File(dir, activity.getString(R.string.app_name_full).replace(' ', '_') + ".apk");
        dir.mkdirs();
        try (InputStream in = new FileInputStream(activity.getApplicationInfo().sourceDir);
             OutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e("ShareHelper", "app file not copied: " + e.getMessage());
            return;
        }
        // The authority must match the provider registered as package name plus ".fileprovider",
        // or this call throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/vnd.android.package-archive");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    public static void shareApp(Activity activity) {
        AppUtils.shareText(activity, activity.getString(R.string.made_this_app, AppUtils.getAppLink(activity)));
    }
}
