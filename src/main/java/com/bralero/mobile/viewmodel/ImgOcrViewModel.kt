/*
 * Runs text recognition over one or more stored images and reports the outcome through LiveData.
 * Each entry point stores the context and the items, then starts a DealOcrTextTask. That task's
 * loop resolves each item's image path, compresses the image with Luban and sends it as base64 to
 * the recognition API. Each successful response writes the recognized words to two JSON files and
 * a text file, records their paths in the item's extension data and stores that data back in the
 * item's ext field. Observers receive the whole list on resultLiveData once the success count
 * matches the request count; an empty response, network error or failure sets errorLiveData to
 * true instead.
 */
package com.bralero.mobile.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.http.Cb_NetApi
import com.bralero.common.scan.http.OkHttpService
import com.bralero.common.scan.http.bean.BaseBean
import com.bralero.common.scan.http.bean.ReadReportBean
import com.bralero.common.scan.http.util.NetWorkListener
import com.bralero.common.scan.utils.JsonUtil
import com.bralero.common.scan.utils.MD5ToolsUtil
import com.bralero.common.scan.utils.TextToTxtUtil
import com.bralero.common.scan.weight.model.ExtensionFieldBean
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.common.scanner.Constant
import com.common.scanner.activity.BaseViewModel

import java.io.File
import java.io.IOException

import top.zibin.luban.Luban

class ImgOcrViewModel : BaseViewModel() {
    /**
     * Holds the item the loop is currently handing off and is overwritten on each pass, so the
     * response callback works from its own fileItemTableModel parameter instead.
     */
    private lateinit var fileItemTableModel: FileItemTableModel
    /**
     * This is the list published on resultLiveData; the single-image entry point wraps its item in
     * a one-element list so both entry points share the same loop.
     */
    lateinit var fileItemTableModelList: List<FileItemTableModel>
    private lateinit var mContext: Context
    var resultLiveData = MutableLiveData<List<FileItemTableModel>>()
    /**
     * Set to true on a compression IOException, an empty recognition result, a network error or a
     * failed response, and never set back to false here.
     */
    var errorLiveData = MutableLiveData<Boolean>()
    /**
     * Both counters are reset at the start of each task run. Because the list is published only
     * when they are equal, a single failed item keeps resultLiveData from being set for that run.
     */
    var requestCountNum: Int = 0//总请求次数
    var requestSucCountNum: Int = 0//成功请求的次数
    /**
     * Index of the item the loop last passed to compression.
     */
    private var position: Int = 0//当前请求的下标


    /**
     * Stores the context used later by Luban and the HTTP service before starting the task.
     */
    fun setImageToTxtHttp(mContext: Context, fileItemTableModel: FileItemTableModel) {
        this.mContext = mContext
        this.fileItemTableModel = fileItemTableModel
        this.fileItemTableModelList = arrayListOf(fileItemTableModel)
        DealOcrTextTask().execute()
    }

    fun setMultiImageToTxtHttp(mContext: Context, fileItemTableModelList: List<FileItemTableModel>) {
        this.mContext = mContext
        this.fileItemTableModelList = fileItemTableModelList
        DealOcrTextTask().execute()
    }

    /**
     * Runs compression and file work in doInBackground; its Boolean result is always true and
     * onPostExecute does nothing with it.
     */
    inner class DealOcrTextTask : AsyncTask<Void?, Void?, Boolean>() {
        override fun doInBackground(vararg p0: Void?): Boolean {
            requestCountNum = 0//总请求次数
            requestSucCountNum = 0//成功请求的次数
            // Example: a list of three items leaves requestCountNum at 3 after this loop.
            for (i: Int in fileItemTableModelList.indices) {
                requestCountNum += 1
                position = i
                fileItemTableModel = fileItemTableModelList[position]
                getLuBanImage(fileItemTableModel, position)
            }
            return true
        }

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
        }

        //压缩图片
        private fun getLuBanImage(fileItemTableModel: FileItemTableModel, position: Int) {
            // Prefers the file named for the selected filter index. If that file does not exist,
            // it falls back to the name for index 0.
            val absolutePath = FileScanCommonUtils.getAbsolutePath(fileItemTableModel)
            var path = "$absolutePath" + FileScanCommonUtils.getFileName(fileItemTableModel.extensionFieldBean.filterSelectedPos)
            //若果修改后的图片不存在去找最原始的图片
            if (!File(path).exists()) {
                path = absolutePath + FileScanCommonUtils.getFileName(0)
            }
            try {
                // Luban skips images under 300 KB and writes its output into the item's own
                // folder.
                val luBan = Luban.with(mContext).load(path).ignoreBy(300)
                    .setTargetDir(
                        FileScanCommonUtils.getAbsolutePath(
                            fileItemTableModel
                        )
                    )
                    .get()
                // The compressed file is decoded and saved back under the original path, and that
                // path is what gets encoded and sent.
                if (!TextUtils.isEmpty(luBan[0].path)) {
                    val bitmap: Bitmap = BitmapFactory.decodeFile(luBan[0].path)
                    FileScanCommonUtils.saveBitmapToGallery(path, bitmap)
                    //压缩好了调用http接口获取识别的结果
                    getTxtOcrHttp(path, position, fileItemTableModel)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // postValue is used because this runs on the background thread.
                errorLiveData.postValue(true)
            }
        }

        private fun getTxtOcrHttp(
            imgPath: String,
            position: Int,
            fileItemTableModel: FileItemTableModel
        ) {
            // The image is sent as a base64 string together with its list position.
            val base64 = MD5ToolsUtil.imageToBase64(imgPath)
            Cb_NetApi.accurate(
                OkHttpService.getInstance().apiImageShadowService(
                    mContext,
                    Constant.getHttpApiHead(mContext)
                ), base64, position, object : NetWorkListener<BaseBean<ReadReportBean>> {
                    override fun onSucc(bean: BaseBean<ReadReportBean>) {
                        // A null or empty wordsResult counts as a failure and does not advance the
                        // success count.
                        if (bean.data != null && bean.data.wordsResult != null && bean.data.wordsResult.size > 0) {
                            // Words are joined with CRLF for the text file, while wordList keeps
                            // them as separate entries.
                            val sbf = StringBuffer()
                            val wordList: MutableList<String> = ArrayList<String>()
                            for (i in bean.data.wordsResult.indices) {
                                sbf.append(bean.data.wordsResult[i].words + "\r\n")
                                wordList.add(bean.data.wordsResult[i].words)
                            }

                            // Both files receive the same JSON of the recognized words, under the
                            // item's resultPath.
                            val originalStr = FileScanCommonUtils.getRootFilePath() +
                                    fileItemTableModel.resultPath + "1.json"
                            val targetStr = FileScanCommonUtils.getRootFilePath() +
                                    fileItemTableModel.resultPath + "2.json"
                            FileScanCommonUtils.saveDataToFile(
                                originalStr,
                                JsonUtil.toJson(bean.data.wordsResult)
                            )
                            FileScanCommonUtils.saveDataToFile(
                                targetStr,
                                JsonUtil.toJson(bean.data.wordsResult)
                            )
                            //成功后再去创建txt
                            val txtString: String =
                                TextToTxtUtil.writeTextFile(sbf.toString(), fileItemTableModel.resultPath)
                            //转换成功改变list数据
                            val extensionFieldBean: ExtensionFieldBean = fileItemTableModel.extensionFieldBean
                            extensionFieldBean.txtString = txtString
                            if (!TextUtils.isEmpty(originalStr) && !TextUtils.isEmpty(targetStr)) {
                                extensionFieldBean.originalStr = originalStr
                                extensionFieldBean.targetStr = targetStr
                            }
                            // Storing the updated extension data as JSON in ext keeps the new file
                            // paths with the item.
                            fileItemTableModel.ext = JsonUtil.toJson(extensionFieldBean)

                            //网络请求成功次数++
                            requestSucCountNum++
                            if (requestSucCountNum == requestCountNum) {
                                resultLiveData.value = fileItemTableModelList
                            }
                        } else {
                            errorLiveData.value = true
                        }
                    }

                    // Network errors and failed responses are reported only as true on
                    // errorLiveData, without the index of the failing item.
                    override fun onNetError(throwable: Throwable) {
                        errorLiveData.value = true
                    }

                    override fun onFail(bean: BaseBean<ReadReportBean>) {
                        errorLiveData.value = true
                    }
                })
        }
    }
}
