/*
 * Shows a bottom sheet with a document's cover, name, creation time and page count, with rename,
 * share, save and delete actions. Rename, share and delete hand their result to an
 * OnItemClickListener, and the dialog dismisses itself only when one is set; save works without
 * it. Rename changes the passed GeneralTableModel in place and persists it through
 * FileOperationController before the listener hears of it. Only the three-argument constructor
 * builds the content; the one-argument form leaves the fields null and the dialog empty.
 */
package com.bralero.mobile.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.bralero.common.scan.dialog.CommonDialog
import com.bralero.mobile.dialog.CommonDialogUtil
import com.bralero.common.scan.view.CustomTextView
import com.bralero.common.scan.view.RoundCornerImageView
import com.bralero.common.scan.weight.manager.FileOperationController
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.R
import com.bralero.mobile.adapter.FileResultAdapter
import com.bralero.mobile.utils.DealImgManagerUtils
import com.bralero.mobile.utils.FileDataUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class FileDetailDialog : Dialog {

    private var mContext: Context? = null
    private var adapter:FileResultAdapter?=null
    private var ctPageNum: CustomTextView? = null
    private var ctSelectAll: CustomTextView? = null
    private var generalTableModel: GeneralTableModel? = null

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * Sets no layout or click handlers, so the dialog shows nothing unless content is set
     * elsewhere.
     */
    constructor(context: Context) : super(context)

    constructor(
        mContext: Context,
        generalTableModel: GeneralTableModel, themeResId: Int
    ) : super(mContext, themeResId) {
        setContentView(R.layout.dialog_file_detail)
        // Anchoring at the bottom with MATCH_PARENT width makes it open as a full-width sheet;
        // height follows the layout's content.
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.mContext = mContext
        this.generalTableModel = generalTableModel

        val ivCoverPic = findViewById<RoundCornerImageView>(R.id.iv_coverPic)
        val tvName = findViewById<TextView>(R.id.tv_name)
        val tvDetail = findViewById<TextView>(R.id.tv_detail)
        val tvPages = findViewById<TextView>(R.id.tv_pages)
        val tvRename = findViewById<TextView>(R.id.tv_rename)
        val tvShare = findViewById<TextView>(R.id.tv_share)
        val tvSave = findViewById<TextView>(R.id.tv_save)
        val tvDelete = findViewById<TextView>(R.id.tv_delete)

        //封面
        if (!TextUtils.isEmpty(generalTableModel.coverPic)) {
            // Memory and disk caching are both off, so the cover is read from its path every time
            // and a replaced file at the same path shows its new image; a failed load shows the
            // empty-image placeholder.
            Glide.with(mContext).load(generalTableModel.coverPic)
                .skipMemoryCache(true)
                .error(com.common.scanner.R.mipmap.ic_img_empty)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivCoverPic)
        }
        //名称
        if (!TextUtils.isEmpty(generalTableModel.fileName)) {
            // An empty name leaves whatever text the layout defines.
            tvName.text = generalTableModel.fileName
        }
        //创建时间
        generalTableModel.createTime?.let {
            // A null createTime leaves the detail text untouched.
            tvDetail.text = FileDataUtils.parseLongTime(it)
        }
        //文件数量
        val fileNumStr = mContext.getString(com.common.scanner.R.string.str_file_num)
        // filePage is substituted into the format specifier of the string resource.
        tvPages.text = String.format(fileNumStr, generalTableModel.filePage)

        tvRename.setOnClickListener {
            // The model is updated and saved as soon as a new name comes back, even when no
            // listener is set, but the sheet then stays open.
            CommonDialogUtil.getInstance().editFileName(
                mContext,
                generalTableModel.fileName
            ) { newName ->
                generalTableModel.fileName = newName
                FileOperationController.getInstance()
                    .updateGeneralTable(generalTableModel)
                listener?.run {
                    onChangeName(newName!!)
                    dismiss()
                }
            }
        }

        tvShare.setOnClickListener {
            listener?.run {
                share(generalTableModel)
                dismiss()
            }
        }

        tvSave.setOnClickListener {
            // The path is computed with a null third argument and saved directly; the sheet stays
            // open afterwards.
            val imagePath =
                DealImgManagerUtils.getSaveImagePath(mContext, generalTableModel, null)
            DealImgManagerUtils.dealSaveToImage(mContext, imagePath)
        }

        tvDelete.setOnClickListener {
            // Deletion happens only after confirmation; declining leaves this sheet open and the
            // model unchanged.
            val dialog = CommonDialog(
                mContext,
                mContext.getResources()
                    .getString(com.common.scanner.R.string.str_delete_tips)
            ) { dialog, confirm ->
                if (confirm) {
                    listener?.run {
                        delete(generalTableModel)
                        dismiss()
                    }
                }
            }
            dialog.setTitle(
                mContext.resources
                    .getString(com.common.scanner.R.string.str_delete_title)
            )
            dialog.show()
        }
    }

    /**
     * Each method is called right before the sheet dismisses itself.
     */
    interface OnItemClickListener {
        fun share(generalTableModel: GeneralTableModel)
        fun onChangeName(fileName:String)
        fun delete(generalTableModel: GeneralTableModel)
    }

}
