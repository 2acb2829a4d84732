/*
 * Exercises the signature flows under Robolectric: drawing on SignatureView in
 * ImgDrawSignActivity, cutting ink out of a photo in ImgSignCropActivity, listing, deleting and
 * picking saved signatures in ImgSignDialog, stamping one onto a page image in ImgPdfSignActivity
 * and dragging one onto a PDF page in ImgPdfAddSignActivity. setUp registers the test on EventBus
 * so onEvent collects every EventMessage the screens post, and tearDown unregisters it. Background
 * work on MyExecutor is flushed with drain and main-looper work with idle. PathPaintingCanvas
 * makes drawn paths reach the bitmap, so saved PNGs can be checked pixel by pixel.
 */
package com.bralero.mobile

import android.app.Activity
import android.app.UiModeManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralero.common.scan.event.EventMessage
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.mobile.activity.ImgDrawSignActivity
import com.common.scanner.Constant
import com.common.scanner.view.SignatureView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.graphics.Bitmap
import com.bralero.camera.MyExecutor
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.mobile.activity.ImgCameraActivity
import com.bralero.mobile.activity.ImgPdfSignActivity
import com.bralero.mobile.activity.ImgSignCropActivity
import com.bralero.mobile.dialog.AddSignTypeDialog
import com.bralero.mobile.dialog.ImgSignDialog
import com.common.scanner.utils.UiUtils
import org.robolectric.shadows.ShadowDialog
import com.common.scanner.bean.EventEditBean
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.utils.TextOrImageToPdfUtil
import com.bralero.mobile.activity.ImgPdfAddSignActivity
import com.github.barteksc.pdfviewer.PDFView
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDPage
import com.bralero.common.scan.weight.FileScanTypeManager
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLegacyCanvas
import org.robolectric.shadows.ShadowLegacyPath
import org.robolectric.shadows.ShadowPath
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Signatures: drawing one, cutting one out of a photo, managing the saved ones, placing one on a
 * page and signing a PDF.
 */
@RunWith(RobolectricTestRunner::class)
class SignaturesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance for each test, so the list starts empty every time.
     */
    private val events = mutableListOf<EventMessage<*>>()

    /**
     * Takes every EventMessage posted while registered, whatever its action; tests pick theirs by
     * action.
     */
    @Subscribe
    fun onEvent(event: EventMessage<*>) {
        events.add(event)
    }

    @Before
    fun setUp() {
        // Set before any activity starts, so every screen is built in day mode.
        app.getSystemService(UiModeManager::class.java).nightMode = UiModeManager.MODE_NIGHT_NO
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only .png files count; listFiles gives null if the folder is missing, and !! then fails the
     * test. Tests compare snapshots taken before and after.
     */
    private fun signFiles() = File(FileScanCommonUtils.getSignPath()).listFiles { f -> f.name.endsWith(".png") }!!.toList()

    /**
     * The bundle goes under the "bundle" extra only when given; setup() takes the activity through
     * create, start and resume.
     */
    private fun <T : Activity> start(cls: Class<T>, bundle: Bundle?): T {
        val intent = Intent(app, cls)
        if (bundle != null) intent.putExtra("bundle", bundle)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Lets the camera module's worker finish what it was given, then runs what it posted back. */
    private fun drain() {
        // Each round queues a marker on MyExecutor, waits up to 20 s for it to run, then runs
        // main-looper work. The second round covers executor work that the first idle queued. The
        // await result is ignored, so a stuck worker only delays the test by the timeout.
        repeat(2) {
            val done = java.util.concurrent.CountDownLatch(1)
            MyExecutor.execute(0) { done.countDown() }
            done.await(20, java.util.concurrent.TimeUnit.SECONDS)
            idle()
        }
    }

    /** A photo of dark ink on white paper, as a JPEG file. */
    private fun inkPhoto(): String {
        val w = 200
        val h = 120
        // Index i is row i / w and column i % w. Rows 50..69 and columns 60..139 form an 80 × 20
        // dark block, and all else is light; e.g. i = 60 * 200 + 100 is row 60, column 100, inside
        // the ink, which the cut-out test checks as opaque.
        val px = IntArray(w * h) { i -> if (i / w in 50..69 && i % w in 60..139) 0xFF202020.toInt() else 0xFFF4F4F4.toInt() }
        val file = File(app.cacheDir, "sign_shot.jpg")
        // JPEG is lossy, so later checks test alpha, not exact colours.
        file.outputStream().use { Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file.path
    }

    /** What the camera's signature mode (file_Type 100008) hands on with a page of the editor. */
    private fun cropBundle(page: FileItemTableModel) = Bundle().apply {
        // The page travels along serialized; its resultPath is checked on the screens this bundle
        // leads to.
        putInt("file_Type", 100008)
        putString("fileSignImgPath", inkPhoto())
        putSerializable("filePictureList", page)
        putString(Constant.FILE_FATHER_NODE, "node")
    }

    /**
     * Every pixel has the same colour; -1 is opaque white.
     */
    private fun solid(w: Int, h: Int, colour: Int) = Bitmap.createBitmap(IntArray(w * h) { colour }, w, h, Bitmap.Config.ARGB_8888)

    /**
     * downTime and eventTime are both now, and the event goes straight to the view, bypassing the
     * window's dispatch.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    /**
     * LEGACY graphics record Canvas.drawPath without touching pixels. This canvas also paints each
     * path the code draws into the canvas's bitmap (its points joined by lines as wide as the
     * paint's stroke, in the paint's colour, shifted by the canvas's translation), so the saved
     * pixels come from the signature's own paths.
     */
    @Implements(Canvas::class)
    class PathPaintingCanvas : ShadowLegacyCanvas() {
        /**
         * Running sum of translate calls, added to every painted point.
         */
        private var dx = 0f
        private var dy = 0f

        @Implementation
        override fun translate(x: Float, y: Float) {
            super.translate(x, y)
            dx += x
            dy += y
        }

        @Implementation
        override fun drawPath(path: Path, paint: Paint) {
            super.drawPath(path, paint)
            // The shadow's private target bitmap is read by reflection; a canvas without one gets
            // no extra painting.
            val bitmap = ShadowLegacyCanvas::class.java.getDeclaredField("targetBitmap")
                .apply { isAccessible = true }.get(this) as android.graphics.Bitmap? ?: return
            // r is half the stroke width; each sample paints a square of side about 2r around its
            // point.
            val r = paint.strokeWidth / 2
            var last: ShadowPath.Point? = null
            for (p in (Shadow.extract<ShadowLegacyPath>(path)).points) {
                // A LINE_TO runs from the previous point; any other point starts and ends at
                // itself, so it paints only its own spot.
                val from = if (p.type == ShadowPath.Point.Type.LINE_TO) last ?: p else p
                // One sample per pixel of length, at least 1; e.g. (40, 60) to (140, 60) is 100
                // long, giving 101 samples from s = 0 to 100.
                val steps = maxOf(1, Math.hypot((p.x - from.x).toDouble(), (p.y - from.y).toDouble()).toInt())
                for (s in 0..steps) {
                    val cx = from.x + (p.x - from.x) * s / steps + dx
                    val cy = from.y + (p.y - from.y) * s / steps + dy
                    for (y in (cy - r).toInt()..(cy + r).toInt()) for (x in (cx - r).toInt()..(cx + r).toInt()) {
                        // Pixels outside the bitmap are skipped.
                        if (x in 0 until bitmap.width && y in 0 until bitmap.height) bitmap.setPixel(x, y, paint.color)
                    }
                }
                last = p
            }
        }
    }

    @Test
    @Config(shadows = [PathPaintingCanvas::class])
    fun drawnStrokeIsSavedAsPngInTheChosenColour() {
        val before = signFiles().toSet()
        val screen = start(ImgDrawSignActivity::class.java, null)
        val colours = screen.findViewById<RecyclerView>(R.id.mRecyclerView)
        // The second swatch is picked; the saved ink must be color_444444.
        colours.getChildAt(1).performClick()
        val pad = screen.findViewById<SignatureView>(R.id.signatureView)
        // Strokes run from (40, 60) right to (140, 60), then down to (140, 110): 100 across and 50
        // down.
        touch(pad, MotionEvent.ACTION_DOWN, 40f, 60f)
        touch(pad, MotionEvent.ACTION_MOVE, 140f, 60f)
        touch(pad, MotionEvent.ACTION_MOVE, 140f, 110f)
        touch(pad, MotionEvent.ACTION_UP, 140f, 110f)
        screen.findViewById<View>(R.id.tv_finish).performClick()
        idle()

        val saved = signFiles() - before
        assertEquals(1, saved.size)
        val png = BitmapFactory.decodeFile(saved[0].path)
        // The PNG is cropped to the strokes plus half the stroke width on each side: 100 + 10 =
        // 110 wide and 50 + 10 = 60 high.
        assertEquals(110, png.width)
        assertEquals(60, png.height)
        // the horizontal stroke runs along the top edge, the vertical one down the right edge, each
        // with its whole 10 px width
        assertEquals(app.getColor(com.common.scanner.R.color.color_444444), png.getPixel(50, 2))
        assertEquals(app.getColor(com.common.scanner.R.color.color_444444), png.getPixel(108, 30))
        // (30, 30) lies inside the corner the two strokes bound, so no ink reached it.
        assertEquals(0, png.getPixel(30, 30))
        // The drawing screen posts the saved file's path under EVENT_ADD_SIGN, then closes.
        assertEquals(saved[0].path, events.single { it.action == Constant.EVENT_ADD_SIGN }.data)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun clearedPadIsNotSaved() {
        val before = signFiles().toSet()
        val screen = start(ImgDrawSignActivity::class.java, null)
        val pad = screen.findViewById<SignatureView>(R.id.signatureView)
        touch(pad, MotionEvent.ACTION_DOWN, 40f, 60f)
        touch(pad, MotionEvent.ACTION_MOVE, 140f, 60f)
        touch(pad, MotionEvent.ACTION_UP, 140f, 60f)
        // tv_cancel clears the pad after the stroke, so finishing must save no file, show the
        // failure toast and leave the screen open.
        screen.findViewById<View>(R.id.tv_cancel).performClick()
        screen.findViewById<View>(R.id.tv_finish).performClick()
        idle()

        assertEquals(before, signFiles().toSet())
        assertEquals(app.getString(com.common.scanner.R.string.str_loading_fail), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun signatureCutFromAPhotoHasATransparentBackground() {
        // The third argument is what resultPath later returns; "200" is checked on the next
        // screen's bundle.
        val page = FileItemTableModel(null, "100", "200", null)
        val before = signFiles().toSet()
        val screen = start(ImgSignCropActivity::class.java, cropBundle(page))
        // Lets the cut-out finish before the click, and then the save and the next activity start.
        drain()
        screen.findViewById<View>(R.id.sl_finish).performClick()
        drain()

        val saved = signFiles() - before
        assertEquals(1, saved.size)
        val png = BitmapFactory.decodeFile(saved[0].path)
        // ushr 24 keeps the alpha byte. (5, 5) and (100, 100) lie outside inkPhoto's dark block
        // and must be transparent, while (100, 60) lies inside it and must be opaque.
        assertEquals(0, png.getPixel(5, 5) ushr 24)
        assertEquals(0, png.getPixel(100, 100) ushr 24)
        assertEquals(0xFF, png.getPixel(100, 60) ushr 24)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ImgPdfSignActivity::class.java.name, next.component?.className)
        val bundle = next.getBundleExtra("bundle")!!
        assertEquals(saved[0].path, bundle.getString("fileSignImgPath"))
        assertEquals("200", (bundle.getSerializable("filePictureList") as FileItemTableModel).resultPath)
    }

    @Test
    fun replaceReturnsToTheSignatureCameraWithThePage() {
        val page = FileItemTableModel(null, "100", "200", null)
        val screen = start(ImgSignCropActivity::class.java, cropBundle(page))
        drain()
        // Replace must reopen the camera in signature mode (file_Type 100008) with the same page,
        // and close this screen.
        screen.findViewById<View>(R.id.tv_text_two).performClick()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ImgCameraActivity::class.java.name, next.component?.className)
        val bundle = next.getBundleExtra("bundle")!!
        assertEquals(100008, bundle.getInt("file_Type"))
        assertEquals("200", (bundle.getSerializable("filePictureList") as FileItemTableModel).resultPath)
        assertTrue(screen.isFinishing)
    }

    /** Two saved signatures, and the editor's signature dialog over a screen, as the editor opens it. */
    private fun signDialog(page: FileItemTableModel): Pair<Activity, List<String>> {
        // The signature folder is emptied, so the dialog lists exactly the two 40 × 20 black PNGs
        // written here; the list is read from the folder before the dialog is built.
        File(FileScanCommonUtils.getSignPath()).listFiles()!!.forEach { it.delete() }
        val paths = listOf("1.png", "2.png").map { name ->
            val path = FileScanCommonUtils.getSignPath() + name
            FileScanCommonUtils.saveBitmapToGalleryPng(path, Bitmap.createBitmap(IntArray(40 * 20) { 0xFF000000.toInt() }, 40, 20, Bitmap.Config.ARGB_8888))
            path
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImgSignDialog(host, UiUtils.getFileList(FileScanCommonUtils.getSignPath()), page, "node").show()
        idle()
        return host to paths
    }

    @Test
    fun savedSignaturesAreListedDeletedAndPicked() {
        val page = FileItemTableModel(null, "100", "200", null)
        val (host, paths) = signDialog(page)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.mRecyclerView)
        // Child 0 is the add cell and the next rows are the saved files in order, so three rows
        // for two signatures; deleting child 1 removes paths[0], and child 1 is then paths[1].
        assertEquals(3, list.childCount)

        list.getChildAt(1).findViewById<View>(R.id.iv_close).performClick()
        idle()
        assertFalse(File(paths[0]).exists())
        assertEquals(2, list.childCount)

        list.getChildAt(1).performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(ImgPdfSignActivity::class.java.name, next.component?.className)
        assertEquals(paths[1], next.getBundleExtra("bundle")!!.getString("fileSignImgPath"))
    }

    @Test
    fun addCellOffersTheWaysToAddASignature() {
        val page = FileItemTableModel(null, "100", "200", null)
        val (host, _) = signDialog(page)
        // The add cell opens AddSignTypeDialog, and its draw option must start ImgDrawSignActivity
        // carrying the same page.
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.mRecyclerView).getChildAt(0).performClick()
        idle()
        val add = ShadowDialog.getLatestDialog()
        assertTrue(add is AddSignTypeDialog)

        add.findViewById<View>(R.id.tv_add_draw_sing).performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(ImgDrawSignActivity::class.java.name, next.component?.className)
        assertEquals("200", (next.getBundleExtra("bundle")!!.getSerializable("filePictureList") as FileItemTableModel).resultPath)
    }

    @Test
    fun signatureIsPlacedOnThePageAndSaved() {
        // A resultPath from nanoTime gives the page a fresh folder on each run. Three 640 × 400
        // white images are written there under the names for indexes -1, 0 and 2.
        val page = FileItemTableModel(null, "100", "p" + System.nanoTime(), null)
        val folder = FileScanCommonUtils.getAbsolutePath(page)
        File(folder).mkdirs()
        FileScanCommonUtils.saveBitmapToGallery(folder + FileScanCommonUtils.getFileName(-1), solid(640, 400, -1))
        FileScanCommonUtils.saveBitmapToGallery(folder + FileScanCommonUtils.getFileName(0), solid(640, 400, -1))
        FileScanCommonUtils.saveBitmapToGallery(folder + FileScanCommonUtils.getFileName(2), solid(640, 400, -1))
        val sign = FileScanCommonUtils.getSignPath() + "s.png"
        FileScanCommonUtils.saveBitmapToGalleryPng(sign, solid(80, 40, 0xFF000000.toInt()))
        val screen = start(ImgPdfSignActivity::class.java, Bundle().apply {
            putSerializable("filePictureList", page)
            // The signature path goes under fileSignImgPath, as the crop screen passes it on.
            putSerializable("fileSignImgPath", sign)
        })
        idle()
        // Confirming the placement writes the signed page and posts EVENT_ADD_SIGN_SUCCESS with
        // the same page.
        screen.findViewById<View>(R.id.tv_right).performClick()
        idle()

        // the page as laid out on the screen (fitted to its width) replaces the cropped page
        val saved = BitmapFactory.decodeFile(folder + FileScanCommonUtils.getFileName(0))
        // The 640 × 400 page comes back at 320 × 200, half size with its ratio kept, as laid out
        // on screen; the index -1 file must stay and the index 2 file must be gone.
        assertEquals(listOf(320, 200), listOf(saved.width, saved.height))
        assertTrue(File(folder + FileScanCommonUtils.getFileName(-1)).exists())
        assertFalse(File(folder + FileScanCommonUtils.getFileName(2)).exists())
        val done = events.single { it.action == Constant.EVENT_ADD_SIGN_SUCCESS }.data as EventEditBean
        assertEquals(page.resultPath, done.fileItemTableModel.resultPath)
        assertTrue(screen.isFinishing)
    }

    /**
     * Counts the image XObjects on a page: one for a page built from a single image, two once a
     * signature is drawn onto it.
     */
    private fun images(page: PDPage) = page.resources.xObjectNames.count { page.resources.isImageXObject(it) }

    @Test
    fun handwrittenSignatureDraggedToPageTwoIsWrittenIntoTheSharedPdf() {
        // Three blank 300 × 424 JPEGs become a PDF named "contract" of type 1; createImageToPdf
        // returns its path.
        val pages = (1..3).map { i ->
            val path = FileScanCommonUtils.getRootImagePath(true) + "page$i.jpg"
            FileScanCommonUtils.saveBitmapToGallery(path, solid(300, 424, -1))
            path
        }
        val pdf = TextOrImageToPdfUtil.createImageToPdf(pages, "contract", 1)
        val screen = start(ImgPdfAddSignActivity::class.java, Bundle().apply {
            putString(Constant.PDF_PATH, pdf)
            putString("file_name", "contract")
            putInt("file_Type", 1)
        })
        idle()
        val sign = FileScanCommonUtils.getSignPath() + "hand.png"
        FileScanCommonUtils.saveBitmapToGalleryPng(sign, solid(80, 40, 0xFF000000.toInt()))
        // what the drawing screen sends when it was opened by "write sign"
        EvenBusUtil.instance().postEventMesage(Constant.EVENT_ADD_SIGN, sign)
        idle()

        val sticker = screen.findViewById<View>(R.id.sticker)
        // Page 0's height as laid out in PDFView; dragging the sticker down by that much moves it
        // from page one onto page two.
        val pageHeight = screen.findViewById<PDFView>(R.id.pdfView).getPageSize(0).height
        // Touch points are in the sticker's own coordinates: horizontally its centre, vertically
        // the middle of its parent's height.
        val x = sticker.width / 2f
        val y = (sticker.parent as View).height / 2f
        touch(sticker, MotionEvent.ACTION_DOWN, x, y)
        touch(sticker, MotionEvent.ACTION_MOVE, x, y + pageHeight)
        touch(sticker, MotionEvent.ACTION_UP, x, y + pageHeight)
        screen.findViewById<View>(R.id.sl_finish).performClick()
        // Lets the PDF writing on the executor finish and the share sheet start.
        drain()

        val share = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        Loader.loadPDF(File(FileScanCommonUtils.getRootImagePath(true) + "contract.pdf")).use { doc ->
            assertEquals(3, doc.numberOfPages)
            // Only page two gains a second image, the signature, and the page count stays at
            // three.
            assertEquals(listOf(1, 2, 1), doc.pages.map { images(it) })
        }
    }

    @Test
    fun unnamedPdfIsTitledByItsDocumentType() {
        // No file_name is passed, so the title must come from type 1's name, not type 0's.
        val page = FileScanCommonUtils.getRootImagePath(true) + "page.jpg"
        FileScanCommonUtils.saveBitmapToGallery(page, solid(300, 424, -1))
        val pdf = TextOrImageToPdfUtil.createImageToPdf(listOf(page), "p", 1)
        val screen = start(ImgPdfAddSignActivity::class.java, Bundle().apply {
            putString(Constant.PDF_PATH, pdf)
            putInt("file_Type", 1)
        })
        val title = screen.findViewById<View>(R.id.top_layout).findViewById<TextView>(R.id.tv_title).text.toString()
        assertTrue(title.startsWith(FileScanTypeManager.getFileNameType(1)))
        assertFalse(title.startsWith(FileScanTypeManager.getFileNameType(0)))
    }

    @Test
    fun aTapAloneIsRefusedLikeAnEmptyPad() {
        val screen = start(ImgDrawSignActivity::class.java, null)
        val pad = screen.findViewById<SignatureView>(R.id.signatureView)
        // Down and up at one point with no move must be refused, as an empty pad is: failure
        // toast, and the screen stays open.
        touch(pad, MotionEvent.ACTION_DOWN, 40f, 60f)
        touch(pad, MotionEvent.ACTION_UP, 40f, 60f)
        screen.findViewById<View>(R.id.tv_finish).performClick()
        idle()

        assertEquals(app.getString(com.common.scanner.R.string.str_loading_fail), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }
}
