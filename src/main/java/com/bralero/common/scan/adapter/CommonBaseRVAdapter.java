/*
 * Subclasses implement convertData only; convert, which BaseQuickAdapter calls each time a row is
 * bound, passes its holder and item straight through.
 */
package com.bralero.common.scan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** A one-layout list adapter whose rows are bound by convertData. */
public abstract class CommonBaseRVAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public CommonBaseRVAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        convertData(helper, item);
    }

    protected abstract void convertData(BaseViewHolder holder, T item);
}
