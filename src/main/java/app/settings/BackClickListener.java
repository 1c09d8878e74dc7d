/*
 * Click handler that turns a click on whatever view it is attached to into a back press on the
 * held SettingsActivity.
 */
package app.settings;

import android.view.View;

import com.realsil.sdk.dfu.support.settings.SettingsActivity;

public final class BackClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public BackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
