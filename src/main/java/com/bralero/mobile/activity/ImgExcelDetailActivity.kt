package com.bralero.mobile.activity

import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.databinding.ActivityExcelDetailBinding
import com.bralero.mobile.utils.FileTypeSharePopupUtils
import com.common.scanner.activity.BaseActivity
import android.net.Uri
import java.io.File

/**
 * An Excel document (file type 4): shows the table's html page that came back with it and shares
 * its .xls file. The document arrives as a GeneralTableModel under "filePictureList" in the
 * "bundle" extra; its first page holds the html path in originalStr and the .xls path in targetStr.
 */
class ImgExcelDetailActivity :
    BaseActivity<ActivityExcelDetailBinding>(ActivityExcelDetailBinding::inflate) {
    private var generalTableModel: GeneralTableModel? = null

    override fun initView() {
        generalTableModel =
            intent.getBundleExtra("bundle")?.getSerializable("filePictureList") as? GeneralTableModel
        binding.topLayout.tvTitle.text = generalTableModel?.fileName ?: ""
    }

    override fun initData() {
        val htmlPath = generalTableModel?.fileItemTableModelList?.firstOrNull()
            ?.extensionFieldBean?.originalStr ?: return
        binding.mWebView.settings.allowFileAccess = true
        binding.mWebView.loadUrl(Uri.fromFile(File(htmlPath)).toString())
    }

    override fun initListener() {
        binding.topLayout.ivBack.setOnClickListener { finish() }
        binding.ctShareFile.setOnClickListener {
            generalTableModel?.let { FileTypeSharePopupUtils.getInstance().exportFile(this, it) }
        }
    }
}
