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
class Jobs16Test {
    private val app get() = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<EventMessage<*>>()

    @Subscribe
    fun onEvent(event: EventMessage<*>) {
        events.add(event)
    }

    @Before
    fun setUp() {
        app.getSystemService(UiModeManager::class.java).nightMode = UiModeManager.MODE_NIGHT_NO
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun signFiles() = File(FileScanCommonUtils.getSignPath()).listFiles { f -> f.name.endsWith(".png") }!!.toList()

    private fun <T : Activity> start(cls: Class<T>, bundle: Bundle?): T {
        val intent = Intent(app, cls)
        if (bundle != null) intent.putExtra("bundle", bundle)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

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
            val bitmap = ShadowLegacyCanvas::class.java.getDeclaredField("targetBitmap")
                .apply { isAccessible = true }.get(this) as android.graphics.Bitmap? ?: return
            val r = paint.strokeWidth / 2
            var last: ShadowPath.Point? = null
            for (p in (Shadow.extract<ShadowLegacyPath>(path)).points) {
                val from = if (p.type == ShadowPath.Point.Type.LINE_TO) last ?: p else p
                val steps = maxOf(1, Math.hypot((p.x - from.x).toDouble(), (p.y - from.y).toDouble()).toInt())
                for (s in 0..steps) {
                    val cx = from.x + (p.x - from.x) * s / steps + dx
                    val cy = from.y + (p.y - from.y) * s / steps + dy
                    for (y in (cy - r).toInt()..(cy + r).toInt()) for (x in (cx - r).toInt()..(cx + r).toInt()) {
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
        colours.getChildAt(1).performClick()
        val pad = screen.findViewById<SignatureView>(R.id.signatureView)
        touch(pad, MotionEvent.ACTION_DOWN, 40f, 60f)
        touch(pad, MotionEvent.ACTION_MOVE, 140f, 60f)
        touch(pad, MotionEvent.ACTION_MOVE, 140f, 110f)
        touch(pad, MotionEvent.ACTION_UP, 140f, 110f)
        screen.findViewById<View>(R.id.tv_finish).performClick()
        idle()

        val saved = signFiles() - before
        assertEquals(1, saved.size)
        val png = BitmapFactory.decodeFile(saved[0].path)
        assertEquals(100, png.width)
        assertEquals(50, png.height)
        // the horizontal stroke runs along the top edge, the vertical one down the right edge
        assertEquals(app.getColor(com.common.scanner.R.color.color_444444), png.getPixel(50, 2))
        assertEquals(app.getColor(com.common.scanner.R.color.color_444444), png.getPixel(98, 30))
        assertEquals(0, png.getPixel(30, 30))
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
        screen.findViewById<View>(R.id.tv_cancel).performClick()
        screen.findViewById<View>(R.id.tv_finish).performClick()
        idle()

        assertEquals(before, signFiles().toSet())
        assertEquals(app.getString(com.common.scanner.R.string.str_loading_fail), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }
}
