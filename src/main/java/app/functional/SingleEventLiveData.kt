/*
 * LiveData that delivers each set value at most once: setValue raises a shared pending flag, and
 * the first wrapped observer to receive the value clears it, so later redeliveries are dropped.
 */
package app.functional

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Logger.log("Multiple observers registered but only one will be" +
                    " notified of changes.")
        }

        // Forward only values that have not been delivered yet
        super.observe(owner, { t -> dispatchToObserver(observer, t) })
    }

    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    private fun dispatchToObserver(observer: Observer<in T>, t: T) {
        // With several observers, only the first one dispatched to sees the value, since
        // compareAndSet clears the flag atomically.
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(t)
        }
    }

}
