/*
 * Drives four view models through their server calls, with StandInServer.start() called before
 * each test, and checks what each hands back in its LiveData. Every test builds a view model,
 * calls its http method and then waits with await, which runs the main looper until a value
 * appears. The sign test swaps the private client of the OkHttpService singleton for one that
 * rewrites each form's sign, and puts the original back in finally.
 */
package com.bralero.mobile.viewmodel

import android.app.Activity
import android.graphics.Point
import android.os.Looper
import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSON
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.http.OkHttpService
import com.bralero.common.scan.http.bean.ReadReportBean
import com.bralero.common.scan.utils.JsonUtil
import com.bralero.common.scan.utils.TextToTxtUtil
import com.bralero.common.scan.weight.model.ExtensionFieldBean
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.standin.StandInServer
import com.common.scanner.R
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import me.pqpo.smartcropperlib.view.CropImageView
import okhttp3.FormBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The server calls as the screens make them through their view models, answered by the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServerViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startStandIn() {
        StandInServer.start()
    }

    /** The first value the live data takes, idling the main looper (where callbacks arrive) meanwhile. */
    private fun <T> LiveData<T>.await(): T {
        // Waits at most 60 seconds; a value that is still null by then, including one set to null
        // on purpose, fails at the assertion below.
        val end = System.currentTimeMillis() + 60_000
        while (value == null && System.currentTimeMillis() < end) {
            // Each pass runs what has been posted to the main looper, then sleeps 10 ms so that
            // work on other threads can go on and post its result.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNotNull("no value", value)
        return value!!
    }

    /** A working page whose cropped image holds a small printed table. */
    private fun page(): FileItemTableModel {
        val page = FileItemTableModel(null, "", FileScanCommonUtils.createImagePathGetFileName(true),
            JsonUtil.toJson(ExtensionFieldBean()))
        // The image goes to getAbsolutePath(page) plus getFileName(0); the !! fails the test at
        // once if table_words.png is not on the test classpath.
        File(FileScanCommonUtils.getAbsolutePath(page) + FileScanCommonUtils.getFileName(0))
            .writeBytes(javaClass.getResourceAsStream("/table_words.png")!!.readBytes())
        return page
    }

    @Test
    fun ocrOfAPageReturnsItsPrintedWords() {
        val viewModel = ImgOcrViewModel()
        viewModel.setImageToTxtHttp(context, page())

        // What the text screen reads: the text file and the word boxes named in the page's ext.
        val bean = JsonUtil.parseJsonToBean(viewModel.resultLiveData.await()[0].ext, ExtensionFieldBean::class.java)
        assertEquals("Fruit Price\r\nApple Three\r\nOrange Five\r\n", TextToTxtUtil.getFileContent(File(bean.txtString)))
        val words = JSON.parseArray(FileScanCommonUtils.reader(bean.originalStr), ReadReportBean.WordsResultDTO::class.java)
        // Checks that the second word sits on a lower line: with the first at top 40 and height
        // 20, the second's top must exceed 50.
        assertTrue(words[1].location.top > words[0].location.top + words[0].location.height / 2)
    }

    @Test
    fun englishSentenceIsTranslatedToSpanish() {
        val viewModel = ImgTxtTranslationViewModel()
        viewModel.setTxtTranslationHttp(
            context, context.getString(R.string.str_english), context.getString(R.string.str_spanish), "The house is big."
        )
        val text = viewModel.resultLiveData.await()
        // Only casa is required, not the whole sentence; on failure the translated text is shown
        // as the message.
        assertTrue(text, text.contains("casa"))
    }

    @Test
    fun refusedSignEndsInTheFailurePath() {
        // A sign that no longer matches what is sent, as after tampering on the way.
        val http = OkHttpService.getInstance()
        // Uses reflection on the private fields client and services, so renaming either in
        // OkHttpService breaks this test with NoSuchFieldException.
        val client = OkHttpService::class.java.getDeclaredField("client").apply { isAccessible = true }
        val services = OkHttpService::class.java.getDeclaredField("services").apply { isAccessible = true }
        val plain = http.client()
        client.set(http, plain.newBuilder().addInterceptor { chain ->
            val form = chain.request().body as FormBody
            val tampered = FormBody.Builder().apply {
                // Copies every form field under the same name and in the same order, but replaces
                // the value of sign with 32 zeros.
                for (i in 0 until form.size) add(form.name(i), if (form.name(i) == "sign") "0".repeat(32) else form.value(i))
            }.build()
            chain.proceed(chain.request().newBuilder().post(tampered).build())
        }.build())
        (services.get(http) as MutableMap<*, *>).clear()
        try {
            val viewModel = ImgTxtTranslationViewModel()
            viewModel.setTxtTranslationHttp(
                context, context.getString(R.string.str_english), context.getString(R.string.str_spanish), "The house is big."
            )
            assertEquals("Invalid sign", viewModel.errorLiveData.await())
        } finally {
            // Restoring in finally keeps the tampering client out of the remaining tests even when
            // the assertion fails.
            client.set(http, plain)
            (services.get(http) as MutableMap<*, *>).clear()
        }
    }

    @Test
    fun tableBecomesHtmlAndXlsFilesSavedOnTheDevice() {
        val viewModel = ImgExcelViewModel()
        // setup() takes a plain Activity through create, start and resume.
        viewModel.setImgToExcelHttp(Robolectric.buildActivity(Activity::class.java).setup().get(), page())

        val data = viewModel.resultLiveData.await()
        assertTrue(File(data.html).readText().contains("<tr><td>Apple</td><td>Three</td></tr>"))
        assertTrue(File(data.filepath).readText().contains("<Data ss:Type=\"String\">Orange</Data>"))
    }

    @Test
    fun countingBoxesTheDarkObjectsInsideTheCropFrame() {
        val img = BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = java.awt.Color.WHITE; g.fillRect(0, 0, 300, 200)
        g.color = java.awt.Color.BLACK
        g.fillRect(5, 5, 20, 20) // outside the frame
        listOf(60, 120, 180).forEach { g.fillRect(it, 80, 30, 30) }
        val file = File.createTempFile("count", ".png").apply { ImageIO.write(img, "png", this) }
        val frame = CropImageView(context).apply {
            cropPoints = arrayOf(Point(50, 50), Point(250, 50), Point(250, 150), Point(50, 150))
        }
        val viewModel = ImgCountViewModel()
        viewModel.setImgToCountHttp(context, file.path, frame, 901)

        val boxes = viewModel.resultLiveData.await()
        // Boxes come in frame coordinates: 60 − 50 = 10, 120 − 50 = 70, 180 − 50 = 130, and y is
        // 80 − 50 = 30; the square at (5,5) must not appear.
        assertEquals(listOf(10, 70, 130), boxes.map { it.x }.sorted())
        assertNotNull(boxes.single { it.x == 10 && it.y == 30 && it.w == 30 && it.h == 30 })
    }
}
