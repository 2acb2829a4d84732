/*
 * Runs a camera screen that collects document photos, taken with the shutter or picked from the
 * gallery, into fileItemTableModelList and then hands the batch to a crop, count or signature
 * screen. A wheel of scan modes sets fileType, and for certificates a second list of subtypes sets
 * fileChildType; together with fileSize they give cameraTotalNum, the number of shots after which
 * the batch is forwarded on its own. Each shot is decoded and rotated in the camera callback,
 * written to disk on an executor, and then added to the batch on the UI thread. Whether the screen
 * closes is decided by the isFinish flag in finish(). In counting mode, a sticky EventBus message
 * sets the counting subtype and its title.
 */
package com.bralero.mobile.activity

import android.Manifest
import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.bralero.camera.BitmapUtils
import com.bralero.camera.CameraView
import com.bralero.camera.MyExecutor
import com.bralero.camera.Utils
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.event.EventMessage
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.utils.BitmapUtil
import com.bralero.common.scan.utils.DisplayUtil
import com.bralero.common.scan.utils.SpUtil
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.weight.FileScanTypeManager
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.databinding.ActivityCameraBinding
import com.bralero.mobile.dialog.DealPermissionDialog
import com.bralero.mobile.dialog.SingleCameraTipsDialog
import com.bralero.mobile.utils.DealImgManagerUtils
import com.bralero.mobile.utils.FileDataUtils
import com.bralero.mobile.utils.RequestPermissionDialogUtils
import com.common.scanner.Constant
import com.common.scanner.activity.BaseActivity
import com.common.scanner.bean.CountBean
import com.common.scanner.bean.EventEditBean
import com.common.scanner.utils.StatisticsUtils
import com.common.scanner.utils.StatusUtils
import com.common.scanner.utils.UiUtils
import com.common.scanner.view.CameraViewGesture
import com.common.scanner.view.imageSlected.ImagineBean
import com.common.scanner.view.imageSlected.SelectedPictureActivity
import com.common.scanner.view.imageSlected.SettingPermissionDialog
import com.gg.statistics.AppStatistics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.XXPermissions
import com.elrevan.googleplay.permission.PermissionListener
import com.elrevan.googleplay.permission.PermissionUtils
import com.elrevan.googleplay.permission.StorePermissionListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode


/**
 * The bundle values read in initView decide the mode, the limits and where the batch goes next.
 * imgAnimation is lateinit, so initMultipleAnimation must have run before initListener attaches
 * its listener to it.
 */
class ImgCameraActivity:
    BaseActivity<ActivityCameraBinding>(ActivityCameraBinding::inflate) {
    /**
     * Numeric scan mode. setStatistics maps 1, 2, 3, 4, 5 and 9 to statistics constants, and
     * setChildTypeSelected rewrites it from the wheel position. 3 is the certificate mode and 9
     * the counting mode; the signature modes are compared against FileScanTypeManager constants.
     */
    private var fileType: Int = 0
    /**
     * Changed only by the child list while fileType is 3, by the count-type event, and by the
     * reset to FILE_ID_CARD_SINGLE when the wheel lands on position 2.
     */
    private var fileChildType: Int = FileScanTypeManager.FILE_ID_CARD_SINGLE
    /**
     * Number of images already counted in the current batch, passed to DealImgManagerUtils. Each
     * non-signature shot adds one, and it is reset to 0 whenever the batch list is cleared.
     */
    private var fileSize: Int = 0
    /**
     * Assigned only when fromActivity is 1 and the mode is not PDF_SIGN. startPhotoCropActivity
     * reads it only under the same fromActivity == 1 check.
     */
    private lateinit var resultFileModel: GeneralTableModel
    /**
     * Current batch of shots and gallery picks. Its size is compared with cameraTotalNum to decide
     * when to forward. It is cleared on every wheel or child change and after forwarding.
     */
    private var fileItemTableModelList: ArrayList<FileItemTableModel> = arrayListOf()
    /**
     * When true, the wheel is hidden, maxSelectedNum is 1, and only the first list item is sent
     * back through EVENT_REPLACE_PICTURE.
     */
    private var isReplaceState: Boolean = false
    /**
     * Six labels whose indices line up with the position cases in setChildTypeSelected: 0 single,
     * 1 multi, 2 certificate, 3 photo literacy, 4 form, 5 count.
     */
    private val wheelViewList: List<String> by lazy {
        val list: ArrayList<String> = arrayListOf()
        list.add(resources.getString(com.common.scanner.R.string.str_file_singe))
        list.add(resources.getString(com.common.scanner.R.string.str_file_multi))
        list.add(resources.getString(com.common.scanner.R.string.str_certificate_scan))
        list.add(resources.getString(com.common.scanner.R.string.str_photo_literacy))
        list.add(resources.getString(com.common.scanner.R.string.str_form_recognition))
        list.add(resources.getString(com.common.scanner.R.string.str_scan_count))
        return@lazy list
    }
    /**
     * Running shot counter for the current batch, reset together with the list. It feeds
     * tvMultiNum and the folderName offset.
     */
    private var photoPosition: Int = 0
    /**
     * Loaded from the preference key isFlashClose and saved back on every toggle.
     */
    private var isFlashOff: Boolean = true
    /**
     * Non-empty only while a counting subtype is active, set from EVENT_COUNT_TYPE_SELECT. While
     * it is set, swipes are ignored and close or back returns to the wheel instead of leaving.
     */
    private var isDefaultCountTitle = ""
    /**
     * A value of 1 means a GeneralTableModel came in as fileResultList and is passed on to the
     * next screen.
     */
    private var fromActivity: Int = 0
    /**
     * True while the gallery picker is open, so that onResume does not restart the camera and
     * onStop does not stop it again. onActivityResult clears it.
     */
    private var isCameraClose: Boolean = false
    /**
     * Gate checked by finish(): only when it is true does the activity really close.
     */
    private var isFinish: Boolean = false
    /**
     * Hides the wheel. After forwarding the batch, it also closes this screen.
     */
    private var addImgState: Boolean = false
    /**
     * Computed by setDefaultPictureNum and passed to the gallery picker as maxSelectedCount.
     */
    private var maxSelectedNum: Int = 0
    /**
     * Persisted under camera_crop_view_flag. Here it only switches the crop icon and text and may
     * trigger the one-time tip.
     */
    private var isCameraCrop: Boolean = true
    /**
     * Index of the selected wheel item. 0 forces single-shot mode when the shutter is pressed.
     */
    private var isSelectWheelViewPosition: Int = 0
    private var isSingeFlag: Boolean = true
    private var mCurrentPosition: Int = 1//子选项被选中的默认位置
    private var mCurrentWheelPosition: Int = 0//主wheelView被选中的默认位置
    private var lastWheelPosition: Int = -1
    /**
     * Starts at -1 for the same reason as lastWheelPosition: the first child callback does not
     * vibrate.
     */
    private var lastChildTypePosition: Int = -1
    private var fatherNode = ""

    //图层动画
    private lateinit var imgAnimation: Animation
    /**
     * When the batch size equals this value, the batch is forwarded automatically, either after a
     * shot or from the multi-shot stack.
     */
    private var cameraTotalNum: Int = 0

    private var initCameraFailNum: Int = 0

    /**
     * For PDF_SIGN it holds the item passed in and forwarded to ImgSignCropActivity. The safe cast
     * leaves it null if the extra has another type.
     */
    private var fileItemTableModel: FileItemTableModel? = FileItemTableModel()

    /**
     * Reads the launch bundle into the mode fields. getInt without a default yields 0 when a key
     * is absent.
     */
    override fun initView() {
        StatisticsUtils.getInstance(this).onClickStatistics("camera_show")
        StatusUtils.setUseStatusBarColor(this, resources.getColor(com.common.scanner.R.color.color_white))
        // Without a bundle the method returns early, so the permission check and statistics never
        // run from here.
        val bundle = intent.getBundleExtra("bundle") ?: return
        fileType = bundle.getInt("file_Type", )
        fileChildType = bundle.getInt("fileType_child", )
        fileSize = bundle.getInt("fileSize", )
        fromActivity = bundle.getInt(Constant.FROM_ACTIVITY, )
        isReplaceState = bundle.getBoolean("fileReplaceState", false)
        addImgState = bundle.getBoolean(Constant.ADD_PICTURE_STATE, false)
        isSingeFlag = bundle.getBoolean("isSinge", false)
        isSelectWheelViewPosition = bundle.getInt("wheelViewPosition", 0)
        fatherNode = bundle.getString(Constant.FILE_FATHER_NODE, "")
        isFlashOff = SpUtil.getBooleanNormalTrue(this, "isFlashClose")

        // Signature-on-PDF mode brings its own item instead of a result model.
        if (fileType == FileScanTypeManager.PDF_SIGN) {
            val  serializable = bundle.getSerializable("filePictureList")
            if (null != serializable) {
                fileItemTableModel = serializable as? FileItemTableModel
            }
        }else{
            if (fromActivity == 1) {
                val serializable = bundle.getSerializable("fileResultList")
                // A caller passing fromActivity == 1 must also pass fileResultList as a
                // GeneralTableModel, because this hard cast throws otherwise.
                resultFileModel = serializable as GeneralTableModel
            }
        }

        //权限
        checkCameraPermission()

        setStatistics(fileType, fatherNode)
    }

    /**
     * Records a statistics event for fileType values 1, 2, 3, 4, 5 and 9. Any other value,
     * including the signature modes, records nothing.
     */
    private fun setStatistics(fileType: Int, fatherNode: String){
        when(fileType){
            1 -> {
                AppStatistics.statistics(this, fatherNode, Constant.FILE_SCAN)
            }
            2 -> {
                AppStatistics.statistics(this, fatherNode, Constant.FILE_OCR)
            }
            3 -> {
                AppStatistics.statistics(this, fatherNode, Constant.ID_CARD)
            }
            4 -> {
                AppStatistics.statistics(this, fatherNode, Constant.FILE_EXCEL)
            }
            5 -> {
                AppStatistics.statistics(this, fatherNode, Constant.FILE_PDF)
            }
            9 -> {
                AppStatistics.statistics(this, fatherNode, Constant.FILE_COUNT)
            }
        }
    }

    /**
     * Shows the open-camera prompt first and hides it only when the result reports a granted
     * permission. Runs on start, on every shutter tap and from ctOpenCamera.
     */
    private fun checkCameraPermission() {
        binding.llOpenCameraPermission.visibility = View.VISIBLE
        val permissionList = arrayOf(Manifest.permission.CAMERA)
        PermissionUtils.requestPermission(this, permissionList,
            object : PermissionListener {
                override fun requestResult(permissionResultMap: MutableMap<String?, Boolean?>) {
                    // With a single-entry array, any true value means CAMERA was granted.
                    if (permissionResultMap.containsValue(true)) {
                        binding.llOpenCameraPermission.visibility = View.GONE
                    }
                }

                override fun requestResultIsRefuse(permissionResultMap: MutableMap<String?, Boolean?>) {
                    // The settings dialog opens only when the CAMERA entry is present and true in
                    // the refusal map. The meaning of that value comes from PermissionUtils.
                    if (permissionResultMap[Manifest.permission.CAMERA] != null) {
                        if (permissionResultMap[Manifest.permission.CAMERA] == true) {
                            //拒绝权限
                            dealFailCameraPermission()
                        }
                    }
                }
            }
        )
    }

    /**
     * isFirstTip is a constant true, so cancelling always shows the prompt layout again. The
     * settings button opens the system permission page for CAMERA.
     */
    private fun dealFailCameraPermission() {
        val isFirstTip: Boolean = true
        // mContext is asserted non-null and throws if it is not.
        val pop = SettingPermissionDialog(mContext!!, isFirstTip)
        pop.setOnItemClickListener(object : SettingPermissionDialog.OnItemClickListener {
            override fun onCancelBtn() {
                if (isFirstTip) {
                    binding.llOpenCameraPermission.visibility = View.VISIBLE
                }
            }

            override fun onSettingBtn() {
                XXPermissions.startPermissionActivity(lContext, Manifest.permission.CAMERA)
            }
        })
        pop.show()
    }

    /**
     * Shown when storage access is refused. Allow opens the system page for the permission that
     * RequestPermissionDialogUtils.backStoragePermission returns.
     */
    private fun isShowDealPermissionDialog() {
        val permissionDialog = DealPermissionDialog(lContext, com.common.scanner.R.style.dialog)
        permissionDialog.setOnItemClickListener(object : DealPermissionDialog.OnItemClickListener {
            override fun clickAllow() {
                XXPermissions.startPermissionActivity(lContext, RequestPermissionDialogUtils.backStoragePermission())
            }

        })
        permissionDialog.show()
    }

    /**
     * Excludes the root file path from scanning, sets the status bar, installs the camera
     * callback, sets up the wheel, and prepares the stack animation before any listener uses it.
     */
    override fun initData() {
        FileScanCommonUtils.addIgnore(FileScanCommonUtils.rootFilePath)
        StatusUtils.setSystemStatus(this, true, true)
        initCameraView()
        initWheelRycVew()
        initMultipleAnimation()
    }
    override fun onResume() {
        super.onResume()

        // Covers a return from system settings, where the permission may have just been granted.
        if (com.blankj.utilcode.util.PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            binding.llOpenCameraPermission.visibility = View.GONE
        }
        // Signature modes take one photo straight to the signing screen, so the wheel, counter and
        // gallery button are hidden.
        if (fileType == FileScanTypeManager.PDF_SIGN || fileType == FileScanTypeManager.IMAGE_SIGN) {
            binding.mWheelRecyclerView.visibility = View.GONE
            binding.countLayout.visibility = View.GONE
            binding.llOtherLayout.visibility = View.VISIBLE
            binding.ivPicture.visibility = View.GONE
        }
        //设置裁剪
        isCameraCrop = SpUtil.getBooleanNormalTrue(this, "camera_crop_view_flag")
        setCropState()

        //摄像头
        if (!isCameraClose) {
            binding.cameraView.start()
        }

        //设置最大张数
        cameraTotalNum = DealImgManagerUtils.setCameraMaxImageNum(fileType, fileChildType, fileSize, isSingeFlag) +
                fileItemTableModelList.size
        // The child-list listener is installed again on every resume, which replaces the previous
        // one.
        initCameraChildTypeRcyView()
    }

    /**
     * Replace mode and single mode both allow exactly one image. For example, isSingeFlag true at
     * wheel position 0 gives 1, and any other combination outside replace mode asks
     * DealImgManagerUtils.
     */
    private fun setDefaultPictureNum() {
        maxSelectedNum = if (!isReplaceState) {
            if (!isSingeFlag || isSelectWheelViewPosition != 0) {
                DealImgManagerUtils.setCameraMaxImageNum(fileType, fileChildType, fileSize, isSingeFlag)
            } else {
                1
            }
        } else {
            1
        }
    }

    /**
     * 连拍动画
     */
    private fun initMultipleAnimation() {
        // Sizes the flying preview to the full screen width at a 4:3 height. For example, 1080 px
        // wide gives 1440 px tall.
        var layoutParam = binding.ivMultipleAnimation.layoutParams as FrameLayout.LayoutParams
        layoutParam.width = DisplayUtil.getScreenWidth(this)
        layoutParam.height = DisplayUtil.getScreenWidth(this) * 4 /3
        binding.ivMultipleAnimation.layoutParams = layoutParam

        imgAnimation = AnimationUtils.loadAnimation(this, com.common.scanner.R.anim.image_in)
    }

    override fun initListener() {
        //左右滑动监听
        binding.cameraView.isLongClickable = true
        binding.cameraView.setOnLeftRightScrollListener(object :
            CameraViewGesture.OnLeftRightScrollListener {
            // Swipe left steps to the next child subtype. At the last child, or when no child list
            // is shown, it steps the wheel forward. For example, at child 2 of 3 the wheel
            // advances.
            override fun onLeftScroll() {
                if (!TextUtils.isEmpty(isDefaultCountTitle)) {
                    return
                }
                if (binding.mCameraChildTypeRycView.visibility == View.VISIBLE) {
                    if (mCurrentPosition < binding.mCameraChildTypeRycView.getList().size - 1) {
                        binding.mCameraChildTypeRycView.startSmoothScroll(
                            mCurrentPosition + 1
                        )
                    } else {
                        if (mCurrentWheelPosition < binding.mWheelRecyclerView.getList().size - 1) {
                            binding.mWheelRecyclerView.startSmoothScroll(
                                mCurrentWheelPosition + 1
                            )
                            resetChildData()
                        }
                    }
                } else {
                    if (mCurrentWheelPosition < binding.mWheelRecyclerView.getList().size - 1) {
                        binding.mWheelRecyclerView.startSmoothScroll(
                            mCurrentWheelPosition + 1
                        )
                        resetChildData()
                    }
                }
            }

            // Mirror of onLeftScroll: it steps back through the child subtypes, then back through
            // the wheel.
            override fun onRightScroll() {
                if (!TextUtils.isEmpty(isDefaultCountTitle)) {
                    return
                }
                if (binding.mCameraChildTypeRycView.visibility == View.VISIBLE) {
                    if (mCurrentPosition > 0) {
                        binding.mCameraChildTypeRycView.startSmoothScroll(mCurrentPosition - 1)
                    } else {
                        if (mCurrentWheelPosition > 0) {
                            binding.mWheelRecyclerView.startSmoothScroll(mCurrentWheelPosition - 1)
                            resetChildData()
                        }
                    }
                } else {
                    if (mCurrentWheelPosition > 0) {
                        binding.mWheelRecyclerView.startSmoothScroll(mCurrentWheelPosition - 1)
                        resetChildData()
                    }
                }
            }
        })

        //点击对焦
        binding.cameraView.setClickPointListener(object : CameraView.ClickPointListener {
            // Places the focus animation so that its top-left corner sits screenWidth/20 up and to
            // the left of the tap. For example, a 1080 px screen gives an offset of 54 px.
            override fun getPoint(x: Float, y: Float) {
                val mLayoutParams = binding.lottieView.layoutParams as
                        FrameLayout.LayoutParams
                val focusOffset = DisplayUtil.getScreenWidth(this@ImgCameraActivity) / 20
                (mLayoutParams.setMargins(
                    x.toInt() - focusOffset,
                    y
                        .toInt() - focusOffset,
                    0,
                    0
                ))
                binding.lottieView.layoutParams = mLayoutParams
                binding.lottieView.visibility = View.VISIBLE
                binding.lottieView.playAnimation()
            }
        })
        //动画监听
        binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            // The focus indicator is hidden once its animation has played.
            override fun onAnimationEnd(animator: Animator) {
                binding.lottieView.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        imgAnimation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {

            }

            // Hides the thumbnail after it has flown into the multi-shot stack.
            override fun onAnimationEnd(animation: Animation?) {
                binding.ivMultipleAnimation.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })
        // Outside counting mode this marks the screen to really close. Inside counting mode,
        // finish() only returns to the wheel.
        binding.ivClose.setOnClickListener {
            if (TextUtils.isEmpty(isDefaultCountTitle)) {
                isFinish = true
            }
            finish()
        }
        //拍照
        binding.ivCamera.setOnClickListener {
            // Rechecks the permission and updates the certificate tip on each tap before shooting.
            checkCameraPermission()
            isShowCertificateCameraTipsView()
            // Counting mode with no subtype chosen opens the type picker instead of taking a
            // picture.
            if (fileType == 9 && TextUtils.isEmpty(isDefaultCountTitle)) {
                if (binding.countLayout.visibility == View.VISIBLE) {
                    binding.countLayout.visibility = View.GONE
                }
                isFinish = false
                StartActivityUtil.startActivity(this, ImgCountTypeActivity::class.java)
                return@setOnClickListener
            }
            // Wheel position 0 means one shot, which then forwards at once.
            if (isSelectWheelViewPosition == 0) {
                isSingeFlag = true
                cameraTotalNum = 1
            } else {
                isSingeFlag = false
            }
            // If the camera is not open yet, the first tap only starts it. The picture itself
            // arrives later in onPictureTaken.
            if (!binding.cameraView.isCameraOpened) {
                binding.cameraView.start()
            } else {
                setDefaultPictureNum()
                binding.cameraView.takePicture()
            }
        }

        //打开相册
        binding.ivPicture.setOnClickListener {
            // Ignores rapid repeat taps.
            if (!UiUtils.isFastClick())
                requestStoragePermiss()
        }

        //自动/手动裁剪
        binding.tvCameraCrop.setOnClickListener {
            // The text and the icon toggle the same crop setting.
            isCameraCrop = !isCameraCrop
            setCropState()
            isShowCertificateCameraTipsView()
        }
        binding.ivCrop.setOnClickListener {
            isCameraCrop = !isCameraCrop
            setCropState()
            isShowCertificateCameraTipsView()
        }

        //闪光灯
        binding.ivLamp.setOnClickListener {
            // Flips the flash, saves it, and refreshes the certificate tip.
            isFlashOff = !isFlashOff
            setLampView()
            isShowCertificateCameraTipsView()
        }

        //连拍
        binding.llMultiLayout.setOnClickListener {
            // Passport and bank card need every required side before the stack can be opened.
            // Other types forward whatever has been collected.
            if (fileType == 3
                && (fileChildType == FileScanTypeManager.FILE_PASSPORT
                        || fileChildType == FileScanTypeManager.FILE_BANK_CARD)) {
                if (cameraTotalNum == fileItemTableModelList.size) {
                    startPhotoCropActivity()
                }
                return@setOnClickListener
            }
            startPhotoCropActivity()
        }

        // Opens the counting type picker. It does not close this screen.
        binding.ctCountBt.setOnClickListener {
            isFinish = false
            StartActivityUtil.startActivity(mContext, ImgCountTypeActivity::class.java)
            binding.countLayout.visibility = View.GONE
        }

        //开启手机相机权限
        binding.ctOpenCamera.setOnClickListener {
            checkCameraPermission()
        }
    }

    /**
     * Asks for READ_MEDIA_IMAGES. On a grant, counting mode without a subtype goes to the type
     * picker and every other case opens the gallery. A refusal shows the settings dialog.
     */
    private fun requestStoragePermiss() {
        val permissionList = arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        PermissionUtils.requestStorePermission(this, permissionList, object : StorePermissionListener {
            override fun requestResult(permissionResultMap: MutableMap<String?, Boolean?>) {
                if (permissionResultMap.containsValue(true)) {
                    if (fileType == 9 && TextUtils.isEmpty(isDefaultCountTitle)) {
                        if (binding.countLayout.visibility == View.VISIBLE) {
                            binding.countLayout.visibility = View.GONE
                        }
                        isFinish = false
                        StartActivityUtil.startActivity(this@ImgCameraActivity, ImgCountTypeActivity::class.java)
                        return
                    }
                    setStartPicture()
                }
            }

            override fun requestResultIsRefuse() {
                isShowDealPermissionDialog()
            }
        })
    }

    private fun setStartPicture() {
        // Marks the camera as closed so onStop and onResume leave it alone while the picker is
        // open.
        isCameraClose = true
        // Setting this false before setDefaultPictureNum makes the limit come from
        // DealImgManagerUtils unless replace mode forces 1.
        isSingeFlag = false
        setDefaultPictureNum()
        //跳转
        val intent = Intent(this, SelectedPictureActivity::class.java)
        intent.putExtra("maxSelectedCount", maxSelectedNum)
        var forceSelectedCount = 0
        // Certificates require a fixed number of picks: 1 for a single ID card side and 2 for
        // other subtypes. Every other type requires none.
        if (fileType == 3) {
            forceSelectedCount = if (fileChildType == FileScanTypeManager.FILE_ID_CARD_SINGLE) {
                1
            } else {
                2
            }
        }
        intent.putExtra("forceSelectedCount", forceSelectedCount)
        startActivityForResult(intent, Constant.REQUEST_CODE)
        //停止摄像头
        binding.cameraView.stop()
    }

    /**
     * Updates the icon and label, and saves the setting. Switching to manual may show the one-time
     * tip.
     */
    private fun setCropState() {
        if (isCameraCrop) {
            binding.ivCrop.setImageResource(com.common.scanner.R.mipmap.ic_camera_crop_open)
            binding.tvCameraCrop.text = getString(com.common.scanner.R.string.str_camera_auto)
        } else {
            binding.ivCrop.setImageResource(com.common.scanner.R.mipmap.ic_camera_crop_close)
            binding.tvCameraCrop.text = getString(com.common.scanner.R.string.str_camera_manual)
            setCropTipsView()
        }
        SpUtil.saveBoolean(this, "camera_crop_view_flag", isCameraCrop)
    }
    /**
     * The first time only, shows the tip for 5000 ms and stores camera_crop_tips. After that it
     * keeps the tip hidden.
     */
    private fun setCropTipsView() {
        if (!SpUtil.getBoolean(this, "camera_crop_tips")) {
            binding.tvCameraTips.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({
                binding.tvCameraTips.visibility = View.GONE
            }, 5000)
            SpUtil.saveBoolean(this,"camera_crop_tips", true)
        } else {
            binding.tvCameraTips.visibility = View.GONE
        }
    }
    /**
     * isFlashOff true means flash off (setFlash(0)). It is persisted under "isFlashClose".
     */
    private fun setLampView() {
        if (isFlashOff) {
            binding.ivLamp.setImageResource(com.common.scanner.R.mipmap.ic_camera_lamp_close)
            binding.cameraView.setFlash(0)
        } else {
            binding.ivLamp.setImageResource(com.common.scanner.R.mipmap.ic_camera_lamp_open)
            binding.cameraView.setFlash(1)
        }
        SpUtil.saveBoolean(this, "isFlashClose", isFlashOff)
    }

    /**
     * In certificate mode this scrolls the child list back to the current subtype. The value left
     * in cameraTotalNum is the one from setChildCameraImageMaxNum, and maxSelectedNum is
     * recomputed after it.
     */
    private fun resetChildData() {
        if (fileType == 3) {
            binding.mCameraChildTypeRycView.startSmoothScroll(mCurrentPosition)
        }
        if (fileType == 1) {
            if (isSelectWheelViewPosition == 0) {
                isSingeFlag = true
                cameraTotalNum = 1
            } else {
                isSingeFlag = false
                cameraTotalNum = 30
            }
        }
        cameraTotalNum = DealImgManagerUtils.setChildCameraImageMaxNum(fileType,
            fileChildType, fileSize)
        setDefaultPictureNum()
    }

    /**
     * 初始化WheelView文件类型选择
     */
    private fun initWheelRycVew() {
        // Add and replace flows keep the current mode, so neither list is shown.
        if (!addImgState && !isReplaceState) {
            binding.mWheelRecyclerView.visibility = View.VISIBLE
        } else {
            binding.mWheelRecyclerView.visibility = View.GONE
            binding.mCameraChildTypeRycView.visibility = View.GONE
        }

        // The start position comes from the incoming fileType through FileDataUtils.
        binding.mWheelRecyclerView.startSmoothScroll(
            FileDataUtils.setWheelViewSelectPosition(fileType)
        )

        // lastWheelPosition starts at -1, so the first position callback (the initial scroll from
        // startSmoothScroll) does not vibrate. Later changes do.
        binding.mWheelRecyclerView.setOnPositionChangeListener { position, data ->
            if (lastWheelPosition != -1) {
                (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(70)
            }
            lastWheelPosition = position
            isSelectWheelViewPosition = position
            //清除图像
            if (fileItemTableModelList.isNotEmpty()) {
                fileItemTableModelList.clear()
                fileSize = 0
                photoPosition = 0
                binding.llMultiLayout.visibility = View.INVISIBLE
            }
            // Maps the new position to fileType and refreshes the limits.
            setChildTypeSelected(position)
            //记录点击下表
            if (mCurrentWheelPosition != position) {
                mCurrentWheelPosition = position
            }
        }
    }

    /**
     * Picking a subtype drops the current batch and takes the limit from the chosen item's
     * fileType.
     */
    private fun initCameraChildTypeRcyView() {
        binding.mCameraChildTypeRycView.setOnPositionChangeListener { position, data ->
            if (lastChildTypePosition != -1) {
                (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(70)
            }
            lastChildTypePosition = position
            if (fileItemTableModelList.isNotEmpty()) {
                fileItemTableModelList.clear()
                fileSize = 0
                photoPosition = 0
                binding.llMultiLayout.visibility = View.INVISIBLE
            }
            if (fileType == 3) {
                // Only certificate mode adopts the item's type as its subtype.
                fileChildType = data.fileType
            }
            cameraTotalNum = DealImgManagerUtils.setChildCameraImageMaxNum(fileType,
                data.fileType, fileSize)
            if (mCurrentPosition != position) {
                mCurrentPosition = position
            }
        }
    }

    /**
     * Resets shared UI to the single and multi defaults, then maps position to fileType: 5 is
     * count (9), 4 is 4, 3 is 2, 2 is the certificate mode (3), and 0 or 1 is 1. resetChildData
     * then recomputes the limits.
     */
    private fun setChildTypeSelected(position: Int) {
        isSelectWheelViewPosition = position
        binding.mCameraChildTypeRycView.visibility = View.GONE
        binding.countLayout.visibility = View.INVISIBLE
        binding.ivCamera.setImageResource(com.common.scanner.R.mipmap.ic_camera)
        UiUtils.setTopImg(this, binding.ivPicture, com.common.scanner.R.mipmap.ic_camera_picture)
        binding.ivPicture.setTextColor(getColor(com.common.scanner.R.color.color_333))
        // Once the certificate tip has been shown, switching modes keeps it hidden.
        if (SpUtil.getBoolean(this, Constant.IS_SHOW_CERTIFICATE_CAMERA_TIPS_VIEW)) {
            binding.certificateCameraView.visibility = View.GONE
        }
        when (position) {
            5 -> {
                binding.countLayout.visibility = View.VISIBLE
                fileType = 9
                setCountAnimation()
            }
            4 -> fileType = 4
            3 -> fileType = 2
            2 -> {
                fileType = 3
                fileChildType = FileScanTypeManager.FILE_ID_CARD_SINGLE
                binding.mCameraChildTypeRycView.visibility = View.VISIBLE
                // Labels and subtype values for the child list come from two parallel arrays.
                binding.mCameraChildTypeRycView.setList(
                    com.common.scanner.R.array.item_scan_id_text,
                    com.common.scanner.R.array.item_scan_id_type
                )

                isShowCertificateCameraTipsView()
            }
            1,
            0 -> {
                isSingeFlag = position == 0
                fileType = 1
            }
        }
        resetChildData()
    }

    /**
     * Plays the counting animation in a loop, loaded from assets.
     */
    private fun setCountAnimation() {
        binding.lottieAnim.setIgnoreDisabledSystemAnimations(true)
        binding.lottieAnim.setAnimation("count.json")//json数据在 assets目录下
        binding.lottieAnim.setImageAssetsFolder("images/")//放图片的文件夹(放在若assets/images下)
        binding.lottieAnim.loop(true)//循环播放
        binding.lottieAnim.playAnimation()//动画开始执行
        // Posted so the view has been measured. The height is scaled to 572/846 of the width, so
        // 423 px wide gives 286 px tall.
        binding.lottieAnim.post {
            val height = 572 * binding.lottieAnim.width / 846
            val lottieLayoutParams = binding.lottieAnim.layoutParams as LinearLayout.LayoutParams
            lottieLayoutParams.height = height
            binding.lottieAnim.layoutParams = lottieLayoutParams
        }
    }

    /**
     * 显示单次拍照使用提示引导弹窗
     */
    private fun isShowSingleCameraTipsView() {
        val isShowSingleCameraTipsView = !SpUtil.getBoolean(this, Constant.IS_SHOW_SINGLE_CAMERA_TIPS_VIEW)
        if (isShowSingleCameraTipsView && (fileType != 9 && fileType != 3)) {
            val cameraTipsDialog = SingleCameraTipsDialog(this)
            cameraTipsDialog.show()
        }
    }

    /**
     * 显示证件扫描拍照使用提示引导弹窗
     */
    private fun isShowCertificateCameraTipsView() {
        // In certificate mode the tip is shown the first time and the flag is saved. Any call in
        // another mode, or after the tip has been seen, hides it.
        val isShowCameraTipsView =
            !SpUtil.getBoolean(this, Constant.IS_SHOW_CERTIFICATE_CAMERA_TIPS_VIEW)
        if (isShowCameraTipsView && fileType == 3) {
            binding.certificateCameraView.visibility = View.VISIBLE
            SpUtil.saveBoolean(this, Constant.IS_SHOW_CERTIFICATE_CAMERA_TIPS_VIEW, true)
        } else {
            binding.certificateCameraView.visibility = View.GONE
        }
    }

    private fun initCameraView() {
        // The activity is passed to CameraView before any callback is added.
        binding.cameraView.setActivity(this@ImgCameraActivity, this@ImgCameraActivity)
        binding.cameraView.addCallback(object : CameraView.Callback() {
            override fun onPictureTaken(
                cameraView: CameraView?,
                data: ByteArray
            ) {
                super.onPictureTaken(cameraView, data)
                // Decodes the JPEG bytes and rotates them by the angle Utils reads from the same
                // bytes.
                val capturedBitmap: Bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                val rotationDegree: Int = Utils.getNaturalOrientation(data)
                val rotatedBitmap = BitmapUtils.rotateBitmapByDegree(capturedBitmap, rotationDegree)
                // Preview restarts on the UI thread while saving continues in the background.
                runOnUiThread {
                    cameraView!!.startRepeating()
                }

                // Writing the file happens off the UI thread, on executor slot 0.
                MyExecutor.execute(0) { onSaveBitmap(rotatedBitmap) }
            }
        })
    }

    /**
     * Runs on the executor thread; once the file is written, the rest runs on the UI thread. A null
     * bitmap is dropped without counting a shot.
     */
    private fun onSaveBitmap(mBitmap: Bitmap?) {
        if (null == mBitmap) {
            return
        }
        // The image goes into a new folder under the root image path, with a name taken from
        // FileScanCommonUtils.
        val fileName: String = FileScanCommonUtils.createImagePathGetFileName(true)
        val outPath = FileScanCommonUtils.getRootImagePath(true) + fileName + "/" +
                FileScanCommonUtils.getFileName(-1)
        BitmapUtil.saveImageToGallery(this, mBitmap, outPath)
        runOnUiThread(Runnable {
        // Counted before use, so the first shot is numbered 1 in tvMultiNum and in the folder
        // name.
        photoPosition++

        if (fileType == FileScanTypeManager.PDF_SIGN) {
            val bundle = Bundle()
            bundle.putInt("file_Type", fileType)
            bundle.putString("fileSignImgPath", outPath)
            bundle.putSerializable("filePictureList", fileItemTableModel)
            bundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
            StartActivityUtil.startActivity(this, ImgSignCropActivity::class.java, bundle)

            isFinish = true
            finish()
            return@Runnable
        }
        // The same path is stored as both the source and the result.
        val fileItemModel = FileItemTableModel(
            null, outPath, outPath, null
        )
        fileItemModel.resultPath = outPath
        // Milliseconds plus the counter keep names apart within a batch. For example, 1000 plus
        // shot 3 gives 1003.
        fileItemModel.folderName =
            (System.currentTimeMillis() + photoPosition).toString()
        setFileTypeDefaultFilterValue(fileItemModel)
        fileItemTableModelList.add(fileItemModel)


        if (fileType == FileScanTypeManager.IMAGE_SIGN) {
            val bundle = Bundle()
            bundle.putString("fileSignImgPath", outPath)
            bundle.putInt("file_Type", fileType)
            bundle.putSerializable("filePictureList", fileItemModel)
            bundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
            StartActivityUtil.startActivity(this, ImgSignCropActivity::class.java, bundle)

            isFinish = true
            finish()
            return@Runnable
        } else {
            // Signature modes return above, so only batch shots are counted here.
            fileSize++
        }
        // This already runs on the UI thread, so Activity.runOnUiThread executes the block
        // immediately.
        runOnUiThread(Runnable {
            // When the batch reaches its total, it is forwarded. For example, in single mode the
            // total is 1, so the first shot forwards.
            if (cameraTotalNum == fileItemTableModelList.size) {
                binding.llMultiLayout.visibility = View.INVISIBLE
                startPhotoCropActivity()
            } else {
                binding.llMultiLayout.visibility = View.VISIBLE
                // Otherwise the new shot flies into the stack and the counter shows its number.
                binding.ivMultipleAnimation.visibility = View.VISIBLE
                binding.ivMultipleAnimation.setImageBitmap(mBitmap)
                binding.ivMultipleAnimation.clearAnimation()
                binding.ivMultipleAnimation.startAnimation(imgAnimation)

                binding.ivMultiImg.setImageBitmap(mBitmap)
                binding.tvMultiNum.text = "$photoPosition"
                // Passport and bank card hide the forward arrow until all required shots are in.
                if (fileType == 3
                    && (fileChildType == FileScanTypeManager.FILE_PASSPORT
                            || fileChildType == FileScanTypeManager.FILE_BANK_CARD)
                    && cameraTotalNum != fileItemTableModelList.size) {
                    binding.ivMultiBack.visibility = View.GONE
                } else {
                    binding.ivMultiBack.visibility = View.VISIBLE
                }
            }
        })
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Clearing the flag lets onResume start the camera again after the picker returns.
        isCameraClose = false
        // A cancelled picker returns no data, and the batch is left as it was.
        if (null == data) {
            return
        }
        //回调图片数据集合
        val resultImagineStr = data.getStringExtra(Constant.SELECTED_RESULT_LIST)
        val type  = object : TypeToken<List<ImagineBean>>(){}.getType()
        // The picker returns its selection as a JSON list of ImagineBean.
        val resultList = Gson().fromJson<List<ImagineBean>>(resultImagineStr, type)

        if (resultList.isNotEmpty()) {
            for (i in 0 until resultList.size) {
                val fileItemModel =
                    FileItemTableModel(null, resultList[i].filePath, resultList[i].filePath, null)
                fileItemModel.resultPath = resultList[i].filePath
                // Each pick gets milliseconds plus its index as a folder name, so picks stay
                // distinct.
                fileItemModel.folderName =
                    (System.currentTimeMillis() + i).toString()
                setFileTypeDefaultFilterValue(fileItemModel)
                fileItemTableModelList.add(fileItemModel)
            }
        }

        // Forwards the batch, including the existing shots, even when the parsed list is empty.
        startPhotoCropActivity()
    }

    private fun startPhotoCropActivity() {
        // Replace mode sends only the first item back through EventBus and closes.
        if (isReplaceState) {
            val editBean = EventEditBean()
            editBean.fileItemTableModel = fileItemTableModelList[0]
            EvenBusUtil.instance().postEventMesage(Constant.EVENT_REPLACE_PICTURE, editBean)
            isFinish = true
            finish()
        } else {
            val bundle = Bundle()
            bundle.putSerializable("filePictureList", fileItemTableModelList)
            bundle.putInt("file_Type", fileType)
            bundle.putInt("fileType_child", fileChildType)
            bundle.putBoolean("isSinge", isSingeFlag)
            bundle.putInt("wheelViewPosition", isSelectWheelViewPosition)
            bundle.putInt(Constant.FROM_ACTIVITY, fromActivity)
            // The parent node is recomputed from the current fileType, not taken from the incoming
            // fatherNode.
            bundle.putString(
                Constant.FILE_FATHER_NODE, FileDataUtils.setFileTypeFatherNode(fileType)
            )
            if (fromActivity == 1) {
                bundle.putSerializable("fileResultList", resultFileModel)
            }
            if (addImgState) {
                bundle.putBoolean(Constant.ADD_PICTURE_STATE, true)
            }

            // Counting mode posts EVENT_FINISH_ACTIVITY before opening ImgCountActivity with the
            // chosen subtype title.
            if (fileType == 9) {
                bundle.putString("countChildTitle", isDefaultCountTitle)
                EvenBusUtil.instance().postEventMesage(Constant.EVENT_FINISH_ACTIVITY)
                StartActivityUtil.startActivity(this, ImgCountActivity::class.java, bundle)
            } else {
                StartActivityUtil.startActivity(this, ImgCropActivity::class.java, bundle)
            }
            binding.llMultiLayout.visibility = View.INVISIBLE
            // After launching, the batch state is reset so the camera starts a new batch.
            fileItemTableModelList.clear()
            fileSize = 0
            photoPosition = 0
            if (addImgState) {
                isFinish = true
                finish()
            }
        }
    }

    /**
     * Mode 1 images start with filter position 5, and all other modes start with 0.
     */
    private fun setFileTypeDefaultFilterValue(fileItemModel: FileItemTableModel) {
        if (fileType == 1) {
            fileItemModel.extensionFieldBean.filterSelectedPos = 5
        } else {
            fileItemModel.extensionFieldBean.filterSelectedPos = 0
        }
    }

    /**
     * Sticky delivery on the main thread means a count-type choice posted before this screen
     * subscribes is still received.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMsg(message: EventMessage<*>) {
        when (message.action) {
            Constant.EVENT_COUNT_TYPE_SELECT -> {
                if (null == message.data) {
                    return
                }
                // Picking a counting subtype swaps the wheel for a title bar that shows its name.
                val countBean = message.data as CountBean
                isDefaultCountTitle = countBean.title
                fileChildType = countBean.fileType
                binding.mWheelRecyclerView.visibility = View.GONE
                binding.llOtherLayout.visibility = View.VISIBLE
                binding.tvTitle.text = isDefaultCountTitle
            }
            Constant.EVENT_COUNT_TYPE_SELECT_CLOSE -> {
                // Closing the type picker shows the counting layout again if it had been hidden.
                if (binding.countLayout.visibility == View.GONE) {
                    binding.countLayout.visibility = View.VISIBLE
                }
            }
            Constant.EVENT_FINISH_CAMERA -> {
                isFinish = true
                finish()
            }
        }
    }

    /**
     * The activity closes only when isFinish is true. In counting mode with a subtype set, the
     * first call restores the wheel and counting layout, clears the title and arms isFinish for
     * the next call. In every other case the call returns without closing.
     */
    override fun finish() {
        if (isFinish) {
            super.finish()
            return
        }
        if (fileType == 9
            && !TextUtils.isEmpty(isDefaultCountTitle)
        ) {
            binding.mWheelRecyclerView.visibility = View.VISIBLE
            binding.llOtherLayout.visibility = View.GONE
            isDefaultCountTitle = ""
            binding.countLayout.visibility = View.VISIBLE
            isFinish = true
            return
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back leaves at once unless a counting subtype is active, in which case it returns to the
        // wheel.
        if (TextUtils.isEmpty(isDefaultCountTitle)) {
            isFinish = true
        }

        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Flash is switched off before the camera is released.
        binding.cameraView.setFlash(0)
        binding.cameraView.destroy()
    }

    override fun onStop() {
        super.onStop()
        // Skipped while the picker is open, because setStartPicture already stopped the camera.
        if (!isCameraClose) {
            binding.cameraView.stop()
        }
    }

}
