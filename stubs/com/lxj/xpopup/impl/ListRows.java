// Part of the stand-in for XPopup (com.lxj.xpopup.impl), which Maven Central does not serve:
// the rows of the list popups. Each row inflates the caller's item layout (or a plain text row)
// and fills the views named tv_text (label), iv_image (icon) and check_view/checkbox (the mark of
// the checked row); a tap reports the row to the OnSelectListener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ListRows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    interface OnRowClick {
        void onRowClick(int position, String text);
    }

    final int itemLayoutId;
    String[] data = new String[0];
    int[] iconIds;
    int checkedPosition = -1;
    OnRowClick onRowClick;

    ListRows(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * Views are found by resource name in the app's package at run time, so a name the app does
     * not define gives id 0 and null here, and that part of the row is skipped; XPopup binds its
     * own compiled ids instead.
     */
    static <T extends View> T find(View root, String name) {
        int id = id(root.getContext(), name);
        return id == 0 ? null : root.<T>findViewById(id);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row;
        // With no item layout, this stub makes a padded plain TextView row in code, where XPopup
        // inflates its own default text row layout.
        if (itemLayoutId != 0) {
            row = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        } else {
            TextView text = new TextView(parent.getContext());
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    parent.getResources().getDisplayMetrics());
            text.setPadding(pad, pad, pad, pad);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row = text;
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        TextView text = row instanceof TextView ? (TextView) row : ListRows.<TextView>find(row, "tv_text");
        if (text != null) {
            text.setText(data[position]);
        }
        ImageView icon = find(row, "iv_image");
        if (icon != null) {
            if (iconIds != null && position < iconIds.length) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(iconIds[position]);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
        View check = find(row, "check_view");
        if (check == null) {
            check = find(row, "checkbox");
        }
        if (check != null) {
            check.setVisibility(checkedPosition == -1 ? View.GONE : View.VISIBLE);
            check.setSelected(position == checkedPosition);
            check.setActivated(position == checkedPosition);
        }
        row.setSelected(position == checkedPosition);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (checkedPosition != -1) {
                    checkedPosition = pos;
                    notifyDataSetChanged();
                }
                if (onRowClick != null) {
                    onRowClick.onRowClick(pos, data[pos]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.length;
    }
}
