package app.prefs

import android.os.Handler
import android.os.Looper

class PeriodicTicker(val intervalMillis: Long) {
    val handler = Handler(Looper.getMainLooper())
    var callback: Runnable? = null
    val tickRunnable = object : Runnable {
        override fun run() {
            // Reschedules before running callback, so ticks stay intervalMillis apart on the main
            // thread.
            handler.postDelayed(this, intervalMillis)
            callback?.run()
        }
    }

    fun start() {
        // The first tick runs at once, then every intervalMillis until stop.
        handler.post(tickRunnable)
    }

    fun stop() {
        handler.removeCallbacks(tickRunnable)
    }
}
