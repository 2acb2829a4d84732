/*
 * Grid RecyclerView that builds its own ImportImageAdapter when inflated, lays items out in three
 * columns with 4 dp spacing, and forwards list, refresh and clear calls to that adapter.
 */
package com.common.scanner.view.imageSlected;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.scanner.view.imageSlected.utils.DensityUtil;

import java.util.ArrayList;

public class ImportImageRycView extends RecyclerView {

    private Context mContext;
    public ImportImageAdapter adapter;

    public ImportImageRycView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // The adapter is created in the constructor, so the public field is usable as soon as the
        // view is inflated.
        adapter = new ImportImageAdapter(mContext);
        setLayoutManager(new GridLayoutManager(context, 3));
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(DensityUtil.dip2px(4));
        addItemDecoration(itemDecoration);
        setItemAnimator(new DefaultItemAnimator());
        setHasFixedSize(true);
        this.setAdapter(adapter);
    }

    /**
     * 设置数据
     */
    public void setRecycleList(ArrayList<ImagineBean> list) {
        adapter.setList(list);
    }

    /**
     * Triggers the badge-only refresh of every row through the adapter's payload bind.
     */
    public void notifyDataSetEdit() {
        adapter.notifyDataSetEdit();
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

    @Override
    public ImportImageAdapter getAdapter() {
        return adapter;
    }

}
