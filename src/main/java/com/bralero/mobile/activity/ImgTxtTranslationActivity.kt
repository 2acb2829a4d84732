/*
 * Shows a piece of text next to its translation, and lets the user copy either side or export the
 * translation as a shared file. initView reads the text, both language names, a GeneralTableModel
 * and a position from the "bundle" extra, and fills the views. initData shows a loading dialog and
 * asks ImgTxtTranslationViewModel to translate. The observers registered in initViewModel close
 * the dialog and show either the result or an error. mFromText and mToText hold what the copy and
 * export buttons use, and mToText is replaced when a translation arrives.
 */
package com.bralero.mobile.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.text.TextUtils
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.utils.LoadingDialogUtil
import com.bralero.common.scan.utils.TextOrImageToWordUtil
import com.bralero.common.scan.utils.ToastUtil
import com.bralero.common.scan.weight.FileScanTypeManager
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.databinding.ActivityTxtTranslationBinding
import com.bralero.mobile.viewmodel.ImgTxtTranslationViewModel
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseActivity
import com.common.scanner.activity.BaseViewModel
import com.common.scanner.utils.ShareUtils

class ImgTxtTranslationActivity : BaseActivity<ActivityTxtTranslationBinding>(ActivityTxtTranslationBinding::inflate) {

    private lateinit var txtTranslationViewModel: ImgTxtTranslationViewModel
    private lateinit var translateText: String
    private lateinit var fromLanguage: String
    private lateinit var toLanguage: String
    var position: Int = 0
    var mFromText: String? = null
    var mToText: String? = null
    lateinit var generalTableModel: GeneralTableModel

    override fun initView() {
        // If there is no bundle the method returns here, so every view keeps its layout default
        // and the lateinit fields stay unset.
        val intent = intent.getBundleExtra("bundle") ?: return
        isImmersionBarEnabled = false
        generalTableModel = intent.getSerializable("filePictureList") as GeneralTableModel
        translateText = intent.getString(Constant.FILE_TRANSLATED_TEXT).toString()
        fromLanguage = intent.getString(Constant.TRANSLATED_FROM_LANGUAGE).toString()
        toLanguage = intent.getString(Constant.TRANSLATED_TO_LANGUAGE).toString()
        position = intent.getInt(Constant.SELECTED_PICTURE_POSITION)
        if (!TextUtils.isEmpty(translateText)) {
            binding.tvOriginalText.text = translateText
            // Both panes start with the source text; the translated pane and mToText are
            // overwritten only when resultLiveData delivers a non-empty string.
            binding.tvTranslateText.text = translateText
            mFromText = binding.tvOriginalText.text.toString().trim()
            mToText = binding.tvTranslateText.text.toString().trim()
        }
        if (!TextUtils.isEmpty(fromLanguage)) {
            binding.tvFromLanguage.text = fromLanguage
        }
        if (!TextUtils.isEmpty(toLanguage)) {
            binding.tvToLanguage.text = toLanguage
        }
    }

    override fun initData() {
        LoadingDialogUtil.showLoadingDialog(this, getString(R.string.str_loading))
        // txtTranslationViewModel is assigned in initViewModel, so that method must run before
        // this call.
        txtTranslationViewModel.setTxtTranslationHttp(this, fromLanguage, toLanguage, translateText)
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        //原文复制
        binding.ivOriginalTextCopy.setOnClickListener {
            val cm = baseContext.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText(null, mFromText))
            ToastUtil.toast(getString(R.string.str_txt_copy))
        }
        //译文复制
        binding.ivTranslateTextCopy.setOnClickListener {
            val cm = baseContext.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText(null, mToText))
            ToastUtil.toast(getString(R.string.str_txt_copy))
        }
        //导出文件
        binding.tvExportFile.setOnClickListener {
            // Until a translation arrives, mToText still holds the trimmed source text, so
            // exporting early writes that text.
            if (!TextUtils.isEmpty(mToText)) {
                // The name is the prefix FileScanTypeManager gives for the model's file type,
                // followed by a name generated by FileScanCommonUtils.
                val fileName = FileScanTypeManager.getFileNameType(generalTableModel.fileType) + FileScanCommonUtils.createImagePathGetFileName(false)
                val file = TextOrImageToWordUtil.createTxtWordFile(this, mToText, fileName)
                ShareUtils.shareFile(this, file)
            }
        }
    }

    override fun initViewModel(): BaseViewModel {
        txtTranslationViewModel = getViewModel(ImgTxtTranslationViewModel::class.java)
        txtTranslationViewModel.resultLiveData.observe(this) {
            // An empty result is ignored and leaves the loading dialog open; an empty error below
            // is handled the same way.
            if (!TextUtils.isEmpty(it)) {
                LoadingDialogUtil.closeLoadingDialog()
                binding.tvTranslateText.text = it
                mToText = it
            }
        }
        txtTranslationViewModel.errorLiveData.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                LoadingDialogUtil.closeLoadingDialog()
                ToastUtil.toast(it)
            }
        }
        return txtTranslationViewModel
    }
}
