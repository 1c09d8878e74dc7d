/*
 * Checks how the file-picking base activity turns an activity result into its callbacks. A picked
 * file URI or content URI ends in onFileReady with filePath set, and a cancelled result ends in
 * onFileSelectionCancelled. PickActivity only counts those callbacks. pick starts a GET_CONTENT
 * request and hands a result back through Robolectric's shadow. The content case is answered by
 * the registered DocumentProvider and does not finish on the calling thread, so its test sleeps
 * and drains the main looper until onFileReady fires or 200 rounds of 10 ms have passed.
 */
package com.realsil.sdk.support.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFileExplorerActivityTest
{
    public static class PickActivity extends BaseFileExplorerActivity
    {
        /**
         * Each callback adds one, so the tests can tell a single call from none or from a repeated
         * call.
         */
        int ready;
        int cancelled;

        @Override
        public void onFileReady()
        {
            ready++;
        }

        @Override
        public void onFileSelectionCancelled()
        {
            cancelled++;
        }
    }

    /** A document provider that answers every column it is asked for. */
    public static class DocumentProvider extends ContentProvider
    {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
        {
            // The cursor takes whatever columns the caller projects. RowBuilder.add with a column
            // name skips any name not in that projection, so the one row fills only those of the
            // four named columns that were asked for, and any other projected column stays null.
            MatrixCursor cursor = new MatrixCursor(projection);
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add("_display_name", "fw.bin").add("_size", 4).add("_data", "/sdcard/fw.bin")
               .add("mime_type", "application/octet-stream");
            return cursor;
        }

        @Override
        public boolean onCreate() { return true; }

        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    private static PickActivity pick(int resultCode, Uri uri)
    {
        PickActivity activity = Robolectric.buildActivity(PickActivity.class).setup().get();
        Intent request = new Intent(Intent.ACTION_GET_CONTENT);
        // Registers the pending request, which receiveResult below finds by the same Intent and
        // delivers to onActivityResult. A null uri gives a null data Intent, as a cancelled picker
        // would send.
        activity.startActivityForResult(request, 37);
        shadowOf(activity).receiveResult(request, resultCode, uri == null ? null : new Intent().setData(uri));
        return activity;
    }

    @Test
    public void pickedFileReachesOnFileReadyAndCancelReachesCancelled()
    {
        PickActivity file = pick(Activity.RESULT_OK, Uri.parse("file:///sdcard/fw.bin"));
        assertEquals(1, file.ready);
        // A file URI yields its path directly, so no stream URI is kept.
        assertEquals("/sdcard/fw.bin", file.filePath);
        assertNull(file.streamUri);

        PickActivity cancelled = pick(Activity.RESULT_CANCELED, null);
        assertEquals(0, cancelled.ready);
        assertEquals(1, cancelled.cancelled);
    }

    @Test
    public void contentUriGoesThroughTheLoaderAndKeepsTheStream() throws InterruptedException
    {
        Robolectric.setupContentProvider(DocumentProvider.class, "documents");
        Uri document = Uri.parse("content://documents/fw.bin");
        PickActivity activity = pick(Activity.RESULT_OK, document);
        // Waits at most about two seconds. Each round lets background work run and then runs
        // whatever it posted to the main looper.
        for (int i = 0; i < 200 && activity.ready == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.ready);
        // The path comes from the provider's _data column, while the content URI itself is kept
        // for reading the stream.
        assertEquals("/sdcard/fw.bin", activity.filePath);
        assertEquals(document, activity.streamUri);
    }
}
