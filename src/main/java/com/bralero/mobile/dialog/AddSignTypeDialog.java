/*
 * Bottom-anchored dialog offering three ways to add a signature to a file; each option launches
 * another screen and then dismisses the dialog. Drawing and scanning forward the file model and
 * parent node passed to the three-argument constructor. The other constructors leave these null,
 * so those screens receive null extras. Picking a picture starts an image picker for a result,
 * which requires the Context to be an Activity and delivers the result to that Activity, not to
 * this dialog.
 */
package com.bralero.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bralero.common.scan.utils.DisplayUtil;
import com.bralero.common.scan.utils.StartActivityUtil;
import com.bralero.common.scan.weight.FileScanTypeManager;
import com.bralero.common.scan.weight.model.FileItemTableModel;
import com.bralero.mobile.R;
import com.bralero.mobile.activity.ImgCameraActivity;
import com.bralero.mobile.activity.ImgDrawSignActivity;
import com.common.scanner.Constant;
import com.common.scanner.view.imageSlected.SelectedPictureActivity;

public class AddSignTypeDialog extends Dialog {
    private Context mContext;
    TextView tvAddDrawSing;
    TextView tvAddScanSing;
    TextView tvAddPictureSing;
    private FileItemTableModel fileItemTableModel;
    String fatherNode;
    DialogInterface.OnClickListener clickListener;

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public AddSignTypeDialog(Context context) {
        super(context, com.bralero.mobile.R.style.dialog);
        this.mContext = context;
    }

    /**
     * Only constructor that sets the file model and parent node used by the draw and scan options.
     */
    public AddSignTypeDialog(Context context, FileItemTableModel fileItemTableModel, String father_node) {
        super(context, com.bralero.mobile.R.style.dialog);
        this.mContext = context;
        this.fileItemTableModel = fileItemTableModel;
        this.fatherNode = father_node;
    }

    public AddSignTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bralero.mobile.R.layout.dialog_pdf_add_sing);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Zero decor padding plus full screen width and bottom gravity make the dialog span the
        // bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        attributes.width = screenWidth;
        window.setAttributes(attributes);//设置参数
        initView();
    }

    private void initView() {
        tvAddDrawSing = findViewById(R.id.tv_add_draw_sing);
        tvAddScanSing = findViewById(R.id.tv_add_scan_sing);
        tvAddPictureSing = findViewById(R.id.tv_add_picture_sing);
        tvAddDrawSing.setOnClickListener(v -> {
            Bundle localBundle = new Bundle();
            // The draw screen receives only the file model under "filePictureList", with no file
            // type or parent node.
            localBundle.putSerializable("filePictureList", fileItemTableModel);
            StartActivityUtil.startActivity(mContext, ImgDrawSignActivity.class, localBundle);
            dismiss();
        });
        tvAddScanSing.setOnClickListener(v -> {
            Bundle localBundle = new Bundle();
            // The scan screen additionally gets the PDF_SIGN file type and the parent node,
            // alongside the same model.
            localBundle.putInt("file_Type", FileScanTypeManager.PDF_SIGN);
            localBundle.putSerializable("filePictureList", fileItemTableModel);
            localBundle.putString(Constant.FILE_FATHER_NODE, fatherNode);
            StartActivityUtil.startActivity(mContext, ImgCameraActivity.class, localBundle);
            dismiss();
        });
        tvAddPictureSing.setOnClickListener(v -> {
            // The cast below fails with ClassCastException if the dialog was built from a
            // non-Activity Context, such as the application context.
            Intent intent = new Intent(mContext, SelectedPictureActivity.class);
            // Limits the picker to one image; the host Activity's onActivityResult receives the
            // result under Constant.REQUEST_CODE.
            intent.putExtra("maxSelectedCount", 1);
            intent.putExtra("forceSelectedCount", 0);
            ((Activity) mContext).startActivityForResult(intent, Constant.REQUEST_CODE);
            dismiss();
        });
    }
}
