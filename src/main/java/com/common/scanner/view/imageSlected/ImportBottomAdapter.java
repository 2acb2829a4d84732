/*
 * Shows thumbnails of a list of pictures in a RecyclerView. Each row loads the picture's file path
 * through Glide with a center crop. setList replaces the whole content with the entries of the
 * given list, clear empties it, and both redraw every row.
 */
package com.common.scanner.view.imageSlected;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.common.scanner.databinding.SelpicItemImportBottomBinding;

import java.util.ArrayList;
import java.util.List;

/** The strip of thumbnails of the pictures selected so far. */
public class ImportBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The adapter's own list: setList copies the entries in, so later changes to the caller's list
     * show only after the next setList.
     */
    private final List<ImagineBean> list = new ArrayList<>();

    public ImportBottomAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<ImagineBean> list) {
        this.list.clear();
        // A null list leaves the strip empty instead of failing.
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SelpicItemImportBottomBinding binding = SelpicItemImportBottomBinding.inflate(
                LayoutInflater.from(context), parent, false);
        // The anonymous holder keeps only the root view, so onBindViewHolder binds the layout
        // again from itemView on each call.
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelpicItemImportBottomBinding binding = SelpicItemImportBottomBinding.bind(holder.itemView);
        // The time label of the item layout is hidden on every row here.
        binding.tvTime.setVisibility(View.GONE);
        Glide.with(context).load(list.get(position).filePath).centerCrop().into(binding.ivVideo);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
