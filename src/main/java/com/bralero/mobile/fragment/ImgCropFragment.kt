/*
 * Shows a page image in a crop view and keeps the item's crop corners and edit flag in step with
 * what the user does. The item arrives serialized in the fragment arguments and is read by
 * initView. initData then loads the saved file at the item's getFileName(-1) path if it exists, or
 * else the original image rotated by its recorded degree. After that it applies any stored corner
 * points, or a full-image crop when none are stored. Moving corners, full crop, automatic
 * detection and rotation each write back to the same item's pointStr and set isEdit.
 */
package com.bralero.mobile.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bralero.camera.BitmapUtils
import com.bralero.camera.ImageNativeUtils
import com.bralero.camera.MyExecutor
import com.bralero.common.scan.BaseScanCommonApplication
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.mobile.activity.ImgCropActivity
import com.bralero.mobile.databinding.FragmentCropBinding
import com.bralero.mobile.utils.FileDataUtils
import com.common.scanner.activity.BaseFragment
import java.io.File

class ImgCropFragment : BaseFragment<FragmentCropBinding>(FragmentCropBinding::inflate) {

    /**
     * Set in initView; later methods dereference it with !!, so initView must run before them.
     */
    private var fileItemTableModel: FileItemTableModel? = null
    private var mBitmap: Bitmap? = null
    /**
     * Reusable buffer of four corners; setAutoCrop overwrites every entry before handing the array
     * to the crop view.
     */
    private val point = Array(4) { Point() }
    /**
     * Instance method that builds a separate fragment; the "filePictureList" key must match the
     * one read in initView.
     */
    fun newInstance(fileItemTableModelList: FileItemTableModel): ImgCropFragment {
        val args = Bundle()
        val fragment = ImgCropFragment()
        args.putSerializable("filePictureList", fileItemTableModelList)
        fragment.arguments = args
        return fragment
    }

    override fun initView() {
        fileItemTableModel =
            requireArguments().getSerializable("filePictureList") as FileItemTableModel
    }

    override fun initData() {
        getImageCropBitmap()
    }

    private fun getImageCropBitmap() {
        binding.progressBar.visibility = View.VISIBLE
        if (fileItemTableModel != null) {
            val pictureFileName =
                FileScanCommonUtils.getAbsolutePath(fileItemTableModel!!) + FileScanCommonUtils.getFileName(
                    -1
                )
            if (!File(pictureFileName).exists()) {
                // No edited copy yet: load the original and correct its orientation
                val oldFileName = fileItemTableModel!!.originalPath
                val degree = BitmapUtils.getBitmapDegree(oldFileName)
                mBitmap = BitmapFactory.decodeFile(oldFileName)
                if (degree != 0) {
                    // The !! throws if rotation returns null.
                    mBitmap = BitmapUtils.rotateBitmapByDegree(mBitmap!!, degree)!!
                }
            } else {
                mBitmap = BitmapFactory.decodeFile(pictureFileName)
            }
            // On a failed or empty decode this returns early, leaving the progress bar visible and
            // no crop points applied.
            if (mBitmap == null || mBitmap!!.isRecycled || mBitmap!!.width <= 0 || mBitmap!!.height <= 0) return
            binding.ivCropView.setImageBitmap(mBitmap)
            binding.progressBar.visibility = View.GONE
            val pointStr = fileItemTableModel!!.extensionFieldBean.pointStr
            if (!TextUtils.isEmpty(pointStr)) {
                // Stored points are a comma-separated string, turned back into corners by
                // FileDataUtils.setPhotoCropPoint.
                val strings = pointStr.split(",")
                if (strings.isNotEmpty()) {
                    val setPhotoCropPoint = FileDataUtils.setPhotoCropPoint(strings)
                    binding.ivCropView.cropPoints = setPhotoCropPoint
                }
            } else {
                binding.ivCropView.setFullImgCrop()
                binding.ivCropView.cropPoints = arrayOf(Point())
            }
        }
    }

    override fun initListener() {
        // Every corner drag persists the current points into the item.
        binding.ivCropView.setOnMoveListener { getCropPoints() }
    }

    fun setPhotoAllCrop() {
        binding.ivCropView.setFullImgCrop()
        getCropPoints()
    }

    fun setAutoCrop() {
        val bitmap = mBitmap
        if (BaseScanCommonApplication.predictor.isLoaded && bitmap != null && fileItemTableModel != null) {
            BaseScanCommonApplication.predictor.setInputImage(bitmap)
            val lp = BaseScanCommonApplication.predictor.process()
            // The predictor output is flat x,y pairs, so lp = [10.7, 20, 300, 22, ...] gives
            // point[0] = (10, 20) because toInt truncates. Fewer than eight values leave the view,
            // the file and the item untouched.
            if (lp.size >= 8) {
                point[0] = Point(lp[0].toInt(), lp[1].toInt())
                point[1] = Point(lp[2].toInt(), lp[3].toInt())
                point[2] = Point(lp[4].toInt(), lp[5].toInt())
                point[3] = Point(lp[6].toInt(), lp[7].toInt())
                binding.ivCropView.cropPoints = point
            }
            if (lp.size >= 8) {
                val resultPath =
                    FileScanCommonUtils.getAbsolutePath(fileItemTableModel!!) + FileScanCommonUtils.getFileName(0)
                // Builds image data natively from the bitmap and the eight corner values, then
                // saves it at the item's getFileName(0) path.
                val data = ImageNativeUtils.nativeGetPTimg(bitmap, lp, 0)
                FileScanCommonUtils.saveBitmapToGallery(
                    resultPath, data
                )
                // Stores the raw predictor values rather than the truncated integer corners.
                fileItemTableModel!!.extensionFieldBean.pointStr =
                    FileDataUtils.arrayListToString(lp)
                fileItemTableModel!!.isEdit = true
            }
        }
    }

    private fun getCropPoints() {
        val cropPoints = binding.ivCropView.cropPoints
        // With null or empty points, pointStr keeps its old value, but isEdit is still set.
        if (cropPoints != null && cropPoints.isNotEmpty()) {
            val point = FileDataUtils.setPhotoPointToArray(cropPoints)
            val copyValue = FileDataUtils.arrayListToString(point)
            fileItemTableModel!!.extensionFieldBean.pointStr = copyValue
        }
        fileItemTableModel!!.isEdit = true
    }

    fun setPhotoRotate() {
        binding.ivCropView.rotate()
        binding.progressBar.visibility = View.VISIBLE
        // Runs off the UI thread and reads the view's bitmap after rotate(); the !! throws if that
        // bitmap is null.
        MyExecutor.execute(0) {
            mBitmap = binding.ivCropView.bitmap
            if (!mBitmap!!.isRecycled && fileItemTableModel != null) {
                val resultImagePath = FileScanCommonUtils.createImagePathGetFileName(true)
                FileScanCommonUtils.saveBitmapToGallery(
                    FileScanCommonUtils.getRootImagePath(true) + resultImagePath + "/" + FileScanCommonUtils.getFileName(
                        -1
                    ), mBitmap
                )
                val photoPoint = binding.ivCropView.cropPoints
                // pointStr is replaced only when the converted corners give a non-empty string.
                if (!TextUtils.isEmpty(
                        FileDataUtils.arrayListToString(
                            FileDataUtils.setPhotoPointToArray(photoPoint!!)
                        )
                    )
                ) {
                    fileItemTableModel!!.extensionFieldBean.pointStr =
                        FileDataUtils.arrayListToString(
                            FileDataUtils.setPhotoPointToArray(photoPoint)
                        )
                }
                // Holds just the name returned by createImagePathGetFileName, not the full path
                // the bitmap was saved to.
                fileItemTableModel!!.resultPath = resultImagePath
                fileItemTableModel!!.isEdit = true
            }
            val imgCropActivity = activity as? ImgCropActivity
            // The progress bar is hidden only while the host activity is still an ImgCropActivity
            // that is not finishing.
            if (imgCropActivity != null && !imgCropActivity.isFinishing) {
                imgCropActivity.runOnUiThread {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }
}
