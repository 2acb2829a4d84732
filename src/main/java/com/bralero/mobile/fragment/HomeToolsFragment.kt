/*
 * Drives the tools screen: it builds a fixed list of six tool entries and shows them in a
 * RecyclerView. Type 5 goes through a storage permission request, then a multi-image picker. The
 * picked images are turned into FileItemTableModel entries and sent to ImgCropActivity. Every
 * other type opens ImgCameraActivity straight away with its type code. initView must run before
 * initListener, because initListener dereferences the adapter that initView creates.
 */
package com.bralero.mobile.fragment

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.mobile.activity.ImgCameraActivity
import com.bralero.mobile.activity.ImgCropActivity
import com.bralero.mobile.adapter.ToolsFileTypeAdapter
import com.bralero.mobile.databinding.FragmentToolBinding
import com.bralero.mobile.dialog.DealPermissionDialog
import com.bralero.mobile.utils.RequestPermissionDialogUtils
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseFragment
import com.common.scanner.bean.CommonBean
import com.common.scanner.utils.UiUtils
import com.common.scanner.view.imageSlected.ImagineBean
import com.common.scanner.view.imageSlected.SelectedPictureActivity
import com.gg.statistics.AppStatistics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.XXPermissions
import com.elrevan.googleplay.permission.PermissionUtils
import com.elrevan.googleplay.permission.StorePermissionListener
import java.io.Serializable

class HomeToolsFragment :
    BaseFragment<FragmentToolBinding>(FragmentToolBinding::inflate) {
    /**
     * This stays null until initView finds the tool list non-empty and creates the adapter.
     */
    private var adapter: ToolsFileTypeAdapter? = null
    /**
     * It is assigned only in initFileTypeDate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fileTypeList: MutableList<CommonBean>
    /**
     * This list is cleared and refilled on each picker result. Its contents are what gets passed
     * to the crop screen.
     */
    var fileItemTableModelList: MutableList<FileItemTableModel> = ArrayList()

    override fun initView() {
        AppStatistics.statistics(lContext, Constant.APPLICATION, Constant.TOOLS_PAGE)
        initFileTypeDate()

        if (fileTypeList.isNotEmpty()) {
            adapter = ToolsFileTypeAdapter(fileTypeList)
            binding.mRecyclerView.adapter = adapter
        }

    }

    override fun initData() {

    }

    override fun initListener() {
        // The !! requires initView to have already set the adapter; with a null adapter this
        // throws NullPointerException.
        adapter!!.setOnItemClickListener(object : ToolsFileTypeAdapter.OnItemClickListener {
            override fun itemClickListener(fileType: Int) {
                // type 5 is image to PDF, which needs storage access first
                if (fileType == 5) {
                    // Rapid repeat taps are dropped for the PDF tool only, so several permission
                    // requests or pickers don't stack up.
                    if (UiUtils.isFastClick()) {
                        return
                    }
                    AppStatistics.statistics(
                        lContext, Constant.TOOLS_PAGE,
                        Constant.FILE_PDF
                    )

                    requestStoragePermission(fileType)
                } else {
                    // Every other tool opens the camera screen with its type code and TOOLS_PAGE
                    // as the source node.
                    val bundle = Bundle()
                    bundle.putInt("file_Type", fileType)
                    bundle.putString(Constant.FILE_FATHER_NODE, Constant.TOOLS_PAGE)

                    StartActivityUtil.startActivity(mActivity, ImgCameraActivity::class.java, bundle)
                }
            }

        })
    }

    private fun requestStoragePermission(fileType: Int) {
        // Only READ_MEDIA_IMAGES is requested. A refusal shows the settings dialog. On a result,
        // the picker opens if any permission in the map was granted; if all were denied, nothing
        // happens.
        PermissionUtils.requestStorePermission(mActivity as AppCompatActivity,
            arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES),
            object : StorePermissionListener {
                override fun requestResultIsRefuse() {
                    isShowDealPermissionDialog()
                }

                override fun requestResult(map: Map<String, Boolean>) {
                    if (map.containsValue(true)) {
                        setStartPicture()
                    }

                }
            })
    }

    private fun isShowDealPermissionDialog() {
        // Tapping allow sends the user to the system permission page, via XXPermissions, for the
        // permissions listed by RequestPermissionDialogUtils.
        val dialog = DealPermissionDialog(lContext, R.style.dialog)
        dialog.setOnItemClickListener(object : DealPermissionDialog.OnItemClickListener {
            override fun clickAllow() {
                XXPermissions.startPermissionActivity(
                    lContext,
                    RequestPermissionDialogUtils.backStoragePermission()
                )
            }
        })
        dialog.show()
    }

    private fun setStartPicture() {
        // The picker allows up to 30 images, and forceSelectedCount is 0. Its selection comes back
        // through onActivityResult as a JSON string.
        val intent = Intent(activity, SelectedPictureActivity::class.java)
        intent.putExtra("maxSelectedCount", 30)
        intent.putExtra("forceSelectedCount", 0)
        startActivityForResult(intent, Constant.REQUEST_CODE);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result intent, for example when the picker is closed without a result, ends
        // handling here.
        if (data == null) return
        val selectedImages = data.getStringExtra(Constant.SELECTED_RESULT_LIST)

        // A TypeToken is needed so Gson keeps the List<ImagineBean> element type, which generic
        // erasure would otherwise lose.
        val typeToken = object : TypeToken<List<ImagineBean>>() {}.type

        val fromJsonList =
            Gson().fromJson<List<ImagineBean>>(selectedImages, typeToken)

        // The list is cleared first so entries from an earlier selection never reach the crop
        // screen. If the parsed list is empty, nothing is launched.
        fileItemTableModelList.clear()
        if (fromJsonList.isNotEmpty()) {
            val size = fromJsonList.size;
            for (i in 0..<size) {

                val scanResultModel =
                    FileItemTableModel(
                        null, fromJsonList[i].filePath, fromJsonList[i].filePath,
                        null
                    )
                // The picked file path fills both path arguments of the model and also resultPath,
                // so cropping starts from the original image.
                scanResultModel.resultPath = fromJsonList[i].filePath
                // Adding the loop index gives each image in one batch a distinct folder name. For
                // example, if the clock reads 1000, three images get 1000, 1001 and 1002.
                scanResultModel.folderName = "" + (System.currentTimeMillis() + i)
                // Each image starts with the filter selection set to position 0.
                scanResultModel.extensionFieldBean.filterSelectedPos = 0
                fileItemTableModelList.add(scanResultModel)
            }

            val bundle = Bundle()
            bundle.putSerializable(
                "filePictureList",
                fileItemTableModelList as Serializable
            )
            // The crop screen gets type 5 and FILE_PDF as the source node, matching the
            // image-to-PDF tool.
            bundle.putInt("file_Type", 5)
            bundle.putString(Constant.FILE_FATHER_NODE, Constant.FILE_PDF)
            StartActivityUtil.startActivity(mActivity, ImgCropActivity::class.java, bundle)
        }
    }

    private fun initFileTypeDate() {
        // Entries are shown in the order they are added. The third argument is the type code, so
        // the on-screen order reads as codes 1, 3, 2, 4, 9, 5 and not in numeric order. The click
        // handler branches on that code, and 5 marks image to PDF.
        fileTypeList = ArrayList()
        fileTypeList.add(
            CommonBean(
                getString(R.string.str_file_scan),
                R.mipmap.ic_tool_file_scan, 1
            )
        )
        fileTypeList.add(
            CommonBean(
                getString(R.string.str_certificate_scan),
                R.mipmap.ic_tool_scan_id, 3
            )
        )

        fileTypeList.add(
            CommonBean(
                getString(R.string.str_photo_literacy),
                R.mipmap.ic_tool_txt, 2
            )
        )


        fileTypeList.add(
            CommonBean(
                getString(R.string.str_form_recognition),
                R.mipmap.ic_tool_excel, 4
            )
        )

        fileTypeList.add(
            CommonBean(
                getString(R.string.str_scan_count),
                R.mipmap.ic_tool_count, 9
            )
        )
        fileTypeList.add(
            CommonBean(
                getString(R.string.str_image_to_pdf),
                R.mipmap.ic_tool_pdf, 5
            )
        )
    }
}
