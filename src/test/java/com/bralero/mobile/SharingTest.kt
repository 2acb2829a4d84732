/*
 * Drives the share and export flows end to end under Robolectric. Each test saves a document
 * through the app's store with savedDocument and opens it from one of three entry points: the
 * result screen (resultDialog), the share dialog on MainActivity (shareDialog) or
 * FileTypeSharePopupUtils. It then clicks an export or album option and inspects what was written.
 * sharedFile reads the chooser the activity started, maps its content URI back to a file in the
 * share folder and checks that the mapping round-trips through FileProvider. Album tests instead
 * walk the app's image folder or the folder behind MediaStoreStandIn.
 */
package com.bralero.mobile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.weight.FileScanTypeManager
import com.bralero.common.scan.weight.manager.FileOperationController
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.activity.ImgDealActivity
import com.bralero.mobile.activity.UserVipActivity
import com.bralero.mobile.adapter.FileDetailAdapter
import com.bralero.mobile.dialog.FileDetailDialog
import com.bralero.mobile.dialog.FileShareDialog
import com.bralero.mobile.fragment.HomeFileFragment
import com.bralero.mobile.utils.FileTypeSharePopupUtils
import com.bralero.standin.MediaStoreStandIn
import com.common.scanner.Constant
import org.apache.pdfbox.Loader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowImageDecoder
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.util.zip.ZipInputStream
import kotlin.io.path.createTempDirectory

/**
 * Share and export: a document's result screen (FileResultDialog) and the share dialog its detail
 * opens (FileShareDialog) write the file and hand it to the share sheet, or save to the album.
 */
@RunWith(RobolectricTestRunner::class)
class SharingTest {
    /**
     * A getter rather than a stored value, so each access reads the application of the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // FileProvider keeps each authority's roots in a static map, which outlives this test's data folder.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        newAppInDayMode()
    }

    /** A document saved through the app's own store, one page per height (20 px wide). */
    private fun savedDocument(type: Int, vararg heights: Int, text: Boolean = false): GeneralTableModel {
        // Each height becomes one blank 20 px wide ARGB page. With text set, each page also gets a
        // .txt file named from its resultPath, holding "line of page N" with N counted from 1; so
        // page index 0 writes "line of page 1".
        val pages = heights.mapIndexed { i, h ->
            workingPage(Bitmap.createBitmap(20, h, Bitmap.Config.ARGB_8888)).apply {
                if (text) extensionFieldBean.txtString =
                    File(app.filesDir, "$resultPath.txt").apply { writeText("line of page ${i + 1}") }.path
            }
        }
        val model = GeneralTableModel().apply {
            // The name is the only key the lookup below uses. The tests expect the scan type to
            // give "Doc1" and the form type to give "Doc4".
            fileName = "Doc$type"
            fileType = type
            fileItemTableModelList = ArrayList(pages)
        }
        saveThroughApp(app, model)
        // Returns the model read back from the store, not the one built here, so tests see what
        // persistence kept. single() fails if two stored documents share the name, so a test may
        // save each type only once.
        return FileOperationController.getInstance().searchGeneralTableWithCondition("Doc$type").single()
    }

    /** The result screen as the document list starts it, with its share dialog open. */
    private fun resultDialog(doc: GeneralTableModel): Pair<Activity, View> {
        val bundle = Bundle().apply {
            putSerializable("filePictureList", doc)
            putInt("file_Type", doc.fileType)
            putInt(Constant.FROM_ACTIVITY, 1)
            putString(Constant.FILE_FATHER_NODE, Constant.DOCS_PAGE)
        }
        // ImgDealActivity reads the document and its flags from the one Bundle under the "bundle"
        // extra, not from top-level extras.
        val intent = Intent(app, ImgDealActivity::class.java).putExtra("bundle", bundle)
        val activity = Robolectric.buildActivity(ImgDealActivity::class.java, intent).setup().get()
        // The page list is filled after setup returns; the click waits up to 20 s for its adapter
        // to be set.
        idleUntil("pages listed", 20_000) { activity.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter != null }
        activity.findViewById<View>(R.id.tv_text_two).performClick()
        // The dialog the click opened is taken as the most recent one Robolectric saw shown.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val pages = dialog.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Exports must start only once the dialog lists every page of the document, e.g. three
        // items for a three-page document.
        idleUntil("dialog pages", 20_000) { pages.adapter!!.itemCount == doc.fileItemTableModelList.size }
        return activity to dialog
    }

    /** The share dialog as a document's detail opens it, on the main screen. */
    private fun shareDialog(doc: GeneralTableModel): Pair<Activity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Built directly on MainActivity with DOCS_PAGE as its parent node, as a document's detail
        // would open it.
        FileShareDialog(main, doc, Constant.DOCS_PAGE).show()
        // Runs the main-thread work posted by show() before the dialog's views are read.
        shadowOf(Looper.getMainLooper()).idle()
        return main to ShadowDialog.getLatestDialog().window!!.decorView
    }

    private fun clickOption(dialog: View, label: Int) {
        val options = dialog.findViewById<RecyclerView>(R.id.mRecyclerView)
        val text = app.getString(label)
        // Only rows currently laid out (childCount) are searched, matched by title text from the
        // string resource; single() fails when no row or several rows match, so an option scrolled
        // out of view would not be found.
        val row = (0 until options.childCount).map { options.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_title).text == text }
        row.performClick()
    }

    /** The written file the share sheet the activity started next carries as a content URI. */
    private fun sharedFile(activity: Activity): File {
        // Export work may end after the click returns, so this waits up to 20 s for any activity
        // start before reading it.
        idleUntil("share sheet", 20_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The file travels in EXTRA_STREAM of the send intent wrapped inside the chooser, not on
        // the chooser itself.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The file is rebuilt from the URI's last segment under the share folder; the check after
        // it proves the export was written there under exactly that name.
        val file = File(FileScanCommonUtils.createShareFilePath(), uri.lastPathSegment!!)
        assertEquals(FileProvider.getUriForFile(app, "com.bralero.mobile.fileProvider", file), uri)
        return file
    }

    /**
     * Only entry names are read, in stream order; generateSequence stops at the first null
     * nextEntry.
     */
    private fun zipEntries(bytes: ByteArray): List<String> = ZipInputStream(bytes.inputStream()).use { zip ->
        generateSequence { zip.nextEntry }.map { it.name }.toList()
    }

    @Test
    fun threePagesExportToAPdfOfThreePagesSharedAsContentUri() {
        // Heights 30, 40 and 50 make three pages, and the PDF takes the stored name "Doc1".
        val (activity, dialog) = resultDialog(savedDocument(FileScanTypeManager.FILE_SCAN_FILE_TYPE, 30, 40, 50))
        dialog.findViewById<View>(R.id.tv_export_pdf).performClick()

        val pdf = sharedFile(activity)
        assertEquals("Doc1.pdf", pdf.name)
        Loader.loadPDF(pdf).use { assertEquals(3, it.numberOfPages) }
    }

    @Test
    fun aNameChangedOnTheResultScreenNamesThePdf() {
        val (activity, dialog) = resultDialog(savedDocument(FileScanTypeManager.FILE_SCAN_FILE_TYPE, 30))
        // Opens the rename prompt; rename then enters the name and confirms, and the later export
        // must pick up the new name.
        dialog.findViewById<View>(R.id.tv_file_name).performClick()
        rename(activity, "Renamed")
        dialog.findViewById<View>(R.id.tv_export_pdf).performClick()
        assertEquals("Renamed.pdf", sharedFile(activity).name)
    }

    @Test
    fun tenPagesShareTheirImagesAsOneZip() {
        // IntArray(10) { 30 } spreads into ten heights of 30, so ten pages, each expected as its
        // own zip entry.
        val (activity, dialog) = resultDialog(savedDocument(FileScanTypeManager.FILE_SCAN_FILE_TYPE, *IntArray(10) { 30 }))
        dialog.findViewById<View>(R.id.tv_export_image).performClick()

        val zip = sharedFile(activity)
        assertEquals("Doc1.zip", zip.name)
        assertEquals(10, zipEntries(zip.readBytes()).size)
    }

    @Test
    fun textDocumentExportsToWordWithItsTextAndImages() {
        seedPaid()
        val (main, dialog) = shareDialog(savedDocument(FileScanTypeManager.FILE_PHOTO_LITERACY_TYPE, 30, 40, 50, text = true))
        // This option opens a name prompt in the main window, filled and confirmed on the next
        // lines before the file is written.
        clickOption(dialog, com.common.scanner.R.string.str_export_word_format_with_image)
        shadowOf(Looper.getMainLooper()).idle()
        main.window.decorView.findViewById<EditText>(com.common.scanner.R.id.et_file_name).setText("Notes")
        main.window.decorView.findViewById<View>(com.common.scanner.R.id.tv_confirm).performClick()

        val docx = sharedFile(main)
        assertEquals("Notes.docx", docx.name)
        val bytes = docx.readBytes()
        // first() moves the stream to word/document.xml, so the following readBytes reads that
        // entry's content only.
        val xml = ZipInputStream(bytes.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.first { it.name == "word/document.xml" }
            zip.readBytes().toString(Charsets.UTF_8)
        }
        (1..3).forEach { assertTrue(xml.contains("line of page $it")) }
        // One embedded image per page: three pages give three word/media entries.
        assertEquals(3, zipEntries(bytes).count { it.startsWith("word/media/") })
        // The name typed into the prompt also renames the stored document.
        assertEquals("Notes", FileOperationController.getInstance().searchGeneralTableWithCondition("Notes").single().fileName)
    }

    @Test
    fun longImageIsThePagesJoinedAndGoesToTheAlbum() {
        seedPaid()
        val (_, dialog) = shareDialog(savedDocument(FileScanTypeManager.FILE_SCAN_FILE_TYPE, 30, 40, 50))
        clickOption(dialog, com.common.scanner.R.string.str_save_long_to_photo_album)
        shadowOf(Looper.getMainLooper()).idle()

        // The long image must be the only PNG anywhere under the image root; its height is the
        // pages' sum, 30 + 40 + 50 = 120, at their shared width of 20.
        val long = File(FileScanCommonUtils.getRootImagePath(true)).walk().single { it.name.endsWith(".png") }
        // inJustDecodeBounds fills only outWidth and outHeight, without decoding pixels.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(long.path, size)
        assertEquals(20 to 120, size.outWidth to size.outHeight)
        assertEquals(app.getString(com.common.scanner.R.string.str_save_picture_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun resultScreenSavesTheLongImageItsButtonNames() {
        val (_, dialog) = resultDialog(savedDocument(FileScanTypeManager.FILE_SCAN_FILE_TYPE, 30, 40, 50))
        dialog.findViewById<View>(R.id.tv_save_long_image).performClick()
        // Any toast is taken as the sign that the save has ended.
        idleUntil("saved", 20_000) { ShadowToast.getTextOfLatestToast() != null }

        val long = File(FileScanCommonUtils.getRootImagePath(true)).walk().single { it.name.endsWith(".png") }
        assertEquals(120, BitmapFactory.decodeFile(long.path).height)
    }

    /** The share, detail and result dialogs' album saves each leave the pages as new pictures in the media store's folder. */
    @Test
    @Config(shadows = [FileImageDecoder::class])
    fun albumSavesLeaveThePagesAsPicturesInTheMediaStore() {
        seedPaid()
        // The property set next names this folder for MediaStoreStandIn; the previous value is put
        // back in finally.
        val album = createTempDirectory("album").toFile()
        val given = System.setProperty("standin.media.pictures", album.path)
        try {
            // Registering under MediaStore.AUTHORITY routes the app's MediaStore calls to
            // MediaStoreStandIn.
            Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
            val doc = savedDocument(FileScanTypeManager.FILE_SCAN_FILE_TYPE, 30, 40, 50)
            // Snapshots the album, clears toasts so the wait needs a fresh one, runs the save,
            // then decodes only the files that are new. Each must be 20 px wide, and their heights
            // come back sorted so the writing order does not matter; e.g. a three-page save gives
            // [30, 40, 50].
            fun saved(what: String, save: () -> Unit): List<Int> {
                val before = album.walk().filter { it.isFile }.toSet()
                ShadowToast.reset()
                save()
                idleUntil(what, 20_000) { ShadowToast.getTextOfLatestToast() != null }
                return (album.walk().filter { it.isFile } - before).map {
                    BitmapFactory.decodeFile(it.path).also { page -> assertEquals(20, page.width) }.height
                }.sorted().toList()
            }
            val pages = listOf(30, 40, 50)
            // The same stored document is saved four ways in turn: each path must add its own
            // pictures to the album, and the long image must add one of height 120.
            val (main, share) = shareDialog(doc)
            assertEquals(pages, saved("share dialog") { clickOption(share, com.common.scanner.R.string.str_save_to_photo_album) })
            assertEquals(pages, saved("detail dialog") {
                FileDetailDialog(main, doc, R.style.dialog).apply { show() }.findViewById<View>(R.id.tv_save).performClick()
            })
            val (_, result) = resultDialog(doc)
            assertEquals(pages, saved("result dialog") { result.findViewById<View>(R.id.tv_save_image).performClick() })
            assertEquals(listOf(120), saved("long image") { result.findViewById<View>(R.id.tv_save_long_image).performClick() })
        } finally {
            System.setProperty("standin.media.pictures", given)
        }
    }

    /** An unpaid user's album save (watermarked copies) leaves the dialog's pages for its next export. */
    @Test
    fun afterAnUnpaidAlbumSaveThePdfStillHasThePage() {
        // The album save runs first, and the PDF export then comes from the same dialog; it must
        // still contain the one page.
        val (main, dialog) = shareDialog(savedDocument(FileScanTypeManager.FILE_SCAN_FILE_TYPE, 30))
        clickOption(dialog, com.common.scanner.R.string.str_save_to_photo_album)
        idleUntil("saved", 20_000) { ShadowToast.getTextOfLatestToast() != null }
        clickOption(dialog, com.common.scanner.R.string.str_export_pdf_format)
        rename(main, "Marked")

        Loader.loadPDF(sharedFile(main)).use { assertEquals(1, it.numberOfPages) }
    }

    /** The test host's image decoder lacks SDK 35's file entry point, which MediaStore's insertImage(path) takes; it reads the file the older way. */
    @Implements(ImageDecoder::class, isInAndroidSdk = false)
    class FileImageDecoder : ShadowImageDecoder() {
        companion object {
            @JvmStatic
            @Implementation
            fun nCreate(fd: FileDescriptor, length: Long, preferAnimation: Boolean, source: ImageDecoder.Source): ImageDecoder =
                ShadowImageDecoder.nCreate(FileInputStream(fd), ByteArray(8192), preferAnimation, source)
        }
    }

    /**
     * Depth-first list of a view and all its descendants, the view itself first; used to find the
     * document list inside the fragment's view.
     */
    private fun View.tree(): List<View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

    /**
     * Idles so the name prompt opened by the last click is showing; its field and confirm button
     * are looked up in the activity's own window.
     */
    private fun rename(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        activity.window.decorView.findViewById<EditText>(com.common.scanner.R.id.et_file_name).setText(name)
        activity.window.decorView.findViewById<View>(com.common.scanner.R.id.tv_confirm).performClick()
    }

    @Test
    fun onlyTheCheckedPagesAreExported() {
        seedPaid()
        val (main, dialog) = shareDialog(savedDocument(FileScanTypeManager.FILE_SCAN_FILE_TYPE, 30, 40, 50))
        // Clicking the second thumbnail takes it out of the selection, leaving two of three, and
        // the counter must show that count.
        dialog.findViewById<RecyclerView>(R.id.mImgRecyclerView).getChildAt(1).performClick()
        assertEquals(app.getString(com.common.scanner.R.string.str_total_page, 2),
            dialog.findViewById<TextView>(R.id.ct_page_num).text.toString())
        clickOption(dialog, com.common.scanner.R.string.str_export_pdf_format)
        rename(main, "Two")

        Loader.loadPDF(sharedFile(main)).use { assertEquals(2, it.numberOfPages) }
    }

    @Test
    fun textDocumentSharesItsTextAsTxt() {
        seedPaid()
        val (main, dialog) = shareDialog(savedDocument(FileScanTypeManager.FILE_PHOTO_LITERACY_TYPE, 30, 40, text = true))
        // The text document's two pages must both reach the one .txt under the name typed in the
        // prompt.
        clickOption(dialog, com.common.scanner.R.string.str_export_txt_format)
        rename(main, "Plain")

        val txt = sharedFile(main)
        assertEquals("Plain.txt", txt.name)
        assertTrue(txt.readText().contains("line of page 1") && txt.readText().contains("line of page 2"))
    }

    @Test
    fun wordOfTheSharePopupIsTextOnlyForATextDocument() {
        seedPaid()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // exportFile opens the share popup in the main window; rv_image must list one item per
        // page, and tv_share_more shares a .docx with text only, so no word/media entries.
        FileTypeSharePopupUtils.getInstance().exportFile(main, savedDocument(FileScanTypeManager.FILE_PHOTO_LITERACY_TYPE, 30, 40, text = true))
        shadowOf(Looper.getMainLooper()).idle()
        val popup = main.window.decorView
        assertEquals(2, popup.findViewById<RecyclerView>(com.bralero.common.scan.R.id.rv_image).adapter!!.itemCount)
        popup.findViewById<View>(com.bralero.common.scan.R.id.tv_share_more).performClick()

        val bytes = sharedFile(main).readBytes()
        assertTrue(zipEntries(bytes).contains("word/document.xml"))
        assertTrue(zipEntries(bytes).none { it.startsWith("word/media/") })
    }

    @Test
    fun excelDocumentSharesItsXls() {
        seedPaid()
        val doc = savedDocument(FileScanTypeManager.FILE_FORM_RECOGNITION_TYPE, 30)
        // An .xls placed in the share folder is linked to the first page through targetStr and
        // written to the store; the document is then re-read as "Doc4" so exportFile sees that
        // link, and the shared file must be that same path.
        val xls = File(FileScanCommonUtils.createShareFilePath(), "table.xls").apply { writeText("<Workbook/>") }
        FileOperationController.getInstance().updateFileModelTable(
            doc.fileItemTableModelList[0].apply { extensionFieldBean.targetStr = xls.path })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        FileTypeSharePopupUtils.getInstance().exportFile(main, FileOperationController.getInstance().searchGeneralTableWithCondition("Doc4").single())

        assertEquals(xls, sharedFile(main))
    }

    @Test
    fun unpaidUserSharingASeveralPageScanMeetsThePaywall() {
        // A two-page scan is shared from the file tab's list (row menu, then share); the next
        // activity must be UserVipActivity instead of a chooser.
        savedDocument(FileScanTypeManager.FILE_SCAN_FILE_TYPE, 30, 40)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rb_tab_file).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val docs = main.supportFragmentManager.fragments.single { it is HomeFileFragment }.requireView()
        val list = docs.tree().filterIsInstance<RecyclerView>().single { it.adapter is FileDetailAdapter }
        idleUntil("document listed", 20_000) { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.iv_more).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_share).performClick()

        assertEquals(UserVipActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
