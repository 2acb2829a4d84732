/*
 * Runs the certificate flow under Robolectric: the camera opened in ID mode, shots taken for a
 * card type picked from its list, the crop screen, then the certificate screen where a filter, a
 * name and a watermark are set before the save. Each test starts from a fresh app in day mode with
 * the camera permission granted and the click time reset. StandInServer starts once for the class.
 * The last test skips the camera: it saves a two-sided document straight to the album and checks
 * the composed A4 page pixel by pixel.
 */
package com.bralero.mobile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.weight.manager.FileOperationController
import com.bralero.common.scan.weight.model.GeneralTableModel
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.bralero.mobile.dialog.FileDetailDialog
import kotlin.math.abs
import com.bralero.mobile.activity.ImgCameraActivity
import com.bralero.mobile.activity.ImgCertificateActivity
import com.bralero.mobile.activity.ImgCropActivity
import com.bralero.mobile.activity.ImgDealActivity
import com.bralero.mobile.activity.UserVipActivity
import com.bralero.standin.StandInServer
import com.common.scanner.Constant
import com.common.scanner.view.CameraChildTypeRycView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** A certificate (ID card, bank card, passport) scanned side by side into an A4 document. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScanningTest.ParcellingInstrumentation::class])
class CertificatesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        newAppInDayMode()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Resets the static lastClickTime in UiUtils to 0 by reflection before each test, so
        // clicks do not depend on a value an earlier test left.
        com.common.scanner.utils.UiUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, 0L)
    }

    /** The camera as the home tile opens it for ID scans, the card type at [child] in the list, after [shots] shots (paused and resumed between them if [pause]). */
    private fun shoot(child: Int, shots: Int, pause: Boolean = false): Intent {
        // The extras sit in a nested Bundle under the key bundle, with file_Type 3 and the main
        // page as parent node.
        val controller = Robolectric.buildActivity(ImgCameraActivity::class.java, Intent(app, ImgCameraActivity::class.java)
            .putExtra("bundle", Bundle().apply { putInt("file_Type", 3); putString(Constant.FILE_FATHER_NODE, Constant.MAIN_PAGE) }))
            .setup()
        val camera = controller.get()
        // Idles so the camera's posted setup work has run before the type list is scrolled.
        shadowOf(Looper.getMainLooper()).idle()
        // Scrolling the type list to child is what picks the card type.
        camera.v<CameraChildTypeRycView>("mCameraChildTypeRycView").startSmoothScroll(child)
        shadowOf(Looper.getMainLooper()).idle()
        // Every shot but the last waits for the counter to read that shot's number. The last shot
        // leaves for the crop screen instead, so it is taken after the loop. With shots = 1 the
        // loop is skipped.
        for (shot in 1 until shots) {
            camera.v<View>("iv_camera").performClick()
            waitUntil("shot $shot") { camera.v<TextView>("tv_multi_num").text == "$shot" }
            // Pause then resume between shots, as when the app is left and reopened.
            if (pause) controller.pause().resume()
        }
        camera.v<View>("iv_camera").performClick()
        // Returns the intent the camera started for the crop screen.
        return next(camera, ImgCropActivity::class.java)
    }

    private fun certificate(cropIntent: Intent): ImgCertificateActivity {
        val crop = Robolectric.buildActivity(ImgCropActivity::class.java, cropIntent).setup().get()
        // The crop screen must finish preparing its pages before finish is pressed.
        waitUntil("pages prepared") { crop.initCropSaveSuccess }
        crop.v<View>("sl_finish").performClick()
        return Robolectric.buildActivity(ImgCertificateActivity::class.java, next(crop, ImgCertificateActivity::class.java)).setup().get()
    }

    @Test
    fun bankCardFromTwoShotsIsSavedAsOneCertificateWithTwoSides() {
        val screen = certificate(shoot(0, 2))
        waitUntil("both sides shown") { screen.v<ImageView>("image2").drawable != null }
        val strip = screen.v<RecyclerView>("mFileRecyclerView")
        waitUntil("filter strip") { (strip.adapter?.itemCount ?: 0) == 6 }
        // Position 5 must be bound before it can be clicked, so the test scrolls and retries until
        // its holder exists.
        waitUntil("filter item") { strip.scrollToPosition(5); strip.findViewHolderForAdapterPosition(5) != null }
        strip.findViewHolderForAdapterPosition(5)!!.itemView.performClick() // gray, for both sides
        // After tv_text_three is clicked, the name field and confirm button are looked up in the
        // screen's own window.
        screen.v<View>("tv_text_three").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.window.decorView.findViewById<EditText>(com.common.scanner.R.id.et_file_name).setText("COPY")
        screen.window.decorView.findViewById<View>(com.common.scanner.R.id.tv_confirm).performClick()
        // 300 ms of looper time lets the delayed UI work after confirm run before the watermark
        // button is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.VISIBLE, screen.v<View>("tv_add_water_mark").visibility)
        screen.v<View>("sl_finish").performClick()
        // The save ends by finishing the screen.
        waitUntil("saved") { screen.isFinishing }
        // Drains every started activity. The save must open exactly ImgDealActivity and
        // UserVipActivity, in any order.
        val started = generateSequence { shadowOf(screen).nextStartedActivity }.map { it.component!!.className }.toSet()
        assertEquals(setOf(ImgDealActivity::class.java.name, UserVipActivity::class.java.name), started)
        val doc = FileOperationController.getInstance().searchGeneralTableWithCondition("").single()
        // fileType 3 matches the file_Type the camera was opened with, and the child type comes
        // from the card picked at position 0.
        assertEquals(3 to 303, doc.fileType to doc.fileChildType)
        assertEquals(2, doc.fileItemTableModelList.size)
        for (side in doc.fileItemTableModelList) {
            // Both sides carry the one filter chosen, and each side's folder holds the image for
            // that filter index.
            assertEquals(4, side.extensionFieldBean.filterSelectedPos)
            assertTrue(File(FileScanCommonUtils.getAbsolutePath(side) + FileScanCommonUtils.getFileName(4)).isFile)
        }
    }

    @Test
    fun aBankCardLeftWithOneSideTakesAFilterWithoutStayingOnLoading() {
        // The same two shots, but the back side is deleted on the crop screen before finishing.
        val crop = Robolectric.buildActivity(ImgCropActivity::class.java, shoot(0, 2)).setup().get()
        waitUntil("pages prepared") { crop.initCropSaveSuccess }
        crop.v<View>("tv_right").performClick() // delete the back side
        // Confirms the delete in the dialog it opens.
        ShadowDialog.getLatestDialog().findViewById<View>(com.common.scanner.R.id.tv_confirm).performClick()
        crop.v<View>("sl_finish").performClick()
        val screen = Robolectric.buildActivity(ImgCertificateActivity::class.java, next(crop, ImgCertificateActivity::class.java)).setup().get()
        val strip = screen.v<RecyclerView>("mFileRecyclerView")
        waitUntil("filter strip") { (strip.adapter?.itemCount ?: 0) == 6 }
        waitUntil("filter item") { strip.scrollToPosition(5); strip.findViewHolderForAdapterPosition(5) != null }
        strip.findViewHolderForAdapterPosition(5)!!.itemView.performClick() // gray
        shadowOf(Looper.getMainLooper()).idle()
        // With one side left, the latest dialog must be closed once the filter is applied.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun twoSidedCardGoesOnAfterAPauseBetweenTheSides() {
        // The crop intent's filePictureList must still hold both shots after the camera was paused
        // and resumed between them.
        assertEquals(2, (shoot(0, 2, pause = true).getBundleExtra("bundle")!!.getSerializable("filePictureList") as List<*>).size)
    }

    @Test
    fun idCardGoesOnAfterOneShot() {
        val crop = shoot(1, 1)
        val bundle = crop.getBundleExtra("bundle")!!
        // The card at position 1 goes to crop after a single shot and records 301 as its child
        // type.
        assertEquals(301, bundle.getInt("fileType_child"))
        assertEquals(1, (bundle.getSerializable("filePictureList") as List<*>).size)
        val screen = certificate(crop)
        waitUntil("side shown") { screen.v<ImageView>("image1").drawable != null }
        // With only one side, the second image view is hidden.
        assertEquals(View.GONE, screen.v<View>("image2").visibility)
    }

    @Test
    fun savedToTheAlbumAsBothSidesOnOneA4Page() {
        // Two solid sides, red and blue, 100 x 60 px each, made into working pages.
        val sides = listOf(Color.RED, Color.BLUE).map { colour ->
            workingPage(Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) })
        }
        val model = GeneralTableModel().apply { fileName = "Card"; fileType = 3; fileChildType = 308; fileItemTableModelList = ArrayList(sides) }
        saveThroughApp(app, model)
        val doc = FileOperationController.getInstance().searchGeneralTableWithCondition("Card").single()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opens the file detail dialog over a fresh MainActivity and taps its save button.
        FileDetailDialog(main, doc, R.style.dialog).apply { show() }.findViewById<View>(R.id.tv_save).performClick()
        // A toast marks the end of the album save.
        waitUntil("saved to the album") { ShadowToast.getTextOfLatestToast() != null }
        // walk searches the working root recursively, and single requires exactly one .jpg there.
        val page = BitmapFactory.decodeFile(File(FileScanCommonUtils.getRootImagePath(true)).walk().single { it.name.endsWith(".jpg") }.path)
        assertEquals(2479 to 3508, page.width to page.height)
        // Passport sides of 1476 x 1039 px, 200 px apart, centred: tops at 615 and 1854.
        for ((y, colour) in listOf(10 to Color.WHITE, 1134 to Color.RED, 2373 to Color.BLUE)) {
            // x 1239 is the horizontal centre of the 2479 px page. y 10 lies in the top margin,
            // 1134 is 519 px into the first side (615 + 1039/2), and 2373 is 519 px into the
            // second (1854 + 519).
            val p = page.getPixel(1239, y)
            // Each channel may differ by under 40, which allows for JPEG loss and scaling.
            assertTrue("$y", listOf(Color::red, Color::green, Color::blue).all { abs(it(p) - it(colour)) < 40 })
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once for the whole class.
            StandInServer.start()
        }
    }
}
