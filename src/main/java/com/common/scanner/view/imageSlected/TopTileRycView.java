/*
 * A vertical RecyclerView that installs its own layout manager and adapter in the constructor. The
 * adapter reads the list field, so callers only pass data through setRecycleList. Each row shows
 * an album's name, its count in parentheses, and its cover loaded with Glide. A tap posts an
 * EventMessage carrying that album's bean to the default EventBus, where any subscriber registered
 * through EventBusUtils receives it.
 */
package com.common.scanner.view.imageSlected;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.common.scanner.databinding.SelpicItemTopTitleBinding;
import com.common.scanner.view.imageSlected.eventbus.EventBusCode;
import com.common.scanner.view.imageSlected.eventbus.EventBusUtils;
import com.common.scanner.view.imageSlected.eventbus.EventMessage;

import java.util.ArrayList;
import java.util.List;

/** The list of picture albums (cover, name, count); tapping one posts SCANIMAGE_SELECTED_PHOTO_ALBUM with it. */
public class TopTileRycView extends RecyclerView {
    /**
     * Shared by the adapter and setRecycleList; after setRecycleList it holds no null entries.
     */
    private final List<TopTitleBean> list = new ArrayList<>();

    /**
     * This is the only constructor, the one called when the view is inflated from XML.
     */
    public TopTileRycView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                SelpicItemTopTitleBinding binding = SelpicItemTopTitleBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new ViewHolder(binding.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                // The bean is captured for this bind, and each bind sets a new click listener. A
                // reused holder therefore posts the album it currently shows.
                final TopTitleBean bean = list.get(position);
                SelpicItemTopTitleBinding binding = SelpicItemTopTitleBinding.bind(holder.itemView);
                binding.tvName.setText(bean.getName());
                binding.tvNum.setText("(" + bean.getCount() + ")");
                Glide.with(binding.ivVideo).load(bean.getCoverPath()).centerCrop().into(binding.ivVideo);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusUtils.post(new EventMessage<>(EventBusCode.SCANIMAGE_SELECTED_PHOTO_ALBUM, bean));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
    }

    public void setRecycleList(ArrayList<TopTitleBean> list) {
        this.list.clear();
        if (list != null) {
            // Null entries are dropped so that onBindViewHolder can call the getters without
            // checks. A null list empties the view.
            for (TopTitleBean bean : list) {
                if (bean != null) {
                    this.list.add(bean);
                }
            }
        }
        // Refreshes every row through the adapter set in the constructor.
        getAdapter().notifyDataSetChanged();
    }
}
