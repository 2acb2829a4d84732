/*
 * Delivers each value set on this LiveData at most once per set: setValue raises the pending flag,
 * and every wrapped observer forwards a change only if it atomically clears that flag.
 */
package com.bralero.googleplay

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that marks each newly set value as pending.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The first observer to clear the flag receives the value, and later observers skip it.
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    fun call() {
        // Setting null still marks a pending event.
        this.value = null
    }
}
