/*
 * Binds each CommonBean as a rounded tile with its icon and title, and a tap passes the bean's
 * fileType to the listener when one is set.
 */
package com.bralero.mobile.adapter

import android.widget.LinearLayout
import com.bralero.mobile.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.scanner.bean.CommonBean

class ToolsFileTypeAdapter(fileTypeList: MutableList<CommonBean>)  : BaseQuickAdapter<CommonBean, BaseViewHolder>(R.layout.item_tools_file_type, fileTypeList) {
    private var mOnItemClickListener: OnItemClickListener? = null
    override fun convert(holder: BaseViewHolder, item: CommonBean) {
        val root = holder.getView<LinearLayout>(R.id.rootLayout)
        // The background is set on every bind, so recycled rows all keep the same rounded
        // drawable.
        root.setBackgroundResource(com.common.scanner.R.drawable.drawable_radius_6)
        holder.setImageResource(R.id.iv_item_type, item.icon)
        holder.setText(R.id.tv_title, item.title)
        holder.itemView.setOnClickListener {
            // With no listener set, a tap does nothing.
            mOnItemClickListener?.let {
                it.itemClickListener(item.fileType)
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    interface OnItemClickListener {
        fun itemClickListener(fileType: Int)
    }
}
