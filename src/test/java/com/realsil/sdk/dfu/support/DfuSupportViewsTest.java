package com.realsil.sdk.dfu.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.realsil.sdk.dfu.support.image.FileInfoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DfuSupportViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fileInfoViewInflatesWithAnEmptySubFileList() {
        FileInfoView view = new FileInfoView(context, Robolectric.buildAttributeSet().build());
        assertNotNull(view.findViewById(R.id.file_name));
        assertEquals(0, view.fileList.getAdapter().getItemCount());
    }
}
