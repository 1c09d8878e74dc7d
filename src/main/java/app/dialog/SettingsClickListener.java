/*
 * Dialog button handler that dismisses the dialog and then opens the system app details settings
 * screen for this app's own package, so the user can change the app's settings there.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.realsil.sdk.support.base.BaseActivity;

import app.core.AppLog;

public class SettingsClickListener implements DialogInterface.OnClickListener
{
    public final BaseActivity mActivity;

    public SettingsClickListener(BaseActivity activity)
    {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        String packageName = mActivity.getPackageName();
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packageName));
            // Request code 32 lets the activity recognise the return from the app details settings
            // screen.
            mActivity.startActivityForResult(intent, 32);
        } catch (Exception e) {
            // If no screen can handle the intent or starting it fails, the error is only logged;
            // the dialog is already gone and the activity stays open.
            AppLog.i(e.toString());
        }
    }
}
