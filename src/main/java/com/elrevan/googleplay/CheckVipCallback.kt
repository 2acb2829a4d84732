/*
 * Declares one no-argument callback for implementers.
 */
package com.elrevan.googleplay

interface CheckVipCallback {
    fun callback()
}
