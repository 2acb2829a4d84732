package com.bralero.mobile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Screen-driving helpers the scan tests share.

internal fun <T : View> Activity.v(name: String): T =
    findViewById(resources.getIdentifier(name, "id", packageName))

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
