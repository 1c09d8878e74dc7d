/*
 * Application entry point that runs after the base SDK application starts. It publishes itself as
 * a global instance, hands the Bluetooth adapter to BluetoothHolder, and sets up logging and SDK
 * singletons. The logging and core-SDK setup runs under a lock on AppLog's class and creates each
 * singleton only when it is absent, so existing instances are kept. The DFU library, the Bluetooth
 * managers and the settings flags are set up only in the main process, which is identified by a
 * process name equal to the package name. Every process ends by setting the connection manager's
 * case type to 0.
 */
package com.quavorio.ota

import android.app.Application
import android.app.ActivityManager
import android.bluetooth.BluetoothManager
import android.os.Build
import android.util.Log
import app.bluetooth.a2dp.BluetoothHolder
import app.core.AppLog
import app.core.RtkConfig
import app.core.context.SdkContext
import app.core.logging.LogFileWriter
import app.core.support.AndroidSupport
import app.core.support.helper.SdkHelper
import app.dfu.AppSettings
import app.dfu.settings.SettingsFlags
import app.sdk.kit.core.deps.LibraryRegistry
import app.settings.ScanConfig
import com.realsil.sdk.core.bluetooth.BluetoothProfileManager
import com.realsil.sdk.core.bluetooth.RtkBluetoothManager
import com.realsil.sdk.support.RealtekApplication
import dfu.controller.ConnectionManager
import java.util.Arrays
import java.util.Locale

class HarmanOtaApp : RealtekApplication() {
    companion object {
        lateinit var instance: Application
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned right after super.onCreate so that AppPrefs and any other reader of instance
        // work from here on; because it is lateinit, reading it earlier throws.
        instance = this
        val bluetoothAdapter = (getSystemService(BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // Must be in place before BluetoothHolder receives a service disconnect, which closes the
        // proxy through this adapter.
        BluetoothHolder.bluetoothAdapter = bluetoothAdapter

        // The log level comes from the stored ScanConfig value, while debug, auto-clear and model
        // are fixed here; this config only feeds the AppLog setters below.
        val config = RtkConfig(null).apply {
            debugEnabled = true
            autoClear = true
            model = "T215"
            logLevel = ScanConfig.getInstance().debugLogLevel
        }
        synchronized(AppLog::class.java) {
            // Only the first context set is kept, so a context assigned earlier is not replaced.
            if (AppLog.getContext() == null) {
                AppLog.setContext(applicationContext)
            }
            Log.d("Realtek", config.toString())
            AppLog.setDebugEnabled(config.debugEnabled)
            AppLog.setModel(config.model)
            AppLog.setAutoClear(config.autoClear)
            AppLog.setLogLevel(config.logLevel)
            if (SdkContext.getInstance() == null) {
                synchronized(SdkContext::class.java) {
                    SdkContext.setInstance(
                        SdkContext(
                            applicationContext,
                            packageName,
                            -1
                        )
                    )
                }
            }
            // Unlike the other singletons, the log file writer is replaced unconditionally each
            // time this block runs.
            LogFileWriter.setInstance(LogFileWriter(AppLog.getContext().applicationContext))
            if (AndroidSupport.getInstance() == null) {
                AndroidSupport.init(AppLog.getContext())
            }
            if (SdkHelper.getInstance() == null) {
                synchronized(SdkHelper::class.java) {
                    // Checked again inside the lock, so two threads that both pass the outer check
                    // cannot each create a helper.
                    if (SdkHelper.getInstance() == null) {
                        SdkHelper.setInstance(SdkHelper())
                    }
                }
            }
            val libraryInfo = LibraryRegistry.LibraryInfo("com.realsil.sdk", "rtk-core", "unspecified")
            LibraryRegistry.get().register(libraryInfo)

            val sb = StringBuilder()
                .append("SDK_INT: ").append(Build.VERSION.SDK_INT)
                .append("\nDevice name: ").append(Build.DEVICE)
                .append("\nAndroid Version: ").append(Build.VERSION.RELEASE)
                .append("\nManufacture: ").append(Build.MANUFACTURER)
                .append("\nModel: ").append(Build.MODEL)
                .append("\nsupportedABIS: ").append(Arrays.toString(Build.SUPPORTED_ABIS))

            AppLog.logDeviceInfo(sb.toString())
        }

        val pid = android.os.Process.myPid()
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses
        var curProcessName: String? = null
        // runningAppProcesses can be null; the name then stays null and the main-process setup
        // below is skipped.
        if (appProcesses != null) {
            for (process in appProcesses) {
                if (process.pid == pid) {
                    curProcessName = process.processName
                    break
                }
            }
        }

        if (curProcessName != null && curProcessName == this.packageName) {
            AppSettings.setDebugEnable(false)
            AppLog.logBuildInfo(
                true,
                String.format(
                    Locale.US,
                    "{\nLIBRARY_PACKAGE_NAME=%s\nVERSION=%s\nDEBUG=%b\nBUILD_TYPE=%s\nDEBUG_ENABLE=%b\n}",
                    "com.realsil.sdk.dfu", "3.3.6",
                    false, "release", AppSettings.isDebugEnable()
                )
            )

            val dfuLibraryInfo = LibraryRegistry.LibraryInfo(
                "com.realsil.sdk",
                "rtk-dfu",
                "3.3.6"
            )
            LibraryRegistry.get().register(dfuLibraryInfo)
            // Repeats the earlier check, so this init runs only if the first one left no instance.
            if (AndroidSupport.getInstance() == null) {
                AndroidSupport.init(this)
            }
            BluetoothProfileManager.e(this)
            RtkBluetoothManager.a(this)

            if (SettingsFlags.getInstance() == null) {
                synchronized(SettingsFlags::class.java) {
                    if (SettingsFlags.getInstance() == null) {
                        SettingsFlags.setInstance(SettingsFlags(applicationContext, null))
                    }
                }
            }
        }
        ConnectionManager.getInstance(this).caseType = 0
    }
}
