/*
 * Shows a horizontal wheel of mode labels and reports the item that settles in the centre. The
 * constructor first sets up the layout manager, the snap helper and the centring decoration. It
 * then loads the labels and type codes from two array resources and binds the adapter. When a drag
 * or fling goes idle, the snap helper's centred view gives the position. The adapter marks that
 * position as selected and, if it changed, the listener gets it with its bean. Tapping an item
 * smooth-scrolls it to the centre, which ends in the same idle callback.
 */
package com.common.scanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.common.scanner.Constant;
import com.common.scanner.R;
import com.common.scanner.adapter.CameraWheelAdapter;
import com.common.scanner.bean.CommonBean;

import java.util.ArrayList;

public class CameraWheelRycView extends RecyclerView {

    CameraWheelAdapter adapter;
    /**
     * Each setList call replaces this list rather than mutating it. The idle callback reads it by
     * adapter position, so it has to stay aligned with the adapter's data.
     */
    public ArrayList<CommonBean> list;
    public PositionChangeListener positionChangeListener;
    /**
     * The listener fires only when the settled position differs from this value. Starting at
     * NO_POSITION means the first settle is reported, whatever its position.
     */
    public int oldPosition = NO_POSITION;
    public LinearLayoutManager linearLayoutManager;
    public LinearSnapHelper mLinearySnapHelper;
    public SmoothScroller smoothScroller;
    private Context mContext;

    public CameraWheelRycView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(context);
        setRecycleList();
    }

    private void init(Context context) {
        // It always centres the target item, whatever the snap preference.
        smoothScroller = createSmoothScroller(context);

        mLinearySnapHelper = new LinearSnapHelper();
        // With the snap helper attached, every fling or drag ends with one view centred, so
        // findSnapView can later return the middle item.
        mLinearySnapHelper.attachToRecyclerView(this);
        addItemDecoration(new RecyclerItemCenterDecoration());
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // When Constant.isAr() is true the layout is reversed, so position 0 starts at the right
        // end.
        if (Constant.isAr()){
            linearLayoutManager.setReverseLayout(true);
        }
        setLayoutManager(linearLayoutManager);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Selection is resolved only once scrolling stops, not in onScrolled, so one
                // gesture yields one report.
                if (newState == SCROLL_STATE_IDLE) {
                    View view = mLinearySnapHelper.findSnapView(linearLayoutManager);
                    // findSnapView gives null when nothing is laid out, for example with an empty
                    // list, and then nothing is selected.
                    if (view != null) {
                        int position = linearLayoutManager.getPosition(view);
                        if (adapter != null) {
                            // The adapter is told the position on every settle, even an unchanged
                            // one. Only the listener is filtered by oldPosition, which is updated
                            // just when a listener is set.
                            adapter.selectPosition(position);
                            if (positionChangeListener != null && position != oldPosition) {
                                oldPosition = position;
                                positionChangeListener.change(position, list.get(position));
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void setRecycleList() {
        setItemAnimator(new DefaultItemAnimator());
        // The adapter is still null at this call, so this first load only fills list; the adapter
        // is then built from that same list.
        setList(R.array.item_wheel_text, R.array.item_wheel_type);
        adapter = new CameraWheelAdapter(mContext, list);
        // A tap only starts the scroll; selection and the listener are handled by the idle
        // callback once it settles.
        adapter.setOnItemClickListener(new CameraWheelAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startSmoothScroll(position);
            }
        });
        setHasFixedSize(true);
        setAdapter(adapter);
    }

    /**
     * @param data 需要显示到 RecyclerView 中的数据
     */
    public void setList(String[] data, int[] type) {
        list = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            if (i==0){
                list.add(new CommonBean(data[i],type[i],true));
            }else{
                list.add(new CommonBean(data[i],type[i],false));
            }
        }
        if (adapter != null) {
            adapter.replaceData(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * @param data 需要显示到 RecyclerView 中的数据
     */
    public void setList(int data, int type) {
        list = new ArrayList<>();
        String[] dataStr = getResources().getStringArray(data);
        int[] typeInt = getResources().getIntArray(type);
        for (int i = 0; i < dataStr.length; i++) {
            if (i==0){
                list.add(new CommonBean(dataStr[i],typeInt[i],true));
            }else{
                list.add(new CommonBean(dataStr[i],typeInt[i],false));
            }
        }
        if (adapter != null) {
            adapter.replaceData(list);
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnPositionChangeListener(PositionChangeListener positionChangeListener) {
        this.positionChangeListener = positionChangeListener;
    }

    public interface PositionChangeListener {
        void change(int position, CommonBean bean);
    }

    /**
     * Returns 0 before the adapter exists, which only holds during construction.
     */
    public int getCount() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    @Override
    public CameraWheelAdapter getAdapter() {
        return adapter;
    }

    public ArrayList<CommonBean> getList() {
        return list;
    }

    private SmoothScroller createSmoothScroller(Context context) {
        return new LinearSmoothScroller(context) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // 计算子项中心到容器中心的距离
                int startCenter = viewStart + (viewEnd - viewStart) / 2;
                int endCenter = boxStart + (boxEnd - boxStart) / 2;
                // Example: a child spanning 100 to 300 in a box from 0 to 1080 has centre 200
                // against 540, so the result is 340 px; snapPreference is ignored.
                return endCenter - startCenter;
            }

            // The result is in ms per pixel: at 160 dpi it is 0.3125, and at 480 dpi about 0.104.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 控制滑动速度：每英寸耗时 50 毫秒
                return 50f / displayMetrics.densityDpi;
            }
        };
    }

    /**
     * Each call starts a new scroller, as a scroller runs only once.
     */
    public void startSmoothScroll(int position) {
        // NO_POSITION (-1) returns at once and starts no scroll.
        if (position == NO_POSITION) return;
        if (getLayoutManager() != null) {
            smoothScroller = createSmoothScroller(mContext);
            smoothScroller.setTargetPosition(position);
            linearLayoutManager.startSmoothScroll(smoothScroller);
        }
    }

}
