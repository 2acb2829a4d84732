/*
 * Shows the processed page images of one document, received as a GeneralTableModel, and offers
 * edit, share, sign and add-page actions. initView reads the "bundle" extra, shows a loading
 * dialog, and on a MyExecutor thread collects one image path per page into imgPathList. VIP users
 * get each page's filtered image; other users get a watermarked copy that is created once and then
 * reused. When the loop ends the dialog closes and initAdapter runs on the UI thread. imgPathList
 * is written by that task and read on the UI thread by initAdapter and by the sign button.
 */
package com.bralero.mobile.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.bralero.camera.MyExecutor
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.mobile.dialog.CommonDialogUtil
import com.bralero.common.scan.utils.LoadingDialogUtil
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.utils.TextOrImageToPdfUtil
import com.bralero.common.scan.weight.manager.FileOperationController
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.adapter.DealImageAdapter
import com.bralero.mobile.databinding.ActivityDealImgBinding
import com.bralero.mobile.dialog.FileResultDialog
import com.bralero.mobile.utils.DealImgManagerUtils
import com.bralero.mobile.utils.UserConfigUtils
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseActivity
import com.common.scanner.utils.BitmapUtil
import com.common.scanner.utils.UiUtils
import com.common.scanner.view.imageSlected.ItemDecoration
import com.gg.statistics.AppStatistics
import java.io.File

/**
 * 处理结果集预览
 */
class ImgDealActivity : BaseActivity<ActivityDealImgBinding>(
    ActivityDealImgBinding::inflate
) {

    /**
     * Read from the bundle and only forwarded to ImgCameraActivity in addImg.
     */
    private var isSelectWheelViewPosition: Int = 0
    /**
     * 1 makes the edit button open an editor; any other value makes it finish. addImg sends 1
     * onward.
     */
    private var fromActivity = 0
    /**
     * Copied from the model. It decides the editor target (3 selects the certificate screen), sign
     * button visibility (1 or 5), and whether the add-page footer can appear (1, 5 or 2).
     */
    private var fileType: Int = 0
    /**
     * Stays false in this class and is only forwarded to setCameraMaxImageNum and addImg.
     */
    private var isSingeFlag: Boolean = false
    private var isClickSign = false
    private val imgPathList = ArrayList<String>()
    /**
     * Assigned only when the intent carries the bundle; every later use reads it.
     */
    private lateinit var generalTableModel: GeneralTableModel
    private var fatherNode = ""
    private lateinit var adapter: DealImageAdapter

    override fun initView() {
        // Without the bundle, loading, the adapter and setBottomView are all skipped.
        val bundle = intent.getBundleExtra("bundle") ?: return
        generalTableModel = bundle.getSerializable("filePictureList") as GeneralTableModel
        fatherNode = bundle.getString(Constant.FILE_FATHER_NODE, "")
        isSelectWheelViewPosition = bundle.getInt("wheelViewPosition", 0)
        fromActivity = bundle.getInt(Constant.FROM_ACTIVITY, 0)

        fatherNode = bundle.getString(Constant.FILE_FATHER_NODE, "")
        // Reports the result-page view for the node the caller passed in.
        AppStatistics.statistics(this, fatherNode, Constant.RESULT_PAGE)
        fileType = generalTableModel.fileType
        binding.tvFileName.text = generalTableModel.fileName

        // Shown before the background task starts and closed from that task at its end.
        LoadingDialogUtil.showLoadingDialog(
            mContext,
            getString(R.string.str_loading)
        )

        MyExecutor.execute(0) {
            for (tableModel in generalTableModel.fileItemTableModelList) {
                // Checked once per page, so each page takes one of the two branches.
                if (UserConfigUtils.isVip(this@ImgDealActivity)) {
                    imgPathList.add(
                        FileScanCommonUtils.getAbsolutePath(tableModel) +
                                FileScanCommonUtils.getFileName(tableModel.extensionFieldBean.filterSelectedPos)
                    )
                } else {
                    // The page's directory plus the file name chosen by the page's selected
                    // filter.
                    val absolutePath =
                        FileScanCommonUtils.getAbsolutePath(tableModel) + FileScanCommonUtils.getFileName(tableModel.extensionFieldBean.filterSelectedPos)
                    // Same directory, but the file name comes from the fixed index 6; this is
                    // where the watermarked copy lives.
                    val sealPath =
                        FileScanCommonUtils.getAbsolutePath(tableModel) + FileScanCommonUtils.getFileName(6)
                    // The watermark is only made when no copy exists yet and the filtered source
                    // exists. sealPath is added below even when neither file is present.
                    if (!File(sealPath).exists() && File(absolutePath).exists()) {
                        val wmBitmap =
                            UiUtils.residToBitmap(this@ImgDealActivity, R.mipmap.ic_water_mark)
                        val bitmap = BitmapFactory.decodeFile(absolutePath)
                        // Either decode may return null, and then nothing is saved for this page.
                        if (wmBitmap != null && bitmap != null) {
                            //原图右下角添加水印
                            val createWaterMaskLeftTop =
                                BitmapUtil.createWaterMaskRightBottom(
                                    bitmap,
                                    wmBitmap, 10, 10
                                )
                            // The watermarked bitmap is written only if it came back non-null and
                            // unrecycled.
                            if (createWaterMaskLeftTop != null && !createWaterMaskLeftTop.isRecycled) {
                                FileScanCommonUtils.saveBitmapToGallery(sealPath, createWaterMaskLeftTop)
                            }
                        }
                    }
                    imgPathList.add(sealPath)
                }
            }
            LoadingDialogUtil.closeLoadingDialog()
            // Views may only be touched on the UI thread, so the adapter is built there.
            runOnUiThread { initAdapter() }
        }
        // Runs right away, before the image paths are ready.
        setBottomView()
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.tvFileName.setOnClickListener {
            // On confirm, the new name updates the title and the model, is persisted through
            // updateGeneralTable, and triggers EVENT_GO_BACK_MAIN.
            CommonDialogUtil.getInstance().editFileName(
                mContext,
                generalTableModel.fileName
            ) {
                binding.tvFileName.text = it
                generalTableModel.fileName = it
                FileOperationController.getInstance()
                    .updateGeneralTable(generalTableModel)
                EvenBusUtil.instance()
                    .postEventMesage(Constant.EVENT_GO_BACK_MAIN)
            }
        }
        binding.bottomLayout.tvTextOne.setOnClickListener {
            // With fromActivity 1 the whole model goes to the editor and this screen stays open;
            // otherwise the button just returns to the caller.
            if (fromActivity == 1) {
                val bundle = Bundle()
                bundle.putSerializable("filePictureList", generalTableModel)
                bundle.putInt("file_Type", fileType)

                if (fileType == 3) {
                    StartActivityUtil.startActivity(
                        this,
                        ImgCertificateActivity::class.java, bundle
                    )
                } else {
                    StartActivityUtil.startActivity(
                        this,
                        ImgEditActivity::class.java, bundle
                    )
                }
            } else {
                finish()
            }
        }
        binding.bottomLayout.tvTextTwo.setOnClickListener {
            // The share dialog works from the model, not from imgPathList.
            val fileResultDialog = FileResultDialog(
                this,
                generalTableModel
            )
            fileResultDialog.show()
            isClickSign = false
        }
        binding.bottomLayout.tvTextThree.setOnClickListener {
            isClickSign = true
            // The PDF is built from imgPathList, so non-VIP users sign the watermarked images.
            val pdfPath = TextOrImageToPdfUtil.createImageToPdf(
                imgPathList,
                generalTableModel.fileName,
                fileType
            )
            // The signing screen opens only for a non-empty path to an existing file; otherwise
            // the tap has no visible effect.
            if (!TextUtils.isEmpty(pdfPath) && File(pdfPath).exists()) {
                val bundle = Bundle()
                bundle.putString(Constant.PDF_PATH, pdfPath)
                bundle.putString("file_name", generalTableModel.fileName)
                bundle.putInt("file_Type", fileType)
                StartActivityUtil.startActivity(
                    this,
                    ImgPdfAddSignActivity::class.java, bundle
                )
            }
        }
    }


    private fun initAdapter() {
        // With no paths the RecyclerView gets no adapter or decoration.
        if (imgPathList.isNotEmpty()) {
            adapter = DealImageAdapter(imgPathList)
            val itemDecoration = ItemDecoration(this, 0, 20f, 16f)
            itemDecoration.setDrawBorderLeftAndRight(true)
            itemDecoration.setDrawBorderTopAndBottom(true)
            binding.mRecyclerView.addItemDecoration(itemDecoration)
            val childType = generalTableModel.fileChildType
            // The footer needs a nonzero limit from this call and a fileType of 1, 5 or 2. For
            // example, fileType 3 never gets a footer.
            val maxImageNum = DealImgManagerUtils.setCameraMaxImageNum(
                fileType, childType,
                generalTableModel.fileItemTableModelList.size, isSingeFlag
            )
            if (maxImageNum != 0) {
                //添加图片
                if (fileType == 1
                    || fileType == 5
                    || fileType == 2
                ) {
                    val footerView =
                        View.inflate(this, com.bralero.mobile.R.layout.item_foot_view, null)
                    val rootLayout =
                        footerView.findViewById<RelativeLayout>(com.bralero.mobile.R.id.rootLayout)
                    // The footer is the only way to reach addImg.
                    rootLayout.setOnClickListener { addImg() }
                    adapter.addFooterView(footerView)
                }
            }
            binding.mRecyclerView.adapter = adapter
        }
    }

    /**
     * Hands the model to the camera under "fileResultList" with ADD_PICTURE_STATE true and
     * FROM_ACTIVITY 1, then finishes this screen so the camera takes its place.
     */
    private fun addImg() {
        val bundle = Bundle()
        bundle.putSerializable("fileResultList", generalTableModel)
        bundle.putInt("file_Type", generalTableModel.fileType)
        bundle.putInt("fileSize", generalTableModel.fileItemTableModelList.size)
        bundle.putBoolean(Constant.ADD_PICTURE_STATE, true)
        bundle.putBoolean("isSinge", isSingeFlag)
        bundle.putInt("wheelViewPosition", isSelectWheelViewPosition)
        bundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
        bundle.putInt(Constant.FROM_ACTIVITY, 1)
        StartActivityUtil.startActivity(
            this,
            ImgCameraActivity::class.java, bundle
        )
        finish()
    }

    private fun setBottomView() {
        binding.bottomLayout.tvTextOne.text = getString(R.string.str_edit)
        UiUtils.setTopImg(this, binding.bottomLayout.tvTextOne, R.mipmap.ic_deal_crop)
        binding.bottomLayout.tvTextTwo.text = getString(R.string.str_share)
        UiUtils.setTopImg(this, binding.bottomLayout.tvTextTwo, R.mipmap.ic_deal_share)
        binding.bottomLayout.tvTextThree.text = getString(R.string.str_sign)
        UiUtils.setTopImg(this, binding.bottomLayout.tvTextThree, R.mipmap.ic_deal_sign)
        // Signing is offered only for fileType 1 or 5; the fourth button and slFinish are always
        // hidden here.
        binding.bottomLayout.tvTextThree.visibility =
            if (fileType == 1 || fileType == 5) View.VISIBLE else View.GONE
        binding.bottomLayout.tvTextFour.visibility = View.GONE
        binding.bottomLayout.slFinish.visibility = View.GONE
    }

}
