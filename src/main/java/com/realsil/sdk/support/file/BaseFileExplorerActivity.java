/*
 * Activity base class that turns the result of a file-picking request (code 37) into a filePath
 * and streamUri and then calls the abstract onFileReady, or onFileSelectionCancelled when the pick
 * is cancelled. File uris and any scheme other than content are resolved at once, while content
 * uris are queried through a CursorLoader whose first row supplies the path in onLoadFinished.
 * Both fields are saved in onSaveInstanceState and restored in onCreate, and maskUri shortens uris
 * before they are logged.
 */
package com.realsil.sdk.support.file;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.core.AppLog;

import com.realsil.sdk.support.base.BaseActivity;

public abstract class BaseFileExplorerActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    public String filePath;
    public Uri streamUri;

    public abstract void onFileSelectionCancelled();

    public abstract void onFileReady();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call also restores the log source from the same bundle.
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString("file_path");
            streamUri = savedInstanceState.getParcelable("file_stream");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Called first so BaseActivity still handles its own request codes before code 37 is
        // checked here.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 37) {
            if (resultCode == RESULT_OK) {
                // Both fields are cleared first so values from an earlier pick do not survive into
                // this one.
                filePath = null;
                streamUri = null;

                // input file has been selected
                final Uri fileUri = data.getData();
                final String scheme = fileUri.getScheme();
                AppLog.debug(maskUri(fileUri));
                AppLog.debug("scheme=" + scheme);
                // file uris and any scheme other than content call onFileReady at once, and
                // filePath may be null if AppLog.getPath cannot resolve it. Content uris go through
                // the loader instead.
                if ("file".equals(scheme)) {
                    filePath = fileUri.getPath();
                    AppLog.debug("mFilePath= " + filePath);
                    onFileReady();
                } else if (!"content".equals(scheme)) {
                    filePath = AppLog.getPath(this, fileUri);
                    AppLog.debug("mFilePath= " + filePath);
                    onFileReady();
                } else {
                    streamUri = fileUri;
                    filePath = AppLog.getPath(this, fileUri);
                    Bundle bundle = data.getExtras();
                    if (bundle != null && bundle.containsKey(Intent.EXTRA_STREAM)) {
                        // When the result carries EXTRA_STREAM, that uri replaces the data uri as
                        // streamUri, while the loader still queries the data uri.
                        streamUri = bundle.getParcelable(Intent.EXTRA_STREAM);
                    }
                    AppLog.debug(maskUri(streamUri));
                    Bundle loaderArgs = new Bundle();
                    loaderArgs.putParcelable("uri", fileUri);
                    // restartLoader replaces any earlier loader with id 37, so a new pick queries
                    // again instead of reusing an old cursor.
                    LoaderManager.getInstance(this).restartLoader(37, loaderArgs, this);
                }
            } else {
                //user cancelled the dialog
                onFileSelectionCancelled();
            }
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // The bundle is the one built in onActivityResult, so it holds the picked uri under "uri".
        Uri fileUri = args.getParcelable("uri");
        String[] projection = {
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE,
        };
        return new CursorLoader(this, fileUri, projection, null, null, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Only the first row is read; an empty cursor leaves filePath null and onFileReady is not
        // called.
        if (data.moveToNext()) {
            /*
             * Here we have to check the column indexes by name as we have requested for all.
             * The order may be different.
             */
            final String fileName = data.getString(data.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)/* 0 DISPLAY_NAME */);
            final int fileSize = data.getInt(data.getColumnIndex(MediaStore.MediaColumns.SIZE)/* 1 SIZE */);
            String dataPath = null;
            int dataIndex = data.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            // The DATA column may be missing from the cursor, in which case filePath is set to
            // null before onFileReady.
            if (dataIndex != -1) {
                dataPath = data.getString(dataIndex/* 2 DATA */);
            }
            String mimeType = data.getString(data.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));

            AppLog.debug("onLoadFinished: MIME_TYPE=" + mimeType);
            AppLog.debug("onLoadFinished:fileName=" + fileName + "fileSize=" + fileSize + "filePath=" + dataPath + "dataIndex=" + dataIndex);
            filePath = dataPath;
            AppLog.debug("mFilePath= " + filePath);
            onFileReady();
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        //do nothing
    }

    /**
     * Digits and letters of tel, sip, sms, smsto and mailto uris become x while '-', '@' and '.'
     * stay, so tel:+1-555 gives tel:xx-xxx.
     */
    public final String maskUri(Uri uri) {
        String scheme = uri.getScheme();
        String ssp = uri.getSchemeSpecificPart();

        if (scheme != null) {
            if (scheme.equalsIgnoreCase("tel") || scheme.equalsIgnoreCase("sip")
                    || scheme.equalsIgnoreCase("sms") || scheme.equalsIgnoreCase("smsto")
                    || scheme.equalsIgnoreCase("mailto")) {
                StringBuilder builder = new StringBuilder(64);
                builder.append(scheme);
                builder.append(':');
                if (ssp != null) {
                    for (int i = 0; i < ssp.length(); i++) {
                        char c = ssp.charAt(i);
                        if (c == '-' || c == '@' || c == '.') {
                            builder.append(c);
                        } else {
                            builder.append('x');
                        }
                    }
                }
                return builder.toString();
            } else if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                    || scheme.equalsIgnoreCase("ftp")) {
                StringBuilder builder = new StringBuilder(64);
                builder.append("//");
                builder.append(uri.getHost() != null ? uri.getHost() : "");
                builder.append(uri.getPort() != -1 ? ":" + uri.getPort() : "");
                builder.append("/...");
                ssp = builder.toString();
            }
        }

        // Any other uri is rebuilt unchanged from scheme and scheme-specific part; with a null
        // scheme only the scheme-specific part is returned.
        StringBuilder builder = new StringBuilder(64);
        if (scheme != null) {
            builder.append(scheme);
            builder.append(':');
        }
        if (ssp != null) {
            builder.append(ssp);
        }
        return builder.toString();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both values are stored even when null, and onCreate reads them back under the same keys.
        outState.putString("file_path", filePath);
        outState.putParcelable("file_stream", streamUri);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
