package com.elrevan.googleplay.bean

/**
 * Answer of the purchase sync call.
 */
class GooglePlayCheckVipBean {
    var code: Int = 0
    var data: Data? = null

    class Data {
        var expired_at_ms_ts: Long = 0
        var expired_at: String = ""
        var jwt: String = ""
    }
}
