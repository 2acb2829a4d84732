/*
 * Tests the paywalls, the retain offer, the legal pages and the Settings tab by building each
 * activity with Robolectric and pumping the main looper. It then reads the views, the toasts and
 * the intents each screen started. Plan rows depend on config and store answers that arrive at
 * runtime, so plans() waits for them before anything is asserted. Because each test gets a new
 * application while static state outlives it, process-wide singletons of ViewModelProvider and
 * AppCompatDelegate are reset before each test, and the default night mode is reset after it. A
 * screen that later goes through lifecycle steps is kept as an ActivityController; others are
 * taken with get().
 */
package com.bralero.mobile

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bralero.common.scan.utils.SpUtil
import com.bralero.common.scan.utils.XTimeUtil
import com.bralero.mobile.activity.SystemThemeActivity
import com.bralero.mobile.activity.UserConfigActivity
import com.bralero.mobile.activity.UserVipActivity
import com.bralero.mobile.fragment.HomeMainFragment
import com.bralero.mobile.utils.UserConfigUtils
import com.bralero.standin.StandInServer
import com.common.scanner.Constant
import com.elrevan.googleplay.GooglePlayDataUtil
import com.elrevan.googleplay.activity.DetainDialogActivity
import com.elrevan.googleplay.activity.PrivacyActivity
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import com.common.scanner.R as S
import com.elrevan.googleplay.R as G

/** The paywalls, buying and restoring (always unpaid here), the retain offer, legal pages, the Settings tab. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionAndSettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        newAppInDayMode()
        // The view-model factory is one per process; a test's application is new.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // AppCompat keeps the screens of earlier tests in a static list; a night-mode change would
        // re-create them, and they would take this test's billing answers.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
    }

    @After
    fun tearDown() {
        // The default night mode is static. Without this reset, a test that picks dark or follows
        // the system would start the next test's screens in that mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    /**
     * Returns the controller, not the activity, so a test can later call configurationChange,
     * pause, stop or resume on it. A bundle, when given, travels under the "bundle" extra.
     */
    private fun <T : Activity> start(cls: Class<T>, bundle: Bundle? = null): ActivityController<T> {
        val intent = Intent(app, cls)
        if (bundle != null) intent.putExtra("bundle", bundle)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * For intents that a screen started. Asserting the target class first makes a wrong route fail
     * here rather than build the wrong screen.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T {
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Runs every main-looper task due at the current simulated time without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the config and product answers arrive until the paywall lists [rows] plans. */
    private fun plans(paywall: Activity, rows: Int): RecyclerView {
        val list = paywall.findViewById<RecyclerView>(R.id.mRecyclerView)
        val deadline = System.currentTimeMillis() + 10_000
        // childCount counts laid-out rows, so this waits for both the plans and their prices. It
        // stops after 10 s or once the row count is reached. The assertEquals after it then fails
        // on too few rows and also on too many.
        while (list.childCount < rows && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        assertEquals(rows, list.childCount)
        return list
    }

    /**
     * Index i is the i-th laid-out child, which matches adapter position i only while the list is
     * not scrolled.
     */
    private fun row(list: RecyclerView, i: Int, id: Int) = list.getChildAt(i).findViewById<TextView>(id).text.toString()
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    /** The paywall's tips line (the plan rows have their own). */
    private fun tips(paywall: Activity) = paywall.findViewById<View>(R.id.bottom_layout).findViewById<TextView>(R.id.tv_tips).text.toString()
    /**
     * Idles after the tap so click handlers that post work, toasts or started intents have settled
     * before the test reads them.
     */
    private fun click(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick()
        idle()
    }

    private fun bundleOf(key: String, value: String) = Bundle().apply { putString(key, value) }

    @Test
    fun inAppPaywallListsTheConfigPlansWithStorePricesAndTapMovesTheChoice() {
        // A FILE_FATHER_NODE of "setting" opens the in-app paywall the way the Settings row does.
        // It lists two plans, where GuideVipActivity lists three.
        val paywall = start(UserVipActivity::class.java, bundleOf(Constant.FILE_FATHER_NODE, "setting")).get()
        val list = plans(paywall, 2)
        // Row 0 is the trial plan and starts selected. The button and the bottom tips line both
        // describe the trial before any tap.
        assertEquals("3 days free", row(list, 0, R.id.tv_name))
        assertEquals("$0.00", row(list, 0, R.id.tv_price))
        assertEquals("then $29.99 / year", row(list, 0, R.id.tv_tips))
        assertEquals("$4.99 / week", row(list, 1, R.id.tv_price))
        assertEquals("Start free trial", text(paywall, R.id.tv_bt_text))
        assertEquals("3 days free, then $29.99 / year", tips(paywall))

        // Tapping row 1 moves the choice to the weekly plan, and the button text and tips line
        // follow the new choice.
        list.getChildAt(1).performClick()
        idle()
        assertEquals("Continue", text(paywall, R.id.tv_bt_text))
        assertEquals("$4.99 / week, cancel anytime", tips(paywall))
    }

    @Test
    fun continueLaunchesTheStoreFlowWhichIsCancelledAndLeavesTheUserUnpaid() {
        val paywall = start(GuideVipActivity::class.java).get()
        plans(paywall, 3)
        // Continue hands off to the store flow. The toast shows the user-cancelled answer came
        // back, and the paywall stays open with no paid state.
        click(paywall, R.id.sl_continue)
        assertEquals("User canceled the purchase", ShadowToast.getTextOfLatestToast())
        assertFalse(paywall.isFinishing)
        assertFalse(UserConfigUtils.isVip(app))
    }

    @Test
    fun restoreFindsNoOrder() {
        val paywall = start(UserVipActivity::class.java, bundleOf(Constant.FILE_FATHER_NODE, "main")).get()
        plans(paywall, 2)
        // Restore finds no past purchase, so it shows the not-found toast and the paid state stays
        // unset.
        click(paywall, R.id.tv_restore_purchases)
        assertEquals(app.getString(S.string.str_order_not_found), ShadowToast.getTextOfLatestToast())
        assertFalse(UserConfigUtils.isVip(app))
    }

    @Test
    fun closingTheStartPaywallOffersTheRetainScreenOnceADayThenGoesToMain() {
        val paywall = start(GuideVipActivity::class.java).get()
        plans(paywall, 3)
        // Closing the start paywall starts DetainDialogActivity with isGuide true. It does not
        // finish the paywall, so the user comes back to it.
        click(paywall, R.id.iv_close)
        val retain = shadowOf(paywall).nextStartedActivity
        assertEquals(DetainDialogActivity::class.java.name, retain.component?.className)
        assertTrue(retain.getBooleanExtra("isGuide", false))
        assertFalse(paywall.isFinishing)

        // The nextStartedActivity read above consumed the retain intent, so this read sees only
        // the intent for Main that the back press started.
        paywall.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(paywall).nextStartedActivity.component?.className)
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun aPaidCheckLeavesTheStartPaywallForMainWithoutTheRetainOffer() {
        // With paid state seeded, restore finishes the paywall for Main. The second read being
        // null shows that no retain screen was started as well.
        seedPaid()
        val paywall = start(GuideVipActivity::class.java).get()
        plans(paywall, 3)
        click(paywall, R.id.tv_restore_purchases)
        assertTrue(paywall.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(paywall).nextStartedActivity.component?.className)
        assertEquals(null, shadowOf(paywall).nextStartedActivity)
    }

    @Test
    fun rotatingTheStartPaywallRestartsFromTheSplashWithoutTheRetainOffer() {
        val controller = start(GuideVipActivity::class.java)
        val paywall = controller.get()
        plans(paywall, 3)
        // setQualifiers changes the resources' configuration, and configurationChange delivers it.
        // Robolectric either re-creates the activity or calls onConfigurationChanged, depending on
        // the manifest's configChanges.
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange(app.resources.configuration)
        idle()
        // The same instance means the paywall handled the change itself. It then restarts the app
        // at the splash with CLEAR_TASK among its flags, and no second intent follows.
        assertTrue(paywall === controller.get())
        val restart = shadowOf(paywall).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(null, shadowOf(paywall).nextStartedActivity)
    }

    @Test
    fun aSystemDarkModeSwitchReCreatesTheStartPaywallWithoutTheRetainOffer() {
        val controller = start(GuideVipActivity::class.java)
        val old = controller.get()
        plans(old, 3)
        // Here the controller ends up holding a new instance that is not finishing, and the
        // application started nothing.
        controller.configurationChange(systemNight())
        idle()
        assertTrue(old !== controller.get())
        assertFalse(controller.get().isFinishing)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun inAppPaywallWithoutARetainPlanJustCloses() {
        // With FILE_FATHER_NODE "main", close finishes the paywall and starts no other screen.
        val paywall = start(UserVipActivity::class.java, bundleOf(Constant.FILE_FATHER_NODE, "main")).get()
        plans(paywall, 2)
        click(paywall, R.id.iv_close)
        assertTrue(paywall.isFinishing)
        assertEquals(null, shadowOf(paywall).nextStartedActivity)
    }

    @Test
    fun retainScreenShowsTheOfferAndItsButtonsActLikeThePaywalls() {
        // Kept as a controller so the paywall can be paused and stopped while the retain screen is
        // in front, then resumed after it closes.
        val controller = start(GuideVipActivity::class.java)
        plans(controller.get(), 3)
        click(controller.get(), R.id.iv_close)
        val intent = shadowOf(controller.get()).nextStartedActivity
        controller.pause().stop()
        val retain = start(DetainDialogActivity::class.java, intent)
        idle()
        // Read right after setup and one idle, so the countdown still shows its full 10:00.
        assertEquals("40", text(retain, G.id.ratio))
        assertEquals("Yearly offer", text(retain, G.id.name))
        assertEquals("Claim the offer", text(retain, G.id.continue_btn))
        assertEquals("USD 19.99 for a year", text(retain, G.id.pay_info))
        assertEquals("Renews at USD 19.99 a year, cancel anytime", text(retain, G.id.yj))
        assertEquals("10:00", text(retain, G.id.count_down))

        // Buy and restore act as on the paywalls: a cancelled purchase, then a no-orders toast,
        // and the paid state stays unset.
        click(retain, G.id.continue_btn)
        assertEquals("User canceled the purchase", ShadowToast.getTextOfLatestToast())
        click(retain, G.id.restore_btn)
        assertEquals(app.getString(G.string.no_orders), ShadowToast.getTextOfLatestToast())
        assertFalse(UserConfigUtils.isVip(app))

        // The privacy button goes through PrivacyActivity, which at once starts UserConfigActivity
        // with isUserAgreement false.
        click(retain, G.id.pp_btn)
        val privacy = start(PrivacyActivity::class.java, shadowOf(retain).nextStartedActivity)
        val page = shadowOf(privacy).nextStartedActivity
        assertEquals(UserConfigActivity::class.java.name, page.component?.className)
        assertFalse(page.getBundleExtra("bundle")!!.getBoolean("isUserAgreement"))

        // Closing the offer closes the start paywall under it too, which goes on to Main.
        click(retain, G.id.close_btn)
        assertTrue(retain.isFinishing)
        // Resuming the paywall after the retain screen finished is what makes the paywall finish
        // and start Main.
        controller.start().resume()
        idle()
        assertTrue(controller.get().isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
    }

    @Test
    fun termsLinkOpensTheTitledTermsPage() {
        val paywall = start(GuideVipActivity::class.java).get()
        // The terms link opens UserConfigActivity. Its title is the agreement string, and its
        // WebView has loaded the agreement page.
        click(paywall, R.id.tv_user_agreement)
        val page = start(UserConfigActivity::class.java, shadowOf(paywall).nextStartedActivity)
        assertEquals(app.getString(S.string.str_user_agreement), text(page, R.id.tv_title))
        assertEquals(
            "https://www.app-legal.example/agreement.html",
            shadowOf(page.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl
        )
    }

    /**
     * Starts Main and switches to the Me tab, where the settings rows are.
     */
    private fun settings(): MainActivity {
        val main = start(MainActivity::class.java).get()
        click(main, R.id.rb_tab_me)
        return main
    }

    @Test
    fun settingsTabRowsOpenTheirPages() {
        // With no paid state, the VIP row shows the upsell text, and the version line formats the
        // package's versionName.
        val main = settings()
        assertEquals(app.getString(S.string.str_vip_tips), text(main, R.id.tv_vip_title))
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        assertEquals(app.getString(S.string.str_version, version), text(main, R.id.tv_version))

        // Each nextStartedActivity read consumes one intent, so each assertion sees only the
        // intent of the click just before it.
        click(main, R.id.rl_vip_layout)
        val vip = shadowOf(main).nextStartedActivity
        assertEquals(UserVipActivity::class.java.name, vip.component?.className)
        assertEquals("setting", vip.getBundleExtra("bundle")!!.getString(Constant.FILE_FATHER_NODE))

        click(main, R.id.rl_subscription)
        // Managing the subscription opens the Play Store subscriptions page as the intent's data.
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.startsWith("https://play.google.com/store/account/subscriptions"))

        click(main, R.id.rl_privacy_policy)
        val privacy = shadowOf(main).nextStartedActivity
        assertEquals(UserConfigActivity::class.java.name, privacy.component?.className)
        assertFalse(privacy.getBundleExtra("bundle")!!.getBoolean("isUserAgreement"))

        click(main, R.id.rl_system_color)
        assertEquals(SystemThemeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // Rate us uses a market: URI for this package and pins the intent to the Play Store app.
        click(main, R.id.rl_rate_us)
        val rate = shadowOf(main).nextStartedActivity
        assertEquals("market://details?id=${app.packageName}", rate.dataString)
        assertEquals("com.android.vending", rate.`package`)
    }

    @Test
    fun choosingDarkIsStoredAndRestartsOnMainInDarkMode() {
        val theme = start(SystemThemeActivity::class.java).get()
        // Turning the system switch off stores IS_CLOSE_SYSTEM_THEME_MODE as true. Choosing dark
        // then stores IS_SYSTEM_THEME_MODE as false and restarts the task.
        click(theme, R.id.iv_system_select)
        assertTrue(SpUtil.getBoolean(app, Constant.IS_CLOSE_SYSTEM_THEME_MODE))
        click(theme, R.id.sl_dark_layout)
        assertFalse(SpUtil.getBoolean(app, Constant.IS_SYSTEM_THEME_MODE))
        val restart = shadowOf(theme).nextStartedActivity
        // The flags must be exactly CLEAR_TASK plus NEW_TASK. Main built from that intent comes up
        // with the night bit of uiMode set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, restart.flags)
        val main = start(MainActivity::class.java, restart)
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun followingAnAutomaticSystemModeRestartsMainOnceNotOnEveryVisit() {
        // With the device on automatic night mode, the first visit to the theme screen restarts
        // into Main. The second visit starts nothing, so the restart happens only once.
        app.getSystemService(android.app.UiModeManager::class.java).nightMode = android.app.UiModeManager.MODE_NIGHT_AUTO
        SpUtil.saveBoolean(app, Constant.IS_SYSTEM_THEME_MODE, true) // day, as chosen before following the system
        assertEquals(MainActivity::class.java.name, shadowOf(start(SystemThemeActivity::class.java).get()).nextStartedActivity?.component?.className)
        assertEquals(null, shadowOf(start(SystemThemeActivity::class.java).get()).nextStartedActivity)
    }

    @Test
    fun paidStateSeededByTheTestShowsTheExpiryAndHidesTheCrown() {
        // Thirty days ahead is 30L × 86_400_000 = 2_592_000_000 ms. As Int this product would pass
        // 2_147_483_647 and overflow, hence the Long.
        val expiry = System.currentTimeMillis() + 30L * 86_400_000L
        GooglePlayDataUtil.saveVipExpireDate(app, expiry)
        val main = start(MainActivity::class.java).get()
        idle()
        // single() fails if Main hosts no HomeMainFragment or more than one.
        val home = main.supportFragmentManager.fragments.single { it is HomeMainFragment }
        // When paid, the home crown and the Me tab's VIP arrow are gone, and the VIP title shows
        // the expiry date formatted by XTimeUtil.
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.iv_vip).visibility)
        click(main, R.id.rb_tab_me)
        assertEquals(app.getString(S.string.str_vip_time, XTimeUtil.timeYMDFigure(expiry)), text(main, R.id.tv_vip_title))
        assertEquals(View.GONE, main.findViewById<View>(R.id.iv_vip_back).visibility)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once per class, before any test builds the application.
            StandInServer.start()
        }
    }
}
