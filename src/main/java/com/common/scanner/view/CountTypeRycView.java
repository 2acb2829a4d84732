/*
 * Shows a horizontal list of fourteen counting types with an item decoration and lets the user
 * pick one. The constructor creates and binds an adapter with an empty list. It then installs the
 * layout manager and the decoration and fills the adapter with a fixed list, marking the round
 * entry as the default. A tap smooth-scrolls the item to the centre and forwards the adapter's two
 * click values to the PositionClickListener. Nothing is reported when a scroll settles.
 */
package com.common.scanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.common.scanner.R;
import com.common.scanner.adapter.CountFileTypeAdapter;
import com.common.scanner.bean.CommonBean;

import java.util.ArrayList;
import java.util.List;

public class CountTypeRycView extends RecyclerView {

    private Context mContext;
    CountFileTypeAdapter adapter;
    public LinearLayoutManager linearLayoutManager;
    public SmoothScroller smoothScroller;
    private PositionClickListener listener;
    List<CommonBean> countList;

    public void setListener(PositionClickListener listener) {
        this.listener = listener;
    }

    public CountTypeRycView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // initAdapter must run before init. init fills the adapter, and its null check would
        // otherwise skip the data.
        initAdapter();
        init(context);
    }

    private void init(Context context) {
        smoothScroller = createSmoothScroller(context);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
        com.common.scanner.view.imageSlected.ItemDecoration leftItemDecoration =
                new com.common.scanner.view.imageSlected.ItemDecoration(mContext,0,10f,0f);
        // The border setting is applied before the decoration is added, so the first draw already
        // uses it.
        leftItemDecoration.setDrawBorderTopAndBottom(true);
        addItemDecoration(leftItemDecoration);
        initCountData();
        if (adapter != null && countList != null) {
            // The default uses the same string as the first bean's label, so it matches the round
            // entry.
            adapter.setDefaultType(mContext.getString(R.string.str_round));
            adapter.setNewData(countList);
        }
    }

    /**
     * Each bean pairs a label from resources, an icon resource and a numeric code. The codes run
     * 911 to 914 for the first four entries and 901 to 910 for the rest, so list order is not code
     * order.
     */
    private void initCountData() {
        countList = new ArrayList<>();
        countList.add(new CommonBean(mContext.getString(R.string.str_round), com.bralero.common.scan.R.mipmap.ic_steel_tube_round, 911));
        countList.add(new CommonBean(mContext.getString(R.string.str_square),  com.bralero.common.scan.R.mipmap.ic_steel_tube_square, 912));
        countList.add(new CommonBean(mContext.getString(R.string.str_bamboo_stick),  com.bralero.common.scan.R.mipmap.ic_steel_tube_stick, 913));
        countList.add(new CommonBean(mContext.getString(R.string.str_bamboo_solid),  com.bralero.common.scan.R.mipmap.ic_steel_tube_solid, 914));
        countList.add(new CommonBean(mContext.getString(R.string.str_steel_pipe),  com.bralero.common.scan.R.mipmap.ic_steel_tube_pipe, 901));
        countList.add(new CommonBean(mContext.getString(R.string.str_rebar),  com.bralero.common.scan.R.mipmap.ic_steel_tube_rebar, 902));
        countList.add(new CommonBean(mContext.getString(R.string.str_slant),  com.bralero.common.scan.R.mipmap.ic_steel_tube_slant, 903));
        countList.add(new CommonBean(mContext.getString(R.string.str_square_wood),  com.bralero.common.scan.R.mipmap.ic_steel_tube_square_wood, 904));
        countList.add(new CommonBean(mContext.getString(R.string.str_rack),  com.bralero.common.scan.R.mipmap.ic_steel_tube_rack, 905));
        countList.add(new CommonBean(mContext.getString(R.string.str_log),  com.bralero.common.scan.R.mipmap.ic_steel_tube_log, 906));
        countList.add(new CommonBean(mContext.getString(R.string.str_square_tube),  com.bralero.common.scan.R.mipmap.ic_steel_tube_square_tube, 907));
        countList.add(new CommonBean(mContext.getString(R.string.str_fabric_roll),  com.bralero.common.scan.R.mipmap.ic_steel_tube_roll, 908));
        countList.add(new CommonBean(mContext.getString(R.string.str_wheel_buckle),  com.bralero.common.scan.R.mipmap.ic_steel_tube_buckle, 909));
        countList.add(new CommonBean(mContext.getString(R.string.str_pearl),  com.bralero.common.scan.R.mipmap.ic_steel_tube_pearl, 910));
    }

    private void initAdapter() {
        adapter = new CountFileTypeAdapter(mContext, new ArrayList<>());
        adapter.setOnItemClickListener(new CountFileTypeAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, int th, String tag) {
                startSmoothScroll(position);
                if (listener != null){
                    listener.onClick(th,tag);
                }
            }
        });
        setAdapter(adapter);
    }

    private SmoothScroller createSmoothScroller(Context context) {
        return new LinearSmoothScroller(context) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // 计算子项中心到容器中心的距离
                int startCenter = viewStart + (viewEnd - viewStart) / 2;
                int endCenter = boxStart + (boxEnd - boxStart) / 2;
                // Example: a child spanning 0 to 200 in a box from 0 to 1000 has centres 100 and
                // 500, so the result is 400 px. A negative result scrolls the other way.
                return endCenter - startCenter;
            }

            // At 160 dpi this returns 0.625 ms per pixel, so the linear part of a 400 px move
            // takes 250 ms.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 控制滑动速度：每英寸耗时 100 毫秒
                return 100f / displayMetrics.densityDpi;
            }
        };
    }

    public void startSmoothScroll(int position) {
        // NO_POSITION returns at once. Otherwise a new scroller is built on every call, and the
        // one stored by init is replaced.
        if (position == NO_POSITION) return;
        if (getLayoutManager() != null) {
            smoothScroller = createSmoothScroller(mContext);
            smoothScroller.setTargetPosition(position);
            // Uses whatever layout manager is installed at call time, which is the one set in init
            // unless setLayoutManager was called again.
            getLayoutManager().startSmoothScroll(smoothScroller);
        }
    }

    public interface PositionClickListener {
        void onClick(int th, String tag);
    }
}
