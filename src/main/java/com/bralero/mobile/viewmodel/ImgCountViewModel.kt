/*
 * Uploads an image file to a counting endpoint and publishes either the returned item list or an
 * error text through LiveData. The call builds multipart parts from four sources: a crop rectangle
 * read from the crop view, a signature hashed from the file's MD5 and a fixed key, the "SOFT" app
 * meta-data value, and a mode code mapped from childType. Cb_NetApi.distinguish sends these parts
 * with the file itself. Its listener then writes exactly one of the two LiveData fields. Observers
 * of both fields must therefore be attached before the call is made.
 */
package com.bralero.mobile.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bralero.common.scan.bean.SteelTubeBean
import com.bralero.common.scan.http.Cb_NetApi
import com.bralero.common.scan.http.OkHttpService
import com.bralero.common.scan.http.bean.BaseBean
import com.bralero.common.scan.http.util.NetWorkListener
import com.bralero.common.scan.utils.AppKitUtil
import com.bralero.common.scan.utils.MD5ToolsUtil
import com.bralero.mobile.utils.FileDataUtils
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseViewModel
import com.google.gson.Gson
import java.io.File
import me.pqpo.smartcropperlib.view.CropImageView
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ImgCountViewModel : BaseViewModel() {
    /**
     * Set only with a non-null, non-empty list; an empty response is routed to errorLiveData
     * instead.
     */
    var resultLiveData: MutableLiveData<List<SteelTubeBean>> = MutableLiveData()
    /**
     * Holds a displayable message: either the server's msg or the generic loading-failure string.
     */
    var errorLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * 管道
     */
    fun setImgToCountHttp(
        mContext: Context,
        imgPath: String,
        cropView: CropImageView,
        childType: Int
    ) {
        // An empty path returns silently, so neither LiveData changes and observers get no signal.
        if (TextUtils.isEmpty(imgPath)) {
            return
        }

        val map = mutableMapOf<String, RequestBody>()
        //裁剪坐标
        var cropArray = cropView.cropPoints
        val pointBean = SteelTubeBean()
        // Only points 0, 1 and 3 are read, as top-left, top-right and bottom-left; e.g. (10,20),
        // (110,20), (110,220), (10,220) gives x=10, y=20, w=100, h=200. With no points, the bean
        // keeps its default fields and is still serialized into main_body.
        if (cropArray != null && cropArray.isNotEmpty()) {
            pointBean.x = cropArray[0].x
            pointBean.y = cropArray[0].y
            pointBean.w = cropArray[1].x - cropArray[0].x
            pointBean.h = cropArray[3].y - cropArray[0].y
        }


        val url = imgPath

        val fileMd5 = MD5ToolsUtil.getFileMD5(File(url))
        val enterKey = "YOUR_SIGN_KEY"
        // The file hash comes first and the key second; swapping them produces a different sign.
        val token = fileMd5 + enterKey

        val utilSign = MD5ToolsUtil.getMD5(token)
        val configData: String = AppKitUtil.getAppMetaData(mContext, "SOFT")

        map.put("sign", utilSign.toRequestBody())
        map.put("soft", configData.toRequestBody())
        // childType is translated by FileDataUtils before sending, so the server receives the
        // mapped code rather than childType itself.
        map.put("mode_type", FileDataUtils.getScanCountType(childType).toString().toRequestBody())
        map.put("main_body", Gson().toJson(pointBean).toRequestBody())


        Cb_NetApi.distinguish(OkHttpService.getInstance()
                .apiImageShadowService(
                    mContext,
                    Constant.getHttpApiHead(mContext)
                ), map, File(imgPath), object : NetWorkListener<BaseBean<List<SteelTubeBean>>> {
            override fun onSucc(bean: BaseBean<List<SteelTubeBean>>) {
                // A success response with null or empty data is still reported as a failure.
                if (bean.data != null && bean.data.isNotEmpty()) {
                    resultLiveData.value = bean.data
                } else {
                    errorLiveData.value = mContext.getString(R.string.str_loading_fail)
                }
            }

            override fun onNetError(throwable: Throwable) {
                errorLiveData.value = mContext.getString(R.string.str_loading_fail)
            }


            override fun onFail(bean: BaseBean<List<SteelTubeBean>>?) {
                // The server message is passed through; without one the generic failure text.
                errorLiveData.value = bean?.msg ?: mContext.getString(R.string.str_loading_fail)
            }
        })

    }


}
