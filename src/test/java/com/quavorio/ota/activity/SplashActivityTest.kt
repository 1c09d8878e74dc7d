/*
 * Exercises the splash screen's two routes. On a first run, with an empty preference store, it
 * plays a video sized to a 9:16 frame and opens UserLicenceActivity once the video ends. A
 * returning user, marked by firstEnterApp false, is sent at once to BluetoothPermissionActivity or
 * MainDeviceActivity, depending on whether the adapter is enabled.
 */
package com.quavorio.ota.activity

import android.graphics.SurfaceTexture
import android.os.Looper
import app.bluetooth.a2dp.BluetoothHolder
import app.prefs.AppPrefs
import com.jbl.tune.update.R
import com.quavorio.ota.widget.TextureVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    // AppPrefs.prefs lives for the whole JVM: start each test with an empty store.
    @Before
    fun clearStore() {
        // commit writes synchronously, so the store is already empty when the activity reads it.
        AppPrefs.prefs.edit().clear().commit()
    }

    @Test
    fun firstRunPlaysTheVideoThenOpensTheLicence() {
        // Every media source reports a 1000 ms duration with no preparation delay, which the two
        // seconds of idling below outlast.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // as on a device, a player call in the wrong state throws
        ShadowMediaPlayer.setCreateListener { _, shadow ->
            shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val video = splash.requireViewById<TextureVideoView>(R.id.video_view)
        shadowOf(Looper.getMainLooper()).idle()
        // The layout params are set to a 9:16 portrait ratio, checked to within 0.01.
        assertEquals(9f / 16f, video.layoutParams.width.toFloat() / video.layoutParams.height, 0.01f)

        val texture = SurfaceTexture(0)
        // The listener is called directly to report a 90 by 160 texture becoming available, which
        // lets playback begin.
        video.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, 90, 160)
        // sent to the background mid-video and back: the texture is made anew
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        video.surfaceTextureListener!!.onSurfaceTextureDestroyed(texture)
        // The splash has to move playback onto this new texture. Under EMULATE, a player call made
        // in the wrong state during that switch would throw.
        video.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 90, 160)
        // Two seconds is longer than the 1000 ms video, so completion has fired before the
        // next-activity assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(
            UserLicenceActivity::class.java.name,
            shadowOf(splash).nextStartedActivity.component?.className
        )
        assertTrue(splash.isFinishing)
    }

    @Test
    fun returningUserGoesOnByTheBluetoothState() {
        // Marks the first run as done, so the splash skips the video route.
        AppPrefs.prefs.edit().putBoolean("firstEnterApp", false).commit()
        fun next(bluetoothOn: Boolean): String? {
            shadowOf(BluetoothHolder.bluetoothAdapter).setEnabled(bluetoothOn)
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // The route is chosen during setup itself, with no looper idling needed before the
            // activity is finishing.
            assertTrue(splash.isFinishing)
            return shadowOf(splash).nextStartedActivity.component?.className
        }
        assertEquals(BluetoothPermissionActivity::class.java.name, next(false))
        assertEquals(MainDeviceActivity::class.java.name, next(true))
    }
}
