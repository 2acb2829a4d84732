/*
 * Shows a row of scan document types, each with a title and an icon whose colour and image follow
 * the item's isSelect flag. convert binds each row and sends taps to an optional listener with the
 * adapter position. It does not change the selection itself, so the caller is expected to call
 * selectPosition, which rewrites every item's flag and rebinds the whole list.
 */
package com.common.scanner.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bralero.common.scan.weight.FileScanTypeManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.scanner.R
import com.common.scanner.bean.CommonBean

class CameraFileChildTypeAdapter(var context: Context, data: MutableList<CommonBean>) :
    BaseQuickAdapter<CommonBean, BaseViewHolder>(
        R.layout.item_camera_child_type, data
    ) {
    /**
     * Reassigned in every convert call before setItemIcon reads it, so it only points at the icon
     * of the row being bound at that moment.
     */
    private lateinit var ivIcon: ImageView

    override fun convert(holder: BaseViewHolder, item: CommonBean) {
        val tvFilterName = holder.getView<TextView>(R.id.tv_child_title)
        ivIcon = holder.getView(R.id.iv_icon)
        tvFilterName.text = item.title
        if (item.isSelect) {
            tvFilterName.setTextColor(context.resources.getColor(R.color.color_white))
        } else {
            tvFilterName.setTextColor(context.resources.getColor(R.color.color_EFEFEF))
        }
        setItemIcon(item.isSelect, item.fileType)
        holder.itemView.setOnClickListener {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while the list is being laid
            // out again.
            mOnItemClickListener?.onItemClick(holder.adapterPosition)
        }
    }

    private var mOnItemClickListener: OnRecyclerItemClickListener? = null

    interface OnRecyclerItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Exactly one item ends up selected: for position 1 in three items the flags become false,
     * true, false. An index outside the list clears them all.
     */
    fun selectPosition(position: Int) {
        for (i in 0 until data.size) {
            data[i].isSelect = position == i
        }
        notifyDataSetChanged()
    }

    /**
     * Picks the selected or unselected icon for the three known card types. Any other fileType
     * leaves the icon as it was.
     */
    private fun setItemIcon(isSelect: Boolean, fileType: Int) {
        when (fileType) {
            // ID card
            FileScanTypeManager.FILE_ID_CARD_SINGLE -> {
                when (isSelect) {
                    true -> {
                        ivIcon.setImageResource(R.mipmap.ic_id_card_select)
                    }

                    else -> {
                        ivIcon.setImageResource(R.mipmap.ic_id_card_unselect)
                    }
                }
            }

            // bank card
            FileScanTypeManager.FILE_BANK_CARD -> {
                when (isSelect) {
                    true -> {
                        ivIcon.setImageResource(R.mipmap.ic_card_select)
                    }

                    else -> {
                        ivIcon.setImageResource(R.mipmap.ic_card_unselect)
                    }
                }
            }

            // passport
            FileScanTypeManager.FILE_PASSPORT -> {
                when (isSelect) {
                    true -> {
                        ivIcon.setImageResource(R.mipmap.ic_passport_select)
                    }

                    else -> {
                        ivIcon.setImageResource(R.mipmap.ic_passport_unselect)
                    }
                }
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnRecyclerItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }
}
