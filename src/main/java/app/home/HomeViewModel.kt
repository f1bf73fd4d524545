/*
 * Holds the home screen's appointment state and a loading flag for the UI. initiateHomeState
 * fetches the state in viewModelScope and publishes either a success or the failure into the
 * StateFlow.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.catchExceptCancellation
import app.functional.Result
import app.home.interactor.GetHomeState
import appointment.state.AppointmentState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class HomeViewModel(
    private val getHomeState: GetHomeState
) : ViewModel() {
    private val loading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = loading

    /**
     * Starts as a success with NoAppointment, so collectors see a value before the first load
     * finishes.
     */
    private val homeStateFlow = MutableStateFlow<Result<AppointmentState>>(
        Result.success(
        AppointmentState.NoAppointment
    )
    )
    val homeState: StateFlow<Result<AppointmentState>> = homeStateFlow

    fun initiateHomeState() {
        viewModelScope.launch {
            try {
                // Raised before the suspending execute call and lowered only after its result is
                // published.
                loading.value = true
                homeStateFlow.value = Result.success(getHomeState.execute())
                loading.value = false
            } catch (e: Throwable) {
                // Cancellation is rethrown by the helper; any other failure is published
                e.catchExceptCancellation {
                    homeStateFlow.value = Result.failure(e)
                    loading.value = false
                }
            }
        }
    }
}
