/*
 * Click handler that turns a click on whatever view it is attached to into a back press on the
 * held LocalActivity.
 */
package app.info;

import android.view.View;

import com.realsil.sdk.support.ui.LocalActivity;

public final class LocalBackClickListener implements View.OnClickListener {

    public final LocalActivity activity;

    public LocalBackClickListener(LocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
