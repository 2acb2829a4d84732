package com.elrevan.googleplay

import android.content.Context
import com.elrevan.googleplay.bean.PlanBean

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

    /** Paid while the stored expiry lies ahead. */
    fun isVip(context: Context): Boolean {
        return getVipExpireDate(context) > System.currentTimeMillis()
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

    /** The paywall config as fetched from the server. */
    fun saveConfigJson(context: Context, json: String) {
        Storage.saveString(context, "configJson", json)
    }

    private fun config(context: Context): PlanBean? =
        GooglePlayGsonUtils.fromJson(Storage.getString(context, "configJson"), PlanBean::class.java)

    private fun flow(context: Context, isGuide: Boolean): PlanBean.FlowData? =
        config(context)?.let { if (isGuide) it.guide else it.main }

    /**
     * The plans of the start paywall ([isGuide]) or of the in-app one; null before a config came.
     * Both callers pass false as [flag]; the config holds one list per flow.
     */
    fun getPlanList(context: Context, isGuide: Boolean, flag: Boolean): MutableList<PlanBean.PlanData>? {
        return flow(context, isGuide)?.plans
    }

    /** Id of the flow's retention offer, 0 when it has none. */
    fun getWanliuId(context: Context, isGuide: Boolean): Int {
        return flow(context, isGuide)?.wanliu_id ?: 0
    }

    fun getWanliuPlanData(context: Context, isGuide: Boolean): PlanBean.PlanData? {
        return flow(context, isGuide)?.wanliu
    }

    private fun allPlans(context: Context): List<PlanBean.PlanData> {
        val c = config(context) ?: return emptyList()
        return listOfNotNull(c.guide, c.main).flatMap { it.plans.orEmpty() + listOfNotNull(it.wanliu) }
    }

    /**
     * openPlayStoreSubscriptions matches purchases against these ids.
     */
    fun getProductDetailList(context: Context): List<String> {
        return allPlans(context).filter { it.product_type != 0 }.map { it.google_product_id }.distinct()
    }

    fun getProductDetaiInApplList(context: Context): List<String> {
        return allPlans(context).filter { it.product_type == 0 }.map { it.google_product_id }.distinct()
    }

    fun getProductDetaiInAppFXHlList(context: Context): List<String> {
        return config(context)?.inapp_fxhl.orEmpty()
    }

    fun saveINAPPOrderConsumeState(context: Context, consumed: Boolean) {
        Storage.saveBoolean(context, "inappOrderConsumed", consumed)
    }

    /** The screen a purchase started from, for the statistics of its outcome. */
    fun saveStatisticsFatherNode(context: Context, node: String) {
        Storage.saveString(context, "statisticsFatherNode", node)
    }

    fun getStatisticsFatherNode(context: Context): String {
        return Storage.getString(context, "statisticsFatherNode")
    }

    fun saveJWT(context: Context, jwt: String) {
        Storage.saveString(context, "jwt", jwt)
    }

    fun getJWT(context: Context): String {
        return Storage.getString(context, "jwt")
    }

    fun saveUserId(context: Context, id: String) {
        Storage.saveString(context, "userId", id)
    }
}
