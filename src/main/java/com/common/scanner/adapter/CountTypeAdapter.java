/*
 * Binds a sectioned list of CountBean items. Header rows show only a title in item_count_title,
 * and child rows show a title and an image in item_count_child. A tap on a child row is passed to
 * the listener set through setItemClickListener.
 */
package com.common.scanner.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.scanner.R;
import com.common.scanner.bean.CountBean;

import java.util.List;

public class CountTypeAdapter extends BaseSectionQuickAdapter<CountBean, BaseViewHolder> {
    /**
     * May stay null, and taps are then ignored.
     */
    public onItemClickListener clickListener;

    public void setItemClickListener(onItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public CountTypeAdapter(List<CountBean> data) {
        super(R.layout.item_count_child, R.layout.item_count_title, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CountBean item) {
        helper.setText(R.id.iv_title, item.getTitle());
    }

    @Override
    protected void convert(BaseViewHolder helper, CountBean item) {
        helper.setText(R.id.tv_child_title, item.getTitle());
        helper.setImageResource(R.id.image, item.getDrawableId());
        // A new listener is attached on every bind, so a recycled row always reports the item it
        // currently shows, not one bound earlier.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onOnClickItem(item);
                }
            }
        });
    }

    public interface onItemClickListener {
        void onOnClickItem(CountBean bean);
    }
}
