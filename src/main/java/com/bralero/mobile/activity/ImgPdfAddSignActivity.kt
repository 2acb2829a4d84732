/*
 * Shows a PDF in a vertical viewer with a sticker layer on top, lets the user place signature
 * images on it, and writes them into a new PDF. initView loads the document, sizes the sticker
 * layer to the summed page heights, and scrolls that layer with every drawn frame. Each placed or
 * moved sticker goes through the add callback, which finds its page and stores its position as
 * page fractions in a PdfSignBean; remove drops it again. Beans are kept in map by page, and the
 * finish button passes map to PdfUtils.sign on a background executor before sharing the result.
 */
package com.bralero.mobile.activity

import android.graphics.Canvas
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import com.bralero.camera.MyExecutor
import com.bralero.camera.PdfUtils
import com.bralero.camera.pdf.PdfSignBean
import com.common.scanner.bean.StickerItem
import com.bralero.camera.pdf.StickerView
import com.bralero.common.scan.event.EventMessage
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.utils.LoadingDialogUtil
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.utils.TimeUtil
import com.bralero.common.scan.utils.ToastUtil
import com.bralero.common.scan.utils.XTimeUtil
import com.bralero.common.scan.weight.FileScanTypeManager
import com.bralero.mobile.databinding.ActivityPdfAddSignBinding
import com.bralero.mobile.utils.FileDataUtils
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseActivity
import com.common.scanner.utils.ShareUtils
import com.common.scanner.view.imageSlected.utils.UIUtils
import com.github.barteksc.pdfviewer.listener.OnDrawListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class ImgPdfAddSignActivity :
    BaseActivity<ActivityPdfAddSignBinding>(ActivityPdfAddSignBinding::inflate) {
    private var pdfPath: String = ""
    private var fileName: String = ""
    var fileType: Int = 0
    private var pdfViewWidth = 0f
    private var pdfViewHeight = 0f
    /**
     * Sum of every page height, built in onLoad; it sets the sticker layer height and, divided by
     * the page count in add, gives the page height used to assign stickers to pages.
     */
    private var pdfViewHeightSum = 0
    private lateinit var signBean: PdfSignBean
    /**
     * Page number to the signature beans on that page, passed whole to PdfUtils.sign; a sticker
     * whose bottom edge lies on the first page is filed under 1.
     */
    private val map = HashMap<Int, ArrayList<PdfSignBean>>()
    private var pageNum = 0

    override fun initView() {
        // Without the bundle, initView returns early and nothing is loaded.
        val bundle = intent.getBundleExtra("bundle") ?: return
        pdfPath = bundle.getString(Constant.PDF_PATH, "")
        fileName = bundle.getString("file_name", "")
        fileType = bundle.getInt("file_Type")
        if (!TextUtils.isEmpty(fileName)) {
            binding.topLayout.tvTitle.text = fileName
        } else {
            // With no name supplied, the title is built from the file type and the current date.
            binding.topLayout.tvTitle.text =
                FileScanTypeManager.getFileNameType(fileType) + TimeUtil.getCurrentDateFile()
        }

        if (!TextUtils.isEmpty(pdfPath)) {
             binding.pdfView
                .fromFile(File(pdfPath))
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .swipeHorizontal(false)
                .enableSwipe(true)
                .enableDoubletap(false)
                .onPageError { page, t -> ToastUtil.toast(getString(R.string.str_loading_fail)) }
                .onDraw(object : OnDrawListener {
                    override fun onLayerDrawn(
                        canvas: Canvas?,
                        pageWidth: Float,
                        pageHeight: Float,
                        displayedPage: Int
                    ) {
                        // The viewer's offset moves opposite to the scroll, so it is negated
                        // before the sticker layer is scrolled to it, keeping stickers over the
                        // same spot in the document.
                        val temp =
                            -binding.pdfView.currentYOffset.toInt()
                        binding.sticker.currentYOffset = temp
                        binding.sticker.scrollTo(
                            binding.pdfView.currentXOffset.toInt(),
                            temp
                        )
                    }
                })
                .onLoad {
                    pdfViewWidth = binding.pdfView.getPageSize(0).width
                    pdfViewHeight = binding.pdfView.getPageSize(0).height
                    // it is the page count; each step truncates, so three pages of 1200.5 give
                    // 1200, 2400, then 3600.
                    for (i in 0 until it) {
                        pdfViewHeightSum =
                            (pdfViewHeightSum + binding.pdfView.getPageSize(i).height).toInt()
                    }
                    // Making the sticker layer as tall as the whole document lets a sticker sit on
                    // any page.
                    binding.sticker.layoutParams.height = pdfViewHeightSum
                }
                .load()
             // Zoom is capped at 1 so pages are never drawn larger than the heights captured in
             // onLoad, which the sticker-to-page mapping depends on.
             binding.pdfView.maxZoom = 1f
        } else {
            ToastUtil.toast(getString(R.string.str_loading_fail))
            finish()
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.topLayout.ivBack.setOnClickListener {
            finish()
        }
        binding.tvWriteSign.setOnClickListener {
            StartActivityUtil.startActivity(mContext, ImgDrawSignActivity::class.java)
        }
        binding.tvScanSign.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("file_Type", FileScanTypeManager.IMAGE_SIGN)
            StartActivityUtil.startActivity(mContext, ImgCameraActivity::class.java, bundle)
        }
        binding.tvDataSign.setOnClickListener {
            // Each date stamp gets its own timestamped PNG file, which is then added as a sticker
            // like any other signature image.
            val path =
                FileScanCommonUtils.getRootImagePath(true) + System.currentTimeMillis() + ".png"
            val bitmap =
                FileDataUtils.textToBitmap(
                    XTimeUtil.today()
                )
            if (bitmap != null && !bitmap.isRecycled && !TextUtils.isEmpty(path)) {
                FileScanCommonUtils.saveBitmapToGalleryPng(path, bitmap)
                binding.sticker.finish()
                binding.sticker.addImagePath(path)
            }
        }
        binding.sticker.setOnCancelSelectListener(object : StickerView.OnCancelSelectListener {
            override fun add(sticker: StickerItem) {
                // Guards the division by the page count below.
                if (binding.pdfView.pageCount == 0) return
                currentSticker = sticker
                val bitmapPath: String = currentSticker.imagePath
                val matrix: RectF = currentSticker.matrixRect
                // Average page height; it matches each real page only when all pages are the same
                // height.
                pdfViewHeight = (pdfViewHeightSum / binding.pdfView.pageCount).toFloat()
                val bottom = matrix.bottom
                // The page is the bottom edge divided by the page height, rounded up: with height
                // 1200, bottom 2500 gives 2 plus a remainder, so page 3, while bottom 2400 gives
                // exactly page 2.
                pageNum = (bottom / pdfViewHeight).toInt()
                if ((bottom % pdfViewHeight).toInt() != 0) {
                    pageNum += 1
                }
                currentSticker.pageNum = pageNum
                // If the sticker moved to another page, its old bean is removed from every other
                // page's list.
                for ((key, value) in map) {
                    if (key != pageNum) value.removeAll { it.id == currentSticker.id }
                }
                var list = map.get(pageNum)
                if (list == null) {
                    list = java.util.ArrayList()
                }
                signBean = PdfSignBean()
                signBean.id = currentSticker.id
                signBean.imagePath = bitmapPath
                // Position is kept as fractions: left over the sticker layer width, and
                // bottomScale as the gap from the sticker's bottom to its page's bottom over the
                // page height, e.g. page 3, height 1200, bottom 2500 gives (3600 - 2500) / 1200 ≈
                // 0.917.
                signBean.leftScale =
                    matrix.left / binding.sticker.width.toFloat()
                /**
                 * 底部距离占比：取下一页高度到底部距离 / 该页的总高度
                 */
                signBean.bottomScale =
                    (pdfViewHeight * pageNum - bottom) / pdfViewHeight
                // Rotation is stored with the opposite sign of the sticker's angle, and scale as a
                // percentage, so a scale of 1.0 becomes 100.
                signBean.rotation = -currentSticker.angle
                signBean.scalePercent = currentSticker.scale * 100
                signBean.stickerItem = currentSticker

                if (list.size == 0) {
                    /**
                     * 每个页面的集合为空，可以直接添加
                     */
                    list.add(signBean)
                } else {
                    /**
                     * 页面集合有数据，需要判断是否相同的id，然后修改替换
                     */
                    var success = false
                    // A bean with the same id replaces the old one, so moving a sticker within a
                    // page updates it instead of adding a duplicate.
                    for (i in list.indices) {
                        if (signBean.id === list[i].id) {
                            list[i] = signBean
                            success = true
                        }
                    }
                    if (!success) list.add(signBean)
                }
                // Written back because the list may have just been created for this page.
                map[pageNum] = list
            }

            override fun exchange(path: String) {
                /**
                 * exchange 图片替换重写方法
                 */

            }

            // Removes the sticker's bean from every page's list, since the page it was on is not
            // tracked here.
            override fun remove(stickerItem: StickerItem?) {
                stickerItem ?: return
                for ((key, value) in map) {
                    val list = value
                    val it = list.iterator()
                    while (it.hasNext()) {
                        val pdfSignBean = it.next()
                        if (pdfSignBean.id === stickerItem.id) {
                            it.remove()
                        }
                    }
                    map[key] = list
                }
            }
        })
        binding.slFinish.setOnClickListener {
            binding.sticker.finish()
            LoadingDialogUtil.showLoadingDialog(this, getString(R.string.str_loading))
            // Signing runs off the main thread while the loading dialog is shown; the output goes
            // to the image root folder under the current file name.
            MyExecutor.execute(0) {
                val mergePath =
                    FileScanCommonUtils.getRootImagePath(true) + fileName + ".pdf"
                PdfUtils.sign(pdfPath, mergePath, map, UIUtils.getScreenWidth(mContext))
                // The dialog and the share sheet are UI work, so they go back to the main thread
                // once the signed file is written.
                runOnUiThread {
                    LoadingDialogUtil.closeLoadingDialog()
                    ShareUtils.shareFile(mContext, mergePath)
                }
            }
        }
    }

    /**
     * Set in add before any of its fields are read there.
     */
    private lateinit var currentSticker: StickerItem

    /**
     * An EVENT_ADD_SIGN message carries an image path, which is placed as a new sticker on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMsg(event: EventMessage<*>) {
        when (event.action) {
            Constant.EVENT_ADD_SIGN -> {
                if (event.data != null) {
                    val path = event.data as String?
                    binding.sticker.finish()
                    binding.sticker.addImagePath(path)
                }
            }
        }
    }
}
