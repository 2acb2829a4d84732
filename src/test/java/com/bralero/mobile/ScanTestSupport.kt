package com.bralero.mobile

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.utils.FileSaveManagerUtils
import com.elrevan.googleplay.BillingClientLifecycle
import com.elrevan.googleplay.GooglePlayDataUtil
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Screen-driving and document helpers the tests share.

internal fun <T : View> Activity.v(name: String): T =
    findViewById(resources.getIdentifier(name, "id", packageName))

/** The billing lifecycle is one per process while each test's application is new; day mode (the splash picks its animation by it). */
internal fun newAppInDayMode() {
    BillingClientLifecycle::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    RuntimeEnvironment.getApplication().getSystemService(UiModeManager::class.java).nightMode = UiModeManager.MODE_NIGHT_NO
}

/** The phone switches to dark mode: the system mode, and the configuration that re-creates the screens. */
internal fun systemNight(): Configuration {
    val app = RuntimeEnvironment.getApplication()
    app.getSystemService(UiModeManager::class.java).nightMode = UiModeManager.MODE_NIGHT_YES
    return Configuration(app.resources.configuration).apply {
        uiMode = Configuration.UI_MODE_NIGHT_YES or (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
    }
}

/** A paid user for a day, set by the test alone, as a store purchase would leave it. */
internal fun seedPaid() =
    GooglePlayDataUtil.saveVipExpireDate(RuntimeEnvironment.getApplication(), System.currentTimeMillis() + 86_400_000L)

/** Runs the main looper's due work, without moving its clock, until [done] holds. */
internal fun idleUntil(what: String, timeoutMs: Long = 60_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        assertTrue(what, System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Idles the main looper until [done] holds (work also runs on background threads). */
internal fun waitUntil(what: String, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 60_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out: $what" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}

/** Waits for a start of [cls]; starts are taken newest first, and the others passed on the way are dropped. */
internal fun next(from: Activity, cls: Class<*>): Intent {
    var started: Intent? = null
    waitUntil("start of ${cls.simpleName}") {
        started = shadowOf(from).nextStartedActivity
        while (started != null && started!!.component?.className != cls.name) started = shadowOf(from).nextStartedActivity
        started != null
    }
    return started!!
}

/** A page as the camera leaves it: a working folder holding [image] as its cropped picture. */
internal fun workingPage(image: Bitmap): FileItemTableModel {
    val folder = FileScanCommonUtils.createImagePathGetFileName(true)
    FileScanCommonUtils.saveBitmapToGallery(
        FileScanCommonUtils.getRootImagePath(true) + folder + "/" + FileScanCommonUtils.getFileName(0), image)
    return FileItemTableModel(null, "/photos/$folder.jpg", folder, null)
}

/** Saves [model] through FileSaveManagerUtils, as the scan screens do, and waits until it reports success. */
internal fun saveThroughApp(context: Context, model: GeneralTableModel) {
    var saved = false
    FileSaveManagerUtils.saveFileData(context, model, object : FileSaveManagerUtils.OnSaveFileListen {
        override fun onSaveFileSuccess(isSaveSuc: Boolean) {
            saved = isSaveSuc
        }
    })
    waitUntil("saved ${model.fileName}") { saved }
}
