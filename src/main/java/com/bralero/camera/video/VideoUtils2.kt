/*
 * Adds an animated watermark in two FFmpeg runs: the numbered PNG images in a folder are first
 * turned into a looping GIF with transparency, and on success that GIF is overlaid onto the video.
 * The second run is started from inside the first run's success callback, so the two are strictly
 * ordered, and the GIF file passes between them through the folder's parent directory. execute
 * wraps FFmpegAsyncUtils2 and forwards its events to a listener, converting progress into a
 * percentage of a duration in seconds. The caller's listener sees only failures of the first run
 * and the start, success, failure and progress events of the second.
 */
package com.bralero.camera.video

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.Log
import com.mobile.ffmpeg.util.FFmpegAsyncUtils2
import com.mobile.ffmpeg.util.FFmpegExecuteCallback
import java.io.File
import java.io.IOException
import kotlin.math.ceil

object VideoUtils2 {
    /**
     * 添加动态水印
     * @param path 原始视频路径
     * @param outputPath 输出文件路径
     * @param watermarkFolder 水印图片集合的文件夹
     * @param videoSecond 视频时长，单位毫秒
     */
    fun addDynamicWatermark(
        path: String,
        outputPath: String,
        watermarkFolder: File,
        videoSecond: Double,
        listener: OnAddDynamicWatermarkListener? = null
    ) {
        // An old output is removed first; the GIF cache is cleared separately below.
        val fileDlt = File(outputPath)
        if (fileDlt.exists()) fileDlt.delete()

        val watermarkPathList = watermarkFolder.listFiles()
        val folderPath = watermarkFolder.absolutePath
        //添加进gif动图集合
        val gifList = arrayListOf<Bitmap>()
        // Decodes files 1.png through (count - 1).png, where count includes every entry in the
        // folder.
        for (i in 1 until watermarkPathList.size) {
            gifList.add(BitmapFactory.decodeFile("$folderPath/$i.png"))
        }
        // The GIF sits beside the watermark folder, in its parent directory, and is deleted so
        // each call starts from a fresh file.
        val gifCachePath = File(folderPath).parent + "/output.gif"
        val gifDelete = File(gifCachePath)
        if (gifDelete.exists()) gifDelete.delete()
        //生成gif动图
        Log.e("DDDDDD", "kaishi")
        // The GIF is built first. The caller's listener is attached only to the merge step, so its
        // onStart fires after the GIF exists; a GIF failure is passed to its onFailed. Frames are read
        // at 10 per second, and -loop 0 repeats the GIF forever.
        execute(
            "ffmpeg -framerate 10 -i $folderPath" +
                    "/%d.png        -filter_complex          " +
                    "\"[0:v] split [base][alpha];           " +
                    "[alpha] alphaextract, format=gray,                  " +
                    "lagfun=decay=0.95,                  threshold=0.5:alpha=1 [mask];           " +
                    "[base][mask] alphamerge,                  format=rgba,                  " +
                    "palettegen=reserve_transparent=1:stats_mode=diff [pal];           " +
                    "[base][pal] paletteuse=dither=sierra2_4a:alpha_threshold=64\"        " +
                    "-loop 0        -y " + File(folderPath).parent + "/output.gif",
            0,
            object : OnAddDynamicWatermarkListener {
                // The GIF step's start and progress are not passed on; execute is given 0 seconds
                // for it, so its progress value goes nowhere.
                override fun onStart() {
                }
                // A failure to build the GIF ends the job here, and the merge never starts.
                override fun onFailed(executeOutput: String) {
                    listener?.onFailed(executeOutput)
                }
                override fun onProgress(progress: Int) {
                }
                override fun onSucceed() {
                    // videoSecond is in milliseconds and is rounded up to whole seconds: 12500 ms
                    // gives ceil(12.5) = 13, so the overlay stays enabled while t <= 13.
                    val second = ceil(videoSecond / 1000).toInt()
                    //合并视频与gif
                    val cmd =
                        "-i $path -i ${File(folderPath).parent}/output.gif -filter_complex \"overlay=enable='lte(t,$second)'\" $outputPath"
                    // The rounded seconds also drive the progress percentage, so progress is
                    // measured against 13000 ms in that example.
                    val videoSecond2 = second
                    execute(cmd, videoSecond2, listener)
                }
            }
        )
        // Reached as soon as execute returns; the merge step is started only from the GIF success
        // callback, not from here.
        Log.e("DDDDDD", "jieshu")
    }
    /**
     * Reports the first video track's frame rate, falling back to 30 when no video track exists or
     * the file cannot be read, with the extractor released in finally on every path.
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
     * First track index whose MIME type starts with video/, otherwise -1.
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

    /**
     * Passes the command as one array element and forwards FFmpeg events to the listener, except
     * cancellation, which is only logged. Progress is divided by videoSecond * 1000, so a report
     * of 6500 against 13 seconds gives 50.
     */
    fun execute(
        cmd: String,
        videoSecond: Int,
        listener: OnAddDynamicWatermarkListener? = null
    ) {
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

    fun encodeGif(bitmaps: List<Bitmap>, outPath: String, times: Double) {
    }
}
