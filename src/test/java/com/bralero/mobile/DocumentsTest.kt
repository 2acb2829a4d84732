/*
 * Drives MainActivity, its Home and Docs fragments, the search screen and the detail dialog under
 * Robolectric, after first saving documents through saveThroughApp so the lists read stored rows.
 * Each test saves with save, builds an activity, switches tab with showDocsTab, then lays out a
 * RecyclerView through rows so that names and row can read the bound tv_name views. Clicks post
 * work to the main looper, so every interaction is followed by idle before asserting; openDetail
 * depends on this to fetch the latest dialog. The store singleton is queried directly to check
 * that rename and delete reached storage and not only the views.
 */
package com.bralero.mobile

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralero.common.scan.view.SwitchContentLayout
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.weight.FileScanTypeManager
import com.bralero.common.scan.weight.manager.FileOperationController
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.activity.ImgCountDetailActivity
import com.bralero.mobile.activity.ImgDealActivity
import com.bralero.mobile.activity.ImgEditActivity
import com.bralero.mobile.activity.ImgExcelDetailActivity
import com.bralero.mobile.activity.ImgSearchFileActivity
import com.bralero.mobile.activity.ImgTxtExtractActivity
import com.bralero.mobile.activity.UserVipActivity
import com.bralero.mobile.dialog.FileDetailDialog
import com.bralero.mobile.dialog.FileShareDialog
import com.bralero.mobile.fragment.HomeFileFragment
import com.bralero.mobile.fragment.HomeMainFragment
import com.bralero.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.common.scanner.R as ScanR

/**
 * Documents on Home and in the Docs tab: list, open, detail (rename, delete, share) and search,
 * on documents saved through the app's own store first.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    /**
     * A getter rather than a stored value, so it is read again on each access instead of once at
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Singleton used to read back what the app stored; searchGeneralTableWithCondition with an
     * empty string is used below to list every document.
     */
    private val store = FileOperationController.getInstance()

    @Before
    fun setUp() {
        newAppInDayMode()
    }

    /**
     * Runs every task queued on the main looper, so posted click handlers, dialog shows and list
     * refreshes happen before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Saves a document of [pages] pages through FileSaveManagerUtils, as the scan screens do. */
    private fun save(name: String, type: Int = FileScanTypeManager.FILE_SCAN_FILE_TYPE, pages: Int = 1): GeneralTableModel {
        val model = GeneralTableModel().apply {
            fileName = name
            fileType = type
            // One 8x8 bitmap per page, so pages = 2 gives two items in fileItemTableModelList; the
            // delete test later maps these items to their folders.
            fileItemTableModelList = ArrayList((1..pages).map { workingPage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) })
        }
        saveThroughApp(app, model)
        // The same instance that was passed to saveThroughApp is returned, so callers can read its
        // page items after saving.
        return model
    }

    /**
     * setup() drives create, start, resume and visible, so the fragments already exist when this
     * returns.
     */
    private fun main(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun showDocsTab(main: MainActivity): HomeFileFragment {
        // The fragment switch runs only after idle; single() fails if zero or more than one
        // HomeFileFragment is attached.
        main.findViewById<View>(R.id.rb_tab_file).performClick()
        idle()
        return main.supportFragmentManager.fragments.filterIsInstance<HomeFileFragment>().single()
    }

    private fun home(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<HomeMainFragment>().single()

    /** The document rows the list shows, by name. */
    private fun rows(list: RecyclerView): List<View> {
        // Robolectric does not lay out views by itself, so the list is measured and laid out at
        // 1080 by 20000 pixels, tall enough for every row these tests create to be attached as a
        // child. Children without tv_name are dropped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_name) != null }
    }

    private fun names(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.tv_name).text.toString() }

    /**
     * single throws when no row or more than one row has this name, so duplicate names make the
     * test fail here.
     */
    private fun row(list: RecyclerView, name: String) =
        rows(list).single { it.findViewById<TextView>(R.id.tv_name).text.toString() == name }

    private fun openDetail(list: RecyclerView, name: String): FileDetailDialog {
        row(list, name).findViewById<View>(R.id.iv_more).performClick()
        idle()
        // The cast fails unless the last dialog shown is a FileDetailDialog.
        return ShadowDialog.getLatestDialog() as FileDetailDialog
    }

    @Test
    fun homeShowsTheEightNewestAndDocsTabListsAll() {
        val controller = main()
        val main = controller.get()
        val homeEmpty = home(main).binding.sclAllDocument
        assertEquals(View.VISIBLE, homeEmpty.emptyView.visibility)
        val lottie = homeEmpty.emptyView.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lottieView)
        // The Lottie composition loads asynchronously, so the loop idles the looper and sleeps in
        // 10 ms steps for up to 5 seconds instead of asserting at once.
        val deadline = System.currentTimeMillis() + 5_000
        while (lottie.composition == null && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        assertTrue(lottie.composition != null) // down.json loaded

        (1..9).forEach { save("Doc $it") }
        // The documents are saved after Main is already resumed, so a pause and resume is what
        // brings them into the lists.
        controller.pause().resume()
        idle()

        // With nine documents saved in order, Home shows the newest eight, Doc 9 down to Doc 2,
        // while the Docs tab lists all nine, Doc 9 down to Doc 1.
        assertEquals((9 downTo 2).map { "Doc $it" }, names(home(main).binding.mFileRecyclerView))
        val docs = showDocsTab(main)
        assertEquals((9 downTo 1).map { "Doc $it" }, names(docs.binding.mRecyclerView))
    }

    @Test
    fun withNoDocumentsHomeAndDocsShowTheSixSampleTiles() {
        val main = main().get()
        val docs = showDocsTab(main)
        for (scl in listOf(home(main).binding.sclAllDocument, docs.binding.sclAllDocument)) {
            assertEquals(View.VISIBLE, scl.emptyView.visibility)
            val tiles = scl.emptyView.findViewById<RecyclerView>(R.id.emptyRycView)
            // An UNSPECIFIED height lets the tile grid take its full height, so every sample tile
            // is laid out and childCount counts all six.
            tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            tiles.layout(0, 0, 1080, tiles.measuredHeight)
            assertEquals(6, tiles.childCount)
        }
    }

    @Test
    fun tappingADocumentOpensItsScreenByType() {
        // The second argument is the file type; the routes map below pairs each saved document
        // with the activity a row tap must start.
        save("Scan", pages = 2)
        save("Text", 2)
        save("Table", 4)
        save("Count", 9)
        val main = main().get()
        val list = showDocsTab(main).binding.mRecyclerView
        val routes = mapOf(
            "Text" to ImgTxtExtractActivity::class.java,
            "Table" to ImgExcelDetailActivity::class.java,
            "Count" to ImgCountDetailActivity::class.java,
            "Scan" to ImgDealActivity::class.java,
        )
        for ((name, screen) in routes) {
            row(list, name).performClick()
            val started = shadowOf(main).nextStartedActivity
            assertEquals(name, screen.name, started.component?.className)
            // Only the scan route is opened further: its page list fills asynchronously, so the
            // loop waits up to 10 seconds for at least the two saved pages.
            if (screen == ImgDealActivity::class.java) {
                val deal = Robolectric.buildActivity(ImgDealActivity::class.java, started).setup().get()
                val deadline = System.currentTimeMillis() + 10_000
                val pages = deal.findViewById<RecyclerView>(R.id.mRecyclerView)
                while ((pages.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < deadline) {
                    idle()
                    Thread.sleep(10)
                }
                assertEquals("Scan", deal.findViewById<TextView>(R.id.tv_file_name).text.toString())
                assertTrue((pages.adapter?.itemCount ?: 0) >= 2)
                // "Edit" opens the editor for the document's own type.
                deal.findViewById<View>(R.id.tv_text_one).performClick()
                // The editor intent must carry file_Type 1 in its "bundle" extra.
                assertEquals(1, shadowOf(deal).nextStartedActivity.getBundleExtra("bundle")!!.getInt("file_Type"))
            }
        }
    }

    @Test
    fun detailShowsTheDocumentAndRenamesItRefusingAnEmptyName() {
        save("Receipt", pages = 2)
        save("Letter")
        val main = main().get()
        val list = showDocsTab(main).binding.mRecyclerView
        val dialog = openDetail(list, "Receipt")
        assertEquals("Receipt", dialog.findViewById<TextView>(R.id.tv_name).text.toString())
        // tv_pages must contain 2, the page count Receipt was saved with.
        assertTrue(dialog.findViewById<TextView>(R.id.tv_pages).text.toString().contains("2"))
        assertTrue(dialog.findViewById<TextView>(R.id.tv_detail).text.isNotEmpty())

        dialog.findViewById<View>(R.id.tv_rename).performClick()
        idle()
        // The rename popup is found on the activity's decor view, not inside the detail dialog,
        // using ids from the scanner module's R.
        val field = main.window.decorView.findViewById<EditText>(ScanR.id.et_file_name)
        // A blank name is refused: the tips view becomes visible and the store still holds Receipt
        // under its old name.
        field.setText("  ")
        main.window.decorView.findViewById<View>(ScanR.id.tv_confirm).performClick()
        idle()
        assertEquals(View.VISIBLE, main.window.decorView.findViewById<View>(ScanR.id.tv_text_tips).visibility)
        assertEquals(listOf("Receipt"), store.searchGeneralTableWithCondition("Receipt").map { it.fileName })

        field.setText("Invoice")
        main.window.decorView.findViewById<View>(ScanR.id.tv_confirm).performClick()
        idle()
        // Letter, saved later, stays ahead of the renamed document in both the store and the list,
        // so renaming keeps the order; the detail dialog is closed afterwards.
        assertEquals(listOf("Letter", "Invoice"), store.searchGeneralTableWithCondition("").map { it.fileName })
        assertEquals(listOf("Letter", "Invoice"), names(list))
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun deleteOnHomeRemovesTheDocumentFromStoreAndBothLists() {
        save("Keep")
        val gone = save("Drop", pages = 2)
        val main = main().get()
        val docs = showDocsTab(main)
        // The Docs tab is shown first so its fragment exists and must also lose the deleted row;
        // Home is then selected to delete from there.
        main.findViewById<View>(R.id.rb_tab_home).performClick()
        idle()
        val homeList = home(main).binding.mFileRecyclerView
        // Page folders are resolved before deleting, so their removal can still be checked
        // afterwards.
        val folders = gone.fileItemTableModelList.map { java.io.File(FileScanCommonUtils.getAbsolutePath(it)) }

        openDetail(homeList, "Drop").findViewById<View>(R.id.tv_delete).performClick()
        idle()
        // Delete asks again in a second dialog, and its confirm button is clicked.
        ShadowDialog.getLatestDialog().findViewById<View>(ScanR.id.tv_confirm).performClick()
        idle()

        assertEquals(listOf("Keep"), store.searchGeneralTableWithCondition("").map { it.fileName })
        assertTrue(folders.none { it.exists() })
        assertEquals(listOf("Keep"), names(homeList))
        assertEquals(listOf("Keep"), names(docs.binding.mRecyclerView))
    }

    @Test
    fun shareGoesToThePaywallForAnUnpaidUserAndToTheShareDialogWhenPaid() {
        save("Two pages", pages = 2)
        val main = main().get()
        val list = showDocsTab(main).binding.mRecyclerView
        openDetail(list, "Two pages").findViewById<View>(R.id.tv_share).performClick()
        idle()
        // Unpaid, sharing a two-page scan starts UserVipActivity.
        assertEquals(UserVipActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // Once seedPaid has run, the same share opens FileShareDialog directly.
        seedPaid()
        openDetail(list, "Two pages").findViewById<View>(R.id.tv_share).performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is FileShareDialog)
    }

    @Test
    fun aShareLeftUnpaidAtThePaywallIsNotDoneOnALaterPaidReturn() {
        save("Two pages", pages = 2)
        val controller = main()
        openDetail(showDocsTab(controller.get()).binding.mRecyclerView, "Two pages").findViewById<View>(R.id.tv_share).performClick()
        idle()
        // Each pause and resume acts as a return to Main; the share left at the paywall must not
        // run once the user is paid later.
        controller.pause().resume() // back from the paywall unpaid
        seedPaid()
        controller.pause().resume()
        idle()
        assertFalse(ShadowDialog.getLatestDialog() is FileShareDialog)
    }

    @Test
    fun anUnpaidUserMayShareAOnePageScanButNotATextDocument() {
        save("One page")
        save("Notes", 2)
        val main = main().get()
        val list = showDocsTab(main).binding.mRecyclerView
        openDetail(list, "One page").findViewById<View>(R.id.tv_share).performClick()
        idle()
        // Unpaid, a one-page document of the default type opens the share dialog, while Notes,
        // type 2 with two pages, is sent to the paywall.
        assertTrue(ShadowDialog.getLatestDialog() is FileShareDialog)

        openDetail(list, "Notes").findViewById<View>(R.id.tv_share).performClick()
        idle()
        assertEquals(UserVipActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun searchListsMatchingDocumentsAndOpensOne() {
        save("Tax return", pages = 2)
        save("Grocery list")
        save("Tax receipt")
        val main = main().get()
        showDocsTab(main).binding.ivSearch.performClick()
        // The search activity is built from the intent Main actually started, so it gets whatever
        // extras the Docs tab passed.
        val search = Robolectric.buildActivity(ImgSearchFileActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val field = search.findViewById<EditText>(R.id.mEditText)
        val list = search.findViewById<RecyclerView>(R.id.mRecyclerView)

        field.setText("Tax")
        idle()
        // "Tax" matches two documents, Tax receipt first because it is newer; Grocery list is
        // filtered out.
        assertEquals(listOf("Tax receipt", "Tax return"), names(list))
        field.setText("nothing like it")
        idle()
        // A query with no match shows the search screen's empty view.
        assertEquals(View.VISIBLE, search.findViewById<SwitchContentLayout>(R.id.scl_all_document).emptyView.visibility)

        field.setText("return")
        idle()
        row(list, "Tax return").performClick()
        val started = shadowOf(search).nextStartedActivity
        // Tapping a result from search opens ImgEditActivity, whose pager has one page per saved
        // page, here 2.
        assertEquals(ImgEditActivity::class.java.name, started.component?.className)
        val edit = Robolectric.buildActivity(ImgEditActivity::class.java, started).setup().get()
        idle()
        assertEquals(2, edit.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.mViewPage).adapter!!.itemCount)
    }

    @Test
    fun aPaidShareFromSearchIsNotOpenedAgainOnReturn() {
        seedPaid()
        save("Tax return", pages = 2)
        // Built without an intent and with the user already paid, so share goes straight to a
        // popup.
        val controller = Robolectric.buildActivity(ImgSearchFileActivity::class.java).setup()
        val search = controller.get()
        search.findViewById<EditText>(R.id.mEditText).setText("Tax")
        idle()
        openDetail(search.findViewById(R.id.mRecyclerView), "Tax return").findViewById<View>(R.id.tv_share).performClick()
        idle()
        val content = search.window.decorView as android.view.ViewGroup
        // Counts XPopup views attached to the decor view: one after the share click and still one
        // after pause and resume, so the return does not open it a second time.
        fun popups() = (0 until content.childCount).count { content.getChildAt(it) is com.lxj.xpopup.core.BasePopupView }
        assertEquals(1, popups())

        controller.pause().resume()
        idle()
        assertEquals(1, popups())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once for the class, before any of its tests.
            StandInServer.start()
        }
    }
}
