/*
 * Each getter fetches the context from AppConfig on every call, so AppConfig's context must be set
 * before any of them is used.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The installed app's package, label and version, read from the package manager.
 */
public class AppInfo {

    private static final AppInfo instance = new AppInfo();

    public static AppInfo getInstance() {
        return instance;
    }

    private Context context() {
        return AppConfig.getInstance().getContext();
    }

    private PackageInfo packageInfo() throws Exception {
        // Flag 0 requests no extra package details; the version getters read only the basic
        // fields.
        return context().getPackageManager().getPackageInfo(getPackageName(), 0);
    }

    public String getPackageName() {
        return context().getPackageName();
    }

    public String getAppName() {
        return context().getApplicationInfo().loadLabel(context().getPackageManager()).toString();
    }

    public String getVersionName() {
        try {
            return packageInfo().versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public int getVersionCode() {
        try {
            return packageInfo().versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
