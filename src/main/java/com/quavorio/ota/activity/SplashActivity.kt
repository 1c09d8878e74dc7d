/*
 * Routes app start. On the first launch it plays a bundled splash video and then opens the licence
 * screen. Otherwise it goes straight to the main device screen or the Bluetooth permission screen,
 * depending on whether the adapter is on. The lazily built player is tied to the video view's
 * texture through a listener: each available texture gets a fresh output surface, preparation is
 * requested once, playback starts when prepared, and completion navigates onward. The
 * firstEnterApp flag read here is cleared by the licence screen.
 */
package com.quavorio.ota.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import com.quavorio.ota.databinding.ActivitySplashBinding
import com.quavorio.ota.vm.SplashVM
import app.bluetooth.a2dp.BluetoothHolder
import app.prefs.AppPrefs
import app.core.common.widget.VideoSizeRunnable

class SplashActivity : BaseActivity<ActivitySplashBinding, SplashVM>() {

    private val player: MediaPlayer by lazy {
        MediaPlayer().apply {
            // The asset descriptor is closed as soon as setDataSource returns, which MediaPlayer
            // allows.
            val descriptor = assets.openFd("splash.mp4")
            setDataSource(
                descriptor.fileDescriptor,
                descriptor.startOffset,
                descriptor.length
            )
            descriptor.close()
        }
    }

    /** The player's output on the current texture; a new texture gets a new one. */
    private var videoSurface: Surface? = null

    /** The player is prepared once; a texture that comes back only gets its output. */
    private var prepareStarted = false

    /**
     * Left empty so the back key cannot skip or leave the splash midway.
     */
    override fun onBackPressed() {
    }

    override fun setupViews() {
        if (AppPrefs.prefs.getBoolean("firstEnterApp", true)) {
            val videoView = binding.videoView
            // Declares the video's 1440x2560 size. The posted VideoSizeRunnable then runs from the
            // view's message queue after the current setup pass.
            videoView.videoWidth = 1440.0f
            videoView.videoHeight = 2560.0f
            videoView.post(VideoSizeRunnable(videoView))
            binding.videoView.surfaceTextureListener =
                object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(
                        surface: SurfaceTexture, width: Int, height: Int
                    ) {
                        videoSurface = Surface(surface)
                        player.setSurface(videoSurface)
                        // Calling prepareAsync on a player that is already preparing or prepared
                        // throws IllegalStateException, so a recreated texture only rebinds the
                        // output.
                        if (!prepareStarted) {
                            prepareStarted = true
                            player.prepareAsync()
                        }
                        /*
                         *   设置播放器准备监听
                         */
                        player.setOnPreparedListener {
                            window.statusBarColor = Color.BLACK
                            player.start()
                        }
                        /*
                         *   设置播放结束监听
                         */
                        player.setOnCompletionListener {
                            startActivity(Intent(this@SplashActivity, UserLicenceActivity::class.java))
                            finish()
                        }
                    }

                    override fun onSurfaceTextureSizeChanged(
                        surface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                    }

                    // Both the player's surface and the texture are released. Returning true tells
                    // the view that no further rendering will happen on this texture.
                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                        videoSurface?.release()
                        surface.release()
                        return true
                    }

                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                    }
                }
        } else {
            if (BluetoothHolder.bluetoothAdapter.isEnabled) {
                startActivity(Intent(this, MainDeviceActivity::class.java))
            } else {
                startActivity(Intent(this, BluetoothPermissionActivity::class.java))
            }
            finish()
        }
    }

    override fun releasePlayer() {
        player.release()
    }
}
