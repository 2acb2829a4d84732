/*
 * Turns a stored scan image into a spreadsheet. It compresses the image on a background executor,
 * uploads it as base64 with a signed form, then downloads the returned html and xls files and
 * publishes the result bean with their local paths. The steps form a strict chain: compress,
 * upload, download html, download xls. Each step starts the next one only on success, and a
 * failure at any step sets errorLiveData to true on the UI thread. The chain shares mContext and
 * fileItemTableModel, which setImgToExcelHttp stores before the chain starts. Every LiveData write
 * goes through runOnUiThread, so mContext must be an Activity.
 */
package com.bralero.mobile.viewmodel

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bralero.camera.MyExecutor
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.http.Cb_NetApi
import com.bralero.common.scan.http.OkHttpService
import com.bralero.common.scan.http.bean.BaseBean
import com.bralero.common.scan.http.bean.FileOCRExcelResultBean
import com.bralero.common.scan.http.util.NetWorkListener
import com.bralero.common.scan.utils.AppKitUtil
import com.bralero.common.scan.utils.DownloadUtil
import com.bralero.common.scan.utils.MD5ToolsUtil
import com.bralero.common.scan.utils.TimeUtil
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseViewModel
import java.io.File
import java.io.IOException
import top.zibin.luban.Luban

class ImgExcelViewModel : BaseViewModel() {
    var resultLiveData: MutableLiveData<FileOCRExcelResultBean> = MutableLiveData()
    /**
     * A plain failure flag that carries no message; it is only ever set to true.
     */
    var errorLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private lateinit var fileItemTableModel: FileItemTableModel
    /**
     * Reassigned on every setImgToExcelHttp call and read by all later steps of the chain.
     */
    lateinit var mContext: Context

    fun setImgToExcelHttp(mContext: Context, fileItemTableModel: FileItemTableModel) {
        this.mContext = mContext
        this.fileItemTableModel = fileItemTableModel
        dealImgLuban()
    }


    private fun dealImgLuban() {
        // Compression and file I/O run on the executor; callbacks hop back with runOnUiThread
        // before touching LiveData.
        MyExecutor.execute(0) {
            //先进行压缩
            val path = FileScanCommonUtils.getAbsolutePath(fileItemTableModel)
            // The file name is chosen by the model's selected filter position and appended to the
            // model's folder path.
            val imgPath =
                "$path${FileScanCommonUtils.getFileName(fileItemTableModel.extensionFieldBean.filterSelectedPos)}"
            // A missing file ends here and sets errorLiveData.
            if (File(imgPath).exists()) {
                try {
                    var list = Luban.with(mContext)
                        .load(imgPath) // 传人要压缩的图片
                        .ignoreBy(300)// 忽略不压缩图片的大小
                        .setTargetDir(FileScanCommonUtils.getAbsolutePath(fileItemTableModel))
                        .get()

                    // Only the first compressed result is used. If its path is empty, nothing
                    // further happens and neither LiveData is set.
                    if (!TextUtils.isEmpty(list[0].path)) {
                        // The gallery receives the decoded compressed bitmap, passed along with
                        // the original path.
                        FileScanCommonUtils.saveBitmapToGallery(
                            imgPath,
                            BitmapFactory.decodeFile(list[0].path)
                        )
                        // The upload reads the original imgPath, not the compressed file written
                        // by Luban.
                        getImgToExcelHttp(imgPath)
                    }
                } catch (e: IOException) {
                    // Only IOException is caught, and it sets errorLiveData so the UI gets an error
                    // signal.
                    e.printStackTrace()
                    (mContext as Activity).runOnUiThread {
                        errorLiveData.value = true
                    }
                }
            } else {
                (mContext as Activity).runOnUiThread {
                    errorLiveData.value = true
                }
            }
        }
    }

    private fun getImgToExcelHttp(imgPath: String) {
        // Values are typed as Any because the form mixes strings with the integer needHtml.
        val map = mutableMapOf<String, Any>()

        //base64
        val base64String = MD5ToolsUtil.imageToBase64(imgPath)

        val url = imgPath

        val fileMd5 = MD5ToolsUtil.getFileMD5(File(url))
        val configData: String = AppKitUtil.getAppMetaData(mContext, "SOFT")
        val enterKey = "YOUR_SIGN_KEY"
        // This sign hashes soft, then the file MD5, then the key. ImgCountViewModel hashes only
        // the file MD5 and the key.
        val token = "$configData$fileMd5$enterKey"

        val utilSign = MD5ToolsUtil.getMD5(token)

        map["soft"] = configData
        // The type is always sent as png, whatever the actual image format.
        map["fileType"] = "png"
        map["imageBase64"] = base64String
        map["sign"] = utilSign
        map["needHtml"] = 1

        Cb_NetApi.imageToExcel(OkHttpService.getInstance()
            .apiImageShadowService(
                mContext,
                Constant.getHttpApiHead(mContext)
            ), map, object : NetWorkListener<BaseBean<FileOCRExcelResultBean?>> {
            // Success only starts the downloads. resultLiveData is set only after both the html
            // and the xls have been saved.
            override fun onSucc(bean: BaseBean<FileOCRExcelResultBean?>) {
                if (bean.data != null) {
                    downloadExcelHtml(bean.data!!)
                } else {
                    (mContext as Activity).runOnUiThread {
                        errorLiveData.value = true
                    }
                }
            }

            override fun onNetError(throwable: Throwable) {
                (mContext as Activity).runOnUiThread {
                    errorLiveData.value = true
                }
            }

            override fun onFail(bean: BaseBean<FileOCRExcelResultBean?>?) {
                (mContext as Activity).runOnUiThread {
                    errorLiveData.value = true
                }
            }

        })
    }

    private fun downloadExcelHtml(data: FileOCRExcelResultBean) {
        val path = FileScanCommonUtils.getRootFilePath()
        // The name is app name plus a timestamp. The xls name is built separately, so the two
        // files may carry different timestamps.
        val fileName: String =
            mContext.getString(R.string.app_name) + TimeUtil.getStringDateFile() + ".html"

        DownloadUtil.get().download(mContext, data.html,
            path, fileName, object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess() {
                    // The bean's html field changes from the server URL to the local path before
                    // the xls download starts, so it stays changed even if that download later
                    // fails.
                    data.html = path + fileName
                    downloadExcelPath(data)
                }

                // Progress is ignored; observers only learn the final outcome.
                override fun onDownloading(progress: Int) {
                }

                override fun onDownloadFailed() {
                    (mContext as Activity).runOnUiThread {
                        errorLiveData.value = true
                    }
                }
            })
    }

    private fun downloadExcelPath(data: FileOCRExcelResultBean) {
        val path = FileScanCommonUtils.getRootFilePath()
        val fileName: String =
            mContext.getString(R.string.app_name) + TimeUtil.getStringDateFile() + ".xls"
        DownloadUtil.get().download(mContext, data.filepath,
            path, fileName, object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess() {
                    // filepath is rewritten to the local xls path, and the bean is published only
                    // after both downloads have succeeded.
                    data.filepath = path + fileName
                    (mContext as Activity).runOnUiThread {
                        resultLiveData.value = data
                    }
                }

                override fun onDownloading(progress: Int) {
                }

                override fun onDownloadFailed() {
                    (mContext as Activity).runOnUiThread {
                        errorLiveData.value = true
                    }
                }
            })
    }
}
