/*
 * Builds a vertical list of a file and its subfiles: the constructor inflates a layout into this
 * view, finds the RecyclerView in it, gives it a vertical LinearLayoutManager and attaches a
 * FileInfoAdapter that is created with null in place of its data.
 */
package com.realsil.sdk.dfu.support.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sdk.core.dfu.support.image.FileInfoAdapter;

import com.realsil.sdk.dfu.support.R;

/**
 * 显示文件的view，包含subfile的显示
 */
public class FileInfoView extends RelativeLayout {
    public RecyclerView fileList;

    public FileInfoView(Context context) {
        // Passes null attributes so that both constructors run the same setup below.
        this(context, null);
    }

    public FileInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root attaches the inflated layout to this view, so the lookup below
        // searches inside it.
        View view = View.inflate(getContext(), R.layout.rtk_dfu_view_file_info, this);
        fileList = view.findViewById(R.id.lv_subfile); // subfile 的列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fileList.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes do not make it lay itself out again.
        fileList.setHasFixedSize(true);
        FileInfoAdapter adapter = new FileInfoAdapter(getContext(), null);
        fileList.setAdapter(adapter);
    }

}
