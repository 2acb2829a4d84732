/*
 * Shows signature image file paths in a RecyclerView, with an empty string entry drawn as an "add"
 * tile and any other entry decoded from disk as an image tile with a close button. The add tile
 * asks the listener to show the add-signature dialog, and tapping an image tile passes its path to
 * the listener. The close button removes the path from the shared list, deletes the file through
 * FileDataUtils, toasts on success and redraws the whole list. setOnItemClickListener must be
 * called before any tile is tapped.
 */
package com.bralero.mobile.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bralero.common.scan.utils.ToastUtil
import com.bralero.mobile.R
import com.bralero.mobile.utils.FileDataUtils

//签名图片
class ImgSignAdapter(var mContext:Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list reference, because setFileData assigns it without copying.
     */
    var data: List<String> = ArrayList()
        private set
    private lateinit var mOnItemClickListener: OnItemClickListener

    /*设置数据*/
    fun setFileData(signData: List<String>) {
        // Does not notify the adapter, so the caller must refresh it for the new list to show.
        data = signData
    }

    override fun getItemViewType(position: Int): Int {
        // The view type follows the entry: "" gives 0 (the add tile) and any non-empty path gives
        // 1 (an image tile).
        return if (!TextUtils.isEmpty(data[position])) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_empty_sign, parent, false)
            holder = FirstViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sign, parent, false)
            holder = SecondViewHolder(view)
        }
        return holder

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val s = data[position]
        // The holder class already matches the entry's view type, so each branch binds its own
        // layout.
        if (holder is FirstViewHolder) {
            holder.bindData(s)
        } else if (holder is SecondViewHolder) {
            holder.bindData(s)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    inner class FirstViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(item: String) {
            itemView.setOnClickListener {
                // The listener is lateinit, so this throws if setOnItemClickListener was never
                // called.
                mOnItemClickListener.isShowAddSignDialog()
            }
        }

    }

    inner class SecondViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivImg: ImageView = itemView.findViewById(R.id.iv_img)
        var ivClose: ImageView = itemView.findViewById(R.id.iv_close)
        fun bindData(item: String) {
            // decodeFile yields null for a path it cannot read, which leaves the image blank.
            val drawSign = BitmapFactory.decodeFile(item)
            ivImg.setImageBitmap(drawSign)
            ivClose.setOnClickListener {
                (data as MutableList<String>).remove(item)
                if (FileDataUtils.deleteImagePath(item)){
                    ToastUtil.toast(mContext.getString(com.common.scanner.R.string.str_delete_success))
                }
                // The whole list is redrawn because the positions after the removed entry shift.
                notifyDataSetChanged()
            }
            itemView.setOnClickListener {
                mOnItemClickListener.isAddSign(item)
            }
        }
    }

    interface OnItemClickListener {
        fun isShowAddSignDialog()
        fun isAddSign(imgPath:String)
    }

}
