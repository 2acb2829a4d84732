/*
 * Tries to produce a processed "shadow" image for each scanned page that needs one. It first
 * uploads the page's original, then polls the server with the id it gets back, and falls back to a
 * local filter when any step fails. setImageShadowHttp stores the page list and counts the pending
 * pages. setImageShadow and getImageShadowCheck run the remote exchange, and setImageShadowDefault
 * does the local fallback. Every path ends by incrementing successCountNum against
 * requestCountNum, and those two counters, the dialog and the page list are shared by every
 * callback. checkShadowMap must hold a returned id before any lookup by that id.
 */
package com.bralero.mobile.viewmodel

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.bralero.camera.MyExecutor
import com.bralero.common.scan.bean.ShadowBean
import com.bralero.common.scan.bean.ShadowResultBean
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.http.Cb_NetApi
import com.bralero.common.scan.http.OkHttpService
import com.bralero.common.scan.http.bean.BaseBean
import com.bralero.common.scan.http.util.NetWorkListener
import com.bralero.common.scan.utils.AppKitUtil
import com.bralero.common.scan.utils.MD5ToolsUtil
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.mobile.utils.FileDataUtils
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseViewModel

import java.io.File

/**
 * Uploads each page image for shadow processing, then polls by the returned id. resultLiveData
 * gets true once successCountNum equals requestCountNum, so every path that finishes a page must
 * increment the counter.
 */
class ImgShadowViewModel : BaseViewModel() {

    /**
     * Number of pages found pending by the last scan. It is also the progress dialog's maximum and
     * the target that successCountNum must reach.
     */
    private var requestCountNum = 0
    var TAG = "shadowModel"
    /**
     * Incremented once per finished page, whether it finished through the remote result, a local
     * fallback or a failure without data. It is compared for equality with requestCountNum.
     */
    private var successCountNum = 0
    private var proDialog: ProgressDialog? = null
    /**
     * Written only by setImageShadowDefault. It holds the page index that the fallback is
     * processing.
     */
    private var currentIndex = 0
    /**
     * Maps a server-returned id to its page index. Both the polling code and the fallback read it
     * with !!, so an id must be stored here before either one uses it.
     */
    var checkShadowMap = mutableMapOf<String, Int>()
    /**
     * Counts "not ready" replies per id. Entries are kept for the life of the view model.
     */
    var pollAttemptsById = mutableMapOf<String, Int>()
    /**
     * Assigned by setImageShadowHttp before any request starts. The callbacks index into it by
     * page position.
     */
    private lateinit var fileItemTableModelList: List<FileItemTableModel>
    var resultLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    fun setImageShadowHttp(
        mContext: Context,
        fileItemTableModelList: List<FileItemTableModel>,
        isShowProgress: Boolean,
    ) {
        // On an empty list nothing is sent and resultLiveData never fires.
        if (fileItemTableModelList.isNotEmpty()) {
            // Must be set before the requests below, because their callbacks resolve page
            // positions through this list.
            this.fileItemTableModelList = fileItemTableModelList
            // Both counters are reset so that a repeated call measures completion only for its own
            // pages.
            requestCountNum = 0
            successCountNum = 0
            val pending = ArrayList<Int>()
            for (i in fileItemTableModelList.indices) {
                val fileItemTableModel = fileItemTableModelList[i]
                val filterResultPath =
                    FileScanCommonUtils.getAbsolutePath(fileItemTableModel)
                // Only pages whose selected filter is 5 are considered. Other pages are neither
                // counted nor sent.
                if (fileItemTableModel.extensionFieldBean.filterSelectedPos == 5) {
                    val filterPath =
                        filterResultPath + FileScanCommonUtils.getFileName(fileItemTableModel.extensionFieldBean.filterSelectedPos)
                    // An existing output file means the page is already done. For example, three
                    // pages on filter 5, one of which already has its file, give requestCountNum =
                    // 2.
                    if (!File(filterPath).exists()) {
                        requestCountNum++
                        pending.add(i)
                    }
                }
            }
            //如果要显示进度条
            if (isShowProgress && requestCountNum > 0) {
                proDialog = ProgressDialog(mContext, 5)
                proDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                proDialog?.setProgressDrawable(
                    mContext.getDrawable(R.drawable.circular_progress_dialog))
                proDialog?.setTitle(mContext.resources.getString(R.string.str_loading))
                proDialog?.setCanceledOnTouchOutside(false)
                proDialog?.progress = 0
                // With max equal to the pending count, the bar is full exactly when the last page
                // finishes.
                proDialog?.max = requestCountNum
                proDialog?.show()
            }

            if (requestCountNum > 0) {
                // The pages counted as pending above are uploaded, from their file-name-0 image.
                for (i in pending) {
                    val imagePath =
                        (FileScanCommonUtils.getAbsolutePath(fileItemTableModelList[i])
                                + FileScanCommonUtils.getFileName(0))
                    // A missing original skips the upload and goes straight to the fallback, which
                    // still counts the page so that completion is reached.
                    if (!TextUtils.isEmpty(imagePath) && File(imagePath).exists()) {
                        setImageShadow(mContext, i, imagePath)
                    } else {
                        setImageShadowDefault(mContext, "", i)
                    }
                }
            } else {
                (mContext as Activity).runOnUiThread {
                    if (proDialog != null) proDialog?.dismiss()
                    resultLiveData.value = true
                }
            }
        }
    }

    /**
     * The request is signed with the MD5 of the "SOFT" meta-data value, plus the image file's MD5,
     * plus the key. The image itself is sent as base64.
     */
    private fun setImageShadow(mContext: Context, index: Int, filePath: String) {
        val paramsMap = mutableMapOf<String, String>()
        val soft = AppKitUtil.getAppMetaData(mContext, "SOFT")
        val base = MD5ToolsUtil.imageToBase64(filePath)
        val sign = MD5ToolsUtil.getMD5(
            soft + MD5ToolsUtil.getFileMD5(File(filePath)) + "YOUR_SIGN_KEY"
        )
        // These !! throw if the meta-data value, the encoding or the hash comes back null.
        paramsMap["soft"] = soft!!
        paramsMap["image_base64"] = base!!
        paramsMap["sign"] = sign!!
        Cb_NetApi.getImageShadow(OkHttpService.getInstance()
            .apiImageShadowService(mContext, Constant.getHttpApiHead(mContext)),
            paramsMap,
            index,
            object : NetWorkListener<BaseBean<ShadowBean>> {

                override fun onSucc(bean: BaseBean<ShadowBean>) {
                    if (bean.data != null && !TextUtils.isEmpty(bean.data.id)) {
                        // The id is registered before polling starts, because getImageShadowCheck
                        // looks up the page through this map.
                        checkShadowMap[bean.data.id] = index
                        getImageShadowCheck(mContext, bean.data.id)
                    } else {
                        // Without a usable id there is nothing to poll, so the page falls back at
                        // once using the captured index.
                        setImageShadowDefault(mContext, "", index)
                    }
                }

                override fun onNetError(throwable: Throwable?) {
                    // A network error falls back to the local filter, which counts the page as finished.
                    setImageShadowDefault(mContext, "", index)
                }

                override fun onFail(bean: BaseBean<ShadowBean>?) {
                    if (bean != null && bean.data != null) {
                        // In this branch the page index comes from the server's data rather than
                        // from the captured index.
                        setImageShadowDefault(mContext, "", bean.data.index)
                    } else {
                        // Without any data the page counts as finished but nothing is saved for
                        // it.
                        successCountNum++
                        if (proDialog != null) {
                            proDialog?.progress = successCountNum
                        }
                        if (successCountNum == requestCountNum) {
                            (mContext as Activity).runOnUiThread {
                                if (proDialog != null) proDialog?.dismiss()
                                resultLiveData.value = true
                            }
                        }
                    }
                }
            })
    }

    /**
     * Asks the server for the result of one upload id. The signature is the MD5 of the "SOFT"
     * value, plus the id, plus the key.
     */
    private fun getImageShadowCheck(mContext: Context, id: String) {
        val paramsMap = mutableMapOf<String, String>()
        val soft = AppKitUtil.getAppMetaData(mContext, "SOFT")
        val sign = MD5ToolsUtil.getMD5(
            soft + id + "YOUR_SIGN_KEY"
        )
        paramsMap["soft"] = soft!!
        paramsMap["id"] = id
        paramsMap["sign"] = sign!!
        Cb_NetApi.getImageShadowCheck(OkHttpService.getInstance()
            .apiImageShadowService(mContext, Constant.getHttpApiHead(mContext)),
            paramsMap,
            id,
            object : NetWorkListener<BaseBean<ShadowResultBean>> {

                override fun onSucc(bean: BaseBean<ShadowResultBean>) {
                    // The returned imgId is the key into checkShadowMap. An imgId that was never
                    // registered makes the !! below throw.
                    if (bean.code == 200 && bean.data != null && !TextUtils.isEmpty(bean.data.imgId)) {
                        val index = checkShadowMap[bean.data.imgId]!!
                        // For pending pages filterSelectedPos is 5, so the result lands on the
                        // same file name that the pending scan checks.
                        val path =
                            FileScanCommonUtils.getAbsolutePath(fileItemTableModelList[index])
                                .plus(
                                    FileScanCommonUtils.getFileName(
                                        fileItemTableModelList[index].extensionFieldBean.filterSelectedPos
                                    )
                                )
                        val bitmap = FileDataUtils.decodeBase64ToBitmap(bean.data.image_base64)
                        // The counter advances here only for a usable bitmap. Otherwise the page
                        // falls back to the local filter.
                        if (bitmap != null && !bitmap.isRecycled) {
                            FileScanCommonUtils.saveBitmapToGallery(path, bitmap)
                            successCountNum++
                        } else {
                            // Passing the id makes the fallback resolve the page through
                            // checkShadowMap. The 0 position is then ignored.
                            setImageShadowDefault(mContext, id, 0)
                            return
                        }
                    } else {
                        setImageShadowDefault(mContext, id, 0)
                        return
                    }
                    if (proDialog != null) {
                        proDialog?.progress = successCountNum
                    }
                    // Equality, not >=, ends the run. So each page must increment successCountNum
                    // exactly once.
                    if (successCountNum == requestCountNum) {
                        (mContext as Activity).runOnUiThread {
                            if (proDialog != null) proDialog?.dismiss()
                            resultLiveData.value = true
                        }
                    }
                }

                override fun onNetError(throwable: Throwable) {
                    setImageShadowDefault(mContext, id, 0)
                }

                override fun onFail(bean: BaseBean<ShadowResultBean>?) {
                    if (bean != null && bean.code == 102) {
                        // result not ready yet: poll again, up to 50 attempts
                        val num: Int = pollAttemptsById[id] ?: 0
                        val currentNum = num + 1
                        pollAttemptsById[id] = currentNum
                        // Retries happen on the 1st through 49th "not ready" replies. The 50th
                        // reply falls back, so the sleeps add roughly 4.9 s at most, plus request
                        // time.
                        if (currentNum < 50) {
                            MyExecutor.execute(0) {
                                try {
                                    // The 100 ms delay runs on the executor thread, not the
                                    // caller's thread.
                                    Thread.sleep(100)
                                } catch (e: InterruptedException) {
                                    throw RuntimeException(e)
                                }
                                getImageShadowCheck(mContext, id)
                            }
                        } else {
                            setImageShadowDefault(mContext, id, 0)
                        }
                    } else {
                        // Any other failure falls back to the local filter for this id.
                        setImageShadowDefault(mContext, id, 0)
                    }
                }
            })
    }

    // fallback: save a locally filtered image when the remote result is unavailable
    private fun setImageShadowDefault(mContext: Context, imgId: String, position: Int) {
        // An empty imgId means the caller passes the page position directly. Otherwise the
        // position argument is ignored and the index is looked up by id.
        if (TextUtils.isEmpty(imgId)) {
            currentIndex = position
        } else {
            val index = checkShadowMap[imgId]
            // This throws if the id was never stored in checkShadowMap.
            currentIndex = index!!
        }

        // The original is checked first because getFilterBitmap throws without it. A page with no
        // original ends up with a null bitmap here.
        val path = FileScanCommonUtils.getAbsolutePath(fileItemTableModelList[currentIndex])
        // The local filter 2 result is saved under file name 5, the same name the pending count
        // checks. getFilterBitmap throws when the page's original is missing.
        val bitmap = if (File(path + FileScanCommonUtils.getFileName(0)).exists())
            FileScanCommonUtils.getFilterBitmap(2, path) else null
        val filterPath = path.plus(FileScanCommonUtils.getFileName(5))
        // A null or recycled bitmap is not saved, but the page still counts as finished.
        if (bitmap != null && !bitmap.isRecycled) {
            FileScanCommonUtils.saveBitmapToGallery(filterPath, bitmap)
        }
        successCountNum++
        if (proDialog != null) proDialog?.progress = successCountNum
        if (successCountNum == requestCountNum) {
            (mContext as Activity).runOnUiThread {
                if (proDialog != null) proDialog?.dismiss()
                resultLiveData.value = true
            }
        }

    }
}
