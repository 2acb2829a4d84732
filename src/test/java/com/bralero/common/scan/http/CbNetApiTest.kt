/*
 * Drives the shadow-removal upload and result-polling calls of Cb_NetApi against StandInServer,
 * which starts before each test, and checks both the returned image and the failure path. A Result
 * listener records which callback arrived. Its await pumps the main looper until a callback comes,
 * and fails on a network error or after a minute. Each request is signed with an MD5 built by the
 * local helpers: soft, then either the image digest or the job id, then the key.
 */
package com.bralero.common.scan.http

import android.os.Looper
import android.util.Base64
import com.bralero.common.scan.bean.ShadowBean
import com.bralero.common.scan.bean.ShadowResultBean
import com.bralero.common.scan.http.bean.BaseBean
import com.bralero.common.scan.http.util.NetWorkListener
import com.bralero.standin.StandInServer
import com.common.scanner.Constant
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shadow-removal calls as ImgShadowViewModel makes them, answered by the stand-in on this machine. */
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
        // succ and fail hold the bean of whichever callback came, and done ends the wait in await.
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
            // A network error is not checked for thread, because await fails the test on any one.
            error = throwable; done = true
        }

        fun await(): Result<T> {
            // Waits at most 60 s. Each round runs the queued main-looper tasks, so callbacks
            // posted there can arrive, then sleeps 10 ms to give worker threads time.
            val end = System.currentTimeMillis() + 60_000
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // Fails first if nothing arrived, then if the call ended in a network error. A
            // server-side failure still passes and is left in fail for the caller to inspect.
            assertTrue("no callback", done)
            assertNull(error)
            return this
        }
    }

    /**
     * Lowercase hex MD5, with two digits per byte even for negative bytes.
     */
    private fun md5(bytes: ByteArray) =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /**
     * Hashes the text's UTF-8 bytes.
     */
    private fun md5(text: String) = md5(text.toByteArray())

    private fun png(img: BufferedImage) =
        ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()

    @Test
    fun shadowRemovalLiftsTheGreyBackgroundToWhite() {
        // A page lit from the left: grey 120 to 200, with a black bar of ink across it.
        val page = BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 120) for (x in 0 until 200) {
            // Rows 50 to 60 between columns 20 and 180 are ink at 10. Elsewhere the grey rises
            // with x: 120 at x=0, 124 at x=10, 196 at x=190 and 199 at x=199 (120 + 199*80/200).
            val v = if (y in 50..60 && x in 20..180) 10 else 120 + x * 80 / 200
            // Puts the same value into red, green and blue for a grey pixel.
            page.setRGB(x, y, (v shl 16) or (v shl 8) or v)
        }
        val bytes = png(page)
        val upload = Result<BaseBean<ShadowBean>>()
        Cb_NetApi.getImageShadow(service(), mutableMapOf(
            "soft" to soft, "image_base64" to Base64.encodeToString(bytes, Base64.NO_WRAP),
            "sign" to md5(soft + md5(bytes) + key)
        ), 3, upload)
        // The job id from the upload response drives the polling below.
        val id = upload.await().succ!!.data.id

        var check: Result<BaseBean<ShadowResultBean>>
        // Repeats the check while it fails with code 102. Any other failure ends the loop, and the
        // !! on succ then fails the test.
        do {
            check = Result()
            Cb_NetApi.getImageShadowCheck(service(),
                mutableMapOf("soft" to soft, "id" to id, "sign" to md5(soft + id + key)), id, check)
            check.await()
        } while (check.fail?.code == 102)

        val data = check.succ!!.data
        // The result must name the job it belongs to.
        assertEquals(id, data.imgId)
        val out = ImageIO.read(ByteArrayInputStream(Base64.decode(data.image_base64, Base64.DEFAULT)))
        // Only the low byte (blue) is read. The two lit points, grey 124 and 196 in the input,
        // must come out above 240, and the ink bar at 10 must stay under 60.
        assertTrue(out.getRGB(10, 10) and 0xff > 240)
        assertTrue(out.getRGB(190, 100) and 0xff > 240)
        assertTrue(out.getRGB(100, 55) and 0xff < 60)
    }

    @Test
    fun failedShadowCheckCarriesTheJobId() {
        val check = Result<BaseBean<ShadowResultBean>>()
        Cb_NetApi.getImageShadowCheck(service(),
            mutableMapOf("soft" to soft, "id" to "gone", "sign" to md5(soft + "gone" + key)), "gone", check)
        // An unknown id must end in onFail, not a network error, and still carry that id in
        // data.imgId.
        assertEquals("gone", check.await().fail!!.data.imgId)
    }
}
