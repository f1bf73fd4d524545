package app.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the view model's Rx subscriptions and disposes them when it is cleared. The open checks
 * answer false unless a subclass knows better.
 */
abstract class BaseViewModel : ViewModel() {

    protected val disposables = CompositeDisposable()

    protected fun subscriptions(): CompositeDisposable = disposables

    open fun isFtuCompleted(): Boolean = false

    open fun isLoggedIn(): Boolean = false

    open fun isFixedLocation(): Boolean = false

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
