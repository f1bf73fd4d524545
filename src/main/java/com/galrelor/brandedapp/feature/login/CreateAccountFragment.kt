/*
 * Collects the new-account form, checks it field by field and submits it through
 * CreateAccountViewModel. Each text field's changes go to a matching find method, and showErrors
 * draws the returned rules on that field alone. Submit sends every value, and accountResult
 * reports the stages and failures. Validation success disables the button, authorization success
 * finishes the activity with RESULT_OK, and any failure re-enables the button. The location
 * spinner shows only when isLocationModeEnabled is false and the locations have loaded; otherwise
 * 0 is sent as the location id. The lateinit views are bound first in onViewCreated, before
 * anything reads them.
 */
package com.galrelor.brandedapp.feature.login

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.auth2.SuccessCode
import app.auth2.ValidationRule
import app.functional.Result
import app.location.model.LocationEntity
import app.login.CreateAccountFragmentArgs
import app.login.CreateAccountFragmentDirections
import app.login.CreateAccountViewModel
import app.login.LocationSpinnerAdapter
import app.network.errors.ApiException
import app.validation.results.ClassValidationResult
import app.validation.results.DefaultErrorState
import app.view.setDebouncedClickListener
import com.galrelor.branded.suekolves1.R

/**
 * Creates the customer's account and signs in with it. On success the hosting activity finishes
 * with RESULT_OK. The preferred location is asked for only when the app serves several.
 */
class CreateAccountFragment : Fragment(R.layout.fragment_create_account) {

    /**
     * Navigation arguments read on first use. isModal and allowSkip are only passed on when this
     * screen moves to sign-in.
     */
    private val args: CreateAccountFragmentArgs by NavArgsLazy(CreateAccountFragmentArgs::class, CreateAccountArgumentsProvider(this))

    /**
     * Built on first access without locking. Every access shown happens in view callbacks on the
     * main thread.
     */
    val viewModel: CreateAccountViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        CreateAccountLazyViewModelFactory(this, null, CreateAccountFragmentProvider(this), null, null)
    )

    /**
     * Bound in onViewCreated before any listener or observer can use them. Touching one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var firstName: EditText
    private lateinit var lastName: EditText
    private lateinit var email: EditText
    private lateinit var password: EditText
    private lateinit var cellPhone: EditText
    private lateinit var location: Spinner
    private lateinit var locationError: TextView
    private lateinit var marketingOptIn: CheckBox
    private lateinit var createAccountError: TextView
    private lateinit var createAccount: Button

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! turns a missing id into a NullPointerException while the views are being bound.
        firstName = view.findViewById<EditText>(R.id.firstName)!!
        lastName = view.findViewById<EditText>(R.id.lastName)!!
        email = view.findViewById<EditText>(R.id.email)!!
        password = view.findViewById<EditText>(R.id.password)!!
        cellPhone = view.findViewById<EditText>(R.id.cellPhone)!!
        location = view.findViewById<Spinner>(R.id.location)!!
        locationError = view.findViewById<TextView>(R.id.locationError)!!
        marketingOptIn = view.findViewById<CheckBox>(R.id.marketingOptIn)!!
        createAccountError = view.findViewById<TextView>(R.id.createAccountError)!!
        createAccount = view.findViewById<Button>(R.id.createAccount)!!

        // Each field is checked as it is typed; the form as a whole is checked again on submit.
        firstName.doAfterTextChanged { showErrors(viewModel.findByFirstName(it?.toString().orEmpty()), firstName) }
        lastName.doAfterTextChanged { showErrors(viewModel.findByLastName(it?.toString().orEmpty()), lastName) }
        email.doAfterTextChanged { showErrors(viewModel.findByEmail(it?.toString().orEmpty()), email) }
        password.doAfterTextChanged { showErrors(viewModel.findByPassword(it?.toString().orEmpty()), password) }
        cellPhone.doAfterTextChanged { showErrors(viewModel.findByCellPhone(it?.toString().orEmpty()), cellPhone) }

        // In single-location mode the app's one location is the customer's; there is nothing to choose.
        val choosesLocation = !viewModel.isLocationModeEnabled
        // The label follows the choice. The spinner itself stays hidden until the locations
        // arrive, even when a choice is expected.
        view.findViewById<View>(R.id.locationLabel)!!.isVisible = choosesLocation
        location.isVisible = false
        if (choosesLocation) {
            // A network failure shows the form error and leaves the spinner hidden, so no location
            // id is sent.
            viewModel.locations.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result.Success -> showLocations(result.value)
                    is Result.Failure -> showError(getString(R.string.generic_network_error))
                }
            }
            // Requested only after the observer is attached.
            viewModel.loadLocations()
        }

        createAccount.setDebouncedClickListener {
            createAccountError.isVisible = false
            // Every field is sent as typed, blanks included. The view model checks the values, and
            // its verdict comes back through accountResult.
            viewModel.createAccount(
                firstName.text.toString(),
                lastName.text.toString(),
                email.text.toString(),
                password.text.toString(),
                cellPhone.text.toString(),
                selectedLocationId(),
                marketingOptIn.isChecked
            )
        }
        view.findViewById<View>(R.id.signIn)!!.setDebouncedClickListener {
            // Passes on the same modal and skip flags, so sign-in behaves like the screen that
            // opened this one.
            findNavController().navigate(
                CreateAccountFragmentDirections.actionCreateAccountFragmentToLoginFragment(args.isModal, args.allowSkip)
            )
        }

        viewModel.accountResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> onStage(result.value)
                is Result.Failure -> onFailure(result.error)
            }
        }
    }

    /**
     * Fills the spinner with the locations, the stored one selected, and checks each choice.
     */
    private fun showLocations(locations: List<LocationEntity>) {
        // A new adapter for each result. The item ids it reports are what findByLocationId and
        // createAccount receive.
        location.adapter = LocationSpinnerAdapter(requireContext(), locations)
        location.isVisible = true
        // Matched on accountName against the stored location. With no match, indexOfFirst gives -1
        // and the spinner keeps its default first item.
        val stored = locations.indexOfFirst { it.accountName == viewModel.storedLocation }
        if (stored >= 0) location.setSelection(stored)
        location.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The adapter's item id is checked, not the position.
                showErrors(viewModel.findByLocationId(id), location)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Checked as if id 0 were chosen, the same value that is sent when there is no
                // choice.
                showErrors(viewModel.findByLocationId(0L), location)
            }
        }
    }

    /** The chosen location's id, or 0 when there is no choice to make. */
    private fun selectedLocationId(): Long =
        if (location.isVisible && location.selectedItemPosition >= 0) location.selectedItemId else 0L

    private fun onStage(stage: SuccessCode) {
        when (stage) {
            // Valid input: the request is on its way, so a second submit is blocked.
            SuccessCode.VALIDATION_SUCCESS -> createAccount.isEnabled = false
            // The account exists but sign-in is still pending. The button stays disabled until
            // AUTHORIZATION_SUCCESS or a failure.
            SuccessCode.CREATE_ACCOUNT_SUCCESS -> Unit
            SuccessCode.AUTHORIZATION_SUCCESS -> finishWithResult()
        }
    }

    private fun onFailure(error: Throwable) {
        // Any failure re-enables submit, so the customer can correct the form and try again.
        createAccount.isEnabled = true
        when (error) {
            is ClassValidationResult -> showErrors(error.validationResults)
            // The account stands but the sign-in after it failed: the customer signs in by hand.
            is DefaultErrorState -> {
                showError(getString(R.string.create_account_error_sign_in))
                findNavController().navigate(
                    CreateAccountFragmentDirections.actionCreateAccountFragmentToLoginFragment(args.isModal, args.allowSkip)
                )
            }
            is ApiException -> showError(error.message ?: getString(R.string.generic_network_error))
            else -> showError(getString(R.string.generic_network_error))
        }
    }

    private fun showError(message: String) {
        createAccountError.text = message
        createAccountError.isVisible = true
    }

    /**
     * Shows each rule on its field. A check of one field (only) sets or clears that field's
     * error; the whole form's check sets or clears every field's.
     */
    private fun showErrors(rules: List<ValidationRule>, only: View? = null) {
        // When only is set, every other field is skipped and keeps its current error. Without it,
        // each field's error is set or cleared.
        fun field(view: EditText, vararg own: Pair<ValidationRule, Int>) {
            if (only != null && only !== view) return
            // The first pair, in the order listed, whose rule is present wins. With EMAIL_PRESENCE
            // and EMAIL_FORMAT both present, the presence message shows. When no rule matches, the
            // error is set to null, which clears it.
            view.error = own.firstOrNull { it.first in rules }?.let { getString(it.second) }
        }
        field(firstName,
            ValidationRule.FIRST_NAME_PRESENCE to R.string.create_account_error_first_name_presence,
            ValidationRule.FIRST_NAME_LENGTH to R.string.create_account_error_first_name_length)
        field(lastName,
            ValidationRule.LAST_NAME_PRESENCE to R.string.create_account_error_last_name_presence,
            ValidationRule.LAST_NAME_LENGTH to R.string.create_account_error_last_name_length)
        field(email,
            ValidationRule.EMAIL_PRESENCE to R.string.create_account_error_email_presence,
            ValidationRule.EMAIL_FORMAT to R.string.create_account_error_email_format,
            ValidationRule.EMAIL_LENGTH to R.string.create_account_error_email_length)
        field(password,
            ValidationRule.PASSWORD_PRESENCE to R.string.create_account_error_password_presence,
            ValidationRule.PASSWORD_FORMAT to R.string.create_account_error_password_format,
            ValidationRule.PASSWORD_LENGTH to R.string.create_account_error_password_length)
        field(cellPhone,
            ValidationRule.CELL_PHONE_PRESENCE to R.string.create_account_error_cell_phone_presence,
            ValidationRule.CELL_PHONE_FORMAT to R.string.create_account_error_cell_phone_format)
        // The location part runs on a full-form check or on a spinner selection.
        if (only == null || only === location) {
            // The text is always the presence message and only its visibility changes. A hidden
            // spinner never shows it.
            locationError.text = getString(R.string.create_account_error_location_presence)
            locationError.isVisible = location.isVisible && ValidationRule.LOCATION_ID_PRESENCE in rules
        }
    }

    private fun finishWithResult() {
        // Nothing happens when no activity is attached.
        activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
