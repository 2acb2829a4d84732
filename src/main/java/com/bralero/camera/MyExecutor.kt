package com.bralero.camera

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The camera module's background worker: one thread, so tasks run one after another in the order
 * they were given (the crop screen queues two tasks that change the same pages).
 */
object MyExecutor {

    private val executor = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "MyExecutor").apply { isDaemon = true }
    }

    /** Runs [runnable] on the worker after [delay] milliseconds. */
    @JvmOverloads
    fun execute(delay: Int = 0, runnable: Runnable) {
        if (delay <= 0) {
            executor.execute(runnable)
        } else {
            executor.schedule(runnable, delay.toLong(), TimeUnit.MILLISECONDS)
        }
    }
}
