/*
 * Opens the system details page of a package through an intent whose data is a package: URI,
 * started for a result under request code 14 so the calling activity's onActivityResult can
 * recognise the return.
 */
package com.ixrizo.skphotopicker.easyphoto.utils.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system's settings page of an app.
 */
public class SettingsUtils {

    private static final int REQUEST_CODE_APP_DETAILS = 14;

    public static void startMyApplicationDetailsForResult(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        activity.startActivityForResult(intent, REQUEST_CODE_APP_DETAILS);
    }
}
