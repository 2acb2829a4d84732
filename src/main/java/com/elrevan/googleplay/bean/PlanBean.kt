package com.elrevan.googleplay.bean

/**
 * The paywall part of the server config: the plans of each flow and its retention plan.
 * "guide" is the start paywall, "main" the in-app one.
 */
class PlanBean {
    var guide: FlowData? = null
    var main: FlowData? = null

    /** One-time products queried besides the plans' own. */
    var inapp_fxhl: List<String>? = null

    class FlowData {
        var plans: MutableList<PlanData>? = null

        /** Id of the retention offer; 0 = none. */
        var wanliu_id: Int = 0
        var wanliu: PlanData? = null
    }

    class PlanData {
        var google_product_id: String = ""

        /** 0 = one-time product, otherwise subscription. */
        var product_type: Int = 1
        var name: String = ""
        var show_name: String = ""
        var explain: String = ""
        var slogan: String = ""
        var pay_infos: String = ""
        var months: Int = 0
        var deschand: String = ""
        var is_default: Int = 0
        var original_price: Int = 0
        var price: Int = 0
        var description: String = ""
    }
}
