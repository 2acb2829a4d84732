/*
 * A list that fills itself with six fixed entries, each a title string and an icon, bound by an
 * adapter to the item_empty layout and spaced with a transparent item decoration. Only the
 * attribute constructor exists, so the view is meant to be inflated from layout XML.
 */
package com.common.scanner.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.bralero.common.scan.adapter.CommonBaseRVAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.scanner.R;
import com.common.scanner.bean.CommonBean;

import java.util.ArrayList;
import java.util.List;

public class EmptyRycView extends RecyclerView {
    private Context mContext;
    List<CommonBean> countList;
    CommonBaseRVAdapter adapter;

    public EmptyRycView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The adapter must exist before init, because initCountData hands its list to the adapter
        // only when one is set.
        initAdapter();
        init();
    }

    private void init() {
        com.common.scanner.view.imageSlected.ItemDecoration itemDecoration =
                new com.common.scanner.view.imageSlected.ItemDecoration(mContext, Color.TRANSPARENT, 30f, 10f);
        // Also spaces the top and bottom edges of the list.
        itemDecoration.setDrawBorderTopAndBottom(true);
        this.addItemDecoration(itemDecoration);
        initCountData();
    }

    private void initCountData() {
        countList = new ArrayList<>();
        countList.add(new CommonBean(mContext.getString(R.string.str_receipt), R.mipmap.ic_empty_recei));
        countList.add(new CommonBean(mContext.getString(R.string.str_photo), R.mipmap.ic_empty_photo));
        countList.add(new CommonBean(mContext.getString(R.string.str_notes), R.mipmap.ic_empty_notes));
        countList.add(new CommonBean(mContext.getString(R.string.str_id), R.mipmap.ic_empty_id));
        countList.add(new CommonBean(mContext.getString(R.string.str_id_excel), R.mipmap.ic_empty_excel));
        countList.add(new CommonBean(mContext.getString(R.string.str_more), R.mipmap.ic_empty_more));
        // Replaces the adapter's initially empty list, so the six entries appear.
        if (adapter != null && countList != null) adapter.setNewData(countList);
    }


    private void initAdapter() {
        adapter = new CommonBaseRVAdapter<CommonBean>(R.layout.item_empty, new ArrayList<>()) {
            @Override
            protected void convertData(BaseViewHolder helper, CommonBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setImageResource(R.id.iv_icon, item.getDrawableId());
            }
        };
        setAdapter(adapter);
    }
}
