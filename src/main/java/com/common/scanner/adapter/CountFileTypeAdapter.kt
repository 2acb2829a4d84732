/*
 * Shows a grid of count types with an image and a title. It highlights the item whose title equals
 * the stored title string, rather than tracking a position. Both setDefaultType and a tap replace
 * that string and rebind every row, so the highlight moves without the caller touching item flags.
 * A tap also passes the position, fileType and title to the listener.
 */
package com.common.scanner.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bralero.common.scan.view.RoundCornerImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.scanner.R
import com.common.scanner.bean.CommonBean

//类型筛选，如证件照,电话号码等
class CountFileTypeAdapter(var context: Context, data: MutableList<CommonBean>) :
    BaseQuickAdapter<CommonBean, BaseViewHolder>(
        R.layout.item_count_type, data
    ) {

    private var ivIcon: ImageView? = null

    // 默认选中是某个类型
    private var title = ""

    fun setDefaultType(title: String) {
        this.title = title
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: CommonBean) {
        val image = holder.getView<RoundCornerImageView>(R.id.image)
        val textView = holder.getView<TextView>(R.id.tv_title)
        textView.text = item.title
        image.setImageResource(item.icon)
        image.setRadius(4)
        // Matching is by title, so two items with the same title would both be highlighted.
        if (title == item.title) {
            holder.setVisible(R.id.ct_item_bg, true)
            textView.background = context.resources.getDrawable(R.drawable.drawable_filter_selected)
        } else {
            holder.setVisible(R.id.ct_item_bg, false)
            textView.background =
                context.resources.getDrawable(R.drawable.drawable_filter_unselected)
        }
        holder.itemView.setOnClickListener {
            // Stored before the rebind below, so the tapped row becomes the highlighted one once
            // every row is redrawn.
            title = item.title
            mOnItemClickListener?.onItemClick(
                holder.adapterPosition,
                item.fileType,
                item.title
            )
            notifyDataSetChanged()
        }
    }

    private var mOnItemClickListener: OnRecyclerItemClickListener? = null

    interface OnRecyclerItemClickListener {
        fun onItemClick(position: Int, childType: Int, childTitle: String)
    }

    fun setOnItemClickListener(onItemClickListener: OnRecyclerItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }
}
