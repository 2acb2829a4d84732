/*
 * Drives the launch path under Robolectric. Each test builds SplashActivity and advances the main
 * looper until the splash asks for its next screen, then builds that screen from the very intent
 * the splash sent. SpUtil's "isGuide" flag and seedPaid() choose the route: the guide when neither
 * is set, GuideVipActivity once the guide is saved, and MainActivity when paid state is seeded as
 * well. StandInServer is started once per class before the application exists, and
 * newAppInDayMode() runs before each test. The billing test reads BillingApp's lifecycle object
 * and the server's request log to see what the splash fetched.
 */
package com.bralero.mobile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.bralero.common.scan.utils.SpUtil
import com.bralero.standin.StandInServer
import com.elrevan.googleplay.BillingApp
import com.elrevan.googleplay.GooglePlayDataUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start chain from the launcher: splash, guide, paywall, main; billing and config at start. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        newAppInDayMode()
    }

    /**
     * What a device's view root does once the window shows (Robolectric does not): tells the
     * views they are visible, so drawables such as the splash animation start.
     */
    private fun windowShown(view: View) {
        view.onVisibilityAggregated(view.isShown)
        if (view is ViewGroup) for (i in 0 until view.childCount) windowShown(view.getChildAt(i))
    }

    /** Runs the splash until it starts the next screen; returns that intent. */
    private fun splashRoutes(): Intent {
        // setup() runs create, start and resume and makes the window visible, but the views only
        // learn they are shown through windowShown.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        windowShown(splash.window.decorView)
        // The 20 s limit is wall-clock time. Each pass sleeps 20 ms so background threads can post
        // their results, then moves the paused main looper 100 ms ahead. Simulated time therefore
        // runs up to five times faster than real time.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Peeking leaves the queue untouched when no screen has started yet. The intent is
            // consumed only once found, so the caller gets it and later reads see nothing more
            // from the splash.
            shadowOf(splash).peekNextStartedActivity()?.let { return shadowOf(splash).nextStartedActivity }
        }
        throw AssertionError("the splash started no screen")
    }

    private fun <T : Activity> launch(cls: Class<T>, intent: Intent): T {
        // Checks the route before building, so a wrong route fails here instead of building a
        // screen the app never asked for.
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun firstStartShowsTheGuideWhichEndsInMainWithIsGuideSaved() {
        val guide = launch(GuideActivity::class.java, splashRoutes())
        val next = guide.findViewById<android.view.View>(R.id.sl_next_layout)
        // Three taps on Next walk the guide to its end. Idling after each tap lets the posted page
        // change run before the next one.
        repeat(3) {
            next.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The last tap both saves "isGuide" and finishes the guide, and the guide's own started
        // intent leads to Main.
        assertTrue(SpUtil.getBoolean(app, "isGuide"))
        assertTrue(guide.isFinishing)
        val main = launch(MainActivity::class.java, shadowOf(guide).nextStartedActivity)
        // Switching to the Me tab must show the VIP row, which proves Main's tab content is built.
        main.findViewById<android.widget.RadioButton>(R.id.rb_tab_me).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(main.findViewById(R.id.rl_vip_layout))
    }

    @Test
    fun laterStartWhileNotPaidShowsThePaywall() {
        // A saved guide flag skips the guide; with no paid state the splash routes to the paywall,
        // which stays open.
        SpUtil.saveBoolean(app, "isGuide", true)
        val paywall = launch(GuideVipActivity::class.java, splashRoutes())
        assertFalse(paywall.isFinishing)
    }

    @Test
    fun laterStartWhilePaidGoesToMain() {
        SpUtil.saveBoolean(app, "isGuide", true)
        seedPaid()
        launch(MainActivity::class.java, splashRoutes())
    }

    @Test
    fun splashConnectsBillingAndLoadsTheConfigFromTheStandIn() {
        splashRoutes()
        val lifecycle = (app as BillingApp).billingClientLifecycle
        val deadline = System.currentTimeMillis() + 10_000
        // Product details arrive asynchronously from the billing client. Polling for up to 10 s
        // until the LiveData holds a value keeps the !! below from failing early.
        while (lifecycle.subProductWithProductDetails.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The paywall config must have been requested from StandInServer under this path prefix
        // and suffix.
        assertTrue(StandInServer.requests().any { it.startsWith("/app/statics/scanner/") && it.endsWith("_paywall.json") })
        assertEquals("docscan_year", GooglePlayDataUtil.getPlanList(app, true, false)!![0].google_product_id)
        val products = lifecycle.subProductWithProductDetails.value!!.map { it.productId }
        assertTrue(products.containsAll(listOf("docscan_year", "docscan_week", "docscan_year_offer")))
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
