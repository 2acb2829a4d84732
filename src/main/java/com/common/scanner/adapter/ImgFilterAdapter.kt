/*
 * Lists image filters as bitmap thumbnails with titles, highlighting the item whose
 * imgFilterPosition equals defaultPosition. The selected value is a filter id carried by each
 * item, not the row index. It changes through setImgFilterPosition or a tap, and each of these
 * rebinds all rows. updateFilter swaps in a new bitmap for the third list entry.
 */
package com.common.scanner.adapter

import android.content.Context
import android.graphics.Bitmap
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.scanner.R
import com.common.scanner.bean.PhotoEditModel

class ImgFilterAdapter(var context: Context, data: MutableList<PhotoEditModel>) :
    BaseQuickAdapter<PhotoEditModel, BaseViewHolder>(
        R.layout.item_image_filter,
        data
    ) {

    /**
     * Starts at 2, so the item whose imgFilterPosition is 2 stays highlighted until something else
     * is chosen.
     */
    private var defaultPosition = 2

    fun setImgFilterPosition(position: Int) {
        defaultPosition = position
        notifyDataSetChanged()
    }

    fun updateFilter(bitmap: Bitmap) {
        if (data.isNotEmpty()) {
            // Only list index 2 gets the bitmap: with five items, the third thumbnail changes.
            // With one or two items nothing is replaced, but the rows are still rebound.
            if (data.size > 2 && data[2] != null) {
                data[2].bitmap = bitmap
            }
            notifyDataSetChanged()
        }
    }


    override fun convert(holder: BaseViewHolder, item: PhotoEditModel) {
        val textView = holder.getView<TextView>(R.id.tv_title)
        holder.setImageBitmap(R.id.image, item.bitmap)
        holder.setText(R.id.tv_title, item.title)
        if (defaultPosition == item.imgFilterPosition) {
            holder.setVisible(R.id.iv_filter_bg, true)
            textView.background = context.resources.getDrawable(R.drawable.drawable_filter_selected)
        } else {
            holder.setVisible(R.id.iv_filter_bg, false)
            textView.background =
                context.resources.getDrawable(R.drawable.drawable_filter_unselected)
        }

        holder.itemView.setOnClickListener {
            defaultPosition = item.imgFilterPosition
            mOnItemClickListener?.onItemClick(holder.adapterPosition, item.imgFilterPosition)
            notifyDataSetChanged()
        }
    }

    private var mOnItemClickListener: OnRecyclerItemClickListener? = null

    interface OnRecyclerItemClickListener {
        fun onItemClick(position: Int, imgFilter: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnRecyclerItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }
}
