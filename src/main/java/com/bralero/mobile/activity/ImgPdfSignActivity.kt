/*
 * Lets the user place a signature image over a scanned page and writes the result back into that
 * page's crop image. initView reads the page model, the signature path and the sign flag from the
 * intent bundle. initData then loads the crop file, sizes the save frame once the sticker layout
 * is measured, and adds the signature as a sticker. The confirm button renders the frame to a
 * bitmap and overwrites the crop file. It then removes other images beside that file, posts a
 * sign-success event and closes.
 */
package com.bralero.mobile.activity

import android.graphics.BitmapFactory
import android.text.TextUtils
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.utils.DisplayUtil
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.mobile.databinding.ActivityPdfSignBinding
import com.common.scanner.Constant
import com.common.scanner.activity.BaseActivity
import com.common.scanner.bean.EventEditBean
import com.common.scanner.utils.UiUtils
import java.io.File

class ImgPdfSignActivity : BaseActivity<ActivityPdfSignBinding>(ActivityPdfSignBinding::inflate) {

    private lateinit var fileItemTableModel: FileItemTableModel
    private lateinit var signImgPath: String
    private lateinit var rootPath: String
    private lateinit var cropPath: String
    private lateinit var originalPath: String
    private var copyImgPath: String? = null
    private var filterPath: String? = null
    private var imgWith = 0
    private var imgHeight = 0

    var isSignState: Boolean = false

    private lateinit var resultPath: String

    private val signList: MutableList<FileItemTableModel> = ArrayList()

    private var defaultFilterPosition = 0

    override fun initView() {
        val bundle = intent.getBundleExtra("bundle") ?: return

        fileItemTableModel = bundle.getSerializable("filePictureList") as FileItemTableModel
        signImgPath = bundle.getString("fileSignImgPath").toString()
        isSignState = bundle.getBoolean(Constant.IS_SIGN)
    }

    override fun initData() {
        setImgData()
    }

    private fun setImgData() {
        defaultFilterPosition = fileItemTableModel.extensionFieldBean.filterSelectedPos
        rootPath = FileScanCommonUtils.getAbsolutePath(fileItemTableModel)
        // Both paths are the page folder plus a name from getFileName; originalPath is used only
        // to spare that file from deletion in deleteOtherFilterImg.
        cropPath = rootPath + FileScanCommonUtils.getFileName(0)
        originalPath = rootPath + FileScanCommonUtils.getFileName(-1)

        // Only an existing crop file is shown; otherwise the image view stays empty and resultPath
        // is never set.
        if (!TextUtils.isEmpty(cropPath)) {
            if (File(cropPath!!).exists()) {
                setImageView(cropPath!!)
            }
        }
    }

    private fun setImageView(imgPath: String) {
        // Posting defers the work until after layout, so rlStickerLayout.height is the measured
        // height rather than 0.
        binding.rlStickerLayout.post {
            resultPath = imgPath
            val bitmap = BitmapFactory.decodeFile(imgPath)
            binding.ivImage.setImageBitmap(bitmap)

            var h = binding.rlStickerLayout.height
            val w = bitmap.width
            val bh = bitmap.height
            var layoutWidth: Int
            var layoutHeight: Int

            // fit the image to the screen width, then clamp to the available height
            if (w >= DisplayUtil.getScreenWidth(this)) {
                val scale = DisplayUtil.getScreenWidth(this).toFloat() / w
                layoutWidth = DisplayUtil.getScreenWidth(this)
                layoutHeight = (bh * scale).toInt()
            } else {
                // Images narrower than the screen keep their natural size before the height check.
                layoutHeight = (bh * 1F).toInt()
                layoutWidth = w
            }

            // Example: screen width 1080 and a 2160x3000 bitmap give scale 0.5, so 1080x1500; with
            // a 1200 px layout, scale 1200/3000 = 0.4 gives 864x1200.
            if (layoutHeight > h) {
                val scale = h.toFloat() / bh
                layoutWidth = (w * scale).toInt()
                layoutHeight = h
            }

            val layoutParams = binding.flSaveLayout.layoutParams
            layoutParams.width = layoutWidth
            layoutParams.height = layoutHeight
            binding.flSaveLayout.layoutParams = layoutParams

            // This is 30 dp on each side, so a scaled sticker cannot grow wider than the frame
            // minus that margin.
            val padding = DisplayUtil.dip2px(this, 30F)*2
            binding.sticker.setScaleMaxWidth(layoutWidth-padding)

            if (!TextUtils.isEmpty(signImgPath)) {
                if (File(signImgPath).exists()) {
                    // Height is passed before width here.
                    binding.sticker.addImagePath(signImgPath, layoutHeight, layoutWidth)
                }
            }
        }
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvRight.setOnClickListener {
            // This runs before the capture, so whatever it changes on the sticker view shows in
            // the saved bitmap.
            binding.sticker.CancelDrawHelp()

            // save image
            val bitmap = UiUtils.viewConversionBitmap(binding.flSaveLayout)
            if (bitmap != null && !bitmap.isRecycled) {
                // The rendered frame replaces the crop file itself, so later loads of this page
                // show the signature.
                FileScanCommonUtils.saveBitmapToGallery(cropPath, bitmap)
                deleteOtherFilterImg(cropPath)

                // notify that the sign was added
                val eventEditBean = EventEditBean()
                eventEditBean.fileItemTableModel = fileItemTableModel
                EvenBusUtil.instance().postEventMesage(Constant.EVENT_ADD_SIGN_SUCCESS, eventEditBean)
                // This is reached only when a usable bitmap was captured; otherwise nothing is
                // written and the screen stays open.
                finish()
            }
        }
    }

    /**
     * Deletes every jpg or png file in the crop file's folder except the original and crop files,
     * so only those two image files remain. Files with other endings are kept, and a null listing
     * deletes nothing.
     */
    private fun deleteOtherFilterImg(img: String) {
        if (File(img).exists()) {
            val listFiles = File(img).parentFile.listFiles()
            listFiles?.forEach { file ->
                if (file.absolutePath != originalPath && file.absolutePath != cropPath) {
                    if (file.name.endsWith("jpg") || file.name.endsWith("png")) {
                        file.delete()
                    }
                }
            }
        }
    }

}
