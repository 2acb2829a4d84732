/*
 * Shows scanned page items as image tiles, decoding each item's image for its chosen filter from
 * disk. A watermark overlay is shown only for non-VIP users when fileType is 1 or 5. After each
 * bind, a task posted to the tile renders the whole tile, watermark included, into a bitmap. It
 * saves that bitmap under the file name for index 6, but only if that file does not exist yet.
 */
package com.bralero.mobile.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.mobile.R
import com.bralero.mobile.utils.UserConfigUtils
import com.common.scanner.utils.UiUtils
import com.kproduce.roundcorners.RoundImageView
import java.io.File

class DealImgAdapter(var data: List<FileItemTableModel>,var fileType:Int,var mContext: Context)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private var rootLayout:FrameLayout? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_deal_img, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item= data[position]
        if (holder is ViewHolder) {
            holder.bindData(item)
        }else if (holder is FootHolder){
            holder.bindData(item)
        }
    }

    inner class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){

        var ivImg:RoundImageView = itemView.findViewById(R.id.iv_image)
        var ivWatermark: ImageView = itemView.findViewById(R.id.iv_watermark)
        var rootLayout: RelativeLayout = itemView.findViewById(R.id.rootLayout)

        fun bindData(item: FileItemTableModel) {

            // Every branch sets the visibility explicitly, because a recycled holder keeps
            // whatever visibility the previous item left.
            if (!UserConfigUtils.isVip(mContext)){
                if (fileType==1 || fileType==5){
                    ivWatermark.visibility = View.VISIBLE
                }else{
                    ivWatermark.visibility = View.GONE
                }
            }else {
                ivWatermark.visibility = View.GONE
            }

            val filterSelectedPos = item.extensionFieldBean.filterSelectedPos
            // The item's directory plus the file name picked by filterSelectedPos selects which
            // filtered variant of the page is shown.
            val path = FileScanCommonUtils.getAbsolutePath(item)+FileScanCommonUtils.getFileName(filterSelectedPos)

            //加载原图
            ivImg.setImageBitmap(null)
            // The tile is cleared first, so an empty path or a missing file leaves it blank
            // instead of showing the previously bound item's image.
            if (!TextUtils.isEmpty(path)){
                if (File(path).exists()) {
                    val bitmap = BitmapFactory.decodeFile(path)
                    ivImg.setImageBitmap(bitmap)
                }
            }

            // Posting defers the capture until after layout, when the tile has a size and holds
            // the decoded image. The guard on the next line drops the task if the holder was
            // recycled or rebound to a different item, compared by identity, before it ran.
            rootLayout.post {
                //处理水印
                if (adapterPosition == RecyclerView.NO_POSITION || data[adapterPosition] !== item) return@post
                val viewBitmap = UiUtils.viewConversionBitmap(rootLayout)
                val saveFilePath = FileScanCommonUtils.getAbsolutePath(item)+FileScanCommonUtils.getFileName(6)
                // The rendered tile is written only once per item, so an existing index-6 file is
                // never overwritten, even if the watermark state changes later.
                if (!File(saveFilePath).exists()){
                    FileScanCommonUtils.saveBitmapToGallery(saveFilePath,viewBitmap)
                    Log.e("test","=========保存成功====")
                }

            }

        }

    }

    inner class FootHolder(itemView:View):RecyclerView.ViewHolder(itemView){

        fun bindData(item: FileItemTableModel) {

        }

    }

}
