/*
 * Covers three paths through BaseActivity. The first is the dialog shown when the user comes back
 * from app settings and still denies fine location. The second is a scanner result reaching the
 * onDeviceSelected hook. The third is how the log source's session Uri is rebuilt when the
 * activity is recreated. The permission test calls deniedDialog twice on one activity, so both
 * dialog buttons are tried.
 */
package com.realsil.sdk.support.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.logger.DescribedUriSource;
import app.logger.FixedUriSource;
import app.logger.LoggerContract;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest
{
    /**
     * A subclass that counts onDeviceSelected calls, so the test can see how many times the base
     * class invoked the hook.
     */
    public static class PickActivity extends BaseActivity
    {
        int selected;

        @Override
        public void onDeviceSelected()
        {
            selected++;
        }
    }

    private static AlertDialog deniedDialog(BaseActivity activity)
    {
        // Back from the app settings: what is still missing is asked again, and the user denies it.
        shadowOf(activity).receiveResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS), Activity.RESULT_OK, null);
        // The re-request must include ACCESS_FINE_LOCATION. The same array is answered below, so
        // the result matches the request.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Answers with a single denial under request code 34.
        activity.onRequestPermissionsResult(34, asked, new int[]{PackageManager.PERMISSION_DENIED});
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void deniedPermissionDialogOpensAppSettingsOrFinishes()
    {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // App settings is started once so that a matching result can be delivered later. The
        // started intent is then taken off the queue so it does not mix with the ones checked
        // below.
        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS), 32);
        shadowOf(activity).getNextStartedActivityForResult();

        AlertDialog dialog = deniedDialog(activity);
        // The positive button opens this app's details page in settings, started for a result.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + activity.getPackageName()), settings.getData());

        // A second round on the same activity, this time answered with the negative button, which
        // finishes the activity.
        deniedDialog(activity).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scannerResultReachesOnDeviceSelected()
    {
        PickActivity activity = Robolectric.buildActivity(PickActivity.class).setup().get();
        // Records a started request so that the results below have a pending request to match.
        activity.startActivityForResult(new Intent("scan"), 36);
        Intent result = new Intent()
                .putExtra("device", BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"))
                .putExtra("scanRecord", new byte[]{5, 9, 'H', 'e', 'a', 'd', 3, 3, 0x12, 0x18});
        shadowOf(activity).receiveResult(new Intent("scan"), Activity.RESULT_OK, result);
        // A successful result carrying a device calls the hook once.
        assertEquals(1, activity.selected);

        // Without a device, or when the scanner is cancelled, the hook stays quiet.
        shadowOf(activity).receiveResult(new Intent("scan"), Activity.RESULT_OK, new Intent());
        shadowOf(activity).receiveResult(new Intent("scan"), Activity.RESULT_CANCELED, result);
        assertEquals(1, activity.selected);
    }

    /**
     * Gives a freshly set-up activity a fixed log source at the given path under the session Uri.
     * It then recreates the activity and returns the new instance, whose logSource is whatever
     * recreation produced.
     */
    private static BaseActivity recreateWith(String path)
    {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        Uri uri = Uri.withAppendedPath(LoggerContract.SessionColumns.sessionUri, path);
        controller.get().logSource = new FixedUriSource(controller.get(), uri);
        return controller.recreate().get();
    }

    @Test
    public void logSessionUriOfEachShapeSurvivesRecreation()
    {
        // Each pair is the path set before recreation and the path expected after it. A trailing
        // log segment is dropped, while a bare number and a key/abc/number path are kept as they
        // are.
        String[][] cases = {
                {"7", "7"},
                {"key/abc/7", "key/abc/7"},
                {"7/log", "7"},
                {"key/abc/7/log", "key/abc/7"},
        };
        for (String[] c : cases) {
            BaseActivity activity = recreateWith(c[0]);
            // The path is passed as the assertion message, so a failure names the case that broke.
            assertTrue(c[0], activity.logSource instanceof DescribedUriSource);
            assertEquals(Uri.withAppendedPath(LoggerContract.SessionColumns.sessionUri, c[1]), activity.logSource.getUri());
        }
        // A path of none of those shapes stays a FixedUriSource, with its last segment unchanged.
        BaseActivity other = recreateWith("other");
        assertTrue(other.logSource instanceof FixedUriSource);
        assertEquals("other", other.logSource.getUri().getLastPathSegment());
    }
}
