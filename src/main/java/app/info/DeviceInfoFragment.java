/*
 * Builds a static HTML report of the running device and shows it in a web view when the fragment's
 * view is created. onCreateView assembles three tables in one StringBuilder: hardware and build
 * properties, Bluetooth Low Energy capabilities, and screen metrics. Each row comes from
 * formatting a string resource with a label, an empty middle argument and a value. The finished
 * page is handed to the web view once. A second set of Bluetooth and build details then goes only
 * to the app log. Nothing is refreshed afterwards, so the report reflects the moment the view was
 * created.
 */
package app.info;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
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

public class DeviceInfoFragment extends BaseFragment {
    /**
     * Assigned in onCreateView from the inflated layout and null until then.
     */
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.rtk_fragment_static_web, container, false);
        this.webView = this.rootView.findViewById(R.id.webview);
        // Read once, so both API-level checks below use the same value and the log reports it.
        int sdkInt = Build.VERSION.SDK_INT;
        StringBuilder stringBuilder = new StringBuilder().append("<body><table>").append("<tr><th align='left'>Hardware</th></tr>");
        stringBuilder.append(getString(R.string.rtk_td_dependence_lib_item, "Device name", "", Build.DEVICE));
        // Most rows use this resource. Rows reporting a missing capability use the warn resource
        // below, with the same three arguments.
        int item = R.string.rtk_td_device_info_item;
        stringBuilder.append(getString(item, "Android Version", "", Build.VERSION.RELEASE));
        stringBuilder.append(getString(item, "Manufacture", "", Build.MANUFACTURER));
        stringBuilder.append(getString(item, "Model", "", Build.MODEL));
        stringBuilder.append(getString(item, "Build version", "", Build.DISPLAY));
        stringBuilder.append(getString(item, "Board", "", Build.BOARD));
        stringBuilder.append(getString(item, "Product", "", Build.PRODUCT));
        stringBuilder.append(getString(item, "Brand", "", Build.BRAND));
        stringBuilder.append(getString(item, "Bootloader", "", Build.BOOTLOADER));
        stringBuilder.append(getString(item, "Hardware", "", Build.HARDWARE));
        if (sdkInt >= Build.VERSION_CODES.O) {
            // On API 26 and up, Build.getSerial needs READ_PHONE_STATE; without the grant the
            // Serial row is left out and only a log line records why. Below API 26 no Serial row
            // is written at all.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    stringBuilder.append(getString(item, "Serial", "", Build.getSerial()));
                } catch (Exception e) {
                    Helpers.handleException(e);
                }
            } else {
                AppLog.print("READ_PHONE_STATE not permitted");
            }
        }
        int warn = R.string.rtk_td_device_info_item_warn;
        // Arrays.toString renders the ABI list in bracketed, comma-separated form, for example
        // [arm64-v8a, armeabi-v7a].
        stringBuilder.append(getString(item, "SUPPORTED_ABIS", "", Arrays.toString(Build.SUPPORTED_ABIS)));
        stringBuilder.append("</table><br><br>");
        // Null on a device without Bluetooth; each adapter row then reads NO and the log shows null.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        stringBuilder.append("<table>");
        stringBuilder.append("<tr><th align='left'>Bluetooth Low Energy</th></tr>");
        // This row reads the package manager's feature list rather than the adapter, so it can say
        // YES even when the adapter is null.
        stringBuilder.append(getString(item, "Bluetooth Low Energy supported", "", requireContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) ? "YES" : "NO"));
        // Each capability check below uses the normal resource for YES and the warn resource for
        // NO; a null adapter always falls to NO.
        if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
            stringBuilder.append(getString(item, "Lollipop scanner API supported", "", "YES"));
        } else {
            stringBuilder.append(getString(warn, "Lollipop scanner API supported", "", "NO"));
        }
        if (bluetoothAdapter != null && bluetoothAdapter.isOffloadedFilteringSupported()) {
            stringBuilder.append(getString(item, "Offloaded Filtering supported", "", "YES"));
        } else {
            stringBuilder.append(getString(warn, "Offloaded Filtering supported", "", "NO"));
        }
        if (bluetoothAdapter != null && bluetoothAdapter.isOffloadedScanBatchingSupported()) {
            stringBuilder.append(getString(item, "Offloaded Scan Batching supported", "", "YES"));
        } else {
            stringBuilder.append(getString(warn, "Offloaded Scan Batching supported", "", "NO"));
        }
        if (bluetoothAdapter != null && bluetoothAdapter.isMultipleAdvertisementSupported()) {
            stringBuilder.append(getString(item, "Multiple advertisement supported", "", "YES"));
        } else {
            stringBuilder.append(getString(warn, "Multiple advertisement supported", "", "NO"));
        }
        // The PHY and advertising queries exist only from API 26, so older devices get the same
        // five rows fixed to NO, keeping the table's rows the same on every version.
        if (sdkInt >= Build.VERSION_CODES.O) {
            if (bluetoothAdapter != null && bluetoothAdapter.isLe2MPhySupported()) {
                stringBuilder.append(getString(item, "High speed(PHY 2M) supported", "", "YES"));
            } else {
                stringBuilder.append(getString(warn, "High speed(PHY 2M) supported", "", "NO"));
            }
            if (bluetoothAdapter != null && bluetoothAdapter.isLeCodedPhySupported()) {
                stringBuilder.append(getString(item, "Long range(PHY Codec) supported", "", "YES"));
            } else {
                stringBuilder.append(getString(warn, "Long range(PHY Codec) supported", "", "NO"));
            }
            if (bluetoothAdapter != null && bluetoothAdapter.isLePeriodicAdvertisingSupported()) {
                stringBuilder.append(getString(item, "Periodic advertisement supported", "", "YES"));
            } else {
                stringBuilder.append(getString(warn, "Periodic advertisement supported", "", "NO"));
            }
            if (bluetoothAdapter != null && bluetoothAdapter.isLeExtendedAdvertisingSupported()) {
                stringBuilder.append(getString(item, "Extended advertisement supported", "", "YES"));
            } else {
                stringBuilder.append(getString(warn, "Extended advertisement supported", "", "NO"));
            }
            // Any nonzero maximum advertising data length counts as YES; the length itself is not
            // shown.
            if (bluetoothAdapter != null && bluetoothAdapter.getLeMaximumAdvertisingDataLength() != 0) {
                stringBuilder.append(getString(item, "Maximum Advertising supported", "", "YES"));
            } else {
                stringBuilder.append(getString(warn, "Maximum Advertising supported", "", "NO"));
            }
        } else {
            stringBuilder.append(getString(warn, "High speed(PHY 2M) supported", "", "NO"));
            stringBuilder.append(getString(warn, "Long range(PHY Codec) supported", "", "NO"));
            stringBuilder.append(getString(warn, "Periodic advertisement supported", "", "NO"));
            stringBuilder.append(getString(warn, "Extended advertisement supported", "", "NO"));
            stringBuilder.append(getString(warn, "Maximum Advertising supported", "", "NO"));
        }
        stringBuilder.append("</table><br><br>");
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        stringBuilder.append("<table>").append("<tr><th align='left'>Screen</th></tr>");
        // Locale.US keeps the digits ASCII whatever the user's locale.
        stringBuilder.append(getString(item, "Dimensions(px)", "", String.format(Locale.US, "%d x %d", widthPixels, heightPixels)));
        // dp is px divided by density, truncated by the int cast: 1080 px at density 2.75 gives
        // 392.7, shown as 392.
        stringBuilder.append(getString(item, "Dimensions(dp)", "", String.format(Locale.US, "%d x %d", (int) (widthPixels / displayMetrics.density), (int) (heightPixels / displayMetrics.density))));
        stringBuilder.append(getString(item, "Density", "", String.valueOf(displayMetrics.density))).append(getString(item, "DensityDpi", "", String.valueOf(displayMetrics.densityDpi))).append("</table></body>");
        // Loaded once from the built string as text/html in UTF-8; later changes in device state
        // do not update the page.
        this.webView.loadData(stringBuilder.toString(), "text/html", "utf-8");
        // These details reach only the log, never the page; with a null adapter the name and
        // address entries read null.
        StringBuilder logBuilder = new StringBuilder().append("\n Local Bluetooth Name: ");
        logBuilder.append(bluetoothAdapter != null ? bluetoothAdapter.getName() : null);
        logBuilder.append("\n Local Bluetooth Addr: ");
        logBuilder.append(bluetoothAdapter != null ? bluetoothAdapter.getAddress() : null);
        logBuilder.append("\n TAGS: ");
        logBuilder.append(Build.TAGS);
        // The 1 here is fixed text, not read from Build.
        logBuilder.append("\n VERSION_CODES.BASE: 1");
        logBuilder.append("\n SDK_INT: ");
        logBuilder.append(sdkInt);
        logBuilder.append("\n FINGERPRINT: ");
        logBuilder.append(Build.FINGERPRINT);
        logBuilder.append("\n ID: ");
        logBuilder.append(Build.ID);
        logBuilder.append("\n USER: ");
        logBuilder.append(Build.USER);
        AppLog.print(logBuilder.toString());
        return this.rootView;
    }
}
