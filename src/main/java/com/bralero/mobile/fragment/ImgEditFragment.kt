/*
 * Shows one page image in an editor pager and chooses or produces the bitmap for that page's
 * selected filter. newInstance packs the arguments and initView reads them back. onResume, preload
 * events for nearby pages and direct calls all go through setImgFilterView, which uses
 * defaultFilterPosition to skip a filter already shown. A saved file for the filter is decoded
 * directly; otherwise position 5 goes to the shadow view model on an executor, and other positions
 * are filtered and saved locally. The view model's observer then decodes the saved file, refreshes
 * the zoom view and sets flags on the host activity.
 */
package com.bralero.mobile.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import com.bralero.camera.MyExecutor
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.event.EventMessage
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.view.AdaptiveLevelScales
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.mobile.activity.ImgEditActivity
import com.bralero.mobile.databinding.FragmentEditBinding
import com.bralero.mobile.utils.FileDataUtils
import com.bralero.mobile.viewmodel.ImgShadowViewModel
import com.common.scanner.Constant
import com.common.scanner.activity.BaseFragment
import com.common.scanner.activity.BaseViewModel
import com.common.scanner.bean.EventEditBean

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImgEditFragment : BaseFragment<FragmentEditBinding>(FragmentEditBinding::inflate) {

    private var fileItemTableModel: FileItemTableModel? = null
    private var index = 0
    /**
     * Last filter position applied; it starts at -1, so the first call goes ahead unless the model
     * itself holds -1.
     */
    var defaultFilterPosition = -1
    /**
     * Output file for the current filter; the view model observer decodes from it, so it must be
     * set before the shadow request finishes.
     */
    private var imgPath = ""
    private var listSize: Int = 0
    private var isLoad = false
    private lateinit var imageShadowViewModel: ImgShadowViewModel
    /**
     * One-item list handed to the shadow view model, cleared and refilled on the executor thread
     * for each request.
     */
    private val fileItemTableModelList: MutableList<FileItemTableModel> = ArrayList()
    private var resultBitmap: Bitmap? = null

    /**
     * Stores the model, pager position and list size under the keys that initView reads back.
     */
    fun newInstance(
        fileItemTableModel: FileItemTableModel,
        position: Int,
        size: Int
    ): ImgEditFragment {
        val bundle = Bundle()
        val fragment = ImgEditFragment()
        bundle.putSerializable("filePictureList", fileItemTableModel)
        bundle.putInt(Constant.SELECTED_PICTURE_POSITION, position)
        bundle.putInt(Constant.LIST_SIZE, size)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Must run before onResume or events touch fileItemTableModel; the cast throws if the argument
     * is missing or of another type.
     */
    override fun initView() {
        fileItemTableModel =
            requireArguments().getSerializable("filePictureList") as FileItemTableModel
        index = requireArguments().getInt(Constant.SELECTED_PICTURE_POSITION)
        listSize = requireArguments().getInt(Constant.LIST_SIZE)
    }

    /**
     * Reapplies the filter if the selection changed while the page was away, e.g.
     * filterSelectedPos 3 against a shown 1.
     */
    override fun onResume() {
        super.onResume()
        if (fileItemTableModel != null) {
            if (fileItemTableModel!!.extensionFieldBean != null) {
                if (defaultFilterPosition != fileItemTableModel!!.extensionFieldBean.filterSelectedPos) {
                    setImgFilterView(fileItemTableModel!!)
                }
            }
        }
    }

    override fun initData() {
        binding.sivImg.isZoomEnabled = true
        binding.sivImg.zoomer.run {
            setReadMode(false)
            setZoomScales(AdaptiveLevelScales())
            // Tile loading starts paused unless the page is resumed and visible;
            // onUserVisibleChanged toggles it later.
            blockDisplayer.setPause(!isVisibleToUser)
        }
    }

    override fun initListener() {
        // A second finger down stops pager swiping so a pinch zooms, and lifting a finger turns
        // swiping back on; returning false leaves the event to the zoom view.
        binding.sivImg.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_POINTER_2_DOWN) {
                EvenBusUtil.instance()
                    .postEventMesage<Boolean>(Constant.EVENT_VIEWPAGER_ENABLED, false)

            }
            if (event.action == MotionEvent.ACTION_UP) {
                EvenBusUtil.instance()
                    .postEventMesage<Boolean>(Constant.EVENT_VIEWPAGER_ENABLED, true)
            }
            false
        }
    }

    fun setImgFilterView(
        fileItemTableModels: FileItemTableModel
    ) {
        // The model is stored before the equality check, so later calls see it even when nothing
        // is redrawn.
        fileItemTableModel = fileItemTableModels
        if (fileItemTableModel == null) return
        if (defaultFilterPosition == fileItemTableModel!!.extensionFieldBean.filterSelectedPos) {
            return
        }
        defaultFilterPosition = fileItemTableModel!!.extensionFieldBean.filterSelectedPos
        val absolutePath = FileScanCommonUtils.getAbsolutePath(fileItemTableModel)
        imgPath = absolutePath + FileScanCommonUtils.getFileName(defaultFilterPosition)
        // A file already saved for this filter avoids filtering again.
        if (File(imgPath).exists()) {
            resultBitmap = BitmapFactory.decodeFile(imgPath)
            setSketchImageView()
        } else {
            val imgShadow = absolutePath + FileScanCommonUtils.getFileName(0)
            if (!TextUtils.isEmpty(imgShadow) && File(
                    imgShadow
                ).exists()
            ) {
                resultBitmap = BitmapFactory.decodeFile(imgShadow)
                // The base image goes into ivImg as a placeholder while the filtered bitmap is
                // produced.
                binding.ivImg.setImageBitmap(resultBitmap)
            }
            // Position 5 is produced by the shadow view model, the rest are filtered locally
            if (defaultFilterPosition == 5) {
                dealImgShadowFilterView()
            } else {
                resultBitmap = FileDataUtils.getFilterBitmap(defaultFilterPosition, absolutePath)
                setSketchImageView()
                // Saving to imgPath means the next call for this filter takes the cached branch.
                FileScanCommonUtils.saveBitmapToGallery(imgPath, resultBitmap)
            }
        }
    }

    private fun startAnimation() {
        binding.lottieView.setIgnoreDisabledSystemAnimations(true)
        binding.lottieView.setAnimation("filter.json")
        binding.lottieView.setImageAssetsFolder("images/")
        binding.lottieView.loop(false)
        binding.lottieView.playAnimation()
        binding.lottieView.post {
            val lp = binding.lottieView.layoutParams as RelativeLayout.LayoutParams
            // Keeps a 1080 by 1920 portrait ratio, e.g. width 540 gives height 960; this runs in
            // post so the width has been measured.
            lp.height = binding.lottieView.width * 1920 / 1080
            binding.lottieView.layoutParams = lp
        }
    }

    private fun setSketchImageView() {
        // Null or recycled bitmaps are skipped, for instance when decodeFile fails, which leaves
        // the placeholder showing.
        if (resultBitmap != null && !resultBitmap!!.isRecycled) {
            binding.llProgress.visibility = View.GONE
            binding.ivImg.visibility = View.GONE
            binding.sivImg.setImageBitmap(resultBitmap)
        }
    }

    private fun dealImgShadowFilterView() {
        // Runs off the main thread, and ends quietly if the fragment has no context.
        MyExecutor.execute(0, Runnable {
            fileItemTableModelList.clear()
            fileItemTableModelList.add(fileItemTableModel!!)
            imageShadowViewModel.setImageShadowHttp(context ?: return@Runnable, fileItemTableModelList, false)
        })
    }

    override fun initViewModel(): BaseViewModel {
        imageShadowViewModel = getViewModel(ImgShadowViewModel::class.java)
        // Acts only on true results, switches to the UI thread, and stops if the activity is
        // finishing.
        imageShadowViewModel.resultLiveData.observe(this) { b ->
            if (b) {
                if ((activity as ImgEditActivity).isFinishing) return@observe
                (activity as ImgEditActivity).runOnUiThread {
                    val absolutePath = FileScanCommonUtils.getAbsolutePath(fileItemTableModel)
                    // If no file exists at imgPath yet, one is built with getFilterBitmap(2) and
                    // saved there, so the decode below has a file to read.
                    if (!File(imgPath).exists()) {
                        val shadowBitmap =
                            FileScanCommonUtils.getFilterBitmap(2, absolutePath)
                        FileScanCommonUtils.saveBitmapToGallery(imgPath, shadowBitmap)
                    }

                    resultBitmap = BitmapFactory.decodeFile(imgPath)
                    // The animation plays only when the list holds one page.
                    if (listSize == 1) {
                        binding.lottieView.visibility = View.VISIBLE
                        binding.llProgress.visibility = View.GONE
                        startAnimation()
                    }
                    setSketchImageView()
                    (activity as ImgEditActivity).updateImageFilter()
                    (activity as ImgEditActivity).isImgSignFlay = false
                    (activity as ImgEditActivity).isShowDealVipView = true
                }
            }
        }
        return imageShadowViewModel
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMsg(message: EventMessage<*>) {
        if (message.action == Constant.EVENT_PRELOAD_PICTURE) {
            if (message.data == null) {
                return
            }
            val eventbusBean = message.data as EventEditBean
            // Only pages within two of the event's position react, e.g. position 5 accepts indexes
            // 3 to 7.
            if (eventbusBean.position - 2 > index || index > eventbusBean.position + 2) {
                return
            }
            if (defaultFilterPosition != fileItemTableModel!!.extensionFieldBean.filterSelectedPos) {
                setImgFilterView(fileItemTableModel!!)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before resume the view may not be ready; in that case initData applies the pause state.
        if (isResumed) {
            onUserVisibleChanged(isVisibleToUser)
        }
    }

    private val isVisibleToUser: Boolean
        get() = isResumed && userVisibleHint

    /**
     * Pauses tile decoding for hidden pages and resumes it when the page shows.
     */
    private fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        if (binding.sivImg.isZoomEnabled) {
            binding.sivImg.zoomer?.blockDisplayer?.setPause(!isVisibleToUser)
        }
    }
}
