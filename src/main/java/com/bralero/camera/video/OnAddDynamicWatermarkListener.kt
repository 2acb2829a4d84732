/*
 * Receives start, success, failure output and integer progress from a watermarking run.
 */
package com.bralero.camera.video

interface OnAddDynamicWatermarkListener {
    fun onStart()
    fun onSucceed()
    fun onFailed(executeOutput: String)
    fun onProgress(progress: Int)
}
