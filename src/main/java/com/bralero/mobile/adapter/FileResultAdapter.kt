/*
 * Selectable grid of page images: each tile decodes the file for its chosen filter and shows a
 * selected or unselected mark from isChecked. Tapping a tile flips its isChecked and redraws every
 * row. It then notifies the listener with no arguments, so the owner must read the selection back
 * from the data list.
 */
package com.bralero.mobile.adapter

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.widget.ImageView
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.mobile.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kproduce.roundcorners.RoundImageView
import java.io.File

class FileResultAdapter(data:MutableList<FileItemTableModel>)
        :BaseQuickAdapter<FileItemTableModel, BaseViewHolder>(R.layout.item_file_result,data) {

    private var mOnItemClickListener: OnItemClickListener? = null

    override fun convert(holder: BaseViewHolder, item: FileItemTableModel) {
        val  iv = holder.getView<RoundImageView>(R.id.iv_image)
        val  iv_check = holder.getView<ImageView>(R.id.iv_check)

        val filterSelectedPos = item.extensionFieldBean.filterSelectedPos
        // The item's directory plus the file name for filterSelectedPos picks the filtered variant
        // to display.
        val path = FileScanCommonUtils.getAbsolutePath(item)+FileScanCommonUtils.getFileName(filterSelectedPos)
        // Clearing before decoding keeps a recycled tile from showing an earlier page when this
        // file is missing.
        iv.setImageDrawable(null)
        if (!TextUtils.isEmpty(path)){
            if (File(path).exists()) {
                val bitmap = BitmapFactory.decodeFile(path)
                iv.setImageBitmap(bitmap)
            }
        }

        if (item.isChecked){
            iv_check.setImageResource(com.common.scanner.R.mipmap.ic_img_select)
        }else {
            iv_check.setImageResource(com.common.scanner.R.mipmap.ic_img_unselect)
        }

        holder.itemView.setOnClickListener {
            // Selection lives on the model, not the view, so the mark survives recycling and is
            // redrawn from isChecked on the next bind.
            item.isChecked = !item.isChecked
            notifyDataSetChanged()
            if (mOnItemClickListener!=null &&mOnItemClickListener!=null){
                mOnItemClickListener!!.itemClickListener()
            }
        }

    }

    interface OnItemClickListener{
        fun itemClickListener()
    }

    fun setOnItemClickListener(listener:OnItemClickListener?){
        mOnItemClickListener = listener
    }

}
