/*
 * Builds a bottom-sheet export popup for a scanned document model, then turns the user's chosen
 * format and checked images into a file that is shared or saved. Each exportFile overload stores
 * the context, model, optional watermark bitmap and listener in the singleton's fields and calls
 * dealFileType. dealFileType fills the parallel imageBeans, pathList and textList from the model,
 * and getExportFileMethod then picks the format options for the numeric file type. Tapping share
 * makes dealShareType rebuild the paths and texts from the checked beans and send them to a PDF,
 * Word, TXT, image or album path. Generated files come back through the ShareFileUtils listener,
 * which shares them.
 */
package com.bralero.mobile.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralero.camera.MyExecutor;
import com.bralero.common.scan.R;
import com.bralero.common.scan.adapter.CommonBaseRVAdapter;
import com.bralero.common.scan.bean.BaseConstant;
import com.bralero.common.scan.bean.ShareImageBean;
import com.bralero.common.scan.dialog.BottomSharePopupView;
import com.bralero.common.scan.file.FileScanCommonUtils;
import com.bralero.common.scan.imageloader.ILFactory;
import com.bralero.common.scan.interfaces.ShareFileListener;
import com.bralero.common.scan.utils.BitmapUtil;
import com.bralero.common.scan.utils.LoadingDialogUtil;
import com.bralero.common.scan.utils.ShareFileUtils;
import com.bralero.common.scan.utils.TextToTxtUtil;
import com.bralero.common.scan.utils.TimeUtil;
import com.bralero.common.scan.utils.ToastUtil;
import com.bralero.common.scan.weight.FileScanTypeManager;
import com.bralero.common.scan.weight.model.FileItemTableModel;
import com.bralero.common.scan.weight.model.GeneralTableModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.scanner.utils.ShareUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A single shared instance holds all per-export state in fields, so starting a second export
 * before the first finishes overwrites the first one's context, model and lists.
 */
public class FileTypeSharePopupUtils {

    private BottomSharePopupView popupView;
    private RecyclerView rvImage;
    private AppCompatTextView tvSelectedCount;
    private Context mContext;
    /**
     * Filled with the model's items in dealFileType; the export steps below read items from
     * generalTableModel directly instead.
     */
    private List<FileItemTableModel> fileItemTableModels = new ArrayList<>();
    private OnShareDialogDismissListener onShareDialogDismissListener;
    private String fileName;
    private GeneralTableModel generalTableModel;
    /**
     * Watermark drawn onto each certificate image when non-null; only the four-argument exportFile
     * overload sets it, and the others reset it to null.
     */
    private Bitmap waterBitmap;
    /**
     * One preview entry per image, each created checked; the popup's adapter shows this same list,
     * so toggling an item changes what dealShareType later exports.
     */
    private ArrayList<ShareImageBean> imageBeans = new ArrayList<>();
    /**
     * Filled first in dealFileType, then rebuilt in dealShareType from only the checked beans, in
     * bean order, so it stays index-aligned with textList.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    private ArrayList<String> textList = new ArrayList<>();
    /**
     * Label of the chosen format; dealShareType compares it by string equality against the
     * resource strings, so option labels must come from those same resources.
     */
    private String shareTypeStr;
    /**
     * Set to 2 when the share button is tapped, just before dealShareType runs.
     */
    private int shareChannel = 0;

    /**
     * Callback a caller hands over through exportFile or the setter.
     */
    public interface OnShareDialogDismissListener {
        void onDismiss();
    }

    /**
     * Receives the path of a finished processed file, such as the zip built in dealImageShare.
     */
    public interface OnDealImageListener {
        void onFinish(String path);
    }

    /**
     * The instance is created once, the first time getInstance touches this holder class.
     */
    private static class SingleInnerHolder {
        private static FileTypeSharePopupUtils instance = new FileTypeSharePopupUtils();
    }

    private FileTypeSharePopupUtils() {
    }

    public static FileTypeSharePopupUtils getInstance() {
        return SingleInnerHolder.instance;
    }

    public OnShareDialogDismissListener getOnShareDialogDismissListener() {
        return onShareDialogDismissListener;
    }

    public void setOnShareDialogDismissListener(OnShareDialogDismissListener onShareDialogDismissListener) {
        this.onShareDialogDismissListener = onShareDialogDismissListener;
    }

    /**
     * Four-argument overload; the bitmap only affects file type 3, where it is combined onto each
     * rendered certificate image.
     */
    public void exportFile(
            Context context,
            GeneralTableModel generalTableModel,
            Bitmap bitmap,
            OnShareDialogDismissListener onShareDialogDismissListener
    ) {
        this.mContext = context;
        this.generalTableModel = generalTableModel;
        this.onShareDialogDismissListener = onShareDialogDismissListener;
        this.waterBitmap = bitmap;
        dealFileType();
    }

    /**
     * Leaves onShareDialogDismissListener as it was, so a listener set by an earlier call or the
     * setter stays in place.
     */
    public void exportFile(
            Context context,
            GeneralTableModel generalTableModel
    ) {
        this.mContext = context;
        this.generalTableModel = generalTableModel;
        this.waterBitmap = null;
        dealFileType();
    }

    public void exportFile(
            Context context,
            GeneralTableModel generalTableModel,
            OnShareDialogDismissListener onShareDialogDismissListener
    ) {
        this.mContext = context;
        this.generalTableModel = generalTableModel;
        this.onShareDialogDismissListener = onShareDialogDismissListener;
        this.waterBitmap = null;
        dealFileType();
    }


    /**
     * Resets the shared lists, resolves the export name and fills the preview, path and text
     * lists. It then shows the format choices, right away or after background rendering.
     */
    private void dealFileType() {
        // Needed because the singleton keeps these lists between exports; without it, images from
        // the last export would appear again.
        clear();
        fileName = generalTableModel.getFileName();
        // An empty model name falls back to the type's name label followed by a current time
        // string.
        if (TextUtils.isEmpty(fileName)) {
            fileName = FileScanTypeManager.getFileNameType(generalTableModel.getFileType()) + " " + TimeUtil.getStringDateFileTime();
        }
        fileItemTableModels.addAll(generalTableModel.getFileItemTableModelList());
        if (generalTableModel.getFileType() == 3) {
            // Certificate images are rendered and saved in the background before the popup is shown
            LoadingDialogUtil.showLoadingDialog(mContext, mContext.getString(R.string.str_loading));
            MyExecutor.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on the executor thread, so the loading dialog stays up while the images
                    // are built and written.
                    List<Bitmap> bitmapList = FileScanCommonUtils.getCertificateImage(generalTableModel);
                    int i = 0;
                    for (Bitmap bitmap : bitmapList) {
                        if (waterBitmap != null) {
                            bitmap = BitmapUtil.combineBitmap(bitmap, waterBitmap);
                        }
                        // The path is root + folder + separator + current millis + index. For
                        // millis 5000 the first two images become "50000.jpg" and "50001.jpg", so
                        // images saved within the same millisecond still get distinct names.
                        String imagePath = FileScanCommonUtils.getRootImagePath(true) +
                                FileScanCommonUtils.createImagePathGetFileName(true)
                                + File.separator
                                + System.currentTimeMillis()
                                + i + ".jpg";
                        FileScanCommonUtils.saveBitmapToGallery(imagePath, bitmap);
                        // Certificate images carry no text, so the text is empty.
                        imageBeans.add(new ShareImageBean(imagePath, true, ""));
                        pathList.add(imagePath);
                        i++;
                    }
                    ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogUtil.closeLoadingDialog();
                            getExportFileMethod();
                        }
                    });
                }
            });
        } else {
            // Other types take one entry per item, in item order; dealShareType relies on that
            // order to map bean index i back to item i.
            for (FileItemTableModel table : generalTableModel.getFileItemTableModelList()) {
                String text = "";
                // An item with a stored text-file path has that file's content loaded, and this
                // text goes with the image into Word and TXT exports.
                if (!TextUtils.isEmpty(table.getExtensionFieldBean().getTxtString())) {
                    text = TextToTxtUtil.getFileContent(new File(table.getExtensionFieldBean().getTxtString()));
                }
                // Type 10000 previews the original image, while pathList still receives the
                // processed path built below.
                if (generalTableModel.getFileType() == 10000) {
                    imageBeans.add(new ShareImageBean(table.getOriginalPath(), true, text));
                } else {
                    imageBeans.add(new ShareImageBean(FileScanCommonUtils.getAbsolutePath(table) + FileScanCommonUtils.getFileName(table.getExtensionFieldBean().getFilterSelectedPos()), true, text));
                }
                textList.add(text);
                pathList.add(FileScanCommonUtils.getAbsolutePath(table) + FileScanCommonUtils.getFileName(table.getExtensionFieldBean().getFilterSelectedPos()));
            }
            getExportFileMethod();
        }
    }

    /**
     * Chooses the export options by file type. Types 4 and 6 skip the popup: 4 shares its first
     * item's target file at once and 6 goes straight to Word export. Types not listed here get no
     * action.
     */
    private void getExportFileMethod() {
        if (generalTableModel.getFileType() == 2) {
            initCommonPopup(
                    new String[]{mContext.getString(R.string.str_export_word_format), mContext.getString(R.string.str_export_word_format_with_image),
                            mContext.getString(R.string.str_export_txt_format)},
                    new int[]{R.mipmap.ic_export_word_no_image, R.mipmap.ic_export_word, R.mipmap.ic_share_txt}
            );
        } else if (generalTableModel.getFileType() == 4) {
            // Reads item 0, so this branch needs at least one item in the model.
            ShareUtils.shareFile(mContext, generalTableModel.getFileItemTableModelList().get(0).getExtensionFieldBean().getTargetStr());
        } else if (generalTableModel.getFileType() == 10
                || generalTableModel.getFileType() == 8
                || generalTableModel.getFileType() == 9
                || generalTableModel.getFileType() == 11
                || generalTableModel.getFileType() == 10000) {
            initCommonPopup(
                    new String[]{mContext.getString(R.string.str_export_image_format)},
                    new int[]{R.mipmap.ic_export_image}
            );
        } else if (generalTableModel.getFileType() == 1
                || generalTableModel.getFileType() == 5) {
            initCommonPopup(
                    new String[]{mContext.getString(R.string.str_export_pdf_format), mContext.getString(R.string.str_export_image_format),
                            mContext.getString(R.string.str_export_word_format), mContext.getString(R.string.str_save_to_photo_album)},
                    new int[]{R.mipmap.ic_export_pdf, R.mipmap.ic_export_image, R.mipmap.ic_export_word, R.mipmap.ic_result_export_save_to_photo}
            );
        } else if (generalTableModel.getFileType() == 6) {
            // Sets the format label before dealShareType, which reads it to pick the Word branch.
            shareTypeStr = mContext.getString(R.string.str_export_word_format);
            dealShareType();
        } else if (generalTableModel.getFileType() == 3) {
            initCommonPopup(
                    new String[]{mContext.getString(R.string.str_export_pdf_format), mContext.getString(R.string.str_export_image_format),
                            mContext.getString(R.string.str_save_to_photo_album)},
                    new int[]{R.mipmap.ic_export_pdf, R.mipmap.ic_export_image, R.mipmap.ic_result_export_save_to_photo}
            );
        } else if (generalTableModel.getFileType() == 7) {
            initCommonPopup(
                    new String[]{mContext.getString(R.string.str_export_pdf_format), mContext.getString(R.string.str_export_image_format),
                            mContext.getString(R.string.str_export_word_format)},
                    new int[]{R.mipmap.ic_export_pdf, R.mipmap.ic_export_image, R.mipmap.ic_export_word}
            );
        }
    }

    /**
     * fileType and icon are parallel arrays of option labels and icons. The first label is the
     * default choice until the user selects another.
     */
    private void initCommonPopup(String[] fileType, int[] icon) {
        shareTypeStr = fileType[0];
        popupView = (BottomSharePopupView) new BottomSharePopupView(mContext, R.layout.dialog_export_file, R.layout.item_export_file)
                .setStringData(mContext.getString(R.string.str_format), fileType, icon)
                .setOnSelectListener(new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        shareTypeStr = text;
                    }
                });
        // The image list and count views come from the popup's own layout and are filled before it
        // is shown.
        rvImage = popupView.findViewById(R.id.rv_image);
        tvSelectedCount = popupView.findViewById(R.id.tv_image_count);
        initImageAdapter();
        // With autoDismiss off, the popup stays open after a tap; callers close it through
        // dismissDialog.
        Boolean disMiss = false;
        new XPopup.Builder(mContext)
                .isRequestFocus(false)
                .moveUpToKeyboard(disMiss)
                .autoDismiss(disMiss)
                .asCustom(popupView).show();
        // Each tap of the share button reruns dealShareType with the current checks and format, so
        // the user can export again without reopening the popup.
        popupView.findViewById(R.id.tv_share_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareChannel = 2;
                dealShareType();
            }
        });
    }

    /**
     * Shows the selectable images in a horizontal list; the count starts at the list size because
     * every bean is created checked.
     */
    private void initImageAdapter() {
        tvSelectedCount.setText(String.format(mContext.getString(R.string.str_share_choose_image_count), imageBeans.size()));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImage.setLayoutManager(manager);
        CommonBaseRVAdapter<ShareImageBean> baseRVAdapter = new CommonBaseRVAdapter<ShareImageBean>(R.layout.adapter_share_image, imageBeans) {
            @Override
            protected void convertData(BaseViewHolder holder, ShareImageBean item) {
                ILFactory.getLoader().loadImage((ImageView) holder.getView(R.id.iv_image), item.getImagePath());
                if (item.getChecked()) {
                    ((ImageView) holder.getView(R.id.iv_state)).setImageResource(R.mipmap.ic_share_image_checked);
                } else {
                    ((ImageView) holder.getView(R.id.iv_state)).setImageResource(R.mipmap.ic_share_image_unchecked);
                }
            }
        };
        rvImage.setAdapter(baseRVAdapter);
        baseRVAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Flips the checked flag on the shared bean itself, then redraws every row to
                // update its state icon.
                imageBeans.get(i).setChecked(!imageBeans.get(i).getChecked());
                baseQuickAdapter.notifyDataSetChanged();
                // Recounts from scratch after each tap: with 5 images, unchecking one shows 4, and
                // checking it again shows 5.
                int selectedCount = 0;
                for (ShareImageBean bean : imageBeans) {
                    if (bean.getChecked()) {
                        selectedCount++;
                    }
                }
                tvSelectedCount.setText(String.format(mContext.getString(R.string.str_share_choose_image_count), selectedCount));
            }
        });
    }


    /**
     * Rebuilds pathList and textList from the checked beans, registers the share callback, and
     * then starts the branch that matches the chosen format label.
     */
    private void dealShareType() {
        pathList.clear();
        textList.clear();
        for (int i = 0; i < imageBeans.size(); i++) {
            ShareImageBean bean = imageBeans.get(i);
            if (bean.getChecked()) {
                if (generalTableModel.getFileType() == 10000) {
                    // For type 10000, index i matches item i because beans were added in item
                    // order; the processed path is exported instead of the original used for the
                    // preview.
                    FileItemTableModel table = generalTableModel.getFileItemTableModelList().get(i);
                    pathList.add(FileScanCommonUtils.getAbsolutePath(table) + FileScanCommonUtils.getFileName(table.getExtensionFieldBean().getFilterSelectedPos()));
                } else {
                    pathList.add(bean.getImagePath());
                }
                textList.add(bean.getText());
            }
        }
        // Registered before any generator starts, so a finished PDF, Word or TXT file closes the
        // loading dialog and is shared.
        ShareFileUtils.getInstance().setShareFileListener(new ShareFileListener() {
            @Override
            public void finish(String filePath) {
                LoadingDialogUtil.closeLoadingDialog();
                initFileShare(filePath);
            }
        });
        // Shown for every format; the image and album branches close it again themselves because
        // they produce no generated file.
        LoadingDialogUtil.showLoadingDialog(mContext, mContext.getString(R.string.str_loading));
        if (shareTypeStr.equals(mContext.getString(R.string.str_export_pdf_format))) {
            initPDFShare();
        } else if (shareTypeStr.equals(mContext.getString(R.string.str_export_word_format))) {
            // For a text document (type 2) this entry is the Word file without images.
            initWordShare(generalTableModel.getFileType() == 2 ? BaseConstant.SHARE_TXT : BaseConstant.SHARE_IMG);
        } else if (shareTypeStr.equals(mContext.getString(R.string.str_export_word_format_with_image))) {
            initWordShare(BaseConstant.SHARE_IMG_OR_TEXT_FILE);
        } else if (shareTypeStr.equals(mContext.getString(R.string.str_export_txt_format))) {
            initTxtShare();
        } else if (shareTypeStr.equals(mContext.getString(R.string.str_export_image_format))) {
            dealImageShare();
        } else if (shareTypeStr.equals(mContext.getString(R.string.str_save_to_photo_album))) {
            // Closed first because saving to the album reports its own progress and does not go
            // through the share callback.
            LoadingDialogUtil.closeLoadingDialog();
            initSavePicture();
        }
    }

    private void initSavePicture() {
        if (!pathList.isEmpty()) {
            DealImgManagerUtils.INSTANCE.dealSaveToImage(mContext, pathList);
        }
    }

    /**
     * Paths from 1 to 9 are shared directly as files; 10 or more are zipped under the model's file
     * name, and the zip is shared once it is built.
     */
    private void dealImageShare() {
        LoadingDialogUtil.closeLoadingDialog();
        if (pathList == null || pathList.size() == 0) {
            return;
        }
        if (pathList.size() == 1) {
            ShareUtils.shareMultipleFile(mContext, pathList);
        } else if (pathList.size() > 1 && pathList.size() <= 9) {
            ShareUtils.shareMultipleFile(mContext, pathList);
        } else {
            FileScanCommonUtils.dealImageToZip(mContext, generalTableModel.getFileName(), pathList, new com.bralero.common.scan.utils.FileTypeSharePopupUtils.OnDealImageListener() {
                @Override
                public void onFinish(String zipPath) {
                    initFileShare(zipPath);
                }
            });
        }
    }

    private void initPDFShare() {
        // PDF output built from the selected images along with their texts and the export name.
        ShareFileUtils.getInstance().setShareType(mContext, BaseConstant.SHARE_IMG, BaseConstant.SHARE_PDF_FILE, pathList, textList, fileName, generalTableModel.getFileType());
    }

    private void initWordShare(int shareType) {
        // shareType chooses the Word content: text only, images only, or images with text, as
        // picked in dealShareType.
        ShareFileUtils.getInstance().setShareType(mContext, shareType, BaseConstant.SHARE_WORD_FILE, pathList, textList, fileName, generalTableModel.getFileType());
    }


    private void initTxtShare() {
        // Plain-text output built from the collected item texts.
        ShareFileUtils.getInstance().setShareType(mContext, BaseConstant.SHARE_TXT, BaseConstant.SHARE_TXT_FILE, pathList, textList, fileName, generalTableModel.getFileType());
    }

    private void initFileShare(String filePath) {
        ShareUtils.shareFile(mContext, filePath);
    }

    /**
     * Saves each non-empty path to the photo album on the executor thread while a horizontal
     * progress bar counts items. Three paths step the bar through 1, 2 and 3, and empty entries
     * still advance it. The context must be an AppCompatActivity.
     */
    public void onSaveToPhotoAlbum(List<String> pathList) {
        ProgressDialog progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setProgress(0);
        progressDialog.setTitle(mContext.getString(com.common.scanner.R.string.str_input_loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.circular_progress_dialog));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(pathList.size());
        progressDialog.show();
        MyExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < pathList.size(); i++) {
                    // A copy of the loop index that the UI-thread runnable can capture, since i
                    // itself changes on every pass.
                    int finalI = i;
                    ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setProgress(finalI + 1);
                        }
                    });
                    if (!TextUtils.isEmpty(pathList.get(i))) {
                        ShareUtils.saveImageToPhoto(mContext, pathList.get(i), i);
                    }
                }
                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        LoadingDialogUtil.closeLoadingDialog();
                        ToastUtil.toast(mContext.getString(com.common.scanner.R.string.str_save_picture_success));
                    }
                });
            }
        });
    }

    /**
     * Returns true only if a visible popup was closed, so a caller can tell whether the event was
     * used.
     */
    public boolean dismissDialog() {
        if (popupView != null && popupView.isShow()) {
            popupView.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Resets only the three export lists; the model, context, format label and listener fields
     * keep their last values.
     */
    private void clear() {
        this.imageBeans.clear();
        this.pathList.clear();
        this.textList.clear();
    }

}
