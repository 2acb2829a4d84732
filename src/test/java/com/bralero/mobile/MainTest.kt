/*
 * Checks MainActivity's tab switching, its camera launch, the event-driven return to the home tab,
 * and how it behaves when re-created or brought back from the paywall, all under Robolectric. Each
 * test builds a fresh Main and clicks views, then idles the main looper so fragment transactions
 * finish before the visible fragments are read. Lifecycle steps such as pause, stop, restart and
 * configurationChange go through the ActivityController, so an event or a configuration change can
 * be placed between them.
 */
package com.bralero.mobile

import android.Manifest
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.mobile.activity.ImgCameraActivity
import com.bralero.mobile.activity.UserVipActivity
import com.bralero.mobile.fragment.HomeFileFragment
import com.bralero.mobile.fragment.HomeMainFragment
import com.bralero.mobile.fragment.HomeSetFragment
import com.bralero.mobile.fragment.HomeToolsFragment
import com.bralero.standin.StandInServer
import com.common.scanner.Constant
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

/**
 * The main screen: its tab bar switches the four tabs, its centre button opens the camera, and
 * screens that finish a document send it back to the home tab; a re-created Main keeps one page.
 */
@RunWith(RobolectricTestRunner::class)
class MainTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        newAppInDayMode()
    }

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun eachTabShowsItsFragment() {
        val main = main()
        // linkedMapOf keeps insertion order, so Home is clicked last, after the other tabs have
        // replaced it.
        val tabs = linkedMapOf<Int, Class<out Fragment>>(
            R.id.rb_tab_tool to HomeToolsFragment::class.java,
            R.id.rb_tab_file to HomeFileFragment::class.java,
            R.id.rb_tab_me to HomeSetFragment::class.java,
            R.id.rb_tab_home to HomeMainFragment::class.java,
        )
        for ((tab, cls) in tabs) {
            main.findViewById<android.view.View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Exactly one visible fragment is expected, hosted directly in fl_container.
            val shown = main.supportFragmentManager.fragments.filter { it.isVisible }
            assertEquals(listOf(cls), shown.map { it.javaClass })
            assertEquals(R.id.fl_container, (shown[0].requireView().parent as android.view.View).id)
        }
    }

    @Test
    fun cameraButtonOpensTheScanCamera() {
        // CAMERA is granted before Main is built, so the click runs with the permission already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = main()
        main.findViewById<android.view.View>(R.id.iv_home_camera).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ImgCameraActivity::class.java.name, started.component?.className)
        // The camera is asked for file_Type 1 in its "bundle" extra.
        assertTrue(started.getBundleExtra("bundle")!!.getInt("file_Type") == 1)
    }

    @Test
    fun goBackMainEventWhileMainIsStoppedReturnsToTheHomeTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.findViewById<android.view.View>(R.id.rb_tab_file).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Main is stopped and its state saved before the event is posted, so the switch to Home
        // has to take effect when Main restarts, not at posting time.
        controller.pause().stop().saveInstanceState(Bundle())
        EvenBusUtil.instance().postEventMesage(Constant.EVENT_GO_BACK_MAIN)
        controller.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.rb_tab_home, main.findViewById<android.widget.RadioGroup>(R.id.radioGroup).checkedRadioButtonId)
        assertTrue(main.supportFragmentManager.fragments.single { it.isVisible } is HomeMainFragment)
        // Tabs must still switch afterwards, with exactly one visible fragment.
        main.findViewById<android.view.View>(R.id.rb_tab_tool).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.fragments.single { it.isVisible } is HomeToolsFragment)
    }

    @Test
    fun aSystemDarkModeSwitchReCreatesMainShowingOnlyTheCheckedTabsPage() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val old = controller.get()
        old.findViewById<android.view.View>(R.id.rb_tab_me).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric's re-creation does not show the new window; Android does.
        controller.configurationChange(systemNight()).visible()
        shadowOf(Looper.getMainLooper()).idle()
        val main = controller.get()
        // A new instance, no extra launch and an old instance that is not finishing show a
        // re-creation in place; the Me tab stays checked and HomeSetFragment is the only visible
        // fragment.
        assertTrue(main !== old)
        assertFalse(old.isFinishing)
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertEquals(R.id.rb_tab_me, main.findViewById<android.widget.RadioGroup>(R.id.radioGroup).checkedRadioButtonId)
        assertTrue(main.supportFragmentManager.fragments.single { it.isVisible } is HomeSetFragment)
    }

    /** A paid check on the in-app paywall starts Main as a single task: Android brings back the one Main and closes the screens above it. */
    @Test
    fun aPaidCheckBringsBackTheOneMain() {
        seedPaid()
        val paywall = Robolectric.buildActivity(UserVipActivity::class.java).setup().get()
        // With a paid state, restore purchases must start MainActivity; its launchMode is read
        // from the manifest through the package manager.
        paywall.findViewById<android.view.View>(R.id.tv_restore_purchases).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(paywall).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, started.resolveActivityInfo(app.packageManager, 0).launchMode)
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
