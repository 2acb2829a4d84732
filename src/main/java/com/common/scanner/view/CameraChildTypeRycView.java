/*
 * A horizontal, snapping strip of labels filled from two resource arrays. The constructor first
 * sets up the layout manager, snap helper and scroll listener, and then builds the list and
 * adapter. A tap smooth-scrolls the item to the center. When a scroll comes to rest, the centered
 * item is selected in the adapter and reported, with its CommonBean, to the
 * PositionChangeListener.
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
import com.common.scanner.adapter.CameraFileChildTypeAdapter;
import com.common.scanner.bean.CommonBean;

import java.util.ArrayList;

public class CameraChildTypeRycView extends RecyclerView {

    private Context mContext;
    CameraFileChildTypeAdapter adapter;
    /**
     * The scroll listener indexes this by adapter position, so it must hold the same items as the
     * adapter; setList replaces it.
     */
    public ArrayList<CommonBean> list;
    public SmoothScroller smoothScroller;
    public LinearLayoutManager linearLayoutManager;
    public LinearSnapHelper mLinearySnapHelper;
    public PositionChangeListener  positionChangeListener;

    public CameraChildTypeRycView(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
        this.mContext=context;
        init(context);
        setRecycleList();
    }

    private void init( Context context){
        smoothScroller = createSmoothScroller(context);

        //创建辅助类
        mLinearySnapHelper = new LinearSnapHelper();
        mLinearySnapHelper.attachToRecyclerView(this);
        addItemDecoration(new RecyclerItemCenterDecoration());
        //管理器
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // A reversed horizontal layout places item 0 at the right-hand end; positions still count
        // from item 0.
        if(Constant.isAr()) {
            linearLayoutManager.setReverseLayout(true);
        }

        setLayoutManager(linearLayoutManager);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            /**
             * 当RecyclerView.SCROLL_STATE_IDLE状态的时候，说明RecyclerView已停止滚动，
             * 此时调用LinearSnapHelper辅助类里的findSnapView（）方法，该方法会返回最接近mRecyclerView中心点 View。
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = mLinearySnapHelper.findSnapView(linearLayoutManager);
                    if (centerView != null) {

                        int position = linearLayoutManager.getPosition(centerView);
                        if (adapter != null) {
                            adapter.selectPosition(position);
                            if(positionChangeListener!=null){
                                positionChangeListener.change(position,list.get(position));
                            }
                        }
                    }
                }
            }
        });

    }

    private void setRecycleList() {
        //RecycleView
        setItemAnimator(new DefaultItemAnimator());

        // The adapter is still null here, so setList only builds list, and the adapter is created
        // from it next.
        setList(R.array.item_scan_id_text , R.array.item_scan_id_type);

        adapter = new CameraFileChildTypeAdapter(mContext,list);
        adapter.setOnItemClickListener(new CameraFileChildTypeAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startSmoothScroll(position);
            }
        });
        setHasFixedSize(true);
        setAdapter(adapter);
    }


    /**
     * Pairs label i with type i, so the int array must be at least as long as the string array or
     * this throws ArrayIndexOutOfBoundsException. Item 1 starts selected, so a one-entry list has
     * none selected. Once the adapter exists, its data is replaced and redrawn in full.
     */
    public void setList(int strings, int splitType) {
        list = new ArrayList<CommonBean>();
        String[] filterStrings = getResources().getStringArray(strings);
        int[] types = getResources().getIntArray(splitType);
        for (int i = 0; i < filterStrings.length; i++) {
            if (i==1){
                list.add(new CommonBean(filterStrings[i], types[i], true));
            }else {
                list.add(new CommonBean(filterStrings[i], types[i], false));
            }
        }
        if (adapter != null) {
            adapter.replaceData(list);
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnPositionChangeListener(PositionChangeListener positionChangeListener){
        this.positionChangeListener = positionChangeListener;
    }

    public int getCount(){
        if (adapter!=null){
            return adapter.getItemCount();
        }else {
            return 0;
        }
    }

    @Override
    public CameraFileChildTypeAdapter getAdapter(){
        return adapter;
    }

    public ArrayList<CommonBean> getList(){
        return list;
    }

    private SmoothScroller createSmoothScroller(Context context) {
        return new LinearSmoothScroller(context) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreferences) {
                // Aligns centers instead of edges: with box 0..1000 and a view at 100..300, this
                // returns 500 - 200 = 300, the shift that puts the view's center at 500.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel fall as density rises: at 480 dpi this is 0.25, so a
                // 1000-pixel scroll takes about 250 ms.
                return 120f / displayMetrics.densityDpi;
            }
        };
    }

    /**
     * Does nothing without a layout manager. Each call starts a new scroller, as a scroller runs
     * only once.
     */
    public void startSmoothScroll(int position) {
        if (position == NO_POSITION) return;
        if (getLayoutManager()!=null){
            smoothScroller = createSmoothScroller(mContext);
            smoothScroller.setTargetPosition(position);
            getLayoutManager().startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Fired once per settled scroll, and only after the adapter exists.
     */
    public interface PositionChangeListener{
        void change(int position, CommonBean commonBean);
    }
}
