/*
 * Shows a status message, a progress bar with a percent label and optional speed figures. Each
 * setter stores progress and throughput in fields and on the bar, then calls scheduleUpdate to
 * post one message to a Handler. The Handler reads the bar's current progress and the stored
 * throughput and rewrites the labels. It hides the speed row when no throughput is known. At most
 * one update is queued at a time, so a burst of progress calls leads to a single refresh of the
 * labels.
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

import java.util.Locale;

public class MessageView extends RelativeLayout {
    public TextView messageText;
    public ProgressBar progressBar;
    public TextView progressNumber;
    public LinearLayout throughputLayout;
    public TextView averageSpeedText;
    public TextView realSpeedText;
    /**
     * Holds the last non-null message; a null message hides the text but keeps the old value here.
     */
    public CharSequence message;

    public int progress;
    public Throughput throughput;

    public Handler handler;


    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(getContext(), R.layout.rtk_dfu_support_view_upgrade_info, this);

        this.messageText = view.findViewById(R.id.message);
        progressBar = view.findViewById(R.id.progress);
        progressNumber = view.findViewById(R.id.progress_number);

        throughputLayout = view.findViewById(R.id.ll_throughput);
        averageSpeedText = view.findViewById(R.id.text_aver_speed);
        realSpeedText = view.findViewById(R.id.text_real_speed);
        // The no-argument Handler binds to the Looper of the thread that runs this constructor, so
        // the label updates run on that thread.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int p = progressBar.getProgress();
                // Zero or below shows "--"; for example, a progress of 45 shows "45%".
                if (p > 0) {
                    progressNumber.setText(String.format(Locale.US, "%1d%%", p));
                } else {
                    progressNumber.setText("--");
                }
                if (throughput != null) {
                    throughputLayout.setVisibility(VISIBLE);
                    // The raw speeds are divided by 1000 for display; for example, a g of 12500
                    // shows "12.50 KB/s".
                    averageSpeedText.setText(String.format(Locale.US, "%.2f KB/s", throughput.g / 1000f));
                    realSpeedText.setText(String.format(Locale.US, "%.2f KB/s", throughput.h / 1000f));
                } else {
                    averageSpeedText.setText("--");

                    realSpeedText.setText("--");

                    throughputLayout.setVisibility(GONE);
                }
            }
        };
        if (progress > 0) {
            scheduleUpdate();
        }
        if (message != null) {
            setMessage(message);
        }
    }

    public final void scheduleUpdate() {
        // Skips posting when an update is already pending; that update reads the latest fields
        // when it runs.
        if (handler != null && !handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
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
            // ProgressBar clamps the -1 up to its minimum, so the bar shows 0 and the label shows
            // "--".
            progress = -1;
            throughput = null;
        } else {
            progress = progressInfo.i();
            throughput = progressInfo.t;
        }
        progressBar.setProgress(progress);

        scheduleUpdate();
    }

    public void setProgress(int value) {
        progress = value;
        // Clearing throughput here makes the next update hide the speed row.
        throughput = null;
        progressBar.setProgress(value);

        scheduleUpdate();
    }
}
