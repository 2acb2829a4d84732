// Stand-in for XPopup (com.lxj.xpopup.impl.AttachListPopupView), which Maven Central does not
// serve: a list popup laid next to an anchor view (above it for PopupPosition.Top, below it
// otherwise), inflating the caller's layout (a RecyclerView with id recyclerView); a tapped row
// goes to the OnSelectListener and closes the popup when autoDismiss is on.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    protected int bindLayoutId;
    private final ListRows rows;
    private OnSelectListener selectListener;

    public AttachListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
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
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected int getContentGravity() {
        return Gravity.TOP | Gravity.START;
    }

    @Override
    protected void addInnerContent() {
        if (getChildCount() > 0) {
            return;
        }
        // With no layout id, this stub builds a bare white RecyclerView in code, where XPopup
        // inflates its own default attach-list layout.
        if (bindLayoutId != 0) {
            super.addInnerContent();
        } else {
            RecyclerView list = new RecyclerView(getContext());
            list.setBackgroundColor(0xffffffff);
            list.setClickable(true);
            addView(list, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, getContentGravity()));
        }
        View content = getPopupContentView();
        RecyclerView list = content instanceof RecyclerView ? (RecyclerView) content
                : ListRows.<RecyclerView>find(content, "recyclerView");
        if (list != null) {
            if (list.getLayoutManager() == null) {
                list.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            list.setAdapter(rows);
        }
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        rows.data = data == null ? new String[0] : data;
        rows.iconIds = iconIds;
        rows.notifyDataSetChanged();
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /** Sizes the list as asked and places it beside the anchor once the popup is laid out. */
    @Override
    protected void doAfterShow() {
        final View content = getPopupContentView();
        final View anchor = popupInfo.atView;
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        if (popupInfo.popupWidth > 0) {
            params.width = popupInfo.popupWidth;
        } else if (anchor != null && popupInfo.isCenterHorizontal) {
            params.width = anchor.getWidth();
        }
        if (popupInfo.popupHeight > 0) {
            params.height = popupInfo.popupHeight;
        }
        content.setLayoutParams(params);
        if (anchor == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                int[] at = new int[2];
                anchor.getLocationInWindow(at);
                int[] self = new int[2];
                getLocationInWindow(self);
                int left = at[0] - self[0];
                if (popupInfo.isCenterHorizontal) {
                    left += (anchor.getWidth() - content.getWidth()) / 2;
                }
                int top;
                // The side comes only from popupPosition, below the anchor unless it is Top, and
                // Math.max keeps the popup only from leaving the top and left edges; XPopup's
                // attach popups pick the side by the room around the anchor when no position is
                // given.
                if (popupInfo.popupPosition == PopupPosition.Top) {
                    top = at[1] - self[1] - content.getHeight() - popupInfo.offsetY;
                } else {
                    top = at[1] - self[1] + anchor.getHeight() + popupInfo.offsetY;
                }
                content.setTranslationX(Math.max(0, left));
                content.setTranslationY(Math.max(0, top));
            }
        });
    }
}
