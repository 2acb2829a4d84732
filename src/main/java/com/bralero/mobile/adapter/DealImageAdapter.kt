package com.bralero.mobile.adapter

import android.graphics.BitmapFactory
import android.text.TextUtils
import com.bralero.mobile.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kproduce.roundcorners.RoundImageView
import java.io.File

class DealImageAdapter(data:MutableList<String>)
        : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_deal_img,data) {

    override fun convert(holder: BaseViewHolder, item: String) {

        val ivImg = holder.getView<RoundImageView>(R.id.iv_image)
        // Empty paths and paths with no file on disk leave the image cleared. Only an existing
        // file is decoded and shown.
        ivImg.setImageBitmap(null)
        if (!TextUtils.isEmpty(item)){
            if (File(item).exists()) {
                val bitmap = BitmapFactory.decodeFile(item)
                ivImg.setImageBitmap(bitmap)
            }
        }

    }

}
