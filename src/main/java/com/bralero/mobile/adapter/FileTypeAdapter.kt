/*
 * Grid of file-type entries, each showing an icon and a title. Only fileType 9 shows the hot
 * badge. A tap on the icon or anywhere on the row reports the item's fileType to the listener.
 */
package com.bralero.mobile.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bralero.mobile.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.scanner.bean.CommonBean

class FileTypeAdapter(data:MutableList<CommonBean>)
        :BaseQuickAdapter<CommonBean, BaseViewHolder>(R.layout.item_file_type,data) {
    
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun convert(holder: BaseViewHolder, item: CommonBean) {
        val iv_hot = holder.getView<ImageView>(R.id.iv_hot)
        val iv_item_type = holder.getView<ImageView>(R.id.iv_item_type)
        val tv_title = holder.getView<TextView>(R.id.tv_title)

        iv_item_type.setImageResource(item.icon)
        tv_title.text = item.title

        // Both branches are needed because a recycled holder would otherwise keep the badge from a
        // previous fileType 9 row.
        if (item.fileType==9){
            iv_hot.visibility = View.VISIBLE
        }else{
            iv_hot.visibility = View.GONE
        }

        // Giving the icon its own click listener makes it consume taps that land on it, so it must
        // forward fileType too or those taps would reach no one.
        iv_item_type.setOnClickListener {
            if (mOnItemClickListener!=null){
                mOnItemClickListener!!.itemClickListener(item.fileType)
            }
        }

        holder.itemView.setOnClickListener {
            if (mOnItemClickListener!=null){
                mOnItemClickListener!!.itemClickListener(item.fileType)
            }
        }

    }


    interface OnItemClickListener{
        fun itemClickListener(fileType: Int)
    }

    fun setOnItemClickListener(listener:OnItemClickListener){
        mOnItemClickListener = listener
    }


}
