/*
 * Checks that LocalActivity chooses its page by intent action. The device-info action shows an
 * HTML table of hardware and Bluetooth support, and the dependence action lists libraries
 * registered with LibraryRegistry. start first resolves the implicit intent through the package
 * manager, so the manifest entry is checked too, and then builds the activity with that intent.
 * page reads the HTML handed to the WebView as data.
 */
package com.realsil.sdk.support.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.realsil.sdk.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import app.sdk.kit.core.deps.LibraryRegistry;

@RunWith(RobolectricTestRunner.class)
public class LocalActivityTest
{
    private static LocalActivity start(String action)
    {
        Intent intent = new Intent(action);
        // The manifest declares both actions, so an implicit intent finds the screen.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns null when no filter matches, and the test then fails on that
        // null.
        assertEquals(LocalActivity.class.getName(),
                     RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(LocalActivity.class, intent).setup().get();
    }

    private static String page(LocalActivity activity)
    {
        WebView webView = activity.findViewById(R.id.webview);
        // The page is loaded as a data string, not a URL, so the last loadData call holds it.
        return shadowOf(webView).getLastLoadData().data;
    }

    @Test
    public void showsDeviceTableOrRegisteredLibrariesByAction()
    {
        LocalActivity device = start("rtk.action.local.DEVICE_INFO");
        assertEquals(device.getString(R.string.rtk_title_device_info),
                     ((Toolbar) device.findViewById(R.id.toolbar_actionbar)).getTitle().toString());
        String table = page(device);
        assertTrue(table, table.contains("Hardware") && table.contains("Bluetooth Low Energy") && table.contains("Screen"));
        assertTrue(table, table.contains("<td>Model</td>"));

        // Registered before the screen is built, so the list it renders includes this entry.
        LibraryRegistry.get().register(new LibraryRegistry.LibraryInfo("lib", "sqlite-store", "2.1"));
        LocalActivity libraries = start("rtk.action.local.DEPENDENCE_INFO");
        assertEquals(libraries.getString(R.string.rtk_title_dependences_library),
                     ((Toolbar) libraries.findViewById(R.id.toolbar_actionbar)).getTitle().toString());
        // Each library is one row with a name cell followed by a version cell.
        assertTrue(page(libraries).contains("<td>sqlite-store</td><td>2.1</td>"));

        // The toolbar's up goes back.
        HelpActivityTest.navigationButton(libraries.findViewById(R.id.toolbar_actionbar)).performClick();
        assertTrue(libraries.isFinishing());

        // Without Bluetooth hardware the adapter is null: the report shows its rows as NO.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        String noBluetooth = page(start("rtk.action.local.DEVICE_INFO"));
        // The scanner API row then shows an empty middle cell and a red NO.
        assertTrue(noBluetooth, noBluetooth.contains("<td>Lollipop scanner API supported</td><td></td><td><font color=red>NO</font>"));
    }
}
