/*
 * Shows a status message, a progress bar with a percent label, a per-file step text and speed
 * figures during an update. The setProgress that takes progress info stores progress and
 * throughput, writes the step text from the info's h and g fields, and updates the bar. It then
 * posts one message to a Handler, and the Handler refreshes the percent and speed labels from the
 * bar and the stored throughput. The speed row is shown or hidden only by setThoughputEnabled. The
 * handler only changes the label text.
 */
package com.realsil.sdk.dfu.support.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.support.R;
import com.realsil.sdk.dfu.support.R$string;

import java.util.Locale;

public class ProgressView extends RelativeLayout {
    public TextView messageText;
    public ProgressBar progressBar;
    public TextView progressNumber;
    public TextView progressText;
    public LinearLayout throughputLayout;
    public TextView averageSpeedText;
    public TextView realSpeedText;
    public CharSequence message;
    public int progressType = 0;
    public int progress;
    public Throughput throughput;
    public Handler handler;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(getContext(), R.layout.rtk_dfu_support_progress_view, this);
        this.messageText = view.findViewById(R.id.message);
        progressBar = view.findViewById(R.id.progressBar);
        progressNumber = view.findViewById(R.id.progressNumber);
        progressText = view.findViewById(R.id.progressText);

        throughputLayout = view.findViewById(R.id.llThroughput);
        averageSpeedText = view.findViewById(R.id.text_aver_speed);
        realSpeedText = view.findViewById(R.id.text_real_speed);
        // Bound to the Looper of the thread that runs this constructor, so label updates run on
        // that thread.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int p = progressBar.getProgress();
                if (p > 0) {
                    progressNumber.setText(String.format(Locale.US, "%1d%%", p));
                } else {
                    progressNumber.setText("--");
                }
                // Unlike the handler in MessageView, this one never changes the speed row's
                // visibility; with no throughput it only writes "--".
                if (throughput != null) {
                    averageSpeedText.setText(String.format(Locale.US, "%.2f KB/s", throughput.g / 1000f));
                    realSpeedText.setText(String.format(Locale.US, "%.2f KB/s", throughput.h / 1000f));
                } else {
                    averageSpeedText.setText("--");
                    realSpeedText.setText("--");
                }
            }
        };
        // Posts only when no update is already pending, so that no more than one refresh message
        // is queued at a time.
        if (progress > 0 && handler != null && !handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
        if (message != null) {
            setMessage(message);
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        }
    }

    public void setMessage(CharSequence message) {
        if (message != null) {
            messageText.setText(message);
            messageText.setVisibility(VISIBLE);
            this.message = message;
        } else {
            messageText.setVisibility(GONE);
        }
    }

    public void setProgress(DfuProgressInfo progressInfo) {
        if (progressInfo == null) {
            // On null, the step text keeps its previous value, and the bar is clamped to its
            // minimum, which makes the label show "--".
            progress = -1;
            throughput = null;
        } else {
            if (progressType == 0) {
                progress = progressInfo.i();
            } else {
                progress = progressInfo.i();
            }
            throughput = progressInfo.t;
            // The step text is written only while progress does not exceed the bar's maximum;
            // above it, the text is cleared.
            if (progress <= progressBar.getMax()) {
                // The first argument is capped at g; for example, h = 0 and g = 3 gives 1 and 3,
                // and h = 3 and g = 3 gives 3 and 3.
                progressText.setText(getContext().getString(R$string.rtk_dfu_state_ota_send_file, Math.min(progressInfo.h + 1, progressInfo.g), progressInfo.g));
            } else {
                progressText.setText("");
            }

        }
        progressBar.setProgress(progress);
        // Skips posting when an update is already queued, because that update reads the newest bar
        // value when it runs.
        if (handler != null && !handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }


    public void setProgressType(int progressType) {
        this.progressType = progressType;
    }

    /**
     * Changes only whether the row can be seen; the handler keeps updating the speed text either
     * way.
     */
    public void setThoughputEnabled(boolean enable) {
        if (enable) {
            throughputLayout.setVisibility(VISIBLE);
        } else {
            throughputLayout.setVisibility(GONE);
        }
    }
}
