/*
 * Treats each string as a file path and decodes the file into a rounded image tile. An empty path
 * or a missing file leaves the tile blank.
 */
package com.bralero.mobile.adapter

import android.graphics.BitmapFactory
import android.text.TextUtils
import com.bralero.mobile.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kproduce.roundcorners.RoundImageView
import java.io.File

class DialogFileResultAdapter(data:MutableList<String>)
        :BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_deal_img,data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val  iv = holder.getView<RoundImageView>(R.id.iv_image)
        // Clearing first stops a recycled holder from still showing the previous row's image when
        // this path has no file.
        iv.setImageDrawable(null)
        if (!TextUtils.isEmpty(item)){
            if (File(item).exists()) {
                val bitmap = BitmapFactory.decodeFile(item)
                iv.setImageBitmap(bitmap)
            }
        }
    }

}
