/*
 * Shows a two-tab category picker. One tab holds a fixed list of material categories and the other
 * a list of universal shapes, and both feed one RecyclerView adapter. Construction builds both
 * lists, creates the adapter with no data, then selects the material tab. A tab click swaps the
 * adapter's data and restyles both tabs. Item clicks and the shoot button go to an optional
 * PositionClickListener.
 */
package com.common.scanner.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralero.common.scan.view.CustomTextView;
import com.common.scanner.R;
import com.common.scanner.adapter.CountFileTypeAdapter;
import com.common.scanner.bean.CommonBean;

import java.util.ArrayList;
import java.util.List;

public class CountTypeView extends FrameLayout {
    private View view;
    private Context mContext;

    /**
     * Optional: every use is null-checked, so item and shoot clicks made before setListener are
     * dropped.
     */
    private PositionClickListener listener;

    TextView tv_material_type;
    TextView tv_universal_type;
    View line1, line2;
    RecyclerView mRecyclerView;
    List<CommonBean> materialList;
    List<CommonBean> universalList;
    CountFileTypeAdapter adapter;
    /**
     * Nothing in this class reassigns this field. It stays true, so the material tab always passes
     * true and the universal tab always passes false.
     */
    boolean isShowFlay = true;

    public void setListener(PositionClickListener listener) {
        this.listener = listener;
    }

    public CountTypeView(Context context) {
        super(context);
        addChildView(context);
    }

    public CountTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChildView(context);
    }

    public CountTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addChildView(context);
    }

    /**
     * Order matters. mRecyclerView must be found before initAdapter, or setting the adapter fails.
     * Both lists must exist before setAdapter reads their sizes.
     */
    private void addChildView(Context context) {
        mContext = context;
        // With a null root, the XML root's layout_ attributes are not applied. addView then gives
        // it FrameLayout's default parameters.
        view = inflate(mContext, R.layout.count_type, null);
        addView(view);
        LinearLayout ll_material_type = view.findViewById(R.id.ll_material_type);

        // new Handler() binds to the constructing thread's Looper, so the view must be built on a
        // thread that has one. The posted runnable only logs and runs after the current message,
        // by which time the view may have been laid out.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Log the width of this view and the layout width of the material tab
                Log.e("DDDDD11", "---" + CountTypeView.this.getWidth());

                // This is the layout parameter, not a measured size, so it can be a negative
                // constant such as MATCH_PARENT (-1) or WRAP_CONTENT (-2).
                Log.e("DDDDD22", "---" + ll_material_type.getLayoutParams().width);
            }
        });


        tv_material_type = view.findViewById(R.id.tv_material_type);
        line1 = view.findViewById(R.id.line1);
        LinearLayout ll_universal_type = view.findViewById(R.id.ll_universal_type);
        tv_universal_type = view.findViewById(R.id.tv_universal_type);
        line2 = view.findViewById(R.id.line2);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        CustomTextView ct_shoot = view.findViewById(R.id.ct_shoot);

        initMaterialData();
        initUniversalData();
        initAdapter();
        // The initial state is the material tab, with its first entry as the default type.
        setAdapter(isShowFlay);
        ll_material_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setAdapter(isShowFlay);
            }
        });
        ll_universal_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setAdapter(!isShowFlay);
            }
        });
        ct_shoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShoot();
                }
            }
        });

    }

    private void initAdapter() {
        adapter = new CountFileTypeAdapter(mContext, new ArrayList<>());
        // The adapter's type argument is discarded. The position is an index into whichever list
        // is currently shown, so position 0 means the steel pipe entry on one tab and the round
        // entry on the other.
        adapter.setOnItemClickListener(new CountFileTypeAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, int type, String categoryName) {
                if (listener != null) {
                    listener.onClick(position, categoryName);
                }

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The parameter shadows the field. true selects materials, false selects universal shapes. The
     * selected tab gets colorAccent text and a visible underline, and the other tab gets
     * main_color text.
     */
    private void setAdapter(boolean isShowFlay) {
        if (isShowFlay) {
            tv_material_type.setTextColor(mContext.getColor(R.color.colorAccent));
            line1.setVisibility(VISIBLE);

            tv_universal_type.setTextColor(mContext.getColor(R.color.main_color));
            // INVISIBLE rather than GONE keeps the underline's space, so the tab row does not
            // shift when switching.
            line2.setVisibility(INVISIBLE);
            // An empty list leaves the previous data and default type in the adapter, and only the
            // tab styling changes. Otherwise the first entry's title becomes the default type.
            if (materialList.size() > 0 && adapter != null) {
                adapter.setDefaultType(materialList.get(0).getTitle());
                adapter.setNewData(materialList);
            }

        } else {
            tv_material_type.setTextColor(mContext.getColor(R.color.main_color));
            line1.setVisibility(INVISIBLE);

            tv_universal_type.setTextColor(mContext.getColor(R.color.colorAccent));
            line2.setVisibility(VISIBLE);
            if (universalList.size() > 0 && adapter != null) {
                adapter.setDefaultType(universalList.get(0).getTitle());
                adapter.setNewData(universalList);
            }
        }
    }

    /**
     * These are the four universal entries. Their third constructor argument, 911 to 914, does not
     * overlap the material codes.
     */
    private void initUniversalData() {
        universalList = new ArrayList<>();
        universalList.add(new CommonBean(mContext.getString(R.string.str_round), com.bralero.common.scan.R.mipmap.ic_steel_tube_round, 911));
        universalList.add(new CommonBean(mContext.getString(R.string.str_square), com.bralero.common.scan.R.mipmap.ic_steel_tube_square, 912));
        universalList.add(new CommonBean(mContext.getString(R.string.str_bamboo_stick), com.bralero.common.scan.R.mipmap.ic_steel_tube_stick, 913));
        universalList.add(new CommonBean(mContext.getString(R.string.str_bamboo_solid), com.bralero.common.scan.R.mipmap.ic_steel_tube_solid, 914));

    }

    /**
     * These are the ten material entries, coded 901 to 910. List order sets both display order and
     * the position values sent to the listener.
     */
    private void initMaterialData() {
        materialList = new ArrayList<>();
        materialList.add(new CommonBean(mContext.getString(R.string.str_steel_pipe), com.bralero.common.scan.R.mipmap.ic_steel_tube_pipe, 901));
        materialList.add(new CommonBean(mContext.getString(R.string.str_rebar), com.bralero.common.scan.R.mipmap.ic_steel_tube_rebar, 902));
        materialList.add(new CommonBean(mContext.getString(R.string.str_slant), com.bralero.common.scan.R.mipmap.ic_steel_tube_slant, 903));
        materialList.add(new CommonBean(mContext.getString(R.string.str_square_wood), com.bralero.common.scan.R.mipmap.ic_steel_tube_square_wood, 904));
        materialList.add(new CommonBean(mContext.getString(R.string.str_rack), com.bralero.common.scan.R.mipmap.ic_steel_tube_rack, 905));
        materialList.add(new CommonBean(mContext.getString(R.string.str_log), com.bralero.common.scan.R.mipmap.ic_steel_tube_log, 906));
        materialList.add(new CommonBean(mContext.getString(R.string.str_square_tube), com.bralero.common.scan.R.mipmap.ic_steel_tube_square_tube, 907));
        materialList.add(new CommonBean(mContext.getString(R.string.str_fabric_roll), com.bralero.common.scan.R.mipmap.ic_steel_tube_roll, 908));
        materialList.add(new CommonBean(mContext.getString(R.string.str_wheel_buckle), com.bralero.common.scan.R.mipmap.ic_steel_tube_buckle, 909));
        materialList.add(new CommonBean(mContext.getString(R.string.str_pearl), com.bralero.common.scan.R.mipmap.ic_steel_tube_pearl, 910));

    }

    /**
     * Receives forwarded events: onClick gets the position in the list currently shown plus the
     * entry's category name, and onShoot fires from the ct_shoot button.
     */
    public interface PositionClickListener {
        void onClick(int position, String categoryName);

        void onShoot();
    }
}
