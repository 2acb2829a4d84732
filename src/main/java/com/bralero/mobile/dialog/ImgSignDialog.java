/*
 * Shows a full-width bottom sheet of signature image paths, with a blank first entry that stands
 * for adding a new signature. Choosing the blank entry opens AddSignTypeDialog, and choosing a
 * path starts ImgPdfSignActivity with the file model and that path. Either way the sheet then
 * dismisses itself. Only the four-argument constructor sets the file model and source node; with
 * the other constructors both stay null and are passed on as null.
 */
package com.bralero.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.bralero.common.scan.utils.DisplayUtil;
import com.bralero.common.scan.utils.StartActivityUtil;
import com.bralero.common.scan.weight.model.FileItemTableModel;
import com.bralero.mobile.R;
import com.bralero.mobile.activity.ImgPdfSignActivity;
import com.bralero.mobile.adapter.ImgSignAdapter;
import com.common.scanner.view.imageSlected.ItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ImgSignDialog extends Dialog {
    private Context mContext;
    RecyclerView mRecyclerView;
    ImgSignAdapter adapter;
    /**
     * The list defaults to empty, so a dialog built with the int constructor shows only the blank
     * add entry.
     */
    List<String> pathList = new ArrayList<>();
    String fatherNode;
    private FileItemTableModel fileItemTableModel;


    public ImgSignDialog(Context context, int recInt) {
        super(context, R.style.dialog);
        this.mContext = context;
    }


    public ImgSignDialog(Context context, List<String> pathList) {
        super(context, R.style.dialog);
        this.mContext = context;
        // The caller's list is kept by reference, so the blank entry that initAdapter inserts also
        // appears in the caller's list.
        this.pathList = pathList;
    }


    public ImgSignDialog(Context context, List<String> pathList,FileItemTableModel fileItemTableModel,String fatherNode) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.pathList = pathList;
        this.fileItemTableModel = fileItemTableModel;
        this.fatherNode = fatherNode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_img_sign);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        View dialog = window.getDecorView();
        dialog.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtil.getScreenWidth(getContext());
        window.setAttributes(params);
        initView();
        initAdapter();
    }


    private void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);

    }

    private void initAdapter() {
        //头部写死一个空白,点击那个是去添加签名
        pathList.add(0,"");
        // The blank entry was inserted at index 0, so the adapter's first item is the add entry
        // and the real paths follow it. For example, two paths give three items.
        adapter = new ImgSignAdapter(mContext);
        adapter.setFileData(pathList);
        // The two calls below make the decoration also draw its spacing along the outer top,
        // bottom, left and right edges.
        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, 20f, 16f);
        itemDecoration.setDrawBorderTopAndBottom(true);
        itemDecoration.setDrawBorderLeftAndRight(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(new ImgSignAdapter.OnItemClickListener() {
            @Override
            public void isShowAddSignDialog() {
                //添加签名弹窗
                new AddSignTypeDialog(mContext,fileItemTableModel,fatherNode).show();
                dismiss();
            }

            @Override
            public void isAddSign(String signImgPath) {
                //直接去添加签名界面
                Bundle bundle = new Bundle();
                // The activity receives the file model under filePictureList and the chosen path
                // under fileSignImgPath. The model is null unless the four-argument constructor
                // was used.
                bundle.putSerializable("filePictureList", fileItemTableModel);
                bundle.putSerializable("fileSignImgPath", signImgPath);
                StartActivityUtil.startActivity(mContext, ImgPdfSignActivity.class, bundle);
                dismiss();
            }
        });


        mRecyclerView.setAdapter(adapter);
    }


}
