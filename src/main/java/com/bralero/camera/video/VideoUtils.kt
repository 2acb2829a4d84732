/*
 * Builds and runs an FFmpeg command that overlays numbered PNG images onto a video, one per
 * second, optionally on top of a fixed background image. addDynamicWatermark assembles the input
 * list and a filter_complex graph whose last node is always labelled [outv], then hands the
 * command to execute. execute runs it through FFmpegAsyncUtils2 and relays start, success, failure
 * and progress to the optional listener, turning raw progress into a percentage of videoSecond.
 * The frame-rate helper reads the first video track's metadata through MediaExtractor.
 */
package com.bralero.camera.video

import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.Log
import com.mobile.ffmpeg.util.FFmpegAsyncUtils2
import com.mobile.ffmpeg.util.FFmpegExecuteCallback
import java.io.File
import java.io.IOException

object VideoUtils {

    /**
     * Passes the whole command as a single array element and routes FFmpeg events to the listener;
     * cancellation is only logged, so the listener hears nothing on cancel.
     */
    fun execute(
        cmd: String,
        videoSecond: Int,
        listener: OnAddDynamicWatermarkListener? = null
    ) {
        Log.e("DDDDDD", "cmd:" + cmd)
        val utils = FFmpegAsyncUtils2()
        val callback: FFmpegExecuteCallback = object : FFmpegExecuteCallback {
            override fun onFFmpegStart() {
                Log.e("DDDDDD", "onFFmpegStart:")
                listener?.onStart()
            }
            override fun onFFmpegSucceed(executeOutput: String) {
                Log.e("DDDDDD", "onFFmpegSucceed:")
                listener?.onSucceed()
            }
            override fun onFFmpegFailed(executeOutput: String) {
                Log.e("DDDDDD", "onFFmpegFailed:" + executeOutput)
                listener?.onFailed(executeOutput)
            }
            override fun onFFmpegProgress(executeOutput: Int?) {
                Log.e("DDDDDD", "progress:" + executeOutput)
                if (executeOutput != null) {
                    // Progress is treated as milliseconds of output against videoSecond seconds:
                    // with videoSecond 10 and a report of 2500, 2500 / 10000 * 100 gives 25.
                    listener?.onProgress((executeOutput.toFloat() / (videoSecond * 1000) * 100).toInt())
                }
            }
            override fun onFFmpegCancel() {
                Log.e("DDDDDD", "onFFmpegCancel:")
            }
        }
        utils.setCallback(callback)
        utils.execute(arrayOf(cmd))
    }

    /**
     * 添加动态水印
     * @param path 原始视频路径
     * @param outputPath 输出文件路径
     * @param watermarkFolder 水印图片集合的文件夹
     * @param videoSecond 视频的秒数
     */
    fun addDynamicWatermark(
        path: String,
        outputPath: String,
        watermarkFolder: File?,
        bgPath: String,
        videoSecond: Int,
        listener: OnAddDynamicWatermarkListener? = null
    ) {
        // Any previous output file is removed before the command is built.
        val fileDlt = File(outputPath)
        if (fileDlt.exists()) fileDlt.delete()
        // Every entry in the folder is counted, and a null or unlistable folder counts as zero;
        // the images must be named 1.png to N.png, since only those paths are added as inputs.
        val watermarkSize = watermarkFolder?.listFiles()?.size ?: 0

        var wmStatement = ""
        var filterStr = ""
        // A background image becomes input 1, which shifts each watermark to input i+1 in the
        // filter graph.
        if (bgPath.isNotEmpty()) {
            wmStatement = "-i $bgPath "
        }
        val folderPath = watermarkFolder?.absolutePath
        // With no watermarks the graph is a passthrough, or just the background pinned to the
        // top-right corner (x = W-w, y = 0).
        if (watermarkSize == 0) {
            filterStr += if (bgPath.isEmpty()) "[0:v] null [outv]" else "[0:v][1:v] overlay=W-w-0:0 [outv]"
        } else if (bgPath.isNotEmpty()) {
            // With both a background and watermarks, the background overlay yields [v1], which the
            // chain below starts from.
            filterStr += "[0:v][1:v] overlay=W-w-0:0 [v1];"
        }
        // Watermark i is shown only while t lies between i-1 and i seconds. For N = 2 without a
        // background this builds [0:v][1:v] ... between(t,0,1) [v1];[v1][2:v] ... between(t,1,2)
        // [outv].
        for (i in 1..watermarkSize) {
            wmStatement += "-i $folderPath/$i.png "
            if (bgPath.isEmpty()) {
                if (i == 1) {
                    filterStr += if (watermarkSize == 1) "[0:v][1:v] overlay=enable='between(t,0,1)' [outv]" else "[0:v][1:v] overlay=enable='between(t,0,1)' [v1];"
                } else if (i == watermarkSize) {
                    filterStr += "[v${(i - 1)}][${i}:v] overlay=enable='between(t,${(i - 1)},$i)' [outv]"
                } else {
                    filterStr += "[v${(i - 1)}][${i}:v] overlay=enable='between(t,${(i - 1)},$i)' [v$i];"
                }
            } else {
                // With a background and N = 2 the steps are [v1][2:v] to [v2] for t in 0..1, then
                // [v2][3:v] to [outv] for t in 1..2.
                if (i == watermarkSize) {
                    filterStr += "[v${i}][${(i + 1)}:v] overlay=enable='between(t,${(i - 1)},$i)' [outv]"
                } else {
                    filterStr += "[v${i}][${(i + 1)}:v] overlay=enable='between(t,${(i - 1)},$i)' [v${(i + 1)}];"
                }
            }
        }
        // Every branch ends in [outv], which is mapped as the only video output; audio is taken
        // from input 0 and copied without re-encoding.
        val commandba =
            "-i $path $wmStatement-filter_complex \"${filterStr}\" -map \"[outv]\" -map 0:a -c:a copy $outputPath"
        execute(cmd = commandba, videoSecond = videoSecond, listener = listener)
    }

    /**
     * Returns the first video track's frame rate, defaulting to 30 when there is no video track or
     * setDataSource throws IOException; the finally block releases the extractor on every path,
     * including the early return.
     */
    private fun getVideoFrameRate(videoPath: String): Int {
        val extractor = MediaExtractor()
        var frameRate = 30 // 初始化帧率

        try {
            extractor.setDataSource(videoPath)
            val videoTrackIndex = selectTrack(extractor)
            if (videoTrackIndex < 0) {
                // 若未找到视频轨道
                return frameRate
            }
            extractor.selectTrack(videoTrackIndex)

            val format = extractor.getTrackFormat(videoTrackIndex)
            frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE) // 获取帧率

        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            extractor.release()
        }

        return frameRate
    }

    /**
     * Returns the index of the first track whose MIME type starts with video/, or -1 when none
     * does.
     */
    private fun selectTrack(extractor: MediaExtractor): Int {
        val numTracks = extractor.trackCount
        for (i in 0 until numTracks) {
            val format = extractor.getTrackFormat(i)
            val mime = format.getString(MediaFormat.KEY_MIME)
            if (mime!!.startsWith("video/")) {
                return i
            }
        }
        return -1
    }
}
