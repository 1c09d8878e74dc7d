/*
 * Click handler for a HelpActivity's back control: it moves the activity's web view back one page
 * while history remains, and only otherwise dispatches a normal back press.
 */
package app.info;

import android.view.View;

import com.realsil.sdk.support.ui.HelpActivity;

public final class HelpBackClickListener implements View.OnClickListener {

    public final HelpActivity activity;

    public HelpBackClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Step back through the web history before leaving the screen
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
