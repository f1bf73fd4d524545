/*
 * Loads the social media accounts for the current location and exposes them as LiveData of Result.
 * Calling refresh sets a Boolean trigger. switchMap turns each trigger value into a new liveData
 * block, which calls the GetSocialMediaAccounts use case on ioDispatcher with the address from the
 * delegated LocationDetails. The trigger value is passed on as skipCaching. Exceptions are emitted
 * as failures instead of being thrown to observers.
 */
package social.media

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.functional.Result
import app.location.LocationDetails
import app.social.domain.GetSocialMediaAccounts
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.base.BaseViewModel
import app.social.model.SocialAccount as SocialMediaAccount
import app.social.request.SocialMediaRequest

class SocialMediaViewModel constructor(
    private val getSocialMediaAccounts: GetSocialMediaAccounts,
    private val locationSelectionProvider: LocationDetails,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel(), LocationDetails by locationSelectionProvider {

    private val _triggerFiterData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The switchMap only runs while socialLinks has an active observer, so nothing loads until the
     * UI observes it.
     */
    private val _socialLinks: LiveData<Result<List<SocialMediaAccount>>> =
        _triggerFiterData.switchMap {
            liveData {
                try {
                    // address is read when the block runs, so each refresh uses whatever location
                    // is current at that moment.
                    emit(Result.success(getSocialLinksData(address, it)))
                } catch (ex: Throwable) {
                    emit(Result.failure(ex))
                }
            }
        }

    /**
     * withContext keeps the use-case call off the main thread, and the result resumes in the
     * liveData block for emission.
     */
    private suspend fun getSocialLinksData(address: String, forceSync: Boolean): List<SocialMediaAccount> =
        withContext(ioDispatcher) {
            getSocialMediaAccounts(
                SocialMediaRequest(
                    locationId = address,
                    skipCaching = forceSync
                )
            )
        }

    val socialLinks: LiveData<Result<List<SocialMediaAccount>>>
        get() = _socialLinks

    fun refresh(forceSync: Boolean = false) {
        // Example: refresh() does nothing once a result exists, while refresh(true) always reloads
        // with skipCaching true. Setting value must happen on the main thread.
        if (_socialLinks.value == null || forceSync) {
            _triggerFiterData.value = forceSync
        }
    }
}
