/*
 * Base fragment that gives subclasses a shared handler and a timeoutRunnable, and removes that
 * runnable from the handler in onDestroy so it cannot fire after the fragment is gone.
 */
package com.realsil.sdk.support.base;

import android.os.Handler;
import android.view.View;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import app.core.AppLog;

/**
 * Base fragment that owns a handler and clears the pending timeout runnable in onDestroy.
 */
public class BaseFragment extends Fragment {
    @Keep
    public View rootView;
    public Handler handler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AppLog.verbose(false, "setUserVisibleHint: isVisibleToUser=" + isVisibleToUser);
    }

    public Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {
            AppLog.verbose(false, "Wait Progress Timeout");
            // Clears any further queued copies of itself after logging.
            handler.removeCallbacks(timeoutRunnable);
        }

    };
}
