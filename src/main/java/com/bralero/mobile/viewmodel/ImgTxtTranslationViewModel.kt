/*
 * Sends one text translation request and turns the reply into the result text or an error message.
 * The request is signed with the MD5 of the text, plus a seconds timestamp, plus the key. The
 * language names are mapped to request codes through FileDataUtils.getLanguageType.
 */
package com.bralero.mobile.viewmodel

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.bralero.common.scan.http.Cb_NetApi
import com.bralero.common.scan.http.OkHttpService
import com.bralero.common.scan.http.bean.BaseBean
import com.bralero.common.scan.http.bean.TranslateBean
import com.bralero.common.scan.http.util.NetWorkListener
import com.bralero.common.scan.utils.MD5ToolsUtil
import com.bralero.mobile.utils.FileDataUtils
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseViewModel

/**
 * Sends one translation request and reports the text through resultLiveData, or errors through
 * errorLiveData.
 */
class ImgTxtTranslationViewModel : BaseViewModel() {
    var resultLiveData = MutableLiveData<String>()
    var errorLiveData = MutableLiveData<String>()

    fun setTxtTranslationHttp(
        mContext: Context,
        fromLanguage: String,
        toLanguage: String,
        textTranslation: String,
    ) {
        // Empty text returns early, and neither LiveData is updated.
        if (TextUtils.isEmpty(textTranslation)) return
        // The timestamp is in seconds and is signed in exactly this string form. For example,
        // 12345678 ms becomes "12345".
        val timeStamp = "" + System.currentTimeMillis()/1000
        val sign = MD5ToolsUtil.getMD5(
            textTranslation + timeStamp + "YOUR_SIGN_KEY"
        )
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["q"] = textTranslation
        paramsMap["sign"] = sign!!
        paramsMap["time"] = timeStamp
        // The from and to values are the codes returned by getLanguageType, not the language names
        // the caller passed in.
        paramsMap["from"] = FileDataUtils.getLanguageType(mContext, fromLanguage)
        paramsMap["to"] = FileDataUtils.getLanguageType(mContext, toLanguage)
        Cb_NetApi.translate(OkHttpService.getInstance()
            .apiImageShadowService(mContext, Constant.getHttpApiHead(mContext)),
            paramsMap,
            object : NetWorkListener<BaseBean<TranslateBean>> {

                override fun onSucc(bean: BaseBean<TranslateBean>) {
                    if (bean.data != null && bean.code == 200) {
                        val sb = StringBuffer().apply {
                            // The translation is prefixed with an ideographic space (U+3000).
                            append("\u3000" + bean.data.translation)
                        }
                        resultLiveData.value = sb.toString()
                    } else {
                        // A reply without data, or with a code other than 200, gets the generic
                        // failure string rather than the server message.
                        errorLiveData.value = mContext.getString(R.string.str_loading_fail)
                    }
                }

                override fun onNetError(throwable: Throwable?) {
                    errorLiveData.value = mContext.getString(R.string.str_loading_fail)
                }

                override fun onFail(bean: BaseBean<TranslateBean>?) {
                    // The server message is passed on as is. It is null when no bean is given.
                    errorLiveData.value = bean?.msg
                }
            })
    }

}
