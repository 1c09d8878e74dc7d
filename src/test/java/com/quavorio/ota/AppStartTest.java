/*
 * Robolectric creates the application before the test runs, so the test checks what startup left
 * behind: the system Bluetooth adapter in BluetoothHolder, the registered libraries and their
 * versions, device details in the log file, ScanConfig's debug level and a ConnectionManager
 * instance.
 */
package com.quavorio.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import app.bluetooth.a2dp.BluetoothHolder;
import app.core.logging.LogFileWriter;
import app.sdk.kit.core.deps.LibraryRegistry;
import app.settings.ScanConfig;
import dfu.controller.ConnectionManager;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void onCreateSetsUpLoggingStoresAdapterAndConnection() throws Exception {
        HarmanOtaApp app = (HarmanOtaApp) RuntimeEnvironment.getApplication();
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        assertEquals(manager.getAdapter(), BluetoothHolder.INSTANCE.getBluetoothAdapter());
        assertTrue(LibraryRegistry.get().libraries.containsKey("rtk-core"));
        assertEquals("3.3.6", LibraryRegistry.get().libraries.get("rtk-dfu").version);
        // The log is read through the writer instance that startup installed, and must already
        // hold the model and SDK level lines.
        String log = new String(Files.readAllBytes(LogFileWriter.getInstance().getFile().toPath()));
        assertTrue(log.contains("model: T215"));
        assertTrue(log.contains("SDK_INT: 35"));
        assertEquals(1, ScanConfig.getInstance().getDebugLogLevel());
        // getInstance yields an instance for the app, and its caseType is still 0.
        assertNotNull(ConnectionManager.getInstance(app));
        assertEquals(0, ConnectionManager.getInstance(app).caseType);
    }
}
