package com.bralero.mobile

import android.app.Activity
import android.app.UiModeManager
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.view.ExtractTextImageView
import com.bralero.common.scan.weight.manager.FileOperationController
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.activity.ImgCropActivity
import com.bralero.mobile.activity.ImgExcelDetailActivity
import com.bralero.mobile.activity.ImgTxtExtractActivity
import com.bralero.mobile.activity.ImgTxtTranslationActivity
import com.bralero.standin.StandInServer
import com.common.scanner.Constant
import com.elrevan.googleplay.BillingClientLifecycle
import com.elrevan.googleplay.GooglePlayDataUtil
import java.io.File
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

/** Issue 14: picture to text, read and correct it, translate it, picture table to Excel. */
@RunWith(RobolectricTestRunner::class)
class Jobs14Test {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BillingClientLifecycle::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        app.getSystemService(UiModeManager::class.java).nightMode = UiModeManager.MODE_NIGHT_NO
        StandInServer.start()
        GooglePlayDataUtil.saveVipExpireDate(app, System.currentTimeMillis() + 86_400_000L)
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(what, done())
    }

    /** The crop screen as the camera opens it with one shot of a printed table. */
    private fun cropScreen(fileType: Int): Activity {
        val shot = File(app.cacheDir, "shot${System.nanoTime()}.png")
        shot.writeBytes(javaClass.getResourceAsStream("/table_words.png")!!.readBytes())
        val page = FileItemTableModel(null, shot.path, shot.path, null)
        page.resultPath = shot.path
        page.folderName = System.currentTimeMillis().toString()
        page.extensionFieldBean.filterSelectedPos = 0
        val bundle = Bundle()
        bundle.putSerializable("filePictureList", arrayListOf(page))
        bundle.putInt("file_Type", fileType)
        bundle.putString(Constant.FILE_FATHER_NODE, "")
        val crop = Robolectric.buildActivity(ImgCropActivity::class.java,
            Intent(app, ImgCropActivity::class.java).putExtra("bundle", bundle)).setup().get()
        val field = ImgCropActivity::class.java.getDeclaredField("initCropSaveSuccess").apply { isAccessible = true }
        idleUntil("pages prepared") { field.getBoolean(crop) }
        shadowOf(Looper.getMainLooper()).idle()
        return crop
    }

    /** Taps the crop screen's Finish and returns the screen it hands the document to. */
    private fun finishCrop(crop: Activity): Intent {
        crop.findViewById<View>(R.id.sl_finish).performClick()
        var next: Intent? = null
        idleUntil("next screen") { next = next ?: shadowOf(crop).nextStartedActivity; next != null }
        return next!!
    }

    private fun storedOfType(type: Int) =
        FileOperationController.getInstance().searchGeneralTableWithCondition("").filter { it.fileType == type }

    @Test
    fun pictureOfPrintedWordsBecomesATextDocument() {
        val next = finishCrop(cropScreen(2))
        assertEquals(ImgTxtExtractActivity::class.java.name, next.component?.className)
        val text = Robolectric.buildActivity(ImgTxtExtractActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Fruit Price\r\nApple Three\r\nOrange Five\r\n", text.findViewById<EditText>(R.id.mEditText).text.toString())
        assertEquals(3, text.findViewById<ExtractTextImageView>(R.id.image).points.size)
        assertEquals(1, storedOfType(2).size)
    }
}
