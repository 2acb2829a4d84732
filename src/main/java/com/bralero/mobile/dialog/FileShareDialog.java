/*
 * Shows a bottom sheet that exports the pages of one scanned document record. On creation it reads
 * the record's name and type, and it collects the image paths and text of the checked pages into
 * pathList and textList. For certificate records, it uses images rendered from the record on a
 * worker thread instead. It then fills a grid of export options that depends on the type. Tapping
 * an option rebuilds the lists and then shares, zips or saves images, or it asks for a file name
 * and hands the lists to the shared ShareFileUtils, whose finish callback shares the produced
 * file. Non-VIP users export watermarked copies instead of the page images.
 */
package com.bralero.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralero.camera.MyExecutor;
import com.bralero.common.scan.adapter.CommonBaseRVAdapter;
import com.bralero.common.scan.bean.BaseConstant;
import com.bralero.common.scan.bean.ShareImageBean;
import com.bralero.common.scan.file.FileScanCommonUtils;
import com.bralero.common.scan.interfaces.ShareFileListener;
import com.bralero.common.scan.utils.DisplayUtil;
import com.bralero.common.scan.utils.FileTypeSharePopupUtils;
import com.bralero.common.scan.utils.LoadingDialogUtil;
import com.bralero.common.scan.utils.ShareFileUtils;
import com.bralero.common.scan.utils.StartActivityUtil;
import com.bralero.common.scan.utils.TextToTxtUtil;
import com.bralero.common.scan.utils.TimeUtil;
import com.bralero.common.scan.utils.ToastUtil;
import com.bralero.common.scan.utils.Utils;
import com.bralero.common.scan.view.CustomTextView;
import com.bralero.common.scan.weight.FileScanTypeManager;
import com.bralero.common.scan.weight.manager.FileOperationController;
import com.bralero.common.scan.weight.model.FileItemTableModel;
import com.bralero.common.scan.weight.model.GeneralTableModel;
import com.bralero.mobile.R;
import com.bralero.mobile.activity.UserVipActivity;
import com.bralero.mobile.adapter.FileResultAdapter;
import com.bralero.mobile.utils.DealImgManagerUtils;
import com.bralero.mobile.utils.FileDataUtils;
import com.bralero.mobile.utils.UserConfigUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.scanner.Constant;
import com.common.scanner.bean.CommonBean;
import com.common.scanner.utils.ShareUtils;
import com.common.scanner.view.imageSlected.ItemDecoration;
import com.lihang.ShadowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileShareDialog extends Dialog {
    private Context mContext;
    CommonBaseRVAdapter adapter;
    private CustomTextView ctMove;
    /**
     * Holds the option entries shown in the export grid, which setAdapterData rebuilds.
     */
    private List<CommonBean> commonBeanList = new ArrayList<>();
    private GeneralTableModel generalTableModel;
    /**
     * Has one entry for every page of the record, checked or not, and is cleared together with the
     * path lists.
     */
    private ArrayList<ShareImageBean> imageBeans = new ArrayList<>();
    /**
     * Holds the image paths of the pages to export. Every export reads it, and dealFileType
     * rebuilds it before each export except for certificate records.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Holds the text of the checked pages in the same order as pathList. A page without a text
     * file gets an empty string.
     */
    private ArrayList<String> textList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RecyclerView mImgRecyclerView;
    private CustomTextView ctPageNum;
    private CustomTextView ctSelectAll;
    private String fileName;
    private int fileType;
    private String fatherNode;
    FileResultAdapter imgAdapter;

    /**
     * Holds the watermarked copies for non-VIP users. setImgAddWaterMarkerData replaces this
     * reference on each call.
     */
    private ArrayList<String> addWaterMarkImgPathList = new ArrayList<>();

    private ShadowLayout slWatermarkLayout;
    /**
     * Holds the decoded page bitmaps for the long-image export and is cleared at the start of each
     * run.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();

    public FileShareDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * onCreate reads this record's page list before setAdapterData's null check, so the record
     * passed here must not be null.
     */
    public FileShareDialog(Context context, GeneralTableModel generalTableModel, String fileFatherNode) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.fatherNode = fileFatherNode;
        this.generalTableModel = generalTableModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_share);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        //让Dialog 宽度充满整个屏幕
        lp.width = DisplayUtil.getScreenWidth(getContext());
        window.setAttributes(lp);
        // The order matters: initView finds the views that setPageNum writes to, and initAdapter
        // creates the adapter that setAdapterData fills.
        initView();
        initImgAdapter();
        initAdapter();
        setAdapterData();
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mImgRecyclerView = findViewById(R.id.mImgRecyclerView);
        ctPageNum = findViewById(R.id.ct_page_num);
        ctSelectAll = findViewById(R.id.ct_select_all);
        slWatermarkLayout = findViewById(R.id.sl_watermark_layout);
        ctMove = findViewById(R.id.ct_move);
        // The watermark notice is shown only to non-VIP users, matching the exports below that
        // watermark their pages.
        if (UserConfigUtils.isVip(mContext)) {
            slWatermarkLayout.setVisibility(View.GONE);
        } else {
            slWatermarkLayout.setVisibility(View.VISIBLE);
        }
        ctMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the record's parent folder node to the VIP screen under FILE_FATHER_NODE,
                // then closes this sheet.
                bundle.putString(Constant.FILE_FATHER_NODE, fatherNode);
                StartActivityUtil.startActivity(mContext, UserVipActivity.class, bundle);
                dismiss();
            }
        });
        ctSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks every page, then shows the full count, which also hides this button
                // through setPageNum.
                for (FileItemTableModel fileItemTableModel : generalTableModel.getFileItemTableModelList()) {
                    fileItemTableModel.setChecked(true);
                }
                setPageNum(generalTableModel.getFileItemTableModelList().size());
                if (null != imgAdapter) {
                    imgAdapter.setNewData(generalTableModel.getFileItemTableModelList());
                    imgAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initImgAdapter() {
        // With no pages, no image adapter is created, so the select-all handler skips refreshing
        // it.
        if (generalTableModel.getFileItemTableModelList().size() > 0) {
            setPageNum(generalTableModel.getFileItemTableModelList().size());
            imgAdapter = new FileResultAdapter(generalTableModel.getFileItemTableModelList());
            imgAdapter.setOnItemClickListener(new FileResultAdapter.OnItemClickListener() {
                @Override
                public void itemClickListener() {
                    // Recounts the checked pages on each item tap. For example, unchecking one of
                    // five checked pages shows 4 and brings back the select-all button.
                    int pageNum = 0;
                    for (FileItemTableModel fileItemTableModel : generalTableModel.getFileItemTableModelList()) {
                        if (fileItemTableModel.isChecked()) {
                            pageNum++;
                        }
                    }
                    setPageNum(pageNum);
                }
            });
            ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, 10, 0);
            itemDecoration.setDrawBorderTopAndBottom(true);
            itemDecoration.setDrawBorderTopAndBottom(true);
            mImgRecyclerView.addItemDecoration(itemDecoration);
            mImgRecyclerView.setAdapter(imgAdapter);
        }
    }

    private void setPageNum(int pageNum) {
        ctPageNum.setText(String.format(mContext.getString(com.common.scanner.R.string.str_total_page), pageNum));
        // Select-all is offered only while some page is unchecked. For example, 3 of 5 checked
        // shows it, and 5 of 5 hides it.
        if (pageNum != generalTableModel.getFileItemTableModelList().size()) {
            ctSelectAll.setVisibility(View.VISIBLE);
        } else {
            ctSelectAll.setVisibility(View.INVISIBLE);
        }
    }

    private void initAdapter() {
        // Each option cell's click passes its title to dealShareType, which matches it against the
        // localized option strings.
        adapter = new CommonBaseRVAdapter<CommonBean>(R.layout.item_share_type, new ArrayList<>()) {
            @Override
            protected void convertData(BaseViewHolder viewHolder, CommonBean item) {
                viewHolder.setText(R.id.tv_title, item.getTitle());
                viewHolder.setImageResource(R.id.iv_image, item.getDrawableId());
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealShareType(item.getTitle());
                    }
                });
            }
        };
        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, 10, 0);
        itemDecoration.setDrawBorderLeftAndRight(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(adapter);
    }

    private void dealShareType(String shareTypeStr) {
        // The pages checked now are the ones exported (certificate pages are rendered once, all).
        if (fileType != 3) {
            dealFileType();
        }

        // The listener is set on the shared ShareFileUtils instance and replaces any earlier one.
        // Closing the loader and sharing are posted to the UI thread, which requires mContext to
        // be an Activity.
        ShareFileUtils.getInstance().setShareFileListener(new ShareFileListener() {
            @Override
            public void finish(String filePath) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogUtil.closeLoadingDialog();
                        shareFile(filePath);
                    }
                });
            }
        });

        // Options are told apart by their displayed title, so a title that matches none of these
        // strings does nothing after the lists are rebuilt.
        if (shareTypeStr.equals(mContext.getString(com.common.scanner.R.string.str_export_pdf_format))) {
            setPdfDate();
        } else if (shareTypeStr.equals(mContext.getString(com.common.scanner.R.string.str_export_image_format))) {
            setImgDate();
        } else if (shareTypeStr.equals(mContext.getString(com.common.scanner.R.string.str_save_to_photo_album))) {
            setSaveImgDate();
        } else if (shareTypeStr.equals(mContext.getString(com.common.scanner.R.string.str_save_long_to_photo_album))) {
            setSaveLongDate();
        } else if (shareTypeStr.equals(mContext.getString(com.common.scanner.R.string.str_export_word_format))) {
            shareWord(BaseConstant.SHARE_TXT);
        } else if (shareTypeStr.equals(mContext.getString(com.common.scanner.R.string.str_export_word_format_with_image))) {
            shareWord(BaseConstant.SHARE_IMG_OR_TEXT_FILE);
        } else if (shareTypeStr.equals(mContext.getString(com.common.scanner.R.string.str_export_txt_format))) {
            shareTxT();
        }
    }

    private void setPdfDate() {
        // With no checked pages nothing happens, not even the name prompt.
        if (!pathList.isEmpty()) {
            CommonDialogUtil.getInstance().editFileName(mContext, fileName, new CommonDialogUtil.onChangeFileNameListener() {
                @Override
                public void onChangeFileNameSuccess(String fileName) {
                    // The chosen name is saved to the record before the PDF is built, and the PDF
                    // is given the same name.
                    generalTableModel.setFileName(fileName);
                    FileOperationController.getInstance().updateGeneralTable(generalTableModel);
                    LoadingDialogUtil.showLoadingDialog(mContext, getContext().getString(com.common.scanner.R.string.str_loading));
                    // Watermarking and PDF building run on the executor. The result returns
                    // through the listener set in dealShareType, which closes the loader.
                    MyExecutor.INSTANCE.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (UserConfigUtils.isVip(mContext)) {
                                createPdfFile(pathList, fileName);
                            } else {
                                setImgAddWaterMarkerData();
                                if (addWaterMarkImgPathList.size() > 0) {
                                    createPdfFile(addWaterMarkImgPathList, fileName);
                                }
                            }
                        }
                    });

                }
            });
        }
    }

    private void setImgAddWaterMarkerData() {
        // Clears the previous list, then replaces the field with the list the utility returns, so
        // the cast requires that list to be an ArrayList. Certificate records use the certificate
        // watermark routine, and other records use the page routine.
        addWaterMarkImgPathList.clear();
        if (fileType == 3) {
            addWaterMarkImgPathList = (ArrayList<String>) FileDataUtils.INSTANCE.setCertificateAddWater(mContext, pathList);
        } else {
            addWaterMarkImgPathList = (ArrayList<String>) FileDataUtils.INSTANCE.setImgAddWaterMater(mContext, pathList);
        }
    }

    private void setImgDate() {
        // Watermarking on this path runs on the thread that handled the tap, not on the executor.
        if (!pathList.isEmpty()) {
            LoadingDialogUtil.showLoadingDialog(mContext, getContext().getString(com.common.scanner.R.string.str_loading));
            if (UserConfigUtils.isVip(mContext)) {
                setShareImgData(pathList, fileName);
            } else {
                setImgAddWaterMarkerData();
                if (!addWaterMarkImgPathList.isEmpty()) {
                    setShareImgData(addWaterMarkImgPathList, fileName);
                }
            }
        }
    }

    private void setShareImgData(List<String> pathList, String fileName) {
        // More than nine images are packed into one zip named after the file. For example, 12
        // pages give one zip, while 9 pages are shared as nine separate files.
        if (pathList.size() > 9) {
            FileScanCommonUtils.dealImageToZip(mContext,
                    fileName, pathList, new FileTypeSharePopupUtils.OnDealImageListener() {
                        @Override
                        public void onFinish(String zipFilePath) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialogUtil.closeLoadingDialog();
                                    ShareUtils.shareFile(mContext, zipFilePath);
                                    dismiss();
                                }
                            });
                        }
                    });
        } else {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingDialogUtil.closeLoadingDialog();
                    ShareUtils.shareMultipleFile(mContext, pathList);
                    dismiss();
                }
            });
        }
    }

    /**
     * Non-VIP users save the watermarked copies. pathList keeps the pages for the next export.
     */
    private void setSaveImgDate() {
        List<String> savePathList = pathList;
        if (!UserConfigUtils.isVip(mContext)) {
            setImgAddWaterMarkerData();
            savePathList = addWaterMarkImgPathList;
        }
        // An empty list saves nothing and leaves the sheet open.
        if (!savePathList.isEmpty()) {
            DealImgManagerUtils.INSTANCE.dealSaveToImage(mContext, savePathList);
        }
    }

    private void setSaveLongDate() {
        // Follows the same VIP and watermark split as the image export, but merges the pages into
        // one picture.
        if (pathList.size() > 0) {
            LoadingDialogUtil.showLoadingDialog(mContext, getContext().getString(com.common.scanner.R.string.str_loading));
            if (UserConfigUtils.isVip(mContext)) {
                setSaveLongImgDate(pathList);
            } else {
                setImgAddWaterMarkerData();
                if (addWaterMarkImgPathList.size() > 0) {
                    setSaveLongImgDate(addWaterMarkImgPathList);
                }
            }
        }
    }

    private void setSaveLongImgDate(List<String> pathList) {
        bitmapList.clear();
        // Each page is decoded in full, and all of them stay in bitmapList until they are merged
        // into one image.
        for (String shareImg : pathList) {
            Bitmap bmImage1 = BitmapFactory.decodeFile(shareImg);
            bitmapList.add(bmImage1);
        }
        if (!bitmapList.isEmpty()) {
            Bitmap bm = Utils.mergeImages(bitmapList);
            // Saved as a PNG named from the current time in milliseconds, then added to the photo
            // album.
            String path = FileScanCommonUtils.createImagePathGetFileNameToPath(true) + System.currentTimeMillis() + ".png";
            FileScanCommonUtils.saveBitmapToGallery(path, bm);
            if (!TextUtils.isEmpty(path)) {
                ShareUtils.saveImageToPhoto(mContext, path, 0);
            }
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingDialogUtil.closeLoadingDialog();
                    // The success toast depends only on the merged bitmap being non-null; the
                    // sheet closes either way.
                    if (bm != null) {
                        ToastUtil.toast(mContext.getString(com.common.scanner.R.string.str_save_picture_success));
                    }
                    dismiss();
                }
            });
        }
    }

    private void createPdfFile(List<String> pathList, String value) {
        // Passes the pages as images to be combined into a PDF, along with textList, the name and
        // the type. ShareFileUtils reports the result through the finish listener.
        ShareFileUtils.getInstance().setShareType(mContext, BaseConstant.SHARE_IMG, BaseConstant.SHARE_PDF_FILE,
                (ArrayList<String>) pathList, textList, value, fileType);
    }

    private void shareTxT() {
        // Unlike the image exports, this prompts for a name even when no pages are checked.
        CommonDialogUtil.getInstance().editFileName(mContext, fileName, new CommonDialogUtil.onChangeFileNameListener() {
            @Override
            public void onChangeFileNameSuccess(String fileName) {
                generalTableModel.setFileName(fileName);
                FileOperationController.getInstance().updateGeneralTable(generalTableModel);
                LoadingDialogUtil.showLoadingDialog(mContext, getContext().getString(com.common.scanner.R.string.str_loading));
                // Text export sends the collected text with SHARE_TXT as the source type.
                ShareFileUtils.getInstance().setShareType(mContext, BaseConstant.SHARE_TXT,
                        BaseConstant.SHARE_TXT_FILE, pathList, textList, fileName, fileType);
            }
        });
    }

    /**
     * type is SHARE_TXT for a text-only Word file or SHARE_IMG_OR_TEXT_FILE for one that includes
     * page images, as chosen in dealShareType.
     */
    private void shareWord(int type) {
        CommonDialogUtil.getInstance().editFileName(mContext, fileName, new CommonDialogUtil.onChangeFileNameListener() {
            @Override
            public void onChangeFileNameSuccess(String fileName) {
                generalTableModel.setFileName(fileName);
                FileOperationController.getInstance().updateGeneralTable(generalTableModel);
                LoadingDialogUtil.showLoadingDialog(mContext, getContext().getString(com.common.scanner.R.string.str_loading));
                ShareFileUtils.getInstance().setShareType(mContext, type,
                        BaseConstant.SHARE_WORD_FILE, pathList, textList, fileName, fileType);
            }
        });
    }

    private void sharePDF() {
        // Builds a PDF straight from pathList under the current name, with no rename prompt and no
        // watermark.
        ShareFileUtils.getInstance().setShareType(mContext, BaseConstant.SHARE_IMG,
                BaseConstant.SHARE_PDF_FILE, pathList, textList, fileName, fileType);
    }

    private void setAdapterData() {
        // The list is cleared first so a repeated call does not duplicate options. A null record
        // returns before the grid is filled.
        commonBeanList.clear();
        if (null == generalTableModel) {
            return;
        }
        fileName = generalTableModel.getFileName();
        //文件类型
        fileType = generalTableModel.getFileType();
        dealFileType();
        // Types 1, 5 and 3 offer PDF, type 2 offers the three text exports, and every type except
        // 2 also gets the three image options. For example, type 3 shows four options and type 2
        // shows three.
        if (fileType == 1 || fileType == 5 || fileType == 3) {//pdf
            commonBeanList.add(new CommonBean(mContext.getString(com.common.scanner.R.string.str_export_pdf_format), com.bralero.common.scan.R.mipmap.ic_result_export_pdf));
        } else if (fileType == 2) {//word
            commonBeanList.add(new CommonBean(mContext.getString(com.common.scanner.R.string.str_export_word_format), com.bralero.common.scan.R.mipmap.ic_export_word_no_image));
            commonBeanList.add(new CommonBean(mContext.getString(com.common.scanner.R.string.str_export_word_format_with_image), com.bralero.common.scan.R.mipmap.ic_export_word));
            commonBeanList.add(new CommonBean(mContext.getString(com.common.scanner.R.string.str_export_txt_format), com.bralero.common.scan.R.mipmap.ic_share_txt));
        }
        if (fileType != 2) {//不是文字文稿
            commonBeanList.add(new CommonBean(mContext.getString(com.common.scanner.R.string.str_export_image_format), com.bralero.common.scan.R.mipmap.ic_result_export_image));
            commonBeanList.add(new CommonBean(mContext.getString(com.common.scanner.R.string.str_save_to_photo_album), com.bralero.common.scan.R.mipmap.ic_result_export_save_to_photo));
            commonBeanList.add(new CommonBean(mContext.getString(com.common.scanner.R.string.str_save_long_to_photo_album), com.bralero.common.scan.R.mipmap.ic_save_long_picture));

        }
        adapter.setNewData(commonBeanList);
    }

    private void dealFileType() {
        // The lists are cleared first, so each call reflects the current check state instead of
        // adding to earlier results.
        clear();
        // An empty name is replaced by the type's display name, a space and a time string.
        if (TextUtils.isEmpty(fileName)) {
            fileName = FileScanTypeManager.getFileNameType(fileType) + " " + TimeUtil.getStringDateFileTime();
        }
        // For certificate records, the pages are rendered from the record on the executor and
        // pathList is filled on that worker thread. The loader stays up until rendering finishes.
        if (generalTableModel.getFileType() == 3) {
            LoadingDialogUtil.showLoadingDialog(mContext, mContext.getString(com.bralero.common.scan.R.string.str_loading));
            MyExecutor.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
                    int position = 0;
                    List<Bitmap> listTemplateImg = FileScanCommonUtils.getCertificateImage(generalTableModel);
                    for (Bitmap bitmap : listTemplateImg) {
                        // The position is appended after the millisecond time so that pages saved
                        // within the same millisecond get different names. For example, time M
                        // gives M0, then M1.
                        String rootPath = FileScanCommonUtils.getRootImagePath(true) + FileScanCommonUtils.createImagePathGetFileName(true) + File.separator + System.currentTimeMillis() + position + ".jpg";
                        FileScanCommonUtils.saveBitmapToGallery(rootPath, bitmap);
                        // Every rendered certificate page is exported, since these pages have no
                        // check state.
                        imageBeans.add(new ShareImageBean(rootPath, true, ""));
                        pathList.add(rootPath);
                        position++;
                    }
                    ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogUtil.closeLoadingDialog();
                        }
                    });
                }
            });
        } else {
            for (FileItemTableModel fileItemTableModel : generalTableModel.getFileItemTableModelList()) {
                String txtString = "";
                // A page's text is read from its text file only when a path is stored. Otherwise
                // the empty string keeps textList aligned with pathList.
                if (!TextUtils.isEmpty(fileItemTableModel.getExtensionFieldBean().getTxtString())) {
                    txtString = TextToTxtUtil.getFileContent(new File(fileItemTableModel.getExtensionFieldBean().getTxtString()));
                }
                // Type 10000 lists the original image in imageBeans, and other types list the
                // filtered image. pathList always uses the filtered image.
                if (generalTableModel.getFileType() == 10000) {
                    imageBeans.add(new ShareImageBean(fileItemTableModel.getOriginalPath(), true, txtString));
                } else {
                    imageBeans.add(new ShareImageBean(FileScanCommonUtils.getAbsolutePath(fileItemTableModel) + FileScanCommonUtils.getFileName(fileItemTableModel.getExtensionFieldBean().getFilterSelectedPos()), true, txtString));
                }
                // Only checked pages are exported. For example, with pages 1 and 3 of three
                // checked, there are two paths and two texts.
                if (fileItemTableModel.isChecked()) {
                    textList.add(txtString);
                    pathList.add(FileScanCommonUtils.getAbsolutePath(fileItemTableModel) + FileScanCommonUtils.getFileName(fileItemTableModel.getExtensionFieldBean().getFilterSelectedPos()));
                }
            }
        }
    }

    private void clear() {
        imageBeans.clear();
        pathList.clear();
        textList.clear();
    }

    private void shareFile(String filePath) {
        // Shares the finished file, then closes the sheet.
        ShareUtils.shareFile(mContext, filePath);
        dismiss();
    }

    private void dealFileZip(String filePath) {//文件压缩
        // The extension is the text after the last dot, so "a/b.pdf" gives "pdf", and the zip is
        // named fileName, "_", then that extension. With no dot, lastIndexOf returns -1 and the
        // whole path becomes the suffix.
        String fileNames = filePath.substring(filePath.lastIndexOf(".") + 1);
        String localZipPath = ShareUtils.compressFile(filePath, FileScanCommonUtils.createShareFilePath(), fileName + "_" + fileNames);
        // The loader is closed and sharing starts only when compression returns a non-empty path.
        if (!TextUtils.isEmpty(localZipPath)) {
            LoadingDialogUtil.closeLoadingDialog();
            shareFile(localZipPath);
        }
    }

}
