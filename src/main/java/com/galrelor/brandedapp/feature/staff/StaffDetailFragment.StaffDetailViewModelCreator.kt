/*
 * Resolves a StaffDetailViewModel through Koin each time it is invoked, so it can serve as a lazy
 * factory. Each call reads the ViewModelStore from storeOwnerProvider and resolves the view model
 * in the fragment's Koin scope, using the given qualifier and parameters.
 */
package com.galrelor.brandedapp.feature.staff

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.staff.StaffDetailViewModel

class StaffDetailViewModelCreator(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val storeOwnerProvider: () -> ViewModelStoreOwner,
  private val extrasProvider: (() -> CreationExtras)?,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<StaffDetailViewModel> {
  override fun invoke(): StaffDetailViewModel {
    val viewModelStore = storeOwnerProvider().viewModelStore
    // A null extrasProvider falls back to the fragment's default creation extras, which carry the
    // fragment's arguments under the default args key.
    val extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras
    return resolveViewModel(
      StaffDetailViewModel::class,
      viewModelStore,
      extras = extras,
      qualifier = qualifier,
      scope = fragment.getKoinScope(),
      parameters = parameters,
    )
  }
}
