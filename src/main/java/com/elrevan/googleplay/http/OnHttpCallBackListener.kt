package com.elrevan.googleplay.http

/**
 * Result of a GET: the body, or an error text. Called on a worker thread.
 */
interface OnHttpCallBackListener {
    fun onComplete(result: String)
    fun onError(error: String)
}
