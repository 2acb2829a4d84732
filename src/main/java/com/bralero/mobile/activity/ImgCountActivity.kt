/*
 * Lets the user frame part of a photo for counting, optionally paint over or erase parts of it,
 * and then sends it to a counting request. initView reads the bundle and finds the brush controls.
 * initData starts a background task that prepares the first item's picture. setBitmapToCrop then
 * shows that picture in the crop view and builds the doodle view on top of it. Every save
 * (prepare, rotate, brush save) points originalPath at the newest file, and imageCountRequest
 * uploads whatever it holds. The view model's result observer saves the crop and the JSON, updates
 * the first item and opens the detail screen; non-VIP users go to the VIP page first, and
 * isClickNext makes onResume retry the request when they come back.
 */
package com.bralero.mobile.activity

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import com.bralero.camera.BitmapUtils
import com.bralero.camera.MyExecutor
import com.bralero.common.scan.dialog.CommonDialog
import com.bralero.common.scan.doodle.DoodleColor
import com.bralero.common.scan.doodle.DoodleOnTouchGestureListener
import com.bralero.common.scan.doodle.DoodleParams
import com.bralero.common.scan.doodle.DoodlePen
import com.bralero.common.scan.doodle.DoodleShape
import com.bralero.common.scan.doodle.DoodleTouchDetector
import com.bralero.common.scan.doodle.DoodleView
import com.bralero.common.scan.doodle.IDoodleListener
import com.bralero.common.scan.doodle.core.IDoodle
import com.bralero.common.scan.doodle.core.IDoodleColor
import com.bralero.common.scan.doodle.core.IDoodleItem
import com.bralero.common.scan.doodle.core.IDoodlePen
import com.bralero.common.scan.doodle.core.IDoodleSelectableItem
import com.bralero.common.scan.doodle.core.IDoodleShape
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.utils.BitmapUtil
import com.bralero.common.scan.utils.JsonUtil
import com.bralero.common.scan.utils.LoadingDialogUtil
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.utils.ToastUtil
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.databinding.ActivityCountBinding
import com.bralero.mobile.dialog.CommonDialogUtil
import com.bralero.mobile.utils.FileDataUtils
import com.bralero.mobile.utils.UserConfigUtils
import com.bralero.mobile.viewmodel.ImgCountViewModel
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseActivity
import com.common.scanner.activity.BaseViewModel
import java.io.File
import java.util.HashMap

class ImgCountActivity : BaseActivity<ActivityCountBinding>(ActivityCountBinding::inflate) {

    /**
     * Rebuilt by every initBrushView call; it is the same object as mDoodle.
     */
    private lateinit var mDoodleView:DoodleView

    /**
     * Holds the same DoodleViewWrapper as mDoodleView, reached through the IDoodle interface by
     * the brush controls.
     */
    lateinit var mDoodle: IDoodle

    /**
     * Created on the first initBrushView with a paint unit size of 15 and kept for later rebuilds.
     */
    var mDoodleParams: DoodleParams? = null

    /**
     * Filled in onReady. MOSAIC, COPY, TEXT and BITMAP sizes are unitSize times the DEFAULT_*
     * constants, so a unitSize of 2 gives a mosaic size of 40.
     */
    var mPenSizeMap: MutableMap<IDoodlePen, Float> = mutableMapOf()

    /**
     * Assigned in initBrushView after the wrapper is built; the wrapper's clear() reads it to drop
     * the selection.
     */
    lateinit var mTouchGestureListener: DoodleOnTouchGestureListener

    private lateinit var flBrushContainer: FrameLayout
    private lateinit var seekBar: SeekBar
    private lateinit var ivLeft: ImageView
    private lateinit var ivRight: ImageView
    private lateinit var radioGroup: RadioGroup
    /**
     * Set when the user taps next. It stays true while the VIP page is open so onResume can retry,
     * and imageCountRequest clears it so the request fires once.
     */
    private var isClickNext = false
    private lateinit var ivCancel: ImageView
    private lateinit var ivReset: ImageView
    private lateinit var tvBrushTip: AppCompatTextView
    private lateinit var ivSave: ImageView
    /**
     * The current picture. It is written on the executor thread in initCropImageTask and on the UI
     * thread by rotate and brush save.
     */
    private lateinit var mBitmap: Bitmap
    private lateinit var progressDialog: ProgressDialog
    /**
     * Comes from the bundle. Only element 0 is edited here, but the whole list is handed to the
     * detail screen.
     */
    private var fileItemTableModelList: MutableList<FileItemTableModel> = mutableListOf()
    private lateinit var fileItemTableModel: FileItemTableModel
    private var fatherNode: String = ""
    private var fileType: Int = 0
    var fileChildType = 0
    private lateinit var counterViewModel: ImgCountViewModel
    var  isDefaultCountTitle = ""
    /**
     * DEFAULT_MOSAIC_SIZE and the next three constants are multiplied by the doodle's unit size in
     * onReady.
     */
    val DEFAULT_MOSAIC_SIZE: Int = 20
    val DEFAULT_COPY_SIZE: Int = 20
    val DEFAULT_TEXT_SIZE: Int = 18
    val DEFAULT_BITMAP_SIZE: Int = 80
    /**
     * The file that imageCountRequest uploads. Each save below reassigns it, so the last saved
     * picture is the one counted.
     */
    private var originalPath = ""
    /**
     * The brush controls and progressDialog are set only when the intent carries the "bundle"
     * extra. The listeners in initListener and the dialog in initData read these lateinit fields.
     */
    override fun initView() {
        intent.getBundleExtra("bundle")?.let {
            fileType = it.getInt("file_Type")
            fileChildType = it.getInt("fileType_child")
            isDefaultCountTitle = it.getString("countChildTitle").toString()
            fatherNode = it.getString(Constant.FILE_FATHER_NODE,"")
            // A missing or differently typed extra makes this cast throw.
            fileItemTableModelList = it.getSerializable("filePictureList") as MutableList<FileItemTableModel>
            binding?.let {
                it.topLayout.tvTitle.visibility = View.GONE
                it.topLayout.countLayout.rootLayout.visibility = View.VISIBLE
                it.topLayout.countLayout.checkbox.text = isDefaultCountTitle
                it.topLayout.countLayout.ivCountIcon.setImageResource(
                    FileDataUtils.getScanCountChildTypeImg(this@ImgCountActivity, isDefaultCountTitle)
                )
            }
            // The bar's max is set in initData to the list size, and the background task moves it
            // to 1 while preparing.
            progressDialog = ProgressDialog(this, 5)
            progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            progressDialog?.setProgressDrawable(getDrawable(R.drawable.circular_progress_dialog))
            progressDialog?.setTitle(resources.getString(R.string.str_loading))
            progressDialog?.setCanceledOnTouchOutside(false)
            // Must run before initListener, which attaches listeners to the views this finds.
            findBrushViewId()
        }
    }

    /**
     * Only the first item is loaded. With 3 items, max is 3 and the bar reaches 1 of 3 while the
     * picture is prepared.
     */
    override fun initData() {
        if (fileItemTableModelList.isNotEmpty()) {
            fileItemTableModel = fileItemTableModelList[0]
            progressDialog.max = fileItemTableModelList.size
            progressDialog.show()
            initCropImageTask()
        }
    }

    /**
     * Runs off the UI thread; view work is posted back with runOnUiThread. The picture is prepared
     * only when no file exists yet at the item's absolute path plus getFileName(0); an existing
     * file there is shown and uploaded instead.
     */
    private fun initCropImageTask() {
        MyExecutor.execute(0) {
            if (!File(
                    FileScanCommonUtils.getAbsolutePath(fileItemTableModel) + FileScanCommonUtils.getFileName(
                        0
                    )
                ).exists()
            ) {
                // Progress and dialog changes go through runOnUiThread because this block runs on
                // the executor.
                runOnUiThread {
                    progressDialog.progress = 1
                }

                //读取图片的旋转的角度
                val path: String = fileItemTableModel.resultPath
                // The angle read from the source file is applied below, so the saved copy is
                // upright.
                val degree: Int = BitmapUtils.getBitmapDegree(path)
                mBitmap = BitmapFactory.decodeFile(fileItemTableModel.resultPath)
                if (degree != 0) {
                    //旋转图片
                    mBitmap = BitmapUtils.rotateBitmapByDegree(mBitmap, degree)!!
                }
                // Returning here skips the save and the UI step, so the crop view is never filled.
                if (mBitmap.isRecycled) {
                    return@execute
                }
                // createNewBitmap bounds the picture with 1280; this scaled copy is the one saved
                // and uploaded.
                mBitmap = BitmapUtil.createNewBitmap(mBitmap, 1280)
                if (mBitmap.isRecycled) {
                    return@execute
                }
                // date serves as the folder name under the image root, and it is stored below as
                // the item's resultPath.
                val date = FileScanCommonUtils.createImagePathGetFileName(true)
                val savePath = FileScanCommonUtils.getRootImagePath(true)+date+"/"+FileScanCommonUtils.getFileName(-1)
                originalPath = savePath
                FileScanCommonUtils.saveBitmapToGallery(savePath, mBitmap)
                // From here on, resultPath holds the folder name instead of the source path read
                // above.
                fileItemTableModel.resultPath = date
                runOnUiThread{
                    setBitmapToCrop()
                    progressDialog.dismiss()
                }
            } else {
                // The file already exists, so it is decoded as-is with no rotation or scaling and
                // becomes the upload file.
                val existingPath = FileScanCommonUtils.getAbsolutePath(fileItemTableModel) + FileScanCommonUtils.getFileName(0)
                mBitmap = BitmapFactory.decodeFile(existingPath)
                originalPath = existingPath
                runOnUiThread {
                    setBitmapToCrop()
                    progressDialog.dismiss()
                }
            }
        }
    }

    /**
     * Must run on the UI thread. It also rebuilds the brush view from the crop view's bitmap, so
     * both views show the same picture.
     */
    private fun setBitmapToCrop() {
        if (mBitmap.isRecycled) {
            return
        }
        binding.ivCropView.setPointAloneMove(false)
        binding.ivCropView.setAutoScanEnable(true) //是否使能自动扫描
        binding.ivCropView.setImageToCrop(mBitmap)
        // The whole image becomes the default selection until the user drags the box.
        binding.ivCropView.setFullImgCrop()
        binding.ivCropView.setDragLimit(false) //选框是否能拖动到边界之外
        initBrushView()
    }

    /**
     * Covers the return from the VIP page: once the user is VIP and had tapped next, the request
     * is sent without another tap.
     */
    override fun onResume() {
        super.onResume()
        if (UserConfigUtils.isVip(this)){
            if (isClickNext)imageCountRequest()
        }
    }
    override fun initListener() {
        binding.topLayout.ivBack.setOnClickListener {
            finish()
        }
        //全选
        binding.tvAllCrop.setOnClickListener {
            binding.ivCropView.setFullImgCrop()
            //获取坐标
            getCropPoints()
        }
        //旋转
        binding.tvRotate.setOnClickListener {
            binding.ivCropView.rotate()
            // The crop view's bitmap changes on rotate, so the brush view is rebuilt from it and
            // the rotated picture becomes the upload file, as the crop rect now refers to it.
            mBitmap = binding.ivCropView.getBitmap()
            val date = FileScanCommonUtils.createImagePathGetFileName(true)
            originalPath = FileScanCommonUtils.getRootImagePath(true)+date+"/"+FileScanCommonUtils.getFileName(-1)
            FileScanCommonUtils.saveBitmapToGallery(originalPath, mBitmap)
            initBrushView()
        }
        //笔刷
        binding.tvBrush.setOnClickListener {
            // points[0] gives the left and top, points[1].x the right and points[3].y the bottom.
            // For example, corners (10,20), (300,20), (300,400), (10,400) give the rect
            // 10,20,300,400.
            val points = binding.ivCropView.getCropPoints()
            mDoodleView.setRect(points[0].x,points[0].y,points[1].x,points[3].y)
            // The empty view holds the brush editor, so this swaps the crop view for the painting
            // controls.
            binding.switchLayout.showEmpty()
        }


        ivLeft.setOnClickListener {
            mDoodle.undo()
        }

        ivRight.setOnClickListener {
            mDoodle.redo(1)
        }

        // Cancel throws the strokes away and returns to the crop view without saving, so
        // originalPath keeps its previous file.
        ivCancel.setOnClickListener {
            mDoodle.clear()
            binding.switchLayout.showContent()
        }

        // Reset clears only after the user confirms and stays in the editor, unlike cancel.
        ivReset.setOnClickListener {
            val dialog = CommonDialog(mContext, resources.getString(R.string.str_brush_clear)) { dialog, confirm ->
                if (confirm) {
                    mDoodle.clear()
                }
            }
            dialog.setTitle(resources.getString(R.string.str_common_dialog_tips))
            dialog.show()
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The seek value is used directly as the stroke size, so progress 0 gives size 0.
                mDoodle.setSize(progress.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
        // Any checked id other than rb_brush selects the eraser.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == com.bralero.mobile.R.id.rb_brush) {
                mDoodle.setPen(DoodlePen.BRUSH)
            } else {
                mDoodle.setPen(DoodlePen.ERASER)
            }
        }

        /** 保存 */
        ivSave.setOnClickListener {
            // doodleBitmap includes the strokes. It is saved to a new folder, becomes the upload
            // file and replaces the crop view's image.
            mBitmap = mDoodle.doodleBitmap
            val date = FileScanCommonUtils.createImagePathGetFileName(true)
            val savePath = FileScanCommonUtils.getRootImagePath(true)+date+"/"+FileScanCommonUtils.getFileName(-1)
            originalPath = savePath
            FileScanCommonUtils.saveBitmapToGallery(savePath, mBitmap)
            binding.ivCropView.setImageBitmap(mBitmap)
            binding.switchLayout.showContent()
        }
        // The same chooser opens from the icon row and from the checkbox. The chosen position is
        // mapped to fileChildType, which the next request sends.
        binding.topLayout.countLayout.rootLayout.setOnClickListener {
            CommonDialogUtil.getInstance().chooseSteelTubeTypeDialog(this,
                binding.topLayout.countLayout.rootLayout,
                binding.topLayout.countLayout.checkbox,
                false,fileType,
                object : CommonDialogUtil.OnChooseCountTypeListener{
                    override fun onSelected(title: String, position: Int) {
                        isDefaultCountTitle = title
                        fileChildType = FileDataUtils.getScanCountChildType(position)
                        binding.topLayout.countLayout.ivCountIcon.setImageResource(
                            FileDataUtils.getScanCountChildTypeImg(this@ImgCountActivity, title)
                        )
                    }
                })
        }
        binding.topLayout.countLayout.checkbox.setOnClickListener {
            CommonDialogUtil.getInstance().chooseSteelTubeTypeDialog(this,
                binding.topLayout.countLayout.rootLayout,
                binding.topLayout.countLayout.checkbox,
                false,fileType,
                object : CommonDialogUtil.OnChooseCountTypeListener{
                    override fun onSelected(title: String, position: Int) {
                        isDefaultCountTitle = title
                        fileChildType = FileDataUtils.getScanCountChildType(position)
                        binding.topLayout.countLayout.ivCountIcon.setImageResource(
                            FileDataUtils.getScanCountChildTypeImg(this@ImgCountActivity, title)
                        )
                    }
                })
        }
        // Next: VIP users send the request at once; others go to the VIP page, and isClickNext
        // lets onResume send it later.
        binding.llContainer.setOnClickListener {
            isClickNext = true
            if (UserConfigUtils.isVip(this)){
                imageCountRequest()
            }else{
                goToVipPage()
            }
        }
    }

    private fun imageCountRequest(){
        // Cleared first so a later onResume does not send the request again. The loading dialog is
        // closed by the result or error observer.
        isClickNext = false
        LoadingDialogUtil.showLoadingDialog(this, getString(R.string.str_loading))
        // The request gets the file at originalPath, the crop view and the chosen count type.
        counterViewModel.setImgToCountHttp(this,originalPath,binding.ivCropView,fileChildType)
    }

    private fun goToVipPage(){
        val bundle = Bundle()
        bundle.putString(Constant.FILE_FATHER_NODE,fatherNode)
        StartActivityUtil.startActivity(this, UserVipActivity::class.java, bundle)
    }

    /**
     * Stores the crop corners as a string in the item. isEdit is set even when no points come
     * back.
     */
    private fun getCropPoints() {
        val cropPoint = binding.ivCropView.getCropPoints()
        if (cropPoint != null && cropPoint.isNotEmpty()){
            val points = FileDataUtils.setPhotoPointToArray(cropPoint)
            fileItemTableModel.extensionFieldBean.pointStr = FileDataUtils.arrayListToString(points)
        }
        fileItemTableModel.isEdit = true
    }
    /**
     * All brush controls live in switchLayout's empty view, not in the main binding.
     */
    private fun findBrushViewId() {
        val emptyView = binding.switchLayout.getEmptyView()
        flBrushContainer = emptyView.findViewById(com.bralero.mobile.R.id.fl_container)
        seekBar = emptyView.findViewById(com.bralero.mobile.R.id.seekBar)
        radioGroup = emptyView.findViewById(com.bralero.mobile.R.id.rg_brush)
        ivLeft = emptyView.findViewById(com.bralero.mobile.R.id.iv_left)
        ivRight = emptyView.findViewById(com.bralero.mobile.R.id.iv_right)
        ivReset = emptyView.findViewById(com.bralero.mobile.R.id.iv_reset)
        ivCancel = emptyView.findViewById(com.bralero.mobile.R.id.iv_cancel)
        tvBrushTip = emptyView.findViewById(com.bralero.mobile.R.id.tv_brush_tips)
        ivSave = emptyView.findViewById(com.bralero.mobile.R.id.iv_save)
    }

    override fun initViewModel(): BaseViewModel? {
        counterViewModel = getViewModel(ImgCountViewModel::class.java)
        counterViewModel.resultLiveData.observe(this) {
            // Only a non-empty result moves on; the `!!` throws if the value is null.
            if (it!!.isNotEmpty()) {
                //计数坐标、裁剪坐标
                val points = binding.ivCropView.getCropPoints()
                // Encodes the box as left,top,right,bottom, for example "10,20,300,400", using the
                // same corner indices as the brush button.
                val stringBuffer = StringBuffer()
                    .append(points[0].x.toString() + ",")
                    .append(points[0].y.toString() + ",")
                    .append(points[1].x.toString() + ",")
                    .append(points[3].y.toString())
                //保存裁剪的图片到本地
                val date = FileScanCommonUtils.createImagePathGetFileName(true)
                // The crop view's current bitmap goes to a fresh date folder, separate from the
                // uploaded file.
                val savePath = FileScanCommonUtils.getRootImagePath(true)+date+"/"+FileScanCommonUtils.getFileName(-1)
                if (binding.ivCropView.getBitmap() != null && !binding.ivCropView.getBitmap().isRecycled){
                    FileScanCommonUtils.saveBitmapToGallery(savePath, binding.ivCropView.getBitmap())
                }

                //计数结果保存本地
                val jsonPath = FileScanCommonUtils.getRootFilePath() + date + "1.json"
                FileScanCommonUtils.saveDataToFile(jsonPath, JsonUtil.toJson(it))
                fileItemTableModel.extensionFieldBean.pointStr = stringBuffer.toString()
                fileItemTableModel.extensionFieldBean.originalStr = jsonPath
                // The item now points at the new folder, and the whole list, with this edited
                // first item, goes to the detail screen.
                fileItemTableModel.resultPath = date
                val pictureBean = GeneralTableModel()
                pictureBean.fileType = fileType
                pictureBean.fileChildType = fileChildType
                pictureBean.fileItemTableModelList = fileItemTableModelList
                val bundle = Bundle()
                bundle.putSerializable("filePictureList", pictureBean)
                StartActivityUtil.startActivity(this, ImgCountDetailActivity::class.java, bundle)
                LoadingDialogUtil.closeLoadingDialog()
                // Finishes only after the detail screen is started and the loading dialog is
                // closed.
                finish()
            }
        }
        // After an error isClickNext is already false, so the user must tap next again to retry.
        counterViewModel.errorLiveData.observe(this) {
            if (it!!.isNotEmpty()) {
                ToastUtil.toast(it)
                LoadingDialogUtil.closeLoadingDialog()
            }
        }
        return counterViewModel
    }

    /**
     * Can run more than once (after loading and after rotate); the old doodle view is removed
     * before a new one is added.
     */
    private fun initBrushView() {
        flBrushContainer.removeAllViews()
        if (mDoodleParams == null) {
            mDoodleParams = DoodleParams()
            mDoodleParams?.mPaintUnitSize = 15f
        }
        mDoodleParams?:run {
            finish()
            return
        }
        if (mDoodleParams!!.mIsFullScreen) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Using the crop view's bitmap means a rotated picture is what the brush paints on.
        val bitmap = binding.ivCropView.getBitmap()
        mDoodleView = DoodleViewWrapper(this, bitmap, mDoodleParams!!.mOptimizeDrawing,
            object : IDoodleListener {
                override fun onSaved(doodle: IDoodle, bitmap: Bitmap, callback: Runnable) {

                }

                // Applies the starting pen, shape, size and zoom once the doodle is ready. The
                // size comes from the seek bar's current progress.
                override fun onReady(doodle: IDoodle) {
                    mDoodle.setSize(seekBar.progress.toFloat())
                    mDoodle.setPen(DoodlePen.BRUSH)
                    mDoodle.setShape(DoodleShape.HAND_WRITE)
                    mDoodle.setColor(DoodleColor(mDoodleParams!!.mPaintColor))
                    mDoodle.setZoomerScale(mDoodleParams!!.mZoomerScale)

                    mTouchGestureListener.setSupportScaleItem(mDoodleParams!!.mSupportScaleItem)

                    mPenSizeMap[DoodlePen.BRUSH] = mDoodle.size
                    mPenSizeMap[DoodlePen.MOSAIC] = mDoodle.unitSize * DEFAULT_MOSAIC_SIZE
                    mPenSizeMap[DoodlePen.COPY] = mDoodle.unitSize * DEFAULT_COPY_SIZE
                    mPenSizeMap[DoodlePen.ERASER] = mDoodle.size
                    mPenSizeMap[DoodlePen.TEXT] = mDoodle.unitSize * DEFAULT_TEXT_SIZE
                    mPenSizeMap[DoodlePen.BITMAP] = mDoodle.unitSize * DEFAULT_BITMAP_SIZE
                }

                // Any doodle error closes the screen.
                override fun onError(what: Int, message: String?) {
                    finish()
                }
            })
        mDoodle = mDoodleView
        // The starting rect comes from the intent extras, defaulting to 0; the brush button
        // replaces it with the crop box.
        mDoodleView.setRect(intent.getIntExtra("x1",0),intent.getIntExtra("y1",0),intent.getIntExtra("x2",0),intent.getIntExtra("y2",0))
        // Item selection is not used by the brush editor
        val callback = object : DoodleOnTouchGestureListener.ISelectionListener {
            override fun onSelectedItem(doodle: IDoodle, selectableItem: IDoodleSelectableItem, selected: Boolean) {
            }

            override fun onCreateSelectableItem(doodle: IDoodle, x: Float, y: Float) {
            }
        }
        mTouchGestureListener = BrushTouchGestureListener(mDoodleView, callback)
        // Touches on the doodle view go through this detector to the listener above.
        mDoodleView.setDefaultTouchDetector(DoodleTouchDetector(applicationContext, mTouchGestureListener))
        mDoodle.setIsDrawableOutside(mDoodleParams!!.mIsDrawableOutside)
        flBrushContainer.addView(mDoodleView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        mDoodle.setDoodleMinScale(mDoodleParams!!.mMinScale)
        mDoodle.setDoodleMaxScale(mDoodleParams!!.mMaxScale)
    }

    /**
     * Keeps the pen radio buttons in step with the active pen. Its empty setEditMode and setColor
     * overrides ignore those calls, so the color set in onReady has no effect.
     */
    inner class DoodleViewWrapper(
        context: Context,
        bitmap: Bitmap?,
        optimizeDrawing: Boolean,
        listener: IDoodleListener?
    ) :
        DoodleView(context, bitmap, optimizeDrawing, listener) {
        /**
         * Only BRUSH and ERASER are mapped; setPen with any other pen finds null and the `!!`
         * throws.
         */
        private val mBtnPenIds: MutableMap<IDoodlePen?, Int?> =
            HashMap()


        init {
            mBtnPenIds[DoodlePen.BRUSH] = com.bralero.mobile.R.id.rb_brush
            mBtnPenIds[DoodlePen.ERASER] = com.bralero.mobile.R.id.rb_eraser
        }

        override fun setEditMode(editMode: Boolean) {

        }

        override fun setColor(color: IDoodleColor) {

        }

        override fun setPen(pen: IDoodlePen) {
            getPen()
            super.setPen(pen)
            // After the base class switches pens, marks the matching button selected and every
            // other mapped button unselected.
            setSingleSelected(mBtnPenIds.values, mBtnPenIds[pen]!!)
        }

        override fun setShape(shape: IDoodleShape) {
            super.setShape(shape)
        }

        override fun setSize(paintSize: Float) {
            super.setSize(paintSize)
        }

        override fun enableZoomer(enable: Boolean) {
            super.enableZoomer(enable)
        }

        override fun undo(): Boolean {
            return super.undo()
        }

        override fun clear() {
            super.clear()
            // Also drops the gesture listener's selected item, so no stale selection outlives the
            // cleared strokes.
            mTouchGestureListener.setSelectedItem(null)
        }

        override fun addItem(item: IDoodleItem) {
            super.addItem(item)
        }

        /**
         * Selecting ERASER marks the rb_eraser view selected and rb_brush unselected; each id is
         * looked up in the empty view.
         */
        private fun setSingleSelected(ids: Collection<Int?>, selectedId: Int) {
            for (id in ids) {
                if ((id == selectedId)) {
                    binding.switchLayout.getEmptyView().findViewById<View>(id!!).isSelected = true
                } else {
                    binding.switchLayout.getEmptyView().findViewById<View>(id!!).isSelected = false
                }
            }
        }
    }
}
