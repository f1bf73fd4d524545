/*
 * Backs the create-account screen: it submits the finished form, loads the list of selectable
 * locations and checks single fields as the user types. Submission runs a coroutine flow on
 * ioDispatcher and posts each emitted Result to accountResult. Locations come from an Rx stream,
 * are posted to locations, and the subscription is held in the base class's disposables. Field
 * checks are synchronous: each findBy method sends the validator a form that carries one field,
 * tagged with its AccountField, and returns the rules it reports.
 */
package app.login

import account.params.AccountField
import account.params.CreateAccountForm
import account.params.CreateAccountParam
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth2.SuccessCode
import app.auth2.ValidationRule
import app.base.BaseViewModel
import app.functional.Result
import app.functional.ResultMapper
import app.functional.composeWithResult
import app.location.MutableLocationDetails
import app.location.model.LocationEntity
import app.location.model.LocationSortOrder
import app.location3.GetLocationMode
import app.locations2.GetFilteredLocations
import app.locations2.LocationSelectionUpdater
import app.query.QueryParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import login.interactor.SubmitNewAccountAndLogin
import login.interactor.CreateAccountValidator

class CreateAccountViewModel(
  private val validateCreateAccount: CreateAccountValidator,
  private val submitNewAccountAndLogin: SubmitNewAccountAndLogin,
  private val getLocations: GetFilteredLocations,
  private val getLocationMode: GetLocationMode,
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
  private val updatePreferredBrandLocation: LocationSelectionUpdater,
  private val locationSelectionStorage: MutableLocationDetails
) : BaseViewModel() {
  /**
   * Only this class writes the value, while observers see the read-only accountResult view;
   * postValue lets emissions arrive from any thread.
   */
  private val mutableAccountResult = MutableLiveData<Result<SuccessCode>>()
  val accountResult: LiveData<Result<SuccessCode>> = mutableAccountResult

  private fun postAccountResult(value: Result<SuccessCode>) {
    mutableAccountResult.postValue(value)
  }

  private val mutableLocations = MutableLiveData<Result<List<LocationEntity>>>()
  val locations: LiveData<Result<List<LocationEntity>>> = mutableLocations

  val pageLimit: Int = 50

  val pageSize: Int = 25

  private fun postLocations(value: Result<List<LocationEntity>>) {
    mutableLocations.postValue(value)
  }

  /**
   * listOf keeps insertion order, so the keys go in as country, then state, then name.
   */
  private val searchFilter = QueryParams(
    listOf(
      LocationSortOrder.COUNTRY to true,
      LocationSortOrder.STATE to true,
      LocationSortOrder.NAME to true
    )
  )

  /**
   * Read once when the view model is built, so later changes to the stored selection do not show
   * up in this value.
   */
  val storedLocation: String = locationSelectionStorage.name

  fun createAccount(firstName: String,
                    lastName: String,
                    email: String,
                    password: String,
                    cellPhone: String,
                    locationId: Long,
                    marketingOptIn: Boolean) {
    val formData = CreateAccountParam(firstName, lastName, email, password, cellPhone, locationId, marketingOptIn)
    // The job belongs to viewModelScope, so clearing the view model cancels it. flowOn moves only
    // the upstream submission onto ioDispatcher, and collection stays in the scope's own context.
    viewModelScope.launch {
      submitNewAccountAndLogin.invoke(formData)
        .composeWithResult()
        .flowOn(ioDispatcher)
        .collect { postAccountResult(it) }
    }
  }

  fun loadLocations() {
    // Once any result has been delivered it stays in the LiveData, so a later call reuses it
    // instead of querying again.
    if (locations.value == null) {
      disposables.add(getLocations.execute(searchFilter)
        .compose(ResultMapper())
        .subscribe(::postLocations))
    }
  }

  private fun buildAccountRequest(firstName : String = "",
                                  lastName : String = "",
                                  email : String = "",
                                  password: String = "",
                                  cellPhone : String = "",
                                  locationID : Long = 0L,
                                  subject : AccountField = AccountField.FORM) =
      validateCreateAccount.validate(CreateAccountForm(
          firstName,
          lastName,
          email,
          password,
          cellPhone,
          locationID,
          subject))

  fun refreshLocation() { updatePreferredBrandLocation.execute() }

  fun findByCellPhone(cellPhone: String): List<ValidationRule> =
      buildAccountRequest(cellPhone = cellPhone, subject = AccountField.CELL_PHONE)

  fun findByEmail(email: String): List<ValidationRule> =
      buildAccountRequest(email = email, subject = AccountField.EMAIL)

  fun findByFirstName(firstName: String): List<ValidationRule> =
      buildAccountRequest(firstName = firstName, subject = AccountField.FIRST_NAME)

  fun findByLastName(lastName: String): List<ValidationRule> =
      buildAccountRequest(lastName = lastName, subject = AccountField.LAST_NAME)

  fun findByLocationId(locationId: Long): List<ValidationRule> =
      buildAccountRequest(locationID= locationId, subject = AccountField.LOCATION_ID)

  fun findByPassword(password: String): List<ValidationRule> =
    buildAccountRequest(password = password, subject = AccountField.PASSWORD)

  /**
   * This is evaluated on each read, so it reflects the current location mode rather than the mode
   * at construction.
   */
  val isLocationModeEnabled: Boolean
    get() = getLocationMode.execute().isSingleLocation
}
