/*
 * Shows an image on which the user marks a four-corner crop, then saves the cropped region as a
 * PNG signature. On start a worker thread decodes the image at `imgPath` and corrects its
 * rotation. If a stored preference allows it and the predictor is loaded, the thread also asks the
 * predictor for corner points. The UI thread then shows the bitmap and applies those points, or a
 * full-image crop when there are none. Finishing warps the selected quad through native code,
 * writes the file and either posts the path as an event or hands it to `ImgPdfSignActivity`.
 */
package com.bralero.mobile.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils

import com.bralero.camera.BitmapUtils
import com.bralero.camera.ImageNativeUtils
import com.bralero.camera.MyExecutor
import com.bralero.common.scan.BaseScanCommonApplication
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.utils.BitmapUtil
import com.bralero.common.scan.utils.LoadingDialogUtil
import com.bralero.common.scan.utils.SpUtil
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.weight.FileScanTypeManager
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.mobile.databinding.ActivitySignCropBinding
import com.bralero.mobile.utils.FileDataUtils
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseActivity
import com.common.scanner.utils.UiUtils

class ImgSignCropActivity : BaseActivity<ActivitySignCropBinding>(ActivitySignCropBinding::inflate) {

    /**
     * Bitmap shown in the crop view, decoded and rotated on the worker thread in `dealCropImage`,
     * then read on the UI thread.
     */
    private var originalBitmap: Bitmap? = null
    private var imgPath: String = ""
    /**
     * Crop corners as one comma-joined string of coordinates; empty means no points are known and
     * the whole image is selected.
     */
    private var pointStr: String = "";
    /**
     * Caller's file type; at finish, `FileScanTypeManager.IMAGE_SIGN` routes the result to an
     * event, and any other value routes it to `ImgPdfSignActivity`.
     */
    private var fileType = 0
    /**
     * Kept only so the replace button can pass it back to `ImgCameraActivity`.
     */
    private var fatherNode: String = ""

    /**
     * Passed on to the next activity unchanged, both on replace and on finish.
     */
    private lateinit var fileItemTableModel: FileItemTableModel

    override fun initView() {
        isImmersionBarEnabled = false
        // Without the bundle, every field keeps its default and `imgPath` stays empty, so
        // `initData` does no work.
        var bundle = intent.getBundleExtra("bundle")
        if (bundle == null) {
            return
        }
        imgPath = bundle.getString("fileSignImgPath").toString()
        fatherNode = bundle.getString(Constant.FILE_FATHER_NODE).toString()
        fileType = bundle.getInt("file_Type")
        fileItemTableModel =
            bundle.getSerializable("filePictureList") as FileItemTableModel
        binding.topLayout.tvTitle.text = getString(R.string.str_crop_title)
        setBottomView()
    }

    override fun initData() {
        // An empty path means there is nothing to decode, so the crop view is left without an
        // image.
        if (TextUtils.isEmpty(imgPath)) {
            return
        }
        dealCropImage()
    }

    /**
     * 处理抠图图片
     */
    private fun dealCropImage() {
        // Decoding and model inference are slow, so they run off the main thread, and only the
        // view updates are posted back.
        MyExecutor.execute(0) {
            //处理边缘裁剪，获取到最原始图片
            val degree = BitmapUtils.getBitmapDegree(imgPath)
            var bitmap = BitmapFactory.decodeFile(imgPath)
            // The EXIF degree is applied so the model sees the image upright; a value of 0 skips
            // the extra bitmap copy.
            if (degree != 0) {
                bitmap = BitmapUtils.rotateBitmapByDegree(bitmap, degree)
            }
            // Auto-detection is opt-in through this preference; when it is off, `pointStr` stays
            // empty and the crop falls back to the full image.
            val flag = SpUtil.getBoolean(this, "camera_crop_view_flag")
            if (bitmap != null && flag) {
                val clearBitmap = BitmapUtil.createNewBitmap(bitmap) // 构造编辑算法所需的新Bitmap
                val isLoaded =
                    BaseScanCommonApplication.predictor.isLoaded // 如果模型已经成功加载，则传入图像，进行预测
                if (isLoaded) {
                    //设置抠图图片  获取抠图点位
                    BaseScanCommonApplication.predictor.setInputImage(clearBitmap)
                    val result: LongArray =
                        BaseScanCommonApplication.predictor.process()
                    // A detection result is kept only when it converts to a non-empty string, so
                    // an empty result leaves the full-image fallback in place.
                    if (FileDataUtils.arrayListToString(result).isNotEmpty()) {
                        pointStr = FileDataUtils.arrayListToString(result)
                    }
                }
            }
            // The image is decoded a second time, so the displayed bitmap is a separate object
            // from the one given to the predictor.
            originalBitmap = BitmapFactory.decodeFile(imgPath)
            if (degree != 0) {
                originalBitmap = BitmapUtils.rotateBitmapByDegree(
                    originalBitmap!!,
                    degree
                )
            }
            // View calls must happen on the UI thread; the recycled check keeps a freed bitmap out
            // of the view.
            runOnUiThread {
                if (originalBitmap != null) {
                    if (!originalBitmap!!.isRecycled) {
                        binding.ivCropView.setImageBitmap(originalBitmap)
                        binding.ivCropView.setPointAloneMove(false)
                        setImagePoint()
                    }
                }
            }
        }
    }

    /**
     * 设置图片的四个点位
     */
    private fun setImagePoint() {
        // Example: a stored string of eight numbers splits into eight strings, which
        // `setPhotoCropPoint` turns into the corner points.
        if (!TextUtils.isEmpty(pointStr)) {
            val center = pointStr.split(",")
            binding.ivCropView.setCropPoints(FileDataUtils.setPhotoCropPoint(center))
        } else {
            // No detected corners, so the whole image is selected first, and then a single default
            // `Point` is passed as the point array.
            binding.ivCropView.setFullImgCrop()
            binding.ivCropView.setCropPoints(arrayOf(Point()))
        }
    }

    override fun initListener() {
        // Rotating moves the corners, so `pointStr` is read again from the view afterwards.
        binding.bottomLayout.tvTextOne.setOnClickListener {
            binding.ivCropView.rotate()
            getCropPoints()
        }
        // Reopens the camera with the same type, list and parent node, and closes this screen so
        // it is not left on the back stack.
        binding.bottomLayout.tvTextTwo.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("file_Type", fileType)
            bundle.putSerializable("filePictureList", fileItemTableModel)
            bundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
            StartActivityUtil.startActivity(this, ImgCameraActivity::class.java, bundle)
            finish()
        }
        binding.bottomLayout.tvTextThree.setOnClickListener {
            binding.ivCropView.setFullImgCrop()
            getCropPoints()
        }
        // The loading dialog is closed only inside the UI block below, which runs after the file
        // has been saved.
        binding.bottomLayout.slFinish.setOnClickListener {
            LoadingDialogUtil.showLoadingDialog(this@ImgSignCropActivity, getString(R.string.str_loading))
            MyExecutor.execute(0) {
                val points = binding.ivCropView.getCropPoints()
                if (points != null && points.isNotEmpty()) {
                    // This local `pointStr` shadows the field, so finishing leaves the field
                    // unchanged.
                    val pointStr = FileDataUtils.arrayListToString(FileDataUtils.setPhotoPointToArray(points))
                    val bitmap = binding.ivCropView.getBitmap()
                    val pointLongs = FileDataUtils.setStringToLongArrayList(pointStr)
                    // Points go from view `Point`s to a string and then to a long list, which is
                    // the form the native warp takes.
                    val outBitmap = ImageNativeUtils.nativeGetPTimg(bitmap, pointLongs, 0)
                    val createNewBitmap = ImageNativeUtils.nativeNameSignPic(outBitmap)
                    // The timestamp in milliseconds gives each saved signature its own file name
                    // inside the sign directory.
                    val filePath = FileScanCommonUtils.getSignPath() + System.currentTimeMillis() + ".png"
                    FileScanCommonUtils.saveBitmapToGalleryPng(filePath, createNewBitmap)
                    runOnUiThread {
                        LoadingDialogUtil.closeLoadingDialog()
                        if (fileType == FileScanTypeManager.IMAGE_SIGN) {
                            EvenBusUtil.instance().postEventMesage(Constant.EVENT_ADD_SIGN, filePath)
                        } else {
                            val bundle = Bundle()
                            bundle.putSerializable("filePictureList", fileItemTableModel)
                            bundle.putSerializable("fileSignImgPath", filePath)
                            StartActivityUtil.startActivity(this, ImgPdfSignActivity::class.java, bundle)
                        }
                        finish()
                    }
                }
            }
        }
    }

    /**
     * 更新拖动后的点位
     */
    private fun getCropPoints() {
        // An empty or null point array keeps the previous `pointStr` instead of clearing it.
        val points = binding.ivCropView.getCropPoints()
        if (points != null && points.isNotEmpty()) {
            pointStr = FileDataUtils.arrayListToString(FileDataUtils.setPhotoPointToArray(points))
        }
    }

    /**
     * Labels the three bottom buttons and sets an icon above each; their actions are wired in
     * `initListener`.
     */
    private fun setBottomView() {
        binding.bottomLayout.tvTextOne.text = getString(R.string.str_crop_rotate)
        UiUtils.setTopImg(this, binding.bottomLayout.tvTextOne, R.mipmap.ic_rotate)

        binding.bottomLayout.tvTextTwo.text = getString(R.string.str_crop_replace)
        UiUtils.setTopImg(this, binding.bottomLayout.tvTextTwo, R.mipmap.ic_replace)

        binding.bottomLayout.tvTextThree.text = getString(R.string.str_crop_all)
        UiUtils.setTopImg(this, binding.bottomLayout.tvTextThree, R.mipmap.ic_crop_all)
    }
}
