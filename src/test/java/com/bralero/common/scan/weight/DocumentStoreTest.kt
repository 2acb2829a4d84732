/*
 * Exercises the FileOperationController document store in a Robolectric app: saving documents
 * built from camera-style working pages, finding them by name search, updating pages and names,
 * deleting, and resaving. A document is a GeneralTableModel holding FileItemTableModel pages.
 * saveThroughApp saves as the app does, leaving page images in the saved root and the working
 * folder empty, while saveFileToGeneralTable writes to the store directly. The rows helper counts
 * a table's rows straight from the database file, to check that no page or link rows are left
 * behind.
 */
package com.bralero.common.scan.weight

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.weight.greendao.CorrelationTableModelDao
import com.bralero.common.scan.weight.greendao.FileItemTableModelDao
import com.bralero.common.scan.weight.manager.FileOperationController
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.saveThroughApp
import com.bralero.mobile.workingPage
import com.common.scanner.widget.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DocumentStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = FileOperationController.getInstance()

    /** A page as the camera leaves it: a working folder holding the cropped image. */
    private fun workingPage(filter: Int = 0) = workingPage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).apply {
        // Records the filter index the page was left on, which the save must keep.
        extensionFieldBean.filterSelectedPos = filter
    }

    private fun document(name: String, vararg pages: FileItemTableModel) = GeneralTableModel().apply {
        fileName = name
        // Every document here is image-to-PDF unless a test overrides fileType.
        fileType = FileScanTypeManager.FILE_IMAGE_TO_PDF_TYPE
        fileItemTableModelList = arrayListOf(*pages)
    }

    private fun rows(table: String): Long {
        // Opens the app's only .db file read-only. single fails the test if there is none or more
        // than one.
        val db = SQLiteDatabase.openDatabase(
            context.getDatabasePath(context.databaseList().single { it.endsWith(".db") }).path,
            null, SQLiteDatabase.OPEN_READONLY
        )
        // use closes the database after counting.
        return db.use { DatabaseUtils.queryNumEntries(it, table) }
    }

    @Test
    fun savedDocumentReadsBackWithItsPagesInOrder() {
        val first = workingPage()
        val second = workingPage(filter = 2)
        saveThroughApp(context, document("Contract", first, second))

        // An empty condition matches every document.
        val found = store.searchGeneralTableWithCondition("")
        assertEquals(1, found.size)
        val doc = found[0]
        assertEquals("Contract", doc.fileName)
        // The stored page count must equal the two pages passed.
        assertEquals(2, doc.filePage)
        // Pages come back in save order with their result paths, and each keeps its own filter
        // index.
        assertEquals(listOf(first.resultPath, second.resultPath), doc.fileItemTableModelList.map { it.resultPath })
        assertEquals(listOf(0, 2), doc.fileItemTableModelList.map { it.extensionFieldBean.filterSelectedPos })
        assertTrue(doc.fileItemTableModelList.all { it.isChecked })
        // The pages now live in the saved root.
        doc.fileItemTableModelList.forEach {
            // The file for index 0 in each page's folder must exist under the saved, not the
            // working, root.
            val page = File(FileScanCommonUtils.getAbsolutePath(it) + FileScanCommonUtils.getFileName(0))
            assertTrue(page.path, page.path.startsWith(FileScanCommonUtils.getRootImagePath(false)) && page.exists())
        }
        // The save empties the working folder.
        val working = File(FileScanCommonUtils.getRootImagePath(true))
        // The folder may still hold files when the save returns, so it is polled for up to 5 s in
        // 10 ms steps.
        val deadline = System.currentTimeMillis() + 5_000
        while (working.list()!!.isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue(working.list()!!.isEmpty())
    }

    @Test
    fun updatedPageKeepsItsExtrasAndAnUnsavedPageIsLeftAlone() {
        store.saveFileToGeneralTable(document("Text", workingPage()))
        val page = store.searchGeneralTableWithCondition("Text").single().fileItemTableModelList[0]
        page.extensionFieldBean.originalLanguage = "English"
        page.extensionFieldBean.targetLanguage = "French"
        // Updating a stored page must keep the extras set on its extension bean.
        store.updateFileModelTable(page)
        // A page that was never saved must not add a row, so the count below stays at 1.
        store.updateFileModelTable(workingPage())

        val read = store.searchGeneralTableWithCondition("Text").single().fileItemTableModelList[0].extensionFieldBean
        assertEquals(listOf("English", "French"), listOf(read.originalLanguage, read.targetLanguage))
        assertEquals(1L, rows(FileItemTableModelDao.TABLENAME))
    }

    @Test
    fun savedScanKeepsTheSelectedFilterImageAsCover() {
        val page = workingPage(filter = 4)
        // Switches the type to scan, where the cover must be the image for the page's filter, 4,
        // in its folder.
        saveThroughApp(context, document("Scan", page).apply { fileType = FileScanTypeManager.FILE_SCAN_FILE_TYPE })

        val doc = store.searchGeneralTableWithCondition("Scan").single()
        val cover = FileScanCommonUtils.getAbsolutePath(doc.fileItemTableModelList[0]) + FileScanCommonUtils.getFileName(4)
        assertEquals(cover, doc.coverPic)
        assertTrue(File(cover).exists())
    }

    @Test
    fun renamedDocumentIsFoundByItsNewNameNewestFirst() {
        // createTime 1,000 and 2,000 fix the order, so the newer Receipt must list first.
        store.saveFileToGeneralTable(document("Old notes", workingPage()).apply { createTime = 1_000L })
        store.saveFileToGeneralTable(document("Receipt", workingPage()).apply { createTime = 2_000L })
        val doc = store.searchGeneralTableWithCondition("Receipt").single()

        // The percent sign checks that search treats % as plain text.
        doc.fileName = "Invoice 100%"
        store.updateGeneralTable(doc)

        // 'ice 100%' matches in the middle of the name, so search finds substrings.
        assertEquals(doc.id, store.searchGeneralTableWithCondition("ice 100%").single().id)
        assertTrue(store.searchGeneralTableWithCondition("Receipt").isEmpty())
        // If % were a wildcard, '0%%' would match 'Invoice 100%' as '0' followed by anything. It
        // must find nothing.
        assertTrue(store.searchGeneralTableWithCondition("0%%").isEmpty())
        // Newest createTime first, with the renamed document keeping its createTime of 2,000.
        assertEquals(listOf("Invoice 100%", "Old notes"), store.searchGeneralTableWithCondition("").map { it.fileName })
    }

    @Test
    fun deletedDocumentLosesItsRowsAndFolders() {
        saveThroughApp(context, document("Letter", workingPage(), workingPage()))
        val doc = store.searchGeneralTableWithCondition("Letter").single()
        val folders = doc.fileItemTableModelList.map { File(FileScanCommonUtils.getAbsolutePath(it)) }
        // The page folders exist before the delete.
        assertTrue(folders.all { it.isDirectory })

        // Deleting must remove the document, its page rows, its link rows and the page folders on
        // disk.
        store.deleteSingleGeneralTable(doc)

        assertTrue(store.searchGeneralTableWithCondition("").isEmpty())
        assertFalse(folders.any { it.exists() })
        assertEquals(0L, rows(FileItemTableModelDao.TABLENAME))
        assertEquals(0L, rows(CorrelationTableModelDao.TABLENAME))
    }

    @Test
    fun savingAgainUpdatesTheDocumentInsteadOfAddingOne() {
        saveThroughApp(context, document("Report", workingPage(), workingPage(), workingPage()))
        val doc = store.searchGeneralTableWithCondition("Report").single()
        val (a, b, c) = doc.fileItemTableModelList
        // Page b is dropped below, so its folder must go with it.
        val droppedFolder = File(FileScanCommonUtils.getAbsolutePath(b))

        // Reorders the pages to c, a and drops b, then saves the same model again.
        doc.fileItemTableModelList = arrayListOf(c, a)
        saveThroughApp(context, doc)

        val again = store.searchGeneralTableWithCondition("").single()
        // The same id shows the resave updated the document rather than adding one.
        assertEquals(doc.id, again.id)
        assertEquals(2, again.filePage)
        assertEquals(listOf(c.itemId, a.itemId), again.fileItemTableModelList.map { it.itemId })
        // Only two page rows remain, so b's row was deleted rather than left behind.
        assertEquals(2L, rows(FileItemTableModelDao.TABLENAME))
        assertFalse(droppedFolder.exists())
    }
}
