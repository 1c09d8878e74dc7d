/*
 * Opens the app's private shared preferences on first access, so the application instance must
 * already be set by then.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.quavorio.ota.HarmanOtaApp

object AppPrefs {
    val prefs: SharedPreferences by lazy {
        HarmanOtaApp.instance
            .getSharedPreferences("HarmanOTA", Context.MODE_PRIVATE)
    }
}
