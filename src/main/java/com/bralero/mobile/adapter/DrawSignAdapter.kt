/*
 * Single-choice list of sign options: each row shows its drawable plus a check mark when the item
 * is checked.
 */
package com.bralero.mobile.adapter

import android.view.View
import android.widget.ImageView
import com.bralero.mobile.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.scanner.bean.PostilBean

class DrawSignAdapter(data:MutableList<PostilBean>) : BaseQuickAdapter<PostilBean, BaseViewHolder>(R.layout.item_draw_sign,data) {

    private var mOnItemClickListener: OnItemClickListener? = null

    override fun convert(holder: BaseViewHolder, item: PostilBean) {

        val iv_image = holder.getView<ImageView>(R.id.iv_image)
        val iv_checked = holder.getView<ImageView>(R.id.iv_checked)
        iv_image.setImageResource(item.drawableId)
        if (item.isChecked) {
            iv_checked.visibility = View.VISIBLE
        } else {
            iv_checked.visibility = View.GONE
        }

        // A tap unchecks every item, checks this one and reports its colorId (not its drawableId)
        // to the listener. It then redraws the whole list, so only the tapped item shows a check
        // mark afterwards.
        holder.itemView.setOnClickListener {
            for (dataBean in data) {
                dataBean.isChecked = false
            }
            item.isChecked = true
            if (mOnItemClickListener != null) {
                mOnItemClickListener!!.itemClickListener(item.colorId)
            }
            notifyDataSetChanged()
        }
    }

    interface OnItemClickListener{
        fun itemClickListener(colorId:Int)
    }

    fun setOnItemClickListener(listener:OnItemClickListener){
        mOnItemClickListener = listener
    }

}
