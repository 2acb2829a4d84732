/*
 * Lists saved documents with a cover image, name, creation time and page count. Taps on the row
 * and on the more button go to two separate listener methods. The cover comes from coverPic if
 * that file exists. Otherwise it comes from the first page's file at name index 0, and if neither
 * exists a placeholder is shown. Glide loads skip both the memory and disk caches, so each bind
 * reads the current file from disk.
 */
package com.bralero.mobile.adapter

import android.text.TextUtils
import android.widget.LinearLayout
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.view.RoundCornerImageView
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.R
import com.bralero.mobile.utils.FileDataUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.io.File

class FileDetailAdapter(data: MutableList<GeneralTableModel>)
        :BaseQuickAdapter<GeneralTableModel, BaseViewHolder>(R.layout.item_file_detail,data) {

    private var mOnItemClickListener: OnItemClickListener? = null

    override fun convert(holder: BaseViewHolder, item: GeneralTableModel) {
        val iv_coverPic = holder.getView<RoundCornerImageView>(R.id.iv_coverPic)
        val iv_more = holder.getView<LinearLayout>(R.id.iv_more)

        val path = item.coverPic
        if (!TextUtils.isEmpty(path) && File(path).exists()) {
            Glide.with(mContext)
                .load(path)
                .skipMemoryCache(true)
                .error(com.common.scanner.R.mipmap.ic_img_empty)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv_coverPic)
        } else {
            // This fallback reads the first page item, so it requires the document's page list to
            // hold at least one entry.
            val fileItem = item.fileItemTableModelList[0]
            val filePath =
                FileScanCommonUtils.getAbsolutePath(fileItem) + FileScanCommonUtils.getFileName(0)
            if (!TextUtils.isEmpty(filePath) && File(filePath).exists()) {
                Glide.with(mContext)
                    .load(filePath)
                    .skipMemoryCache(true)
                    .error(com.common.scanner.R.mipmap.ic_img_empty)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_coverPic)
            } else {
                // Clearing cancels any Glide request still pending on this recycled view, so an
                // earlier load cannot replace the placeholder after it is set.
                Glide.with(mContext).clear(iv_coverPic)
                iv_coverPic.setImageResource(com.common.scanner.R.mipmap.ic_img_empty)
            }
        }

        if (!TextUtils.isEmpty(item.fileName)){
            holder.setText(R.id.tv_name,item.fileName)
        }

        if (item.createTime != null) {
            holder.setText(R.id.tv_detail, FileDataUtils.parseLongTime(item.createTime!!))
        }

        // The page count is formatted into the str_file_num string resource, for example filePage
        // 3 fills that template's placeholder with 3.
        holder.setText(R.id.tv_pages, String.format(mContext.getString(com.common.scanner.R.string.str_file_num), item.filePage))

        holder.itemView.setOnClickListener {
            if (mOnItemClickListener!=null){
                mOnItemClickListener!!.itemClickListener(item)
            }
        }

        iv_more.setOnClickListener {
            if (mOnItemClickListener!=null){
                mOnItemClickListener!!.clickMoreListener(item)
            }
        }

    }


    interface OnItemClickListener{
        fun itemClickListener(item: GeneralTableModel)
        fun clickMoreListener(item: GeneralTableModel)
    }

    fun setOnItemClickListener(listener:OnItemClickListener?){
        mOnItemClickListener = listener
    }


}
