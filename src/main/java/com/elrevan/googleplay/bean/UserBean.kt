package com.elrevan.googleplay.bean

/**
 * Answer of the VIP info call.
 */
class UserBean {
    var code: Int = 0
    var data: Data? = null

    class Data {
        var id: Long = 0
        var jwt: String = ""
        var vip: Vip? = null
    }

    class Vip {
        var expiry_time: String = ""
    }
}
