/*
 * Shows a horizontal strip of filter previews for one scanned image and keeps the chosen filter
 * centred. Either setListData overload takes or decodes a source bitmap and builds one
 * PhotoEditModel per title in the filter resource arrays on MyExecutor. It renders the previews
 * natively off the main thread and hands the list to the adapter on the UI thread, which then
 * scrolls to the selected entry. Clicks, setFileItemFilter and the data loaders all scroll through
 * startSmoothScroll. List positions and filter types are converted by the
 * getImgPosition/getFilterPosition pair, which are inverse for 0 to 5.
 */
package com.common.scanner.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bralero.camera.BitmapUtils;
import com.bralero.camera.ImageNativeUtils;
import com.bralero.camera.MyExecutor;
import com.bralero.common.scan.file.FileScanCommonUtils;
import com.bralero.common.scan.weight.model.FileItemTableModel;
import com.common.scanner.R;
import com.common.scanner.adapter.ImgFilterAdapter;
import com.common.scanner.bean.PhotoEditModel;
import com.common.scanner.utils.WrapContentLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;

public class ImageFilterRycView extends RecyclerView {
    private Context mContext;
    /**
     * Starts as the list the adapter is constructed with; the setListData overloads clear it,
     * point the field at the newly built list, and pass that list to setNewData.
     */
    public ArrayList<PhotoEditModel> listData = new ArrayList<>();
    ImgFilterAdapter adapter;
    /**
     * Replaced on every startSmoothScroll call; the field lets the posted retry in its catch block
     * reach the latest scroller.
     */
    public RecyclerView.SmoothScroller smoothScroller;
    /**
     * Only written by updateItemImgFilter, holding the last bitmap decoded from the shadow file.
     */
    Bitmap bitmap;
    private String imgPath;
    private FileItemTableModel fileItemTableModel;

    /**
     * Sets up the layout manager, scroller and decoration, then attaches the adapter bound to
     * listData, so the view is usable before any data is loaded.
     */
    public ImageFilterRycView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(mContext);
        setRecycleList();
    }

    private void init(Context context) {
        smoothScroller = createSmoothScroller(context);
        // Horizontal and not reversed, so entry 0 sits at the left edge.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);
        com.common.scanner.view.imageSlected.ItemDecoration itemDecoration = new com.common.scanner.view.imageSlected.ItemDecoration(mContext, LinearLayoutManager.HORIZONTAL, 10, 0);
        itemDecoration.setDrawBorderTopAndBottom(true);
        addItemDecoration(itemDecoration);
    }

    private void setRecycleList() {
        adapter = new ImgFilterAdapter(mContext, listData);
        setAdapter(adapter);
        // A tap centres the tapped entry and reports the list position plus the filter type, both
        // supplied by the adapter, to the outside listener.
        adapter.setOnItemClickListener(new ImgFilterAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, int imgFilterPosition) {
                startSmoothScroll(position);
                if (itemClickListener != null) {
                    itemClickListener.onChangeFilter(position, imgFilterPosition);
                }
            }
        });
    }

    /**
     * Loads previews from a stored document's files: the sampled original fills every entry first,
     * native filters replace entries 1 and 3 to 5, and the file from getFileName(5), when present,
     * replaces entry 2. Nothing happens for a null model or an undecodable original, and the
     * adapter gets the list once, after all previews are ready. The context must be an Activity,
     * since results are posted through runOnUiThread.
     */
    public void setListData(FileItemTableModel fileItemTableModel) {
        if (fileItemTableModel != null) {
            ArrayList<PhotoEditModel> initListData = new ArrayList<>();
            MyExecutor.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
                    String[] imgFilterTitle = ImageFilterRycView.this.getResources().getStringArray(R.array.item_image_filter_text);
                    int[] imgFilterPosition = ImageFilterRycView.this.getResources().getIntArray(R.array.item_image_filter_position);
                    String absolutePath = FileScanCommonUtils.getAbsolutePath(fileItemTableModel);
                    String originFile = absolutePath + FileScanCommonUtils.getFileName(0);
                    String shadowFile = absolutePath + FileScanCommonUtils.getFileName(5);
                    // A stored filter type, not a list position; it goes through getFilterPosition
                    // before scrolling.
                    int filterSelectedPos = fileItemTableModel.getExtensionFieldBean().getFilterSelectedPos();
                    if (!TextUtils.isEmpty(originFile)) {
                        Bitmap originBitmap = BitmapUtils.INSTANCE.decodeSampledBitmapFromFile(originFile);
                        if (originBitmap != null && !originBitmap.isRecycled()) {
                            // Both resource arrays are read by the same index, so the position
                            // array must be at least as long as the title array.
                            for (int i = 0; i < imgFilterTitle.length; i++) {
                                initListData.add(new PhotoEditModel(originBitmap, imgFilterTitle[i], filterSelectedPos, imgFilterPosition[i]));
                            }
                            // Native filtering runs on the worker thread and only the assignments
                            // below touch the models on the UI thread; bitmap3 is derived from
                            // bitmap2, not from the original.
                            Bitmap bitmap1 = ImageNativeUtils.nativeImg2ZL(originBitmap);
                            Bitmap bitmap2 = ImageNativeUtils.nativeButiStrong(originBitmap, 0);
                            Bitmap bitmap3 = ImageNativeUtils.nativeBandW(bitmap2);
                            Bitmap bitmap4 = ImageNativeUtils.nativeImg2Gray(originBitmap);
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Indices follow getFilterPosition: type 1 is entry 1, types 2
                                    // to 4 are entries 3 to 5, and type 5 is entry 2, which is why
                                    // entry 2 takes the file-based bitmap.
                                    if (initListData.size() > 0) {
                                        if (initListData.get(1) != null) {
                                            initListData.get(1).setBitmap(bitmap1);
                                        }
                                        if (initListData.get(3) != null) {
                                            initListData.get(3).setBitmap(bitmap2);
                                        }
                                        if (initListData.get(4) != null) {
                                            initListData.get(4).setBitmap(bitmap3);
                                        }
                                        if (initListData.get(5) != null) {
                                            initListData.get(5).setBitmap(bitmap4);
                                        }
                                        // This file is decoded at full size, unlike the sampled
                                        // original; when it is missing or undecodable, entry 2
                                        // keeps the original.
                                        if (!TextUtils.isEmpty(shadowFile) && new File(shadowFile).exists()) {
                                            Bitmap bitmap5 = BitmapFactory.decodeFile(shadowFile);
                                            if (initListData.get(2) != null && bitmap5 != null && !bitmap5.isRecycled()) {
                                                initListData.get(2).setBitmap(bitmap5);
                                            }
                                        }
                                        if (adapter != null) {
                                            // Empties the previous list object, then swaps the
                                            // field to the new one; setNewData hands it to the
                                            // adapter before the scroll starts.
                                            listData.clear();
                                            listData = initListData;
                                            adapter.setImgFilterPosition(filterSelectedPos);
                                            adapter.setNewData(listData);
                                            // Scrolls to the list entry of the stored type, for
                                            // example type 5 scrolls to entry 2.
                                            startSmoothScroll(getFilterPosition(filterSelectedPos));
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * The list is published twice. First every entry shows the given bitmap so the strip appears
     * at once, then the previews arrive. imgFilterPosition is a filter type; the strip scrolls to its
     * list position.
     */
    public void setListData(Bitmap bitmap, int imgFilterPosition) {
        if (bitmap != null) {
            ArrayList<PhotoEditModel> initListData = new ArrayList<>();
            MyExecutor.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
                    String[] imgFilterTitle = ImageFilterRycView.this.getResources().getStringArray(R.array.item_image_filter_text);
                    int[] filterPositions = ImageFilterRycView.this.getResources().getIntArray(R.array.item_image_filter_position);
                    for (int i = 0; i < imgFilterTitle.length; i++) {
                        initListData.add(new PhotoEditModel(bitmap, imgFilterTitle[i], imgFilterPosition, filterPositions[i]));
                    }
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The models given to the adapter here are the same objects the second
                            // post later updates in place with the previews.
                            if (adapter != null) {
                                adapter.setImgFilterPosition(imgFilterPosition);
                                startSmoothScroll(getFilterPosition(imgFilterPosition));
                                adapter.setNewData(initListData);
                            }
                        }
                    });
                    // These start after the first post is queued, so the strip can already be on
                    // screen while the previews compute.
                    Bitmap bitmap1 = ImageNativeUtils.nativeImg2ZL(bitmap);
                    Bitmap bitmap2 = ImageNativeUtils.nativeButiStrong(bitmap, 0);
                    Bitmap bitmap3 = ImageNativeUtils.nativeBandW(bitmap2);
                    Bitmap bitmap4 = ImageNativeUtils.nativeImg2Gray(bitmap);
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (initListData.size() > 0) {
                                if (initListData.get(1) != null) {
                                    initListData.get(1).setBitmap(bitmap1);
                                }
                                if (initListData.get(2) != null) {
                                    initListData.get(2).setBitmap(bitmap2);
                                }
                                if (initListData.get(3) != null) {
                                    initListData.get(3).setBitmap(bitmap2);
                                }
                                if (initListData.get(4) != null) {
                                    initListData.get(4).setBitmap(bitmap3);
                                }
                                if (initListData.get(5) != null) {
                                    initListData.get(5).setBitmap(bitmap4);
                                }
                                // Republishes the same list object, now holding previews, after
                                // swapping it into listData.
                                if (adapter != null) {
                                    listData.clear();
                                    listData = initListData;
                                    adapter.setImgFilterPosition(imgFilterPosition);
                                    startSmoothScroll(getFilterPosition(imgFilterPosition));
                                    adapter.setNewData(listData);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Centres the target: dt is box centre minus view centre, so box 0–1000 and view 100–200 give
     * 500 - 150 = 350, moving the view right until its centre is at 500. Speed is 100/densityDpi
     * ms per pixel, so at 480 dpi a 960 px scroll takes about 200 ms.
     */
    private SmoothScroller createSmoothScroller(Context context) {
        return new LinearSmoothScroller(context) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 100f / displayMetrics.densityDpi;
            }
        };
    }

    public void startSmoothScroll(final int move) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int count = layoutManager.getItemCount();
        if (count == 0) {
            return;
        }
        // Clamps the target into 0..count-1: with six entries, move 9 becomes 5 and move -1
        // becomes 0.
        int lastItem = Math.min(count - 1, move);
        lastItem = Math.max(0, lastItem);
        try {
            // A new scroller per call, so each scroll carries its own target position.
            smoothScroller = createSmoothScroller(mContext);
            smoothScroller.setTargetPosition(lastItem);
            layoutManager.startSmoothScroll(smoothScroller);
        } catch (Exception e) {
            // If starting throws, the same scroller is tried once more after the current UI
            // message has been handled.
            post(new Runnable() {
                @Override
                public void run() {
                    layoutManager.startSmoothScroll(smoothScroller);
                }
            });
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private ItemClickListener itemClickListener;

    /**
     * Re-reads the getFileName(5) file at full size and passes it to the adapter; returns quietly
     * when the model or adapter is null or the file does not exist.
     */
    public void updateItemImgFilter(FileItemTableModel fileItemTableModel) {
        if (fileItemTableModel != null && adapter != null) {
            String absolutePath = FileScanCommonUtils.getAbsolutePath(fileItemTableModel);
            String shadowFile = absolutePath + FileScanCommonUtils.getFileName(5);
            if (TextUtils.isEmpty(shadowFile) || !new File(shadowFile).exists()) return;
            bitmap = BitmapFactory.decodeFile(shadowFile);
            adapter.updateFilter(bitmap);
        }
    }

    /**
     * Programmatic form of a tap: position is the entry to centre, imgFilterPosition the filter
     * type, and the listener gets what a click would send.
     */
    public void setFileItemFilter(int position, int imgFilterPosition) {
        startSmoothScroll(position);
        if (adapter != null) {
            adapter.setImgFilterPosition(imgFilterPosition);
        }
        if (itemClickListener != null) {
            itemClickListener.onChangeFilter(position, imgFilterPosition);
        }
    }

    /**
     * position serves as the scroll target. The adapter and the listener get the type
     * converted by getImgPosition.
     */
    public void setFileItemFilter(int position) {
        // For a position outside 0 to 5 the scroll target is clamped, but getImgPosition falls
        // back to type 0.
        startSmoothScroll(position);
        if (adapter != null) {
            adapter.setImgFilterPosition(getImgPosition(position));
        }
        if (itemClickListener != null) {
            itemClickListener.onChangeFilter(position, getImgPosition(position));
        }
    }

    public interface ItemClickListener {
        void onChangeFilter(int clickPosition, int imgFilterPosition);
    }

    //列表的position与图像类型的转换
    // * @see #getImgPosition(int) 列表类型转换成图像类型
    // * @see #getFilterPosition(int) 图像类型转换成列表类型
    public Integer getImgPosition(int filterPosition) {
        // Inputs outside 0 to 5 fall through the switch and yield 0. Example: list position 2
        // gives type 5, and getFilterPosition(5) returns 2 again.
        int imgPosition = 0;
        switch (filterPosition) {
            case 0:
                imgPosition = 0;
                break;
            case 1:
                imgPosition = 1;
                break;
            case 2:
                imgPosition = 5;
                break;
            case 3:
                imgPosition = 2;
                break;
            case 4:
                imgPosition = 3;
                break;
            case 5:
                imgPosition = 4;
                break;
        }
        return imgPosition;
    }

    //图像类型 0彩色1自然2增强3黑白4灰色5影印
    public Integer getFilterPosition(int imgFilterPosition) {
        // Unknown types give list position 0, the first entry.
        int position = 0;
        switch (imgFilterPosition) {
            case 0:
                position = 0;
                break;
            case 1:
                position = 1;
                break;
            case 2:
                position = 3;
                break;
            case 3:
                position = 4;
                break;
            case 4:
                position = 5;
                break;
            case 5:
                position = 2;
                break;
        }
        return position;
    }

}
