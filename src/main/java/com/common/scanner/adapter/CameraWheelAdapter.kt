/*
 * Binds a wheel-style list where each row shows a title and a marker icon, both switched between
 * two looks by the item's isSelect flag. Taps only report the adapter position to the listener.
 * The caller then calls selectPosition, which sets the flag on exactly one item and rebinds all
 * rows.
 */
package com.common.scanner.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.scanner.R
import com.common.scanner.bean.CommonBean

class CameraWheelAdapter(var context: Context, data: MutableList<CommonBean>) :
    BaseQuickAdapter<CommonBean, BaseViewHolder>(
        R.layout.item_wheel, data
    ) {

    /**
     * Overwritten on each convert call, so it holds only the icon of the most recently bound row.
     */
    private lateinit var ivIcon: ImageView

    override fun convert(holder: BaseViewHolder, item: CommonBean) {
        val tvFilterName = holder.getView<TextView>(R.id.tv_title)
        ivIcon = holder.getView(R.id.iv_icon)
        tvFilterName.text = item.title
        if (item.isSelect) {
            tvFilterName.setTextColor(context.getColor(R.color.colorAccent))
            ivIcon.setImageResource(R.mipmap.ic_wheel_select)
        } else {
            tvFilterName.setTextColor(context.getColor(R.color.color_333))
            ivIcon.setImageResource(R.mipmap.ic_wheel_unselect)
        }
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(holder.adapterPosition)
        }
    }

    private var mOnItemClickListener: OnRecyclerItemClickListener? = null

    interface OnRecyclerItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Any index outside 0 until data.size leaves no item selected.
     */
    fun selectPosition(position: Int) {
        for (i in 0 until data.size) {
            data[i].isSelect = position == i
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnRecyclerItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }
}
