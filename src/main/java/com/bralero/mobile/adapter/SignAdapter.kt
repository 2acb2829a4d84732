package com.bralero.mobile.adapter

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.mobile.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.io.File

/**
 * 签名图片
 */
class SignAdapter(data: MutableList<FileItemTableModel>) : BaseQuickAdapter<FileItemTableModel, BaseViewHolder>(R.layout.item_sing_img,data) {
    /**
     * Nullable, so image taps are ignored until a listener is set.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * The image shown is the item's absolute path with the file name for index 0 appended; the
     * image is cleared if that file is absent.
     */
    override fun convert(holder: BaseViewHolder, item: FileItemTableModel) {
        val ivImg = holder.getView<ImageView>(R.id.iv_img)
        val ivDelete = holder.getView<ImageView>(R.id.iv_delete)
        val imgPath = FileScanCommonUtils.getAbsolutePath(item)
        val srcImg = imgPath + FileScanCommonUtils.getFileName(0)
        // Cleared first so that a recycled view does not keep the previous record's bitmap when
        // this record's file is missing.
        ivImg.setImageDrawable(null)
        if (!TextUtils.isEmpty(srcImg)) {
            if (File(srcImg).exists()) {
                ivImg.setImageBitmap(BitmapFactory.decodeFile(srcImg))
            }
        }

        ivImg.setOnClickListener {
            if (mOnItemClickListener != null ) {
                if (!TextUtils.isEmpty(srcImg)) {
                    // The file is checked again at tap time, so a file deleted after binding is
                    // not reported.
                    if (File(srcImg).exists()) {
                        mOnItemClickListener!!.itemClickListener(srcImg)
                    }
                }
            }
        }
        ivDelete.setOnClickListener {
            // The position is read when the click happens rather than at bind time, so it stays
            // correct after earlier removals, and NO_POSITION means the view is no longer bound.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // Removes only the record from the adapter's data and leaves the image file on disk.
            data.removeAt(position)
            notifyDataSetChanged()
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    interface OnItemClickListener {
        fun itemClickListener(path: String)
    }
}
