package com.bralero.mobile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralero.standin.StandInServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start command (README): starts the stand-in server, launches the app from the manifest's
 * launcher intent, lets the splash end and prints the screen it reaches. Run with
 * `mvn -B -q test -Dtest=StartApp`; the output is in target/surefire-reports/.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        println("stand-in server: " + StandInServer.start())
        // The device's media store (pictures of the folder named by standin.media.pictures).
        Robolectric.setupContentProvider(com.bralero.standin.MediaStoreStandIn::class.java, android.provider.MediaStore.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        launcher.setClassName(info.packageName, info.name)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        val splash = Robolectric.buildActivity(cls, launcher).setup().get()
        windowShown(splash.window.decorView)
        println("launched: " + info.name)
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(splash).nextStartedActivity
        }
        if (next == null) {
            println("the splash started no screen")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val target = Class.forName(next.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(target, next).setup().get()
        windowShown(screen.window.decorView)
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        println("screen reached: " + target.name)
        print(screen.window.decorView, "")
        println("stand-in requests: " + StandInServer.requests())
        println("(no screenshot: Robolectric's LEGACY graphics here do not render views)")
    }

    /** What a device's view root does once the window shows: tells the views they are visible. */
    private fun windowShown(view: View) {
        view.onVisibilityAggregated(view.isShown)
        if (view is ViewGroup) for (i in 0 until view.childCount) windowShown(view.getChildAt(i))
    }

    private fun print(view: View, indent: String) {
        if (view.visibility == View.GONE) return
        val id = if (view.id != View.NO_ID) try { " #" + view.resources.getResourceEntryName(view.id) } catch (e: Exception) { "" } else ""
        val text = if (view is TextView && view.text.isNotEmpty()) " \"" + view.text + "\"" else ""
        val hidden = if (view.visibility == View.INVISIBLE) " (invisible)" else ""
        println(indent + view.javaClass.simpleName + id + text + hidden)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }

    companion object {
        /** Before the application starts, which already sends statistics. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.start()
        }
    }
}
