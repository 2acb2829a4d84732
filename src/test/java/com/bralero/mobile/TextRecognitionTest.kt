/*
 * Runs the picture-to-text and picture-to-Excel flows end to end under Robolectric. A document
 * either comes through the crop screen from the bundled table_words.png, or is written straight
 * into storage. Screens are opened with the same "bundle" extras as in the app and driven by
 * clicks, a simulated keyboard and main-looper idling. Checks read the stored model back through
 * FileOperationController and compare the .txt file, the JSON of line boxes, the clipboard, toasts
 * and started intents. Each test starts StandInServer, seeds paid state and clears FileProvider's
 * root cache, because every test has its own data folder.
 */
package com.bralero.mobile

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import com.alibaba.fastjson.JSON
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.http.bean.ReadReportBean
import com.bralero.common.scan.utils.JsonUtil
import com.bralero.common.scan.utils.TextToTxtUtil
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
import com.bralero.common.scan.R as ScanR
import com.common.scanner.R as CommonR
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Picture to text, read and correct it, translate it, picture table to Excel. */
@RunWith(RobolectricTestRunner::class)
class TextRecognitionTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        newAppInDayMode()
        StandInServer.start()
        seedPaid()
        // The file provider keeps the roots of the first test's data folder; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The crop screen as the camera opens it with one shot of a printed table. */
    private fun cropScreen(fileType: Int): Activity {
        // nanoTime keeps each shot's file name distinct in the cache folder.
        val shot = File(app.cacheDir, "shot${System.nanoTime()}.png")
        shot.writeBytes(javaClass.getResourceAsStream("/table_words.png")!!.readBytes())
        // The one shot is both the source and the result path of the single page. Filter position
        // 0 and a time-based folder name complete the page.
        val page = FileItemTableModel(null, shot.path, shot.path, null)
        page.resultPath = shot.path
        page.folderName = System.currentTimeMillis().toString()
        page.extensionFieldBean.filterSelectedPos = 0
        val bundle = Bundle()
        bundle.putSerializable("filePictureList", arrayListOf(page))
        // file_Type picks the output: 2 leads to ImgTxtExtractActivity and 4 to
        // ImgExcelDetailActivity, as the two crop tests assert.
        bundle.putInt("file_Type", fileType)
        bundle.putString(Constant.FILE_FATHER_NODE, "")
        val crop = Robolectric.buildActivity(ImgCropActivity::class.java,
            Intent(app, ImgCropActivity::class.java).putExtra("bundle", bundle)).setup().get()
        // The crop screen prepares its pages asynchronously and sets its private
        // initCropSaveSuccess flag when done. The test reads that flag by reflection.
        val field = ImgCropActivity::class.java.getDeclaredField("initCropSaveSuccess").apply { isAccessible = true }
        idleUntil("pages prepared") { field.getBoolean(crop) }
        // One more idle runs whatever was posted after the flag was set.
        shadowOf(Looper.getMainLooper()).idle()
        return crop
    }

    /** Taps the crop screen's Finish and returns the screen it hands the document to. */
    private fun finishCrop(crop: Activity): Intent {
        crop.findViewById<View>(R.id.sl_finish).performClick()
        var next: Intent? = null
        // nextStartedActivity consumes the intent, so the elvis keeps the first intent found
        // instead of overwriting it with null on a later poll.
        idleUntil("next screen") { next = next ?: shadowOf(crop).nextStartedActivity; next != null }
        return next!!
    }

    /**
     * An empty condition lists every stored document, and the filter keeps one type: 2 for text, 4
     * for Excel in these tests.
     */
    private fun storedOfType(type: Int) =
        FileOperationController.getInstance().searchGeneralTableWithCondition("").filter { it.fileType == type }

    /** A stored text document as the OCR leaves it: page image, its lines with boxes, its .txt. */
    private fun storedTextDocument(withLines: Boolean = true): GeneralTableModel {
        val page = FileItemTableModel(null, "", FileScanCommonUtils.createImagePathGetFileName(true), null)
        File(FileScanCommonUtils.getAbsolutePath(page) + FileScanCommonUtils.getFileName(0))
            .writeBytes(javaClass.getResourceAsStream("/table_words.png")!!.readBytes())
        // The three lines stack 40 px apart, with tops at 10, 50 and 90, each 200 wide and 30
        // high. The third line therefore spans x 10..210 and y 90..120.
        val lines = listOf("Fruit Price", "Apple Three", "Orange Five").mapIndexed { i, words ->
            ReadReportBean.WordsResultDTO().apply {
                this.words = words
                location = ReadReportBean.LocationDTO().apply { top = 10 + 40 * i; left = 10; width = 200; height = 30 }
            }
        }
        // Saved as resultPath plus "1.json" under the root; originalStr points at it only when
        // withLines is true.
        val json = FileScanCommonUtils.getRootFilePath() + page.resultPath + "1.json"
        FileScanCommonUtils.saveDataToFile(json, JsonUtil.toJson(lines))
        if (withLines) page.extensionFieldBean.originalStr = json
        // The .txt holds each line followed by CRLF, 13 characters per line, 39 in all.
        page.extensionFieldBean.txtString = TextToTxtUtil.writeTextFile(lines.joinToString("") { it.words + "\r\n" }, page.resultPath)
        val model = GeneralTableModel().apply { fileType = 2; fileItemTableModelList = arrayListOf(page) }
        // single() also asserts that exactly one text document was stored. The test then works
        // with the copy read back from storage.
        saveThroughApp(app, model)
        return storedOfType(2).single()
    }

    /** Opens a stored document the way the Docs list does. */
    private fun openFromDocs(cls: Class<out Activity>, model: GeneralTableModel): Activity {
        val bundle = Bundle()
        bundle.putSerializable("filePictureList", model)
        bundle.putInt("file_Type", model.fileType)
        bundle.putInt(Constant.FROM_ACTIVITY, 1)
        bundle.putString(Constant.FILE_FATHER_NODE, Constant.DOCS_PAGE)
        val screen = Robolectric.buildActivity(cls, Intent(app, cls).putExtra("bundle", bundle)).setup().get()
        // Idling lets the screen load the stored text and line boxes before the test reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /** Shows or hides the soft keyboard as the window sees it: the visible frame loses its height. */
    private fun keyboard(screen: Activity, height: Int) {
        // The display height becomes 470 minus height: 0 gives 470 and 270 gives 200. A global
        // layout is then dispatched so the screen's listener sees the new visible frame.
        shadowOf(screen.windowManager.defaultDisplay).setHeight(470 - height)
        screen.window.decorView.viewTreeObserver.dispatchOnGlobalLayout()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun storedTextIsCopiedCorrectedAndSaved() {
        val screen = openFromDocs(ImgTxtExtractActivity::class.java, storedTextDocument())
        val edit = screen.findViewById<EditText>(R.id.mEditText)
        // tv_text_one copies the whole text, CRLFs included.
        screen.findViewById<View>(R.id.tv_text_one).performClick()
        assertEquals("Fruit Price\r\nApple Three\r\nOrange Five\r\n", clipboardText())

        // First a layout at full height as a baseline, then one with 270 taken away, so the screen
        // sees the keyboard appear.
        keyboard(screen, 0)
        keyboard(screen, 270)
        edit.setText("Fruit Price\r\nApple Four\r\nOrange Five\r\n")
        // Position 16 lies in the second line, since the first line takes 13 characters with its
        // CRLF.
        edit.setSelection(16)
        // Hiding the keyboard after an edit brings up a dialog. Confirming it writes the change to
        // both the text file and the line boxes, as the checks below show.
        keyboard(screen, 0)
        ShadowDialog.getLatestDialog().findViewById<View>(ScanR.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.sl_finish).performClick()
        // Finish closes the screen asynchronously, so the test waits for isFinishing before
        // reading storage.
        idleUntil("back to main") { screen.isFinishing }

        // The stored page is read back: the .txt now says Four, and only the second entry of the
        // JSON line list changed.
        val page = storedOfType(2).single().fileItemTableModelList[0].extensionFieldBean
        assertEquals("Fruit Price\r\nApple Four\r\nOrange Five\r\n", TextToTxtUtil.getFileContent(File(page.txtString)))
        val lines = JSON.parseArray(FileScanCommonUtils.reader(page.originalStr), ReadReportBean.WordsResultDTO::class.java)
        assertEquals(listOf("Fruit Price", "Apple Four", "Orange Five"), lines.map { it.words })
    }

    /** With the keyboard up a tapped line takes the cursor to its start; a declined edit keeps a cursor in the text. */
    @Test
    fun theCursorFollowsATappedLineAndStaysInsideTheRestoredText() {
        val screen = openFromDocs(ImgTxtExtractActivity::class.java, storedTextDocument())
        val edit = screen.findViewById<EditText>(R.id.mEditText)
        val image = screen.findViewById<ExtractTextImageView>(R.id.image)
        keyboard(screen, 0)
        keyboard(screen, 270)
        // The third line's box is mapped through the image matrix into drawn coordinates. Padding
        // is added because touch coordinates start at the view's edge, not at its content.
        val third = RectF(10f, 90f, 210f, 120f).also { image.imageMatrix.mapRect(it) }
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
            third.centerX() + image.paddingLeft, third.centerY() + image.paddingTop, 0))
        image.performClick()
        // The cursor lands at the start of the third line: 13 + 13 = 26.
        assertEquals("Fruit Price\r\nApple Three\r\n".length, edit.selectionStart)

        edit.append("Pear Six")
        edit.setSelection(edit.length())
        keyboard(screen, 0)
        // Declining with tv_cancel restores the stored text. The cursor, left past the appended
        // words, ends at the end of the restored text.
        ShadowDialog.getLatestDialog().findViewById<View>(ScanR.id.tv_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Fruit Price\r\nApple Three\r\nOrange Five\r\n", edit.text.toString())
        assertEquals(edit.length(), edit.selectionStart)
    }

    @Test
    fun aPageWithoutItsLinesFileStillShowsItsText() {
        // Without originalStr there are no line boxes, so the editor must be filled from the .txt
        // alone.
        val screen = openFromDocs(ImgTxtExtractActivity::class.java, storedTextDocument(withLines = false))
        assertEquals("Fruit Price\r\nApple Three\r\nOrange Five\r\n", screen.findViewById<EditText>(R.id.mEditText).text.toString())
    }

    private fun clipboardText() = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    /**
     * Opens the language list from the given tab and taps the one entry whose text equals label;
     * single() fails if none or several match.
     */
    private fun tapLanguage(screen: Activity, tab: Int, label: String) {
        screen.window.decorView.findViewById<View>(tab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.window.decorView.findViewById<ViewGroup>(ScanR.id.rv_language)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.single { it.text == label }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The translation screen started with the bundle the text screen builds. */
    private fun translationScreen(text: String, from: String, to: String): Activity {
        val bundle = Bundle()
        // An empty fileType 2 model and position 0 complete the bundle. The text and both language
        // names travel as strings.
        bundle.putSerializable("filePictureList", GeneralTableModel().apply { fileType = 2 })
        bundle.putString(Constant.FILE_TRANSLATED_TEXT, text)
        bundle.putString(Constant.TRANSLATED_FROM_LANGUAGE, from)
        bundle.putString(Constant.TRANSLATED_TO_LANGUAGE, to)
        bundle.putInt(Constant.SELECTED_PICTURE_POSITION, 0)
        return Robolectric.buildActivity(ImgTxtTranslationActivity::class.java,
            Intent(app, ImgTxtTranslationActivity::class.java).putExtra("bundle", bundle)).setup().get()
    }

    @Test
    fun textIsTranslatedBetweenTheChosenLanguagesAndEachPaneCopied() {
        val text = openFromDocs(ImgTxtExtractActivity::class.java, storedTextDocument())
        // tv_text_two opens the language picker. English to Spanish is chosen and confirmed, which
        // starts the translation screen.
        text.findViewById<View>(R.id.tv_text_two).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tapLanguage(text, ScanR.id.tv_from, app.getString(CommonR.string.str_english))
        tapLanguage(text, ScanR.id.tv_to, app.getString(CommonR.string.str_spanish))
        text.window.decorView.findViewById<View>(ScanR.id.tv_confirm).performClick()
        val next = shadowOf(text).nextStartedActivity
        assertEquals(ImgTxtTranslationActivity::class.java.name, next.component?.className)

        val screen = Robolectric.buildActivity(ImgTxtTranslationActivity::class.java, next).setup().get()
        val translated = screen.findViewById<TextView>(R.id.tv_translate_text)
        // The translation arrives asynchronously, so the wait ends when the Spanish for the third
        // line appears.
        idleUntil("translated") { translated.text.contains("Naranja Cinco") }
        screen.findViewById<View>(R.id.iv_original_text_copy).performClick()
        // The original pane copies the text without its final CRLF.
        assertEquals("Fruit Price\r\nApple Three\r\nOrange Five", clipboardText())
        screen.findViewById<View>(R.id.iv_translate_text_copy).performClick()
        assertEquals(translated.text.toString(), clipboardText())
        screen.findViewById<View>(R.id.tv_export_file).performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun unsupportedLanguagePairShowsTheServersMessage() {
        // For English to French the server answers with a refusal, and its message must reach the
        // user as a toast.
        translationScreen("The house is big.", app.getString(CommonR.string.str_english), app.getString(CommonR.string.str_french))
        idleUntil("refused") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No translation data from en to fra", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pictureTableBecomesAnExcelDocumentWithBothFiles() {
        // Finishing the crop with type 4 stores one Excel document. Its originalStr is an HTML
        // table and its targetStr a spreadsheet XML, both holding the shot's words.
        val next = finishCrop(cropScreen(4))
        assertEquals(ImgExcelDetailActivity::class.java.name, next.component?.className)
        val page = storedOfType(4).single().fileItemTableModelList[0].extensionFieldBean
        assertTrue(File(page.originalStr).readText().contains("<tr><td>Apple</td><td>Three</td></tr>"))
        assertTrue(File(page.targetStr).readText().contains("<Data ss:Type=\"String\">Orange</Data>"))

        val detail = Robolectric.buildActivity(ImgExcelDetailActivity::class.java, next).setup().get()
        // The detail WebView shows the HTML file by its file: URI.
        assertEquals(Uri.fromFile(File(page.originalStr)).toString(),
            shadowOf(detail.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl)
        detail.findViewById<View>(R.id.ct_share_file).performClick()
        // The share click starts a chooser that wraps the send intent in EXTRA_INTENT. Its stream
        // URI ends with the spreadsheet file's name.
        val share = shadowOf(detail).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(File(page.targetStr).name, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }

    @Test
    fun pictureOfPrintedWordsBecomesATextDocument() {
        val next = finishCrop(cropScreen(2))
        assertEquals(ImgTxtExtractActivity::class.java.name, next.component?.className)
        val text = Robolectric.buildActivity(ImgTxtExtractActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Fruit Price\r\nApple Three\r\nOrange Five\r\n", text.findViewById<EditText>(R.id.mEditText).text.toString())
        // points holds one entry per recognized line, three here, and exactly one text document is
        // stored.
        assertEquals(3, text.findViewById<ExtractTextImageView>(R.id.image).points.size)
        assertEquals(1, storedOfType(2).size)
    }
}
