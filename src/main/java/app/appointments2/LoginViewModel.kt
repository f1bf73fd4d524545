/*
 * Wraps a GetLoginStatus interactor in a lifecycle ViewModel.
 */
package app.appointments2

import androidx.lifecycle.ViewModel
import login.interactor.GetLoginStatus

class LoginViewModel(private val getLoginStatus: GetLoginStatus) : ViewModel()
