/*
 * Drives a three-column image picker grid in which each entry of the bound list becomes a square
 * image tile, or a tile that opens a permission settings dialog when its filePath is "permission".
 * Tapping a tile, or confirming its preview dialog, goes through select. select keeps the bean's
 * isSelect flag, the ordered haveSelectedBean list and the position-keyed mSelectedIdSet in step,
 * posts an event bus message and enforces the MaxSelectedNum cap. Badge text and overlays come
 * from initSdelectView, which runs on full binds and on the payload binds started by
 * notifyDataSetEdit. A sideways swipe on a tile hands its position to the drag listener.
 */
package com.common.scanner.view.imageSlected;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.scanner.R;
import com.common.scanner.view.imageSlected.eventbus.EventBusCode;
import com.common.scanner.view.imageSlected.eventbus.EventBusUtils;
import com.common.scanner.view.imageSlected.eventbus.EventMessage;
import com.common.scanner.view.imageSlected.utils.DensityUtil;
import com.common.scanner.view.imageSlected.utils.UIUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImportImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_PERMISSION = 3;
    /**
     * Upper bound on selections: once haveSelectedBean holds this many, select refuses new picks
     * and unselected tiles get the blocked overlay.
     */
    int MaxSelectedNum = 8;//最多选择图片的数量
    private ArrayList<ImagineBean> imageBeans = new ArrayList<>();
    private Context mContext = null;
    private SimpleDateFormat format = new SimpleDateFormat("mm:ss");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Selection order matters here, because a tile's badge number is its index in this list plus
     * one.
     */
    private ArrayList<ImagineBean> haveSelectedBean = new ArrayList<>();
    private List<ImagineBean> chooseList = new ArrayList<>();
    private LayoutInflater mInflater;
    private SelectedPictureActivity.OnStartDragListener mDragStartListener = null;
    /**
     * Side length of each square tile in pixels, fixed once at construction.
     */
    private int itemWidth;
    /**
     * Touch-down coordinates shared by every tile's listener, since they are adapter fields; later
     * move events are compared against them to detect a drag.
     */
    private float clickX = 0;
    private float clickY = 0;
    private boolean mIsSelectMode = false;
    /**
     * Keys are list positions turned into strings by getItemInfo, so position 5 gives "5".
     */
    private final Set<String> mSelectedIdSet = new HashSet<>();

    public ImportImageAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // A third of the screen width, so a 1080 px wide screen gives 360 px tiles.
        itemWidth = UIUtils.getScreenWidth(context) / 3;
    }

    @Override
    public int getItemViewType(int position) {
        // An entry whose filePath is the literal "permission" marks the permission tile rather
        // than an image.
        if (imageBeans.get(position).filePath.equals("permission")) {
            return TYPE_PERMISSION;
        } else {
            return TYPE_IMAGE;
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, so a later clear() empties that same list.
     */
    public void setList(ArrayList<ImagineBean> list) {
        imageBeans = list;
        notifyDataSetChanged();
    }

    public void clear() {
        imageBeans.clear();
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_IMAGE gets the permission layout.
        if (viewType == TYPE_IMAGE)
            return new HolderScanView(mInflater.inflate(R.layout.selpic_item_scan_import_img, parent, false));
        else {
            return new HolderPermissionView(mInflater.inflate(R.layout.selpic_item_scan_import_permission, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ImagineBean bean = imageBeans.get(position);
        if (holder instanceof HolderScanView) {
            initScanView((HolderScanView) holder, bean, position);
        } else if (holder instanceof HolderTitleView) {
            initTitleView((HolderTitleView) holder, bean, position);
        } else if (holder instanceof HolderPermissionView) {
            initPermissionView((HolderPermissionView) holder);
        }
    }

    public void setOnDragStartListener(SelectedPictureActivity.OnStartDragListener dragListener) {
        this.mDragStartListener = dragListener;
    }

    class HolderScanView extends RecyclerView.ViewHolder {
        ImageView ivVideo, ivPlay;
        TextView tvSelect;
        RelativeLayout layout, layout2;

        public HolderScanView(@NonNull View itemView) {
            super(itemView);
            ivVideo = itemView.findViewById(R.id.iv_video);
            ivPlay = itemView.findViewById(R.id.iv_play);
            tvSelect = itemView.findViewById(R.id.tv_select);
            layout = itemView.findViewById(R.id.layout);
            layout2 = itemView.findViewById(R.id.layout_2);
            itemView.setTag(this);
            // The same LayoutParams object is applied to the image and to the overlay layout, so
            // both become itemWidth squares.
            ViewGroup.LayoutParams lp = ivVideo.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemWidth;
            ivVideo.setLayoutParams(lp);
            layout2.setLayoutParams(lp);
        }
    }

    class HolderPermissionView extends RecyclerView.ViewHolder {
        ImageView image;

        public HolderPermissionView(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            ViewGroup.LayoutParams lp = image.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemWidth;
            image.setLayoutParams(lp);
        }
    }

    private void initScanView(final HolderScanView scanView, final ImagineBean bean, final int position) {
        if (bean == null)
            return;
        // Images loaded here are not written to Glide's disk cache.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        options.dontAnimate();
        Glide.with(mContext).load(bean.filePath).apply(options).into(scanView.ivVideo);
        // This visibility is only provisional; initSdelectView, called right after, sets the final
        // badge state.
        scanView.tvSelect.setVisibility(bean.isSelect ? View.VISIBLE : View.GONE);
        initSdelectView(scanView, bean, position);
        // Adds 130 dp of space below the final item only; every other item resets its padding to
        // zero because recycled holders keep their old padding.
        int pix = DensityUtil.dp2px(130);
        if (position == getItemCount() - 1) {
            scanView.layout.setPadding(0, 0, 0, pix);
        } else {
            scanView.layout.setPadding(0, 0, 0, 0);
        }
        // Returning true consumes every event, so the image view does no click handling of its
        // own.
        scanView.ivVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        clickX = event.getX();
                        clickY = event.getY();
                        break;
                    // Lifting the finger toggles selection: the bean is selected when it is absent
                    // from haveSelectedBean and deselected otherwise.
                    case MotionEvent.ACTION_UP:
                        select(position, !haveSelectedBean.contains(bean));
                        break;
                    // Example: a down at x=100, y=200 followed by a move to x=140, y=210 gives dx
                    // 40 > dy 10 and 40 > 30, so a drag starts; a dx of 25 would not.
                    case MotionEvent.ACTION_MOVE:
                        // A mostly horizontal move of more than 30px starts a drag
                        if ((Math.abs(Math.round(event.getX() - clickX)) > Math.abs(Math.round(event.getY() - clickY))) && Math.abs(Math.round(event.getX() - clickX)) > 30) {
                            if (mDragStartListener != null)
                                mDragStartListener.onStartDrag(position);

                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        scanView.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a preview with the current selected flag; confirming the preview toggles
                // selection the same way a tap does.
                new ImagePlayDialog(mContext, bean.filePath, bean.isSelect).setListener(new ImagePlayDialog.playListener() {
                    @Override
                    public void onOK() {
                        select(position, !haveSelectedBean.contains(bean));
                    }
                });
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload, such as the "true" sent by notifyDataSetEdit, only refreshes the
        // badge, skipping the Glide reload and the listener setup.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ImagineBean data = getList().get(position);
            if (holder instanceof HolderScanView) {
                initSdelectView((HolderScanView) holder, data, position);
            }
        }
    }


    private void initSdelectView(HolderScanView scanView, ImagineBean bean, int position) {
        // Example: the third bean added to haveSelectedBean shows "3".
        if (bean.isSelect) {
            int index = haveSelectedBean.indexOf(bean) + 1;
            scanView.tvSelect.setText("" + index);
            scanView.tvSelect.setVisibility(View.VISIBLE);
            scanView.tvSelect.setBackgroundColor(Color.parseColor("#50000000"));
        } else if (haveSelectedBean.size() == MaxSelectedNum) {
            scanView.tvSelect.setVisibility(View.VISIBLE);
            scanView.tvSelect.setText("");
            scanView.tvSelect.setBackgroundColor(Color.parseColor("#99ffffff"));
        } else {
            scanView.tvSelect.setVisibility(View.GONE);
        }
    }

    public void notifyDataSetEdit() {
        // Passes a payload so that every row takes the badge-only bind path.
        notifyItemRangeChanged(0, getItemCount(), "true");
    }

    private void initTitleView(HolderTitleView titleView, ImagineBean bean, int position) {
        if (bean == null)
            return;
        titleView.title.setText(dayFormat.format(new Date(bean.time)));
    }

    class HolderTitleView extends RecyclerView.ViewHolder {

        TextView title;


        public HolderTitleView(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            itemView.setTag(this);
        }
    }

    private void initPermissionView(HolderPermissionView permissionView) {
        // Clicking the permission tile shows a new SettingPermissionDialog each time.
        permissionView.image.setOnClickListener(v -> {
            new SettingPermissionDialog(mContext, false).show();
        });
    }

    /**
     * Returns the live list; changes the caller makes show in the grid only after a notify call.
     */
    public ArrayList<ImagineBean> getList() {
        return imageBeans;
    }

    @Override
    public int getItemCount() {
        return imageBeans.size();
    }

    public int getMaxSelectedNum() {
        return MaxSelectedNum;
    }

    public void setMaxSelectedNum(int maxSelectedNum) {
        this.MaxSelectedNum = maxSelectedNum;
    }

    /**
     * Returns the live list in selection order, so callers that change it also change the badge
     * numbers.
     */
    public ArrayList<ImagineBean> getHaveSelectedBean() {
        return haveSelectedBean;
    }

    public boolean isSelectMode() {
        return mIsSelectMode;
    }

    public void setSelectMode(boolean isSelectMode) {
        // A repeat call with the same mode does nothing, so no extra refresh happens.
        if (mIsSelectMode == isSelectMode) {
            return;
        }

        mIsSelectMode = isSelectMode;
        // Leaving select mode drops every selection.
        if (!mIsSelectMode) {
            deselectAll();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true in every case, whether or not anything changed.
     */
    public boolean select(int position, boolean isSelect) {
        ImagineBean bean = imageBeans.get(position);
        // Below the cap, both selecting and deselecting are allowed, and the contains check keeps
        // a bean from being added twice.
        if (haveSelectedBean.size() < MaxSelectedNum) {
            bean.isSelect = isSelect;
            if (bean.isSelect) {
                if (!haveSelectedBean.contains(bean)) {
                    haveSelectedBean.add(bean);
                    mSelectedIdSet.add(getItemInfo(position));
                }
            } else {
                haveSelectedBean.remove(bean);
                mSelectedIdSet.remove(getItemInfo(position));
            }
            EventBusUtils.post(new EventMessage<>(EventBusCode.SCANIMAGE_ONCLICK));
            // A full refresh happens only when the count after this change is one below the cap,
            // which is 7 with the default cap of 8.
            if (haveSelectedBean.size() == (MaxSelectedNum - 1))
                notifyDataSetChanged();
        } else if (haveSelectedBean.size() == MaxSelectedNum && !isSelect) {
            bean.isSelect = false;
            haveSelectedBean.remove(bean);
            mSelectedIdSet.remove(getItemInfo(position));
            EventBusUtils.post(new EventMessage<>(EventBusCode.SCANIMAGE_ONCLICK));
        }
        return true;
    }

    /**
     * Clears both selection stores and every bean's flag, then redraws all rows.
     */
    public void deselectAll() {
        mSelectedIdSet.clear();
        haveSelectedBean.clear();
        for (ImagineBean bean : imageBeans) {
            bean.isSelect = false;
        }
        notifyDataSetChanged();
    }

    public Set<String> getSelectionSet() {
        return mSelectedIdSet;
    }

    /**
     * Empties only the ordered list; bean isSelect flags and mSelectedIdSet keep their values.
     */
    public void clearHaveSelectedBean() {
        haveSelectedBean.clear();
    }

    /**
     * The key is just the position number as a string.
     */
    public String getItemInfo(int position) {
        final StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(position));
        return sb.toString();
    }

}
