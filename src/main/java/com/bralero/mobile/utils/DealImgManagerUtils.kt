/*
 * Turns scanned photos into stored page images and exports them to the device gallery. Both deal
 * functions decode each item's image, apply the rotation read for its path, write the derived
 * bitmaps under the item's folder and then set resultPath to the folder name. They post progress
 * to the given ProgressDialog through runOnUiThread, so the Context must be an Activity.
 * getSaveImagePath fills the object-wide pathList with existing files to export; dealSaveToImage
 * copies such paths into MediaStore in batches on MyExecutor. Two functions return how many more
 * images the camera may take for a file type.
 */
package com.bralero.mobile.utils

import android.app.Activity
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.bralero.camera.BitmapUtils
import com.bralero.camera.ImageNativeUtils
import com.bralero.camera.MyExecutor
import com.bralero.common.scan.BaseScanCommonApplication
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.utils.BitmapUtil
import com.bralero.common.scan.utils.LoadingDialogUtil
import com.bralero.common.scan.utils.SpUtil
import com.bralero.common.scan.utils.ToastUtil
import com.bralero.common.scan.weight.FileScanTypeManager
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.common.scanner.R
import java.io.File

object DealImgManagerUtils {
    /**
     * Shared by every getSaveImagePath call, which clears and returns this same instance, so a
     * list returned earlier is emptied and refilled by the next call.
     */
    private var pathList: ArrayList<String> = arrayListOf()

    /**
     * 单独处理每张图片的逻辑
     */
    fun dealImageCorpDate(
        mContext: Context,
        fileItemTableModelList: List<FileItemTableModel>,
        fileType: Int,
        progressDialog: ProgressDialog
    ): List<FileItemTableModel> {
        // An empty input list is returned untouched, with no progress update.
        if (fileItemTableModelList.isNotEmpty()) {
            for (i in fileItemTableModelList.indices) {
                (mContext as Activity).runOnUiThread {
                    // Progress is one-based: item 0 sets 1, so the last item sets the list size.
                    progressDialog.progress = i + 1
                }
                val fileItemTableModel = fileItemTableModelList[i]
                // decodeFile yields null for a missing or undecodable file, and the null check
                // below then skips the item.
                var bitmap = BitmapFactory.decodeFile(fileItemTableModel.resultPath)
                val degree =
                    BitmapUtils.getBitmapDegree(fileItemTableModel.resultPath).toFloat()
                // Only a non-zero rotation triggers a rotated copy; 0 keeps the decoded bitmap.
                if (degree != 0f) {
                    bitmap = BitmapUtils.rotateBitmapByDegree(bitmap, degree.toInt())
                }
                //验证图片是否存在
                if (bitmap != null && !bitmap.isRecycled) {
                    val inputBitmapTemp = BitmapUtil.createNewBitmap(bitmap)
                    val folderName = fileItemTableModel.folderName
                    FileScanCommonUtils.createImagePathGetFileName(true, folderName)
                    // When the predictor is not loaded, the item is skipped and its resultPath
                    // keeps the old image path.
                    if (BaseScanCommonApplication.predictor.isLoaded) {
                        // 进行处理
                        BaseScanCommonApplication.predictor.setInputImage(inputBitmapTemp)
                        // 识别, 获取坐标值
                        val points =
                            BaseScanCommonApplication.predictor.process()
                        // 返回抠图的效果
                        val crop_bitmap = ImageNativeUtils.nativeGetPTimg(
                            BaseScanCommonApplication.predictor.inputImage(),
                            points, 0
                        )
                        // A null or recycled crop leaves the item unchanged, so it keeps its old
                        // resultPath and pointStr.
                        if (crop_bitmap != null && !crop_bitmap.isRecycled) {
                            var currentBitmap: Bitmap? = crop_bitmap
                            // Types 1 and 5 pass the crop to createNewBitmap with 2000 once either
                            // side reaches 2000 (e.g. 2400x1800); a 1999x1999 crop is kept as is.
                            if (fileType == 1 || fileType == 5) {
                                if (crop_bitmap.width >= 2000 || crop_bitmap.height >= 2000) {
                                    currentBitmap = BitmapUtil.createNewBitmap(crop_bitmap, 2000)
                                }
                            } else if (fileType == FileScanTypeManager.PDF_SIGN) {
                                currentBitmap = ImageNativeUtils.nativeNameSignPic(crop_bitmap)
                            }
                            //获取内部存储根目录 + 名称文件夹 + 图片
                            val imageName = FileScanCommonUtils.getRootImagePath(true) + folderName + "/" + FileScanCommonUtils.getFileName(0)
                            // pointStr is overwritten only when the points serialize to a
                            // non-empty string; otherwise the previous value stays.
                            if (FileDataUtils.arrayListToString(points).isNotEmpty()) {
                                fileItemTableModel.extensionFieldBean.pointStr =
                                    FileDataUtils.arrayListToString(points)
                            }
                            FileScanCommonUtils.saveBitmapToGallery(imageName, currentBitmap)
                            //将文件夹名称更新到文件列表的resultPath
                            fileItemTableModel.resultPath = folderName
                        }
                    }
                }
            }
        }
        // The same list is returned, with its items changed in place.
        return fileItemTableModelList
    }

    /**
     * 单独处理每张图片的逻辑
     */
    fun dealOriginalImageData(
        mContext: Context,
        fileItemTableModelList: List<FileItemTableModel>,
        progressDialog: ProgressDialog
    ): List<FileItemTableModel> {
        if (fileItemTableModelList.isNotEmpty()) {
            for (i in fileItemTableModelList.indices) {
                // 判断是否为中间剪切界面
                if (!SpUtil.getBoolean(mContext, "camera_crop_view_flag")) {
                    (mContext as Activity).runOnUiThread {
                        progressDialog.progress = i + 1
                    }
                }
                val fileItemTableModel = fileItemTableModelList[i]
                // Reads originalPath, unlike dealImageCorpDate, which reads resultPath.
                var bitmap = BitmapFactory.decodeFile(fileItemTableModel.originalPath)
                val degree =
                    BitmapUtils.getBitmapDegree(fileItemTableModel.originalPath).toFloat()
                if (degree != 0f) {
                    bitmap = BitmapUtils.rotateBitmapByDegree(bitmap, degree.toInt())
                }
                //验证图片是否存在
                if (bitmap != null && !bitmap.isRecycled) {
                    // 将图片进行压缩
                    val inputBitmapTemp = BitmapUtil.createNewBitmap(bitmap)
                    val folderName = fileItemTableModel.folderName
                    FileScanCommonUtils.createImagePathGetFileName(true, folderName)
                    // Variant -1 is written for every decodable image, whatever the flag.
                    FileScanCommonUtils.saveBitmapToGallery(
                        true,
                        folderName,
                        FileScanCommonUtils.getFileName(-1),
                        inputBitmapTemp
                    )
                    // The flag is read again for each item, so a change during the loop affects
                    // later items.
                    if (!SpUtil.getBoolean(mContext, "camera_crop_view_flag")) {
                        FileScanCommonUtils.saveBitmapToGallery(
                            true,
                            folderName,
                            FileScanCommonUtils.getFileName(0),
                            inputBitmapTemp
                        )
                        //将文件夹名称更新到文件列表的resultPath
                        fileItemTableModel.resultPath = folderName
                    }
                }
            }
        }
        return fileItemTableModelList
    }

    /**
     * 获取保存文件的路径并生成对应的处理
     */
    fun getSaveImagePath(
        mContext: Context,
        generalTableModel: GeneralTableModel,
        waterBitmap: Bitmap?
    ): ArrayList<String> {
        pathList.clear()
        // Type 3 composes new certificate pages; every other type only collects files that already
        // exist.
        if (generalTableModel.fileType == 3) {
            // 显示加载弹框
            LoadingDialogUtil.showLoadingDialog(
                mContext,
                mContext.getString(R.string.str_loading)
            )
            // The certificate pages are composed before the list is returned, as the caller
            // saves it at once.
            run {
                val idCardImage = FileScanCommonUtils.getCertificateImage(generalTableModel)
                for (i in idCardImage.indices) {
                    // The watermark is merged only when a live bitmap is given; otherwise pages
                    // are saved plain.
                    if (waterBitmap != null && !waterBitmap.isRecycled) {
                        // 拼接水印
                        idCardImage[i] =
                            BitmapUtil.combineBitmap(idCardImage[i], waterBitmap)
                    }
                    // Time and index are concatenated as text, so millis ending in 123 with i = 1
                    // gives a name ending in 1231.jpg.
                    val imagePath = (FileScanCommonUtils.getRootImagePath(true)
                            + FileScanCommonUtils.createImagePathGetFileName(
                        true
                    )
                            + File.separator + System.currentTimeMillis()
                            + i.toLong() + ".jpg")
                    FileScanCommonUtils.saveBitmapToGallery(imagePath, idCardImage[i])
                    //生成对应的路径列表
                    if (!TextUtils.isEmpty(imagePath)) {
                        // Only files that exist after saving are listed, so a failed save drops
                        // that page from the result.
                        if (File(imagePath).exists()) {
                            pathList.add(imagePath)
                        }
                    }
                }
                (mContext as AppCompatActivity).runOnUiThread(Runnable {
                    LoadingDialogUtil.closeLoadingDialog()
                })
            }
        } else {
            val fileItemTableModelList = generalTableModel.fileItemTableModelList
            if (fileItemTableModelList.isNotEmpty()) {
                for (i in fileItemTableModelList.indices) {
                    val fileItemTableModel = fileItemTableModelList[i]
                    // Builds the path of the variant picked by filterSelectedPos in the item's
                    // folder.
                    val imagePath = FileScanCommonUtils.getAbsolutePath(fileItemTableModel) +
                            FileScanCommonUtils.getFileName(fileItemTableModel.extensionFieldBean.filterSelectedPos)
                    if (!TextUtils.isEmpty(imagePath)) {
                        // Missing files are skipped, so the result can be shorter than the item
                        // list.
                        if (File(imagePath).exists()) { //验证是否存在此文件
                            pathList.add(imagePath)
                        }
                    }
                }
            }
        }
        // Returns the shared pathList, not a copy.
        return pathList
    }
    /**
     * 保存到系统相册
     */
    fun dealSaveToImage(mContext: Context, pathList: List<String>) {
        // An empty list returns before any dialog is created or shown.
        if (pathList.isEmpty()) return

        val progressDialog = ProgressDialog(mContext, 5)
        progressDialog.progress = 0
        progressDialog.setTitle(mContext.getString(R.string.str_input_loading))
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setProgressDrawable(
            mContext.resources.getDrawable(R.drawable.circular_progress_dialog))
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        // The maximum is the path count, including blank paths, which are counted but not saved.
        progressDialog.max = pathList.size
        progressDialog.show()

        MyExecutor.execute(0) {
            // 分批保存，每批10张
            val chunks = pathList.chunked(10)
            var processed = 0

            chunks.forEach { chunk ->
                chunk.forEach { path ->
                    if (!TextUtils.isEmpty(path)) {
                        saveImageToGallerySafely(mContext, path)
                    }
                    // Counts blank and failed paths too, so progress always reaches the maximum.
                    processed++
                }
                (mContext as AppCompatActivity).runOnUiThread {
                    progressDialog.progress = processed
                }
                // Pauses 100 ms after each batch, the last one included; 23 paths add 300 ms.
                SystemClock.sleep(100)
            }

            (mContext as AppCompatActivity).runOnUiThread {
                progressDialog.dismiss()
                ToastUtil.toast(mContext.getString(R.string.str_save_picture_success))
            }
        }
    }

    /**
     * Copies the file's bytes unchanged into a new MediaStore image row under Pictures, labelled
     * image/jpeg whatever its content, named after the file.
     */
    private fun saveImageToGallerySafely(context: Context, imagePath: String) {
        try {
            val file = File(imagePath)
            // A missing file returns before any row is inserted.
            if (!file.exists()) return

            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }

            // If insert returns null, nothing is copied and no error is logged.
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )?.let { uri ->
                context.contentResolver.openOutputStream(uri).use { outputStream ->
                    file.inputStream().use { inputStream ->
                        if (outputStream != null) {
                            inputStream.copyTo(outputStream)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from insert, open or copy is logged and swallowed, so the caller
            // cannot tell the save failed.
            Log.e("ImageSave", "Failed to save image: ${e.message}")
        }
    }

    /**
     * 扫描类型对应设置最多图片的返回值
     * @param fileType 扫描图片的二级页面类型
     * @param fileChildType 扫描图片的三级页面类型
     * @param listSize  当前页面已经扫描的图片数量
     *
     */
    fun setCameraMaxImageNum(
        fileType: Int,
        fileChildType: Int,
        listSize: Int,
        isSingeFlag: Boolean
    ): Int {
        // Returns the remaining slots, cap minus listSize, which goes negative past the cap; type
        // 1, not single, with 12 images gives 18.
        return when (fileType) {
            1 -> if (isSingeFlag) 1 - listSize else 30 - listSize
            2 -> if (isSingeFlag) 1 - listSize else 10 - listSize
            // These types allow one image whatever isSingeFlag says.
            4, 9, FileScanTypeManager.PDF_SIGN -> 1 - listSize
            // Child type 301 allows one image in total, minus listSize.
            3 -> if (fileChildType == FileScanTypeManager.FILE_ID_CARD_SINGLE) 1 - listSize
            else 2 - listSize

            else -> {
                // Unlisted types allow 30; fileChildType matters only for type 3.
                30 - listSize
            }
        }
    }

    /**
     * 子选项中设置最多图片的数量
     *
     */
    fun setChildCameraImageMaxNum(
        fileType: Int,
        childType: Int,
        listSize: Int
    ): Int {
        // For types 1 and 2, childType 101 caps at 1; otherwise type 1 allows 30 and type 2 allows
        // 10, so type 2 with 3 images gives 7.
        return when (fileType) {
            1, 2 -> if (childType == 101) 1 - listSize
            else if (fileType == 1) 30 - listSize else 10 - listSize

            // Same limits as type 3 in setCameraMaxImageNum.
            3 ->
                //仅针对于身份证做一次性返回两张图片的处理情况（其他情况暂时添加为一张图的情况）
                if (childType == FileScanTypeManager.FILE_ID_CARD_SINGLE) 1 - listSize else 2 - listSize

            else -> 1 - listSize
        }
    }
}
