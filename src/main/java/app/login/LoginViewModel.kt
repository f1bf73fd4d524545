/*
 * Runs field validation and login submission for the login screen. It passes login results to
 * observers through a LiveData backed by a private mutable source. Each field check builds a
 * LoginParam that fills in only the field being checked. login() launches a flow whose upstream
 * work runs on ioDispatcher, and each emitted Result is posted to loginResult.
 */
package app.login

import account.params.LoginField
import account.params.LoginParam
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.LoginError2
import app.auth2.LoginResult
import app.functional.Result
import app.functional.SingleEventLiveData
import app.functional.composeWithResult
import app.location.MutableLocationDetails
import app.locations2.LocationSelectionUpdater
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import login.interactor.LoginCredentialsValidator
import login.interactor.ValidateSubmitLogin

class LoginViewModel(
    private val validateCredentials: LoginCredentialsValidator,
    private val validateSubmitLogin: ValidateSubmitLogin,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val updatePreferredBrandLocation: LocationSelectionUpdater,
    private val locationSelectionStorage: MutableLocationDetails
) : ViewModel() {

    private val loginResultState = SingleEventLiveData<Result<LoginResult>>()
    val loginResult: LiveData<Result<LoginResult>> = loginResultState
    /**
     * This is read once, when the ViewModel is built. Later changes to the storage are not
     * reflected here.
     */
    val initialLocationId: String? = locationSelectionStorage.name

    private fun dispatchResult(result: Result<LoginResult>) {
        // postValue can be called from any thread. If several values are posted before the main
        // thread runs, observers get only the last one.
        loginResultState.postValue(result)
    }

    // Login Validation

    private fun validateInputs(username: String, password: String, subject: LoginField): List<LoginError2> {
        val loginParam = LoginParam(username, password, subject)
        return validateCredentials.validate(loginParam)
    }

    fun validatePassword(password: String): List<LoginError2> {
        // The username is left blank, and LoginField.PASSWORD tells the validator which field to
        // check.
        return validateInputs("", password, LoginField.PASSWORD)
    }

    fun validateUsername(username: String): List<LoginError2> {
        return validateInputs(username, "", LoginField.USERNAME)
    }

    // Submit Login

    fun login(username: String, password: String) {
        // The job is tied to viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            validateSubmitLogin
                .loginFlow(LoginParam(username, password))
                .composeWithResult()
                .flowOn(ioDispatcher)
                .collect(LoginResultCollector())
        }
    }

    fun clearPreferredLocation(){
        updatePreferredBrandLocation.clearLocationSelection()
    }

    // FlowCollector for all stages in the login flow

    private inner class LoginResultCollector : FlowCollector<Result<LoginResult>> {

        /**
         * Every stage result is forwarded unchanged, with no filtering.
         */
        override suspend fun emit(value: Result<LoginResult>) {
            dispatchResult(value)
        }

    }
}
