package com.quavorio.ota

import android.app.Activity
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bluetooth.a2dp.BluetoothHolder
import app.bluetooth.device.Tune215Device
import app.prefs.AppPrefs
import com.jbl.tune.update.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * Starts the app on its host: Robolectric creates the App, then the launcher activity; each screen
 * that one opens is started in turn until a screen waits for the user. Bluetooth is on and the
 * stand-in headset (standin.StandInHeadset, set by -Dheadset.*) is connected over A2DP under a
 * supported name. Prints the screens reached and what the last one shows.
 * Run: mvn -B -q test -Dtest=StartApp  (-Dreturning=true: not the first run)
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // the host's video player plays the intro clip for three seconds
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        // the host's Bluetooth: on, with the stand-in headset connected over A2DP
        val adapter = BluetoothHolder.bluetoothAdapter
        // This is the adapter the app stored at start, so settings made on its shadow reach the
        // app.
        shadowOf(adapter).setEnabled(true)
        val headset = adapter.getRemoteDevice("00:11:22:33:44:55")
        // The name comes from the device class, so it stays a supported name.
        shadowOf(headset).setName(Tune215Device(headset.address).name)
        val a2dp = Shadow.newInstanceOf(BluetoothA2dp::class.java)
        shadowOf(a2dp).addDevice(headset, BluetoothProfile.STATE_CONNECTED)
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp)
        if (java.lang.Boolean.getBoolean("returning")) {
            // Marks the app as already entered, as on a later run.
            AppPrefs.prefs.edit().putBoolean("firstEnterApp", false).commit()
        }
        val screens = mutableListOf<String>()
        var activity: Activity? = null
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // Stops at the first screen that starts no other activity.
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() takes the activity through create, start and resume.
            activity = Robolectric.buildActivity(type, intent).setup().get()
            screens += type.simpleName
            // the host's surface appears for a video view
            activity.findViewById<TextureView>(R.id.video_view)?.let {
                it.surfaceTextureListener?.onSurfaceTextureAvailable(SurfaceTexture(0), it.width, it.height)
            }
            // Five seconds covers the three-second clip and delayed posts, so a screen that moves
            // on by timer does so before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            // Null when the screen started nothing, which ends the loop.
            intent = shadowOf(activity).nextStartedActivity
        }
        println("App: ${app.javaClass.name}")
        println("Screens: ${screens.joinToString(" -> ")}")
        println("Screen reached: ${screens.last()}")
        // Assumes the launcher intent was found; otherwise activity is null and screens is empty.
        println("It shows: ${texts(activity!!.window.decorView).joinToString(" | ")}")
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views are skipped along with their children, and blank texts are dropped.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
