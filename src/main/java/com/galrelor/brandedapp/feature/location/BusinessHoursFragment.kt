package com.galrelor.brandedapp.feature.location

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.functional.Result
import app.location.model.HourOfOperationEntity
import app.location2.LocationSelectionViewModel
import app.locations.toHoursItems
import com.galrelor.branded.suekolves1.R
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** The week's hours of the selected location, one line a day; a day without hours shows closed. */
class BusinessHoursFragment : Fragment(R.layout.fragment_business_hours) {

    private val viewModel by lazy {
        HoursViewModelProvider(this, null, BusinessHoursOwnerProducer(this), null, null).invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.hours.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) showHours(result.value)
        }
        viewModel.loadHours()
    }

    private fun showHours(hours: List<HourOfOperationEntity>) {
        (view as? TextView)?.text = hours.toHoursItems(requireContext()).joinToString("\n") { it.day + "  " + it.hour }
    }
}

/** Supplies the fragment itself as the owner of the view model store. */
class BusinessHoursOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returning the fragment scopes the view model to this fragment's store rather than its
     * activity's.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}

/** Resolves the view model from Koin in the owner's view model store. */
@OptIn(KoinInternalApi::class)
class HoursViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> LocationSelectionViewModel {
    override fun invoke(): LocationSelectionViewModel {
        // The store comes from ownerProducer, so the view model lives as long as that owner, which
        // need not be the fragment.
        val viewModelStore = ownerProducer().viewModelStore
        // Falls back to the fragment's own extras when no producer is given or it yields none
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The Koin scope is always the fragment's, whichever owner supplies the store.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            LocationSelectionViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
