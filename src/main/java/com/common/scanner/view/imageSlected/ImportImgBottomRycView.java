/*
 * Horizontal strip RecyclerView that creates its own ImportBottomAdapter when inflated from layout
 * and passes list, clear and count requests to it.
 */
package com.common.scanner.view.imageSlected;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ImportImgBottomRycView extends RecyclerView {
    private Context mContext;
    public ImportBottomAdapter adapter;

    public ImportImgBottomRycView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        adapter = new ImportBottomAdapter(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // LinearLayoutManager is vertical by default, so the orientation is switched before the
        // manager is attached.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        setItemAnimator(new DefaultItemAnimator());
        setHasFixedSize(true);
        setAdapter(adapter);
    }

    /**
     * 设置数据
     */
    public void setRecycleList(ArrayList<ImagineBean> list) {
        // The list is handed to ImportBottomAdapter.setList as given.
        adapter.setList(list);
    }

    /**
     * 重置并清空数据
     */
    public void clearData() {
        adapter.clear();
    }

    /**
     * 总Image数
     */
    public int getCount() {
        int size = 0;
        // Reports zero when there is no adapter.
        if (adapter != null) {
            size = adapter.getItemCount();
        }

        return size;
    }
}
