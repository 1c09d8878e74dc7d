package app.info;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import app.core.AppLog;
import app.util.shared.helper.Helpers;

import com.realsil.sdk.support.R;
import com.realsil.sdk.support.base.BaseFragment;

import java.util.Arrays;
import java.util.Locale;

/**
 * Builds an HTML report of hardware, Bluetooth LE capability and screen details for display, and
 * logs further identifiers separately.
 */
public class DeviceInfoFragment extends BaseFragment {
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.rtk_fragment_static_web, container, false);
        this.webView = this.rootView.findViewById(R.id.webview);
        int sdkInt = Build.VERSION.SDK_INT;
        StringBuilder stringBuilder = new StringBuilder().append("<body><table>").append("<tr><th align='left'>Hardware</th></tr>");
        // This first row uses the dependency-row template; the rows after it use the device-info
        // template.
        stringBuilder.append(getString(R.string.rtk_td_dependence_lib_item, new Object[]{"Device name", "", Build.DEVICE}));
        int item = R.string.rtk_td_device_info_item;
        stringBuilder.append(getString(item, new Object[]{"Android Version", "", Build.VERSION.RELEASE}));
        stringBuilder.append(getString(item, new Object[]{"Manufacture", "", Build.MANUFACTURER}));
        stringBuilder.append(getString(item, new Object[]{"Model", "", Build.MODEL}));
        stringBuilder.append(getString(item, new Object[]{"Build version", "", Build.DISPLAY}));
        stringBuilder.append(getString(item, new Object[]{"Board", "", Build.BOARD}));
        stringBuilder.append(getString(item, new Object[]{"Product", "", Build.PRODUCT}));
        stringBuilder.append(getString(item, new Object[]{"Brand", "", Build.BRAND}));
        stringBuilder.append(getString(item, new Object[]{"Bootloader", "", Build.BOOTLOADER}));
        stringBuilder.append(getString(item, new Object[]{"Hardware", "", Build.HARDWARE}));
        // Build.getSerial exists only from API 26 and needs READ_PHONE_STATE, so it is skipped on
        // older releases.
        if (sdkInt >= 26) {
            // Asks for the serial only when the permission is granted; otherwise only a log line
            // is written.
            if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_PHONE_STATE") == 0) {
                // getSerial can still throw, for example SecurityException when access is denied;
                // the report carries on without the row.
                try {
                    stringBuilder.append(getString(item, new Object[]{"Serial", "", Build.getSerial()}));
                } catch (Exception e) {
                    Helpers.handleException(e);
                }
            } else {
                AppLog.print("READ_PHONE_STATE not permitted");
            }
        }
        // The normal template marks supported features; the warn template marks absent ones.
        int ble = R.string.rtk_td_device_info_item;
        int warn = R.string.rtk_td_device_info_item_warn;
        stringBuilder.append(getString(ble, new Object[]{"SUPPORTED_ABIS", "", Arrays.toString(Build.SUPPORTED_ABIS)}));
        stringBuilder.append("</table><br><br>");
        // Null on a device without Bluetooth; each adapter row then reads NO and the log shows null.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        stringBuilder.append("<table>");
        stringBuilder.append("<tr><th align='left'>Bluetooth Low Energy</th></tr>");
        stringBuilder.append(getString(ble, new Object[]{"Bluetooth Low Energy supported", "", requireContext().getPackageManager().hasSystemFeature("android.hardware.bluetooth_le") ? "YES" : "NO"}));
        // The LE scanner is null while Bluetooth is off, so a NO here can also mean the radio is
        // disabled.
        if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
            stringBuilder.append(getString(ble, new Object[]{"Lollipop scanner API supported", "", "YES"}));
        } else {
            stringBuilder.append(getString(warn, new Object[]{"Lollipop scanner API supported", "", "NO"}));
        }
        if (bluetoothAdapter != null && bluetoothAdapter.isOffloadedFilteringSupported()) {
            stringBuilder.append(getString(ble, new Object[]{"Offloaded Filtering supported", "", "YES"}));
        } else {
            stringBuilder.append(getString(warn, new Object[]{"Offloaded Filtering supported", "", "NO"}));
        }
        if (bluetoothAdapter != null && bluetoothAdapter.isOffloadedScanBatchingSupported()) {
            stringBuilder.append(getString(ble, new Object[]{"Offloaded Scan Batching supported", "", "YES"}));
        } else {
            stringBuilder.append(getString(warn, new Object[]{"Offloaded Scan Batching supported", "", "NO"}));
        }
        if (bluetoothAdapter != null && bluetoothAdapter.isMultipleAdvertisementSupported()) {
            stringBuilder.append(getString(ble, new Object[]{"Multiple advertisement supported", "", "YES"}));
        } else {
            stringBuilder.append(getString(warn, new Object[]{"Multiple advertisement supported", "", "NO"}));
        }
        // The PHY and advertising queries exist only from API 26; earlier releases report each of
        // them as NO.
        if (sdkInt >= 26) {
            if (bluetoothAdapter != null && bluetoothAdapter.isLe2MPhySupported()) {
                stringBuilder.append(getString(ble, new Object[]{"High speed(PHY 2M) supported", "", "YES"}));
            } else {
                stringBuilder.append(getString(warn, new Object[]{"High speed(PHY 2M) supported", "", "NO"}));
            }
            if (bluetoothAdapter != null && bluetoothAdapter.isLeCodedPhySupported()) {
                stringBuilder.append(getString(ble, new Object[]{"Long range(PHY Codec) supported", "", "YES"}));
            } else {
                stringBuilder.append(getString(warn, new Object[]{"Long range(PHY Codec) supported", "", "NO"}));
            }
            if (bluetoothAdapter != null && bluetoothAdapter.isLePeriodicAdvertisingSupported()) {
                stringBuilder.append(getString(ble, new Object[]{"Periodic advertisement supported", "", "YES"}));
            } else {
                stringBuilder.append(getString(warn, new Object[]{"Periodic advertisement supported", "", "NO"}));
            }
            if (bluetoothAdapter != null && bluetoothAdapter.isLeExtendedAdvertisingSupported()) {
                stringBuilder.append(getString(ble, new Object[]{"Extended advertisement supported", "", "YES"}));
            } else {
                stringBuilder.append(getString(warn, new Object[]{"Extended advertisement supported", "", "NO"}));
            }
            // A length of 0 is counted as no support.
            if (bluetoothAdapter != null && bluetoothAdapter.getLeMaximumAdvertisingDataLength() != 0) {
                stringBuilder.append(getString(ble, new Object[]{"Maximum Advertising supported", "", "YES"}));
            } else {
                stringBuilder.append(getString(warn, new Object[]{"Maximum Advertising supported", "", "NO"}));
            }
        } else {
            // Keeps the same rows as on API 26 and later so the table layout matches across
            // releases.
            stringBuilder.append(getString(warn, new Object[]{"High speed(PHY 2M) supported", "", "NO"}));
            stringBuilder.append(getString(warn, new Object[]{"Long range(PHY Codec) supported", "", "NO"}));
            stringBuilder.append(getString(warn, new Object[]{"Periodic advertisement supported", "", "NO"}));
            stringBuilder.append(getString(warn, new Object[]{"Extended advertisement supported", "", "NO"}));
            stringBuilder.append(getString(warn, new Object[]{"Maximum Advertising supported", "", "NO"}));
        }
        stringBuilder.append("</table><br><br>");
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        stringBuilder.append("<table>").append("<tr><th align='left'>Screen</th></tr>");
        stringBuilder.append(getString(ble, new Object[]{"Dimensions(px)", "", String.format(Locale.US, "%d x %d", new Object[]{Integer.valueOf(widthPixels), Integer.valueOf(heightPixels)})}));
        // Pixels divided by density, then truncated; for example 1080 px at density 2.75 gives 392
        // dp.
        stringBuilder.append(getString(ble, new Object[]{"Dimensions(dp)", "", String.format(Locale.US, "%d x %d", new Object[]{Integer.valueOf((int) (((float) widthPixels) / displayMetrics.density)), Integer.valueOf((int) (((float) heightPixels) / displayMetrics.density))})}));
        stringBuilder.append(getString(ble, new Object[]{"Density", "", String.valueOf(displayMetrics.density)})).append(getString(ble, new Object[]{"DensityDpi", "", String.valueOf(displayMetrics.densityDpi)})).append("</table></body>");
        this.webView.loadData(stringBuilder.toString(), "text/html", "utf-8");
        // These values go only to the log and are never shown in the web view.
        StringBuilder stringBuilder2 = new StringBuilder().append("\n Local Bluetooth Name: ");
        stringBuilder2.append(bluetoothAdapter != null ? bluetoothAdapter.getName() : null);
        stringBuilder2.append("\n Local Bluetooth Addr: ");
        stringBuilder2.append(bluetoothAdapter != null ? bluetoothAdapter.getAddress() : null);
        stringBuilder2.append("\n TAGS: ");
        stringBuilder2.append(Build.TAGS);
        // A fixed text line rather than a runtime value.
        stringBuilder2.append("\n VERSION_CODES.BASE: 1");
        stringBuilder2.append("\n SDK_INT: ");
        stringBuilder2.append(sdkInt);
        stringBuilder2.append("\n FINGERPRINT: ");
        stringBuilder2.append(Build.FINGERPRINT);
        stringBuilder2.append("\n ID: ");
        stringBuilder2.append(Build.ID);
        stringBuilder2.append("\n USER: ");
        stringBuilder2.append(Build.USER);
        AppLog.print(stringBuilder2.toString());
        return this.rootView;
    }
}
