package com.bralero.common.scan.http

import android.os.Looper
import android.util.Base64
import com.bralero.common.scan.bean.ShadowBean
import com.bralero.common.scan.bean.ShadowResultBean
import com.bralero.common.scan.bean.SteelTubeBean
import com.bralero.common.scan.http.bean.BaseBean
import com.bralero.common.scan.http.bean.FileOCRExcelResultBean
import com.bralero.common.scan.http.bean.ReadReportBean
import com.bralero.common.scan.http.bean.TranslateBean
import com.bralero.common.scan.http.util.NetWorkListener
import com.bralero.common.scan.utils.DownloadUtil
import com.bralero.standin.StandInServer
import com.common.scanner.Constant
import com.google.gson.Gson
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The server calls as the view models make them, answered by the stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
class CbNetApiTest {
    private val context = RuntimeEnvironment.getApplication()
    private val key = "YOUR_SIGN_KEY"
    private val soft = "test-soft"

    @Before
    fun startStandIn() {
        StandInServer.start()
    }

    private fun service() =
        OkHttpService.getInstance().apiImageShadowService(context, Constant.getHttpApiHead(context))

    /** Records the one callback a call ends in; callbacks must come on the main thread. */
    private class Result<T> : NetWorkListener<T> {
        var succ: T? = null
        var fail: T? = null
        var error: Throwable? = null
        var done = false

        override fun onSucc(bean: T) {
            assertEquals(Looper.getMainLooper(), Looper.myLooper())
            succ = bean; done = true
        }

        override fun onFail(bean: T) {
            assertEquals(Looper.getMainLooper(), Looper.myLooper())
            fail = bean; done = true
        }

        override fun onNetError(throwable: Throwable) {
            error = throwable; done = true
        }

        fun await(): Result<T> {
            val end = System.currentTimeMillis() + 60_000
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertTrue("no callback", done)
            assertNull(error)
            return this
        }
    }

    private fun md5(bytes: ByteArray) =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun md5(text: String) = md5(text.toByteArray())

    private fun png(img: BufferedImage) =
        ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()

    private fun tableImage() = javaClass.getResourceAsStream("/table_words.png")!!.readBytes()

    private fun translate(q: String, from: String, to: String, sign: String? = null): Result<BaseBean<TranslateBean>> {
        val time = "" + System.currentTimeMillis() / 1000
        val params = mutableMapOf<String, Any>(
            "q" to q, "sign" to (sign ?: md5(q + time + key)), "time" to time, "from" to from, "to" to to
        )
        val result = Result<BaseBean<TranslateBean>>()
        Cb_NetApi.translate(service(), params, result)
        return result.await()
    }

    @Test
    fun ocrReturnsThePrintedWordsLineByLine() {
        val result = Result<BaseBean<ReadReportBean>>()
        Cb_NetApi.accurate(service(), Base64.encodeToString(tableImage(), Base64.NO_WRAP), 0, result)

        val lines = result.await().succ!!.data.wordsResult
        assertEquals(listOf("Fruit Price", "Apple Three", "Orange Five"), lines.map { it.words })
        assertTrue(lines[1].location.top > lines[0].location.top + lines[0].location.height / 2)
    }

    @Test
    fun englishSentenceIsTranslatedToSpanish() {
        val bean = translate("The house is big.", "en", "spa").succ!!
        assertTrue(bean.data.translation, bean.data.translation.contains("casa"))
    }

    @Test
    fun refusedSignEndsInTheFailurePath() {
        val result = translate("The house is big.", "en", "spa", sign = md5("other" + key))
        assertNull(result.succ)
        assertEquals(401, result.fail!!.code)
    }

    @Test
    fun pairWithoutDataFailsWithAMessage() {
        val result = translate("The house is big.", "en", "jp")
        assertNull(result.succ)
        assertTrue(result.fail!!.msg, result.fail!!.msg.contains("jp"))
    }

    @Test
    fun shadowRemovalLiftsTheGreyBackgroundToWhite() {
        // A page lit from the left: grey 120 to 200, with a black bar of ink across it.
        val page = BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 120) for (x in 0 until 200) {
            val v = if (y in 50..60 && x in 20..180) 10 else 120 + x * 80 / 200
            page.setRGB(x, y, (v shl 16) or (v shl 8) or v)
        }
        val bytes = png(page)
        val upload = Result<BaseBean<ShadowBean>>()
        Cb_NetApi.getImageShadow(service(), mutableMapOf(
            "soft" to soft, "image_base64" to Base64.encodeToString(bytes, Base64.NO_WRAP),
            "sign" to md5(soft + md5(bytes) + key)
        ), 3, upload)
        val id = upload.await().succ!!.data.id

        var check: Result<BaseBean<ShadowResultBean>>
        do {
            check = Result()
            Cb_NetApi.getImageShadowCheck(service(),
                mutableMapOf("soft" to soft, "id" to id, "sign" to md5(soft + id + key)), id, check)
            check.await()
        } while (check.fail?.code == 102)

        val data = check.succ!!.data
        assertEquals(id, data.imgId)
        val out = ImageIO.read(ByteArrayInputStream(Base64.decode(data.image_base64, Base64.DEFAULT)))
        assertTrue(out.getRGB(10, 10) and 0xff > 240)
        assertTrue(out.getRGB(190, 100) and 0xff > 240)
        assertTrue(out.getRGB(100, 55) and 0xff < 60)
    }

    @Test
    fun failedShadowCheckCarriesTheJobId() {
        val check = Result<BaseBean<ShadowResultBean>>()
        Cb_NetApi.getImageShadowCheck(service(),
            mutableMapOf("soft" to soft, "id" to "gone", "sign" to md5(soft + "gone" + key)), "gone", check)
        assertEquals("gone", check.await().fail!!.data.imgId)
    }

    @Test
    fun tableBecomesHtmlAndXlsFilesThatDownload() {
        val bytes = tableImage()
        val map = mutableMapOf<String, Any>(
            "soft" to soft, "fileType" to "png", "imageBase64" to Base64.encodeToString(bytes, Base64.NO_WRAP),
            "sign" to md5(soft + md5(bytes) + key), "needHtml" to 1
        )
        val result = Result<BaseBean<FileOCRExcelResultBean>>()
        Cb_NetApi.imageToExcel(service(), map, result)
        val data = result.await().succ!!.data

        val dir = Files.createTempDirectory("excel").toFile()
        for ((url, name) in listOf(data.html to "t.html", data.filepath to "t.xls")) {
            val latch = CountDownLatch(1)
            var ok = false
            DownloadUtil.get().download(context, url, dir.path + "/", name, object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess() { ok = true; latch.countDown() }
                override fun onDownloading(progress: Int) {}
                override fun onDownloadFailed() { latch.countDown() }
            })
            assertTrue(latch.await(30, TimeUnit.SECONDS) && ok)
        }
        assertTrue(File(dir, "t.html").readText().contains("<tr><td>Apple</td><td>Three</td></tr>"))
        assertTrue(File(dir, "t.xls").readText().contains("<Data ss:Type=\"String\">Orange</Data>"))
    }

    @Test
    fun countingBoxesTheDarkObjectsInsideTheRegion() {
        val img = BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = java.awt.Color.WHITE; g.fillRect(0, 0, 300, 200)
        g.color = java.awt.Color.BLACK
        g.fillRect(5, 5, 20, 20) // outside the region
        listOf(60, 120, 180).forEach { g.fillRect(it, 80, 30, 30) }
        val file = File.createTempFile("count", ".png").apply { writeBytes(png(img)) }
        val region = SteelTubeBean().apply { x = 50; y = 50; w = 200; h = 100 }
        val map = mutableMapOf<String, RequestBody>(
            "sign" to md5(md5(file.readBytes()) + key).toRequestBody(),
            "soft" to soft.toRequestBody(),
            "mode_type" to "1".toRequestBody(),
            "main_body" to Gson().toJson(region).toRequestBody()
        )
        val result = Result<BaseBean<List<SteelTubeBean>>>()
        Cb_NetApi.distinguish(service(), map, file, result)

        val boxes = result.await().succ!!.data
        assertEquals(listOf(10, 70, 130), boxes.map { it.x }.sorted())
        assertNotNull(boxes.single { it.x == 10 && it.y == 30 && it.w == 30 && it.h == 30 })
    }
}
