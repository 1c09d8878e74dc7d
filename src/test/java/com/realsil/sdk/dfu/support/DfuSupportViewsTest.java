/*
 * Builds three SDK widgets straight from an empty attribute set and checks what they display. The
 * DfuProgressInfo returned by progress feeds both MessageView and ProgressView. The main looper is
 * idled after each setProgress so that posted updates are applied before the fields are read.
 */
package com.realsil.sdk.dfu.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.support.image.FileInfoView;
import com.realsil.sdk.dfu.support.view.MessageView;
import com.realsil.sdk.dfu.support.view.ProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DfuSupportViewsTest {
    /**
     * The application context is enough here, since the views are created and read without an
     * activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** 84 of 200 bytes sent (42%), the second of three images, 2500 B/s average and 1234 B/s now. */
    private static DfuProgressInfo progress() {
        DfuProgressInfo info = new DfuProgressInfo();
        info.totalBytes = 200;
        info.sentBytes = 84;
        info.g = 3;
        info.h = 1;
        info.t.g = 2500;
        info.t.h = 1234;
        return info;
    }

    @Test
    public void fileInfoViewInflatesWithAnEmptySubFileList() {
        FileInfoView view = new FileInfoView(context, Robolectric.buildAttributeSet().build());
        assertNotNull(view.findViewById(R.id.file_name));
        // A newly built view's sub-file list has an adapter with no items.
        assertEquals(0, view.fileList.getAdapter().getItemCount());
    }

    @Test
    public void messageViewShowsPercentAndSpeedsAndHidesSpeedsWithoutThem() {
        MessageView view = new MessageView(context, Robolectric.buildAttributeSet().build());
        view.setMessage("Updating");
        view.setProgress(progress());
        shadowOf(Looper.getMainLooper()).idle();
        // 84 of 200 is 42%, shown as a whole number followed by a percent sign.
        assertEquals("42%", view.progressNumber.getText().toString());
        // Speeds are shown in KB/s to two decimals: 2500 gives 2.50 and 1234 gives 1.23, so 1000
        // bytes count as one KB.
        assertEquals("2.50 KB/s", view.averageSpeedText.getText().toString());
        assertEquals("1.23 KB/s", view.realSpeedText.getText().toString());
        assertEquals(View.VISIBLE, view.throughputLayout.getVisibility());

        // The int overload with 0 leaves no percentage or speeds to show. The number becomes a
        // double dash and the speed row is hidden.
        view.setProgress(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("--", view.progressNumber.getText().toString());
        assertEquals(View.GONE, view.throughputLayout.getVisibility());
    }

    @Test
    public void progressViewShowsPercentSpeedsAndTheFileCounter() {
        ProgressView view = new ProgressView(context, Robolectric.buildAttributeSet().build());
        // Throughput display is switched on first, so the speed row is part of what the assertions
        // cover.
        view.setThoughputEnabled(true);
        view.setProgress(progress());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42%", view.progressNumber.getText().toString());
        assertEquals("2.50 KB/s", view.averageSpeedText.getText().toString());
        assertEquals("1.23 KB/s", view.realSpeedText.getText().toString());
        // The same fixture as for MessageView also drives the file counter text.
        assertEquals("File 2 of 3", view.progressText.getText().toString());
        assertEquals(View.VISIBLE, view.throughputLayout.getVisibility());
    }
}
