/*
 * Shows each sub-file as its String.valueOf text, one per built-in single-line list row.
 */
package app.sdk.core.dfu.support.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lists the sub-files of a firmware file, one text row each; a null list shows none.
 */
public class FileInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<?> subFiles;

    public FileInfoAdapter(Context context, List<?> subFiles) {
        this.context = context;
        this.subFiles = subFiles;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The row's
        // root view is the TextView that onBindViewHolder casts itemView to.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(subFiles.get(position)));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called on it.
        return subFiles == null ? 0 : subFiles.size();
    }
}
