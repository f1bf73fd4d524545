/*
 * Turns a rebook step into navigation. Three steps open the web booking screen at once, and two
 * first show a dialog whose positive button opens it. Each launch builds its URL from a
 * BookServiceUrlParam through the passed-in formatter. That parameter always carries the
 * location's account name and, depending on the step, the service id, a staff id or a
 * staff-selection flag. handleRebookStatus is the only entry point. The two private dialog helpers
 * take the launch as an onPositive callback, so nothing opens until the user accepts.
 */
package app.appointments2

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.ui.startActivityOrFallback
import app.ui.text.telUri
import appointment.params.BookServiceUrlParam
import appointments2.BookAgainDetails
import appointments2.ServiceStep
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import app.appointment.domain.ClassDescriptionFormatter

internal object RebookNavigator {

    /**
     * Shown for SERVICE_MENU. The positive button runs onPositive and the negative button just
     * closes the dialog. A neutral call button is added only when businessPhone has non-blank
     * text.
     */
    private fun showServiceMenu(
        context: Context,
        businessPhone: String?,
        onPositive: () -> Unit,
    ) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
            .setMessage(R.string.book_again_no_longer_offered)
            .setPositiveButton(R.string.book_again_view_services_action) { dialog, which ->
                onPositive()
            }
            .setNegativeButton(R.string.action_dismiss, null)
            .apply {
                // The isNullOrBlank contract smart-casts businessPhone to String inside this
                // block, which is why telUri can be called without a null check.
                if (!businessPhone.isNullOrBlank()) {
                    // ACTION_DIAL only opens the dialer with the number filled in. An empty
                    // fallback block is passed to startActivityOrFallback.
                    setNeutralButton(R.string.call_us_action) { _, _ ->
                        context.startActivityOrFallback(Intent(Intent.ACTION_DIAL, businessPhone.telUri())) {}
                    }
                }
            }
            .create()
            .show()
    }

    /**
     * Shown for SERVICE_AVAILABILITY_ANOTHER_STAFF, with staffName inserted into the message.
     * Continue runs onPositive, and Dismiss only closes the dialog.
     */
    private fun showStaffUnavailableDialog(
        context: Context,
        staffName: String,
        onPositive: () -> Unit,
    ){
            com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
                .setMessage(
                    context.getString(
                        R.string.book_again_staff_unavailable_message,
                        staffName,
                    )
                )
                .setPositiveButton(R.string.action_continue) { dialog, which ->
                    onPositive()
                }
                .setNegativeButton(R.string.action_dismiss, null)
                .create()
                .show()
    }

    /**
     * Navigates the user to the next rebook step if one is available.
     *
     * @return true if a rebook action was launched; false otherwise.
     */
    fun handleRebookStatus(
        context: Context,
        rebookView: BookAgainDetails,
        rebookStatusView: ServiceStep,
        getBookServiceUrl: ClassDescriptionFormatter,
    ): Boolean {
        // Every booking URL below carries this account name, including the service-menu URL, which
        // carries nothing else.
        val accountName = rebookView.location.accountName
        // Taken from location.phone. Only the service-menu dialog uses it, to offer a dial
        // action.
        val businessPhone = rebookView.location.phone
        // Returns true for the five listed steps and false for any other. For the two dialog
        // steps, true is returned as soon as the dialog is shown, before the user has chosen
        // anything.
        return when (rebookStatusView) {
            ServiceStep.SERVICE_AVAILABILITY_SAME_STAFF -> {
                // Rebooks with the same staff. staffId comes from rebookView.staff, so it is null
                // when there is no staff, and selectStaff is not set.
                ContextCompat.startActivity(
                    context,
                    WebCf2Activity.createUrlIntent(
                        context = context,
                        title = context.getString(R.string.book_an_appointment),
                        url = getBookServiceUrl(
                            BookServiceUrlParam(
                                accountName = accountName,
                                serviceId = rebookView.serviceId,
                                staffId = rebookView.staff?.id,
                            )
                        ),
                    ),
                    null
                )
                true
            }

            ServiceStep.SERVICE_AVAILABILITY_ANOTHER_STAFF -> {
                // A missing staff name becomes an empty string in the message. The URL is built
                // only when Continue is pressed, and it asks for staff selection instead of
                // passing a staff id.
                showStaffUnavailableDialog(
                    context = context,
                    staffName = rebookView.staff?.name ?: "",
                    onPositive = {
                        ContextCompat.startActivity(
                            context,
                            WebCf2Activity.createUrlIntent(
                                context = context,
                                title = context.getString(R.string.book_an_appointment),
                                url = getBookServiceUrl(
                                    BookServiceUrlParam(
                                        accountName = accountName,
                                        serviceId = rebookView.serviceId,
                                        selectStaff = true,
                                    )
                                ),
                            ),
                            null
                        )
                    },
                )
                true
            }

            // Builds the same URL as the accepted ANOTHER_STAFF dialog, but opens it at once
            // without asking.
            ServiceStep.SERVICE_AVAILABILITY_NEW_STAFF -> {
                ContextCompat.startActivity(
                    context,
                    WebCf2Activity.createUrlIntent(
                        context = context,
                        title = context.getString(R.string.book_an_appointment),
                        url = getBookServiceUrl(
                            BookServiceUrlParam(
                                accountName = accountName,
                                serviceId = rebookView.serviceId,
                                selectStaff = true,
                            )
                        ),
                    ),
                    null
                )
                true
            }

            ServiceStep.SERVICE_AVAILABILITY -> {
                // Service only: no staff id and no selectStaff.
                ContextCompat.startActivity(
                    context,
                    WebCf2Activity.createUrlIntent(
                        context = context,
                        title = context.getString(R.string.book_an_appointment),
                        url = getBookServiceUrl(
                            BookServiceUrlParam(
                                accountName = accountName,
                                serviceId = rebookView.serviceId,
                            )
                        ),
                    ),
                    null
                )
                true
            }

            // If the user accepts, the booking screen opens with only the account name and no
            // service id.
            ServiceStep.SERVICE_MENU -> {
                showServiceMenu(
                    context = context,
                    businessPhone = businessPhone,
                    onPositive = {
                        ContextCompat.startActivity(
                            context,
                            WebCf2Activity.createUrlIntent(
                                context = context,
                                title = context.getString(R.string.book_an_appointment),
                                url = getBookServiceUrl(
                                    BookServiceUrlParam(
                                        accountName = accountName,
                                    )
                                ),
                            ),
                            null
                        )
                    },
                )
                true
            }

            else -> {false}
        }
    }

}
