/*
 * Wraps Context and PackageManager lookups for permission checks, app labels, icons and package
 * info; the name-based lookups pass PackageManager.NameNotFoundException on to the caller for
 * unknown packages. It also tells whether the party calling into this process is an instant app
 * and whether a package name belongs to a uid, choosing a method by Android version.
 */
package util.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Process;

import androidx.core.util.Pair;

import androidx.core.os.BuildCompat;

public class PermissionHelper {
    protected final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * Counts as granted if either the process calling in over IPC or this app holds the
     * permission.
     */
    public int checkSelfPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }


    public int checkPackagePermission(String permission, String pkgName) {
        return context.getPackageManager().checkPermission(permission, pkgName);
    }

    public ApplicationInfo getAppInfo(String pkgName, int metaDataFlag) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(pkgName, metaDataFlag);
    }

    public CharSequence getAppLabel(String pkgName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(pkgName, 0));
    }

    public Pair<CharSequence, Drawable> getAppLabelAndIcon(String pkgName) throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(pkgName, 0);
        return Pair.create(context.getPackageManager().getApplicationLabel(appInfo), context.getPackageManager().getApplicationIcon(appInfo));
    }

    public PackageInfo getPackageInfo(String pkgName, int metaDataFlag) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(pkgName, metaDataFlag);
    }

    public boolean isCallerInstantApp() {
        // Outside an IPC call the calling uid is this app's own, so the cached own-app check
        // answers; other callers are looked up by uid on Android O and later, and are reported
        // false on older versions or when the uid has no name.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantAppChecker.isInstantApp(context);
        } else if (BuildCompat.isAtLeastO()) {
            String name = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (name != null) {
                return context.getPackageManager().isInstantApp(name);
            }
        }
        return false;
    }

    public final boolean checkPackageUid(int uid, String pkgName) {
        // On Android Q and later AppOpsManager.checkPackage throws SecurityException when the
        // package is not under the uid, which maps to false; the NullPointerException for a
        // missing service is not caught and reaches the caller.
        if (BuildCompat.isAtLeastQ()) {
            try {
                AppOpsManager appOpsManager =
                        (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager == null) {
                    throw new NullPointerException(
                            "context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                appOpsManager.checkPackage(uid, pkgName);
                return true;
            } catch (SecurityException e) {
                return false;
            }

        } else {
            PackageManager pm = context.getPackageManager();
            String[] packages = pm.getPackagesForUid(uid);
            // Older versions match the name against the packages sharing the uid; a null name or
            // no packages gives false.
            if (pkgName != null && packages != null) {
                for (int i = 0; i < packages.length; i++) {
                    if (pkgName.equals(packages[i])) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
