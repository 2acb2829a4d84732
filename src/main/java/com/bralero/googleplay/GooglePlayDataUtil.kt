package com.bralero.googleplay

import android.content.Context

object GooglePlayDataUtil {

    /**
     * These keys are persisted, so renaming one loses values already saved under the old key.
     */
    fun saveVipCounts(context: Context, count: Int){
        Storage.saveInt(context,"vipCounts", count)
    }

    fun getVipCounts(context: Context):Int{
        return Storage.getInt(context,"vipCounts")
    }

    fun saveVipExpireDate(context: Context, time: Long){
        Storage.saveLong(context,"vipExpireDate", time)
    }

    fun getVipExpireDate(context: Context): Long{
        return Storage.getLong(context, "vipExpireDate")
    }

    /**
     * Saves the request domain to use.
     * @param domain The option to switch to an available domain
     */
    fun saveHttpRequestDomain(context: Context, domain: String){
        Storage.saveString(context,"httpRequestDomain", domain)
    }

    /**
     * Returns the saved request domain, or the first API domain if none is saved.
     */
    fun getHttpRequestDomain(context: Context): String{
        // Falls back to APIDOMAIN1 until a ping response saves a domain.
        return Storage.getString(context, "httpRequestDomain", GooglePlayUtil.APIDOMAIN1 )
    }

    /**
     * openPlayStoreSubscriptions matches purchases against these ids.
     */
    fun getProductDetailList():Array<String>{
        return Constants.productIds
    }

    fun getProductDetaiInApplList():Array<String>{
        return Constants.productIds_inapp
    }
}
