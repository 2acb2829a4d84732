/*
 * Tests the object-counting flow under Robolectric. The type picker posts the chosen type on
 * EventBus. The count screen takes a photo and a crop frame and opens the detail screen. The
 * detail screen shows and edits the marks and saves the document. Photos are drawn in code as
 * white 400 x 300 images with dark discs, so each expected count is known in advance. The count
 * screen is opened with the bundle the camera's count mode builds, while the detail screen either
 * follows a real count or is fed a stored page of four boxes. Each test forces day mode and starts
 * StandInServer.
 */
package com.bralero.mobile

import android.app.Activity
import android.app.UiModeManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bralero.common.scan.bean.SteelTubeBean
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.event.EventMessage
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.utils.JsonUtil
import com.bralero.common.scan.weight.manager.FileOperationController
import com.bralero.common.scan.weight.model.ExtensionFieldBean
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.activity.ImgCameraActivity
import com.bralero.mobile.activity.ImgCountActivity
import com.bralero.mobile.activity.ImgCountDetailActivity
import com.bralero.mobile.activity.ImgCountTypeActivity
import com.bralero.mobile.activity.UserVipActivity
import com.bralero.mobile.utils.FileDataUtils
import com.bralero.standin.StandInServer
import com.common.scanner.Constant
import com.common.scanner.view.CoverImageView
import me.pqpo.smartcropperlib.view.CropImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.Serializable

/** Counting objects in a photo: type picker, count screen, count detail. */
@RunWith(RobolectricTestRunner::class)
class CountingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        app.getSystemService(UiModeManager::class.java).nightMode = UiModeManager.MODE_NIGHT_NO
        StandInServer.start()
    }

    /** A white photo with dark discs of radius 18 at these centres, saved where the camera saves a shot. */
    private fun shot(vararg centres: Point): String {
        val w = 400
        val h = 300
        // Pixel i sits at (i % w, i / w). It is dark grey 30 when within 18 px of any centre
        // (squared distance at most 324), else white. For example, (138,120) is on the disc at
        // (120,120) and (139,120) is not.
        val px = IntArray(w * h) { i ->
            val x = i % w
            val y = i / w
            if (centres.any { (x - it.x) * (x - it.x) + (y - it.y) * (y - it.y) <= 18 * 18 }) Color.rgb(30, 30, 30) else Color.WHITE
        }
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { setPixels(px, 0, w, 0, 0, w, h) }
        // Places the shot where the camera would: a new folder under the working root, with the
        // slot -1 file name.
        val path = FileScanCommonUtils.getRootImagePath(true) + FileScanCommonUtils.createImagePathGetFileName(true) +
            "/" + FileScanCommonUtils.getFileName(-1)
        FileScanCommonUtils.saveBitmapToGallery(path, bmp)
        return path
    }

    /** The bundle the camera's count mode hands to the count screen (ImgCameraActivity.startPhotoCropActivity). */
    private fun countScreen(path: String): ImgCountActivity {
        // Both path arguments and resultPath point at the photo. The page gets filter 0 and a
        // folder name taken from the clock.
        val page = FileItemTableModel(null, path, path, null).apply {
            resultPath = path
            folderName = System.currentTimeMillis().toString()
            extensionFieldBean.filterSelectedPos = 0
        }
        // The keys and values the camera's count mode puts, with type 9, child 911 and the
        // round-object title.
        val bundle = Bundle().apply {
            putSerializable("filePictureList", arrayListOf(page) as Serializable)
            putInt("file_Type", 9)
            putInt("fileType_child", 911)
            putBoolean("isSinge", false)
            putInt("wheelViewPosition", 0)
            putInt(Constant.FROM_ACTIVITY, 0)
            putString(Constant.FILE_FATHER_NODE, FileDataUtils.setFileTypeFatherNode(9))
            putString("countChildTitle", app.getString(com.common.scanner.R.string.str_round))
        }
        val screen = Robolectric.buildActivity(ImgCountActivity::class.java,
            Intent(app, ImgCountActivity::class.java).putExtra("bundle", bundle)).setup().get()
        val crop = screen.findViewById<CropImageView>(R.id.iv_crop_view)
        // Waits until the crop view holds the photo, so the frame can be set on it.
        idleUntil("photo shown") { crop.getBitmap() != null }
        return screen
    }

    /**
     * Clicks by id then idles, so work posted by the click handler has run before the next step.
     */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * An EventBus subscriber that keeps every EventMessage posted while it is registered.
     */
    class Events {
        val got = mutableListOf<EventMessage<*>>()
        @Subscribe
        fun on(msg: EventMessage<*>) {
            got.add(msg)
        }
    }

    @Test
    fun pickingATypeHandsItsCodeToTheCamera() {
        // Registered for this test only. The finally block unregisters it even when an assertion
        // fails, so later tests see no stray subscriber.
        val events = Events().also { EventBus.getDefault().register(it) }
        try {
            val picker = Robolectric.buildActivity(ImgCountTypeActivity::class.java,
                Intent(app, ImgCountTypeActivity::class.java)).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val list = picker.findViewById<RecyclerView>(R.id.mRecyclerView)
            // Reads only the rows the list has laid out, which include the header and the rows
            // used below.
            val rows = (0 until list.childCount).map { list.getChildAt(it) }
            val titles = rows.map { it.findViewById<TextView?>(com.common.scanner.R.id.tv_child_title)?.text?.toString() }
            // A header first, then the site types.
            assertEquals(null, titles[0])
            assertEquals(app.getString(com.common.scanner.R.string.str_steel_pipe), titles[1])
            // Clicks the rebar row, found by its title text.
            rows[titles.indexOf(app.getString(com.common.scanner.R.string.str_rebar))].performClick()
            shadowOf(Looper.getMainLooper()).idle()

            // Exactly one type-select event must have been posted, and the rebar row's code must
            // be 902.
            val chosen = events.got.single { it.action == Constant.EVENT_COUNT_TYPE_SELECT }
            assertEquals(902, (chosen.data as com.common.scanner.bean.CountBean).fileType)
            // Picking a type also closes the picker.
            assertTrue(picker.isFinishing)
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }

    @Test
    fun backFromAChosenTypeLeavesTheTypeEachTimeNotTheCamera() {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val camera = Robolectric.buildActivity(ImgCameraActivity::class.java, Intent(app, ImgCameraActivity::class.java)
            .putExtra("bundle", Bundle().apply { putInt("file_Type", 9); putString(Constant.FILE_FATHER_NODE, Constant.MAIN_PAGE) }))
            .setup().get()
        // Runs twice, so back is checked on a second round as well as the first.
        repeat(2) {
            click(camera, R.id.iv_camera) // no type chosen: the shutter opens the type picker
            next(camera, ImgCountTypeActivity::class.java)
            // Posts the event the picker would send for rebar, code 902, without opening the
            // picker.
            EvenBusUtil.instance().postEventMesage(Constant.EVENT_COUNT_TYPE_SELECT,
                com.common.scanner.bean.CountBean(false, app.getString(com.common.scanner.R.string.str_rebar), 0, 902))
            shadowOf(Looper.getMainLooper()).idle()
            // Back must drop the chosen type rather than finish the camera.
            camera.onBackPressed()
            assertTrue(!camera.isFinishing)
        }
    }

    @Test
    fun fourDarkObjectsInTheRegionCountFour() {
        // Counting needs the paid state, while the unpaid test below goes to the paywall instead.
        seedPaid()
        // Four discs inside the region, one outside it.
        val screen = countScreen(shot(Point(120, 120), Point(200, 120), Point(120, 200), Point(200, 200), Point(360, 40)))
        val crop = screen.findViewById<CropImageView>(R.id.iv_crop_view)
        // The user drags the frame around the four.
        crop.cropPoints = arrayOf(Point(80, 80), Point(260, 80), Point(260, 250), Point(80, 250))
        // ll_container starts the count.
        click(screen, R.id.ll_container)
        // Waits for the count to start the detail screen before reading the intent.
        idleUntil("detail opened") { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ImgCountDetailActivity::class.java.name, next.component?.className)

        val detail = Robolectric.buildActivity(ImgCountDetailActivity::class.java, next).setup().get()
        // Only the four framed discs are counted.
        assertEquals("4", detail.findViewById<TextView>(R.id.tv_count_num).text.toString())
    }

    @Test
    fun countAfterARotateLooksAtTheRotatedPicture() {
        seedPaid()
        // Four discs in the top left quarter; a quarter turn clockwise takes them to the top right.
        val screen = countScreen(shot(Point(60, 60), Point(140, 60), Point(60, 140), Point(140, 140)))
        click(screen, R.id.tv_rotate)
        val crop = screen.findViewById<CropImageView>(R.id.iv_crop_view)
        // A frame round the four as they now show; on the unturned picture it would hold two.
        crop.cropPoints = arrayOf(Point(110, 20), Point(290, 20), Point(290, 190), Point(110, 190))
        click(screen, R.id.ll_container)
        idleUntil("detail opened") { shadowOf(screen).peekNextStartedActivity() != null }
        val detail = Robolectric.buildActivity(ImgCountDetailActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals("4", detail.findViewById<TextView>(R.id.tv_count_num).text.toString())
    }

    /** A brush stroke from (x0,y) to (x1,y) on the 400x300 picture, drawn where the doodle view shows it (fitted and centred). */
    private fun stroke(screen: ImgCountActivity, y: Int, x0: Int, x1: Int) {
        // The doodle view is the first child of fl_container.
        val doodle = screen.findViewById<android.view.ViewGroup>(R.id.fl_container).getChildAt(0)
        // Fits the 400 x 300 picture inside the view and centres it. For example, a 1000 x 600
        // view gives fit 2, a left margin of 100 and a top margin of 0.
        val fit = minOf(doodle.width / 400f, doodle.height / 300f)
        val left = (doodle.width - 400 * fit) / 2
        val top = (doodle.height - 300 * fit) / 2 + y * fit
        // All three events share down time t, with 20 ms steps, so the view takes them as one
        // stroke.
        val t = SystemClock.uptimeMillis()
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left + x0 * fit, top, 0))
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, left + x1 * fit, top, 0))
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, left + x1 * fit, top, 0))
    }

    /** The brush panel over a white photo with the region (100,100)-(300,200), and a stroke from (150,150) to (380,150). */
    private fun brushStroke(): ImgCountActivity {
        val screen = countScreen(shot())
        val crop = screen.findViewById<CropImageView>(R.id.iv_crop_view)
        crop.cropPoints = arrayOf(Point(100, 100), Point(300, 100), Point(300, 200), Point(100, 200))
        // tv_brush opens the brush panel before the stroke is drawn.
        click(screen, R.id.tv_brush)
        // The stroke starts inside the frame at x 150 and runs past its right edge at 300 to x
        // 380.
        stroke(screen, 150, 150, 380)
        return screen
    }

    @Test
    fun anObjectPaintedOverWithTheBrushIsNotCounted() {
        seedPaid()
        // Seven discs: five on row 120 at x 60 to 300, and two on row 200. The frame spans 42..318
        // by 102..218 around them.
        val screen = countScreen(shot(*(listOf(60, 120, 180, 240, 300).map { Point(it, 120) } + Point(120, 200) + Point(240, 200)).toTypedArray()))
        screen.findViewById<CropImageView>(R.id.iv_crop_view).cropPoints = arrayOf(Point(20, 80), Point(380, 80), Point(380, 250), Point(20, 250))
        click(screen, R.id.tv_brush)
        // Three strokes of the brush's own width cover the disc at (300,120).
        for (y in listOf(105, 120, 135)) stroke(screen, y, 280, 320)
        // iv_save applies the painted strokes to the picture before the count.
        click(screen, R.id.iv_save)
        click(screen, R.id.ll_container)
        idleUntil("detail opened") { shadowOf(screen).peekNextStartedActivity() != null }
        val detail = Robolectric.buildActivity(ImgCountDetailActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // Seven discs minus the one covered by the brush.
        assertEquals("6", detail.findViewById<TextView>(R.id.tv_count_num).text.toString())
    }

    @Test
    fun brushStrokeStopsAtTheRegionEdge() {
        val screen = brushStroke()
        click(screen, R.id.iv_save)
        // After saving, the crop view's bitmap carries the stroke.
        val painted = screen.findViewById<CropImageView>(R.id.iv_crop_view).getBitmap()!!
        // Inside the frame the stroke paints, but at x 340, past the frame's edge at 300, the
        // picture stays white.
        assertTrue(painted.getPixel(250, 150) != Color.WHITE)
        assertEquals(Color.WHITE, painted.getPixel(340, 150))
    }

    @Test
    fun clearingTheBrushAsksFirst() {
        val screen = brushStroke()
        // iv_reset asks before clearing, and confirming in the latest dialog clears the stroke.
        click(screen, R.id.iv_reset)
        ShadowDialog.getLatestDialog().findViewById<View>(com.bralero.common.scan.R.id.tv_confirm).performClick()
        click(screen, R.id.iv_save)
        // After the confirmed reset, the point the stroke crossed is white again.
        assertEquals(Color.WHITE, screen.findViewById<CropImageView>(R.id.iv_crop_view).getBitmap()!!.getPixel(250, 150))
    }

    @Test
    fun unpaidCountGoesToThePaywall() {
        // No seedPaid here, so the count must not run.
        val screen = countScreen(shot(Point(120, 120)))
        click(screen, R.id.ll_container)
        assertEquals(UserVipActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    /** The count detail screen on a page as the count screen leaves it, laid out and drawn once. */
    private fun countDetail(stored: ExtensionFieldBean.() -> Unit = {}): Pair<ImgCountDetailActivity, CoverImageView> {
        // What the count screen leaves: the photo as slot -1 of a working page, the four boxes, the rect.
        val folder = FileScanCommonUtils.createImagePathGetFileName(true)
        val photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        FileScanCommonUtils.saveBitmapToGallery(
            FileScanCommonUtils.getRootImagePath(true) + folder + "/" + FileScanCommonUtils.getFileName(-1), photo)
        // Four 36 x 36 boxes at (20,20), (100,20), (20,100) and (100,100), so they reach no
        // further than 136 on either axis.
        val boxes = listOf(20 to 20, 100 to 20, 20 to 100, 100 to 100).map { (x, y) ->
            SteelTubeBean().apply { this.x = x; this.y = y; w = 36; h = 36 }
        }
        // The boxes go to a JSON file under the file root, and the page points at it through
        // originalStr.
        val json = FileScanCommonUtils.getRootFilePath() + folder + "1.json"
        FileScanCommonUtils.saveDataToFile(json, JsonUtil.toJson(boxes))
        val page = FileItemTableModel(null, "/camera/shot.jpg", folder, null).apply {
            extensionFieldBean.pointStr = "80,80,260,250"
            extensionFieldBean.originalStr = json
            // Runs the test's lambda last, so it can set more fields or override these.
            extensionFieldBean.stored()
        }
        val model = GeneralTableModel().apply {
            fileType = 9
            fileChildType = 911
            fileItemTableModelList = arrayListOf(page)
        }
        // Here filePictureList carries the whole model, not a list of pages as on the count
        // screen.
        val bundle = Bundle().apply { putSerializable("filePictureList", model) }
        val detail = Robolectric.buildActivity(ImgCountDetailActivity::class.java,
            Intent(app, ImgCountDetailActivity::class.java).putExtra("bundle", bundle)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val cover = detail.findViewById<CoverImageView>(R.id.coverImage)
        // A device draws the view before the user can touch it; the overlay reads its placement there.
        cover.draw(Canvas(Bitmap.createBitmap(cover.width, cover.height, Bitmap.Config.ARGB_8888)))
        return detail to cover
    }

    /** A page that carries a length, a company and a remark shows them in the picture's band. */
    @Test
    fun theCountDetailsAreWrittenInTheBand() {
        // Length, company and remark are set through the lambda on the stored bean.
        val (_, cover) = countDetail { length = 6.5; company = "Acme"; details = "Yard two" }
        val drawn = StringBuilder()
        // A Canvas that records each drawn text as a line rather than painting it, so the band's
        // text can be read back.
        cover.draw(object : Canvas(Bitmap.createBitmap(cover.width, cover.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn.appendLine(text) }
            override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
                drawn.appendLine(text.subSequence(start, end))
            }
        })
        // The detail line formatted with 4, 6 and 24, the company and the remark must each appear
        // as a whole line.
        for (text in listOf(app.getString(com.common.scanner.R.string.str_ocr_detail, 4, 6, 24), "Acme", "Yard two")) {
            assertTrue(text, drawn.lines().contains(text))
        }
    }

    @Test
    fun aTappedMarkMakesFiveAndSavingStoresIt() {
        seedPaid()
        val (detail, cover) = countDetail()
        assertEquals("4", detail.findViewById<TextView>(R.id.tv_count_num).text.toString())

        // A tap in the frame's free lower right part.
        val m = FloatArray(9).also { cover.imageMatrix.getValues(it) }
        // Picture pixels reach view pixels by first scaling with screen width / 400, then applying
        // the image matrix.
        val scale = app.resources.displayMetrics.widthPixels / 400f
        // (240,230) lies inside the frame (80,80)-(260,250) and clear of the four boxes, which end
        // at 136.
        tap(cover, m[2] + 240 * scale * m[0], m[5] + 230 * scale * m[4])
        assertEquals("5", detail.findViewById<TextView>(R.id.tv_count_num).text.toString())
        // A drag across the photo (a pan) neither adds nor removes a mark.
        val t = SystemClock.uptimeMillis()
        val (x, y) = m[2] + 200 * scale * m[0] to m[5] + 180 * scale * m[4]
        for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)) {
            cover.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x + dx, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("5", detail.findViewById<TextView>(R.id.tv_count_num).text.toString())

        click(detail, R.id.ll_save)
        // The save completes later, so this waits until a document of type 9 exists.
        idleUntil("document saved") {
            FileOperationController.getInstance().searchGeneralTableWithCondition("").any { it.fileType == 9 }
        }
        val saved = FileOperationController.getInstance().searchGeneralTableWithCondition("").single { it.fileType == 9 }
        val stored = saved.fileItemTableModelList!![0].extensionFieldBean
        // The four original boxes stay in originalStr, while the one tapped mark is stored on its
        // own in targetStr.
        assertEquals(4, JSON.parseArray(FileScanCommonUtils.reader(stored.originalStr), SteelTubeBean::class.java).size)
        assertEquals(1, JSON.parseArray(FileScanCommonUtils.reader(stored.targetStr), SteelTubeBean::class.java).size)
    }

    /**
     * A down and an up at the same point 50 ms apart, then idle so the tap's handling has run.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
