/*
 * Base activity that keeps the screen on, restores a log source from saved state and routes
 * activity and permission results for subclasses. An activity result with request code 32 rechecks
 * five runtime permissions and asks again for any denied ones under code 34, and
 * onRequestPermissionsResult shows a dialog if that request still ends refused. A result with code
 * 36 reads a device and scan record and then calls the onDeviceSelected hook. The log source uri
 * is written in onSaveInstanceState and read back in onCreate, and the shared handler's
 * timeoutRunnable is cleared in onDestroy.
 */
package com.realsil.sdk.support.base;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.core.AppLog;
import app.sdk.kit.base.bluetooth.scanner.ParsedScanRecord;
import app.dialog.FinishClickListener;
import app.dialog.SettingsClickListener;
import app.logger.DescribedUriSource;
import app.logger.FixedUriSource;
import app.logger.LoggerContract;
import app.logger.LoggerUriMatcher;
import app.logger.UriSource;

import com.realsil.sdk.support.R;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

    /**
     * Rebuilt in onCreate only when there is saved state; stays null on a fresh start and is then
     * skipped by onSaveInstanceState.
     */
    public UriSource logSource;
    public Handler handler = new Handler();
    /**
     * One Toast is created lazily and reused, so repeated showToast calls replace the shown text
     * instead of queuing new toasts.
     */
    public Toast toast;
    public LocationManager locationManager;
    public DisplayManager displayManager;

    /**
     * Asks the user to turn Bluetooth on.
     */
    public void requestBluetoothEnable() {
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 35);
    }

    public void showToast(int resId) {
        if (toast == null) {
            toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        }
        toast.setText(resId);
        toast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both system services are fetched here because isScreenOn and isLocationEnabled use them
        // without null checks, so those methods must not run before onCreate.
        displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (savedInstanceState != null) {
            final Uri logUri = savedInstanceState.getParcelable("log_uri");
            final Context context = getApplicationContext();
            UriSource source;
            if (logUri == null) {
                source = null;
            } else {
                // Match codes 100 and 102 wrap the saved uri as it is, 101 and 103 rebuild it, and
                // any other uri, including one the matcher does not know, gets a FixedUriSource.
                switch (LoggerUriMatcher.uriMatcher.match(logUri)) {
                    case 100:
                    case 102:
                        source = new DescribedUriSource(context, logUri);
                        break;
                    case 101:
                    case 103: {
                        // rebuild the uri on the base content uri, keeping the inner path segments
                        Uri.Builder builder = LoggerContract.SessionColumns.sessionUri.buildUpon();
                        List<String> segments = logUri.getPathSegments();
                        // Drops the first and last path segments: for segments [a, b, c, d] only b
                        // and c are appended to the session base uri.
                        for (int i = 1; i < segments.size() - 1; i++) {
                            builder.appendEncodedPath(segments.get(i));
                        }
                        source = new DescribedUriSource(context, builder.build());
                        break;
                    }
                    default:
                        source = new FixedUriSource(context, logUri);
                        break;
                }
            }
            logSource = source;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 32 does not read resultCode; it only rechecks which permissions are still missing
        // after returning from the launched screen.
        if (requestCode == 32) {
            List<String> deniedPermissions = new ArrayList<>();
            String[] permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            for (String permission : permissions) {
                int result = ContextCompat.checkSelfPermission(this, permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    AppLog.warn(false, String.format("[%s] denied", permission));
                    deniedPermissions.add(permission);
                }
            }

            final int size = deniedPermissions.size();
            if (size > 0) {
                // Copies the denied list into an array because requestPermissions takes a String
                // array; the answer arrives in onRequestPermissionsResult under code 34.
                String[] permission = new String[size];
                for (int i = 0; i < size; i++) {
                    permission[i] = deniedPermissions.get(i);
                }
                ActivityCompat.requestPermissions(this, permission, 34);
            }
        } else if (requestCode == 36) {
            if (resultCode == RESULT_OK) {
                //scan匹配成功
                final BluetoothDevice bluetoothDevice = data.getParcelableExtra("device");
                final byte[] scanRecord = data.getByteArrayExtra("scanRecord");
                ParsedScanRecord.parse(scanRecord);
                // The hook is called only when the result carries a device; the scan record is
                // parsed before that check either way.
                if (bluetoothDevice != null) {
                    onDeviceSelected();
                }
            }
        }
        // Passed on last so the superclass still sees results this method has already handled;
        // BaseFileExplorerActivity calls this method first and then handles its own code 37.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty hook for subclasses, called after a code 36 result that carries a device.
     */
    public void onDeviceSelected() {
        //do nothing
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.verbose(false, "onDestroy()");
        if (handler != null) {
            // Removes a pending timeoutRunnable so it cannot run on the handler after the activity
            // is destroyed.
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.verbose(false, "onPause()");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 34: {
                // Starts false for an empty result array, so a request cancelled with no results
                // also counts as refused; for [GRANTED, DENIED] the loop ends with false.
                boolean granted = grantResults.length >= 1;
                for (int gr : grantResults) {
                    granted &= gr == PackageManager.PERMISSION_GRANTED;
                }
                if (!granted) {
                    // The positive button gets a SettingsClickListener and the negative one a
                    // FinishClickListener, both given this activity.
                    AlertDialog.Builder warningDialog = new AlertDialog.Builder(this);
                    warningDialog.setMessage(getString(R.string.rtksdk_permission_denied, ""))
                            .setPositiveButton(R.string.rtksdk_permission_ok, new SettingsClickListener(this))
                            .setNegativeButton(R.string.rtksdk_permission_cancel, new FinishClickListener(this))
                            .show();
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.verbose(false, "onResume()");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves only the uri; onCreate turns it back into a UriSource through the matcher.
        if (logSource != null)
            outState.putParcelable("log_uri", logSource.getUri());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLog.verbose(false, "onStop()");
    }

    /**
     * Logs the timeout and removes any further queued copies of itself from the shared handler.
     */
    public Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {
            AppLog.verbose(false, "Wait Progress Timeout");
            if (handler != null)
                handler.removeCallbacks(timeoutRunnable);
        }

    };

    public boolean isScreenOn() {
        boolean isScreenActive = false;
        // Returns true as soon as any display reports STATE_ON, and false when the display array
        // is null or none are on.
        Display[] displays = displayManager.getDisplays();
        if (displays == null) {
            return false;
        }

        for (Display display : displays) {
            if (display.getState() == Display.STATE_ON) {
                isScreenActive = true;
                break;
            }
        }
        return isScreenActive;
    }

    public boolean isLocationEnabled() {
        boolean isEnable;
        // This is new method provided in API 28
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            isEnable = locationManager.isLocationEnabled();
        } else {
            boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            isEnable = (isGpsEnabled || isNetworkEnabled);
        }
        return isEnable;
    }
}
