// Stand-in for XPopup (com.lxj.xpopup.impl.BottomListPopupView), which Maven Central does not
// serve: a bottom popup inflating the caller's layout (a RecyclerView with id recyclerView and an
// optional title TextView tv_title) that lists strings with optional icons; a tapped row goes to
// the OnSelectListener and closes the popup when autoDismiss is on.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {
    protected int bindLayoutId;
    protected int bindItemLayoutId;
    private final ListRows rows;
    private String title;
    private OnSelectListener selectListener;

    public BottomListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
        rows = new ListRows(bindItemLayoutId);
        rows.onRowClick = new ListRows.OnRowClick() {
            @Override
            public void onRowClick(int position, String text) {
                if (selectListener != null) {
                    selectListener.onSelect(position, text);
                }
                if (popupInfo == null || popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        };
        addInnerContent();
        RecyclerView list = ListRows.find(this, "recyclerView");
        if (list != null) {
            if (list.getLayoutManager() == null) {
                list.setLayoutManager(new LinearLayoutManager(context));
            }
            list.setAdapter(rows);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    public BottomListPopupView setStringData(String title, String[] data, int[] iconIds) {
        this.title = title;
        rows.data = data == null ? new String[0] : data;
        rows.iconIds = iconIds;
        rows.notifyDataSetChanged();
        // Only tv_title is looked up here, so a cancel view in the caller's layout gets no click
        // handling, unlike XPopup's bottom list, which dismisses the popup from its tv_cancel
        // view.
        TextView titleView = ListRows.find(this, "tv_title");
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public BottomListPopupView setCheckedPosition(int position) {
        rows.checkedPosition = position;
        rows.notifyDataSetChanged();
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }
}
