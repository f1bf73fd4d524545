package base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * A view model that holds its Rx subscriptions and disposes them when it is cleared.
 */
abstract class RxViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    protected fun disposables(): CompositeDisposable = compositeDisposable

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
