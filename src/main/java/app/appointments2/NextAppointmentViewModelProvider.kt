/*
 * Function object that resolves NextAppointmentViewModel through Koin for a fragment. Each call
 * gets the ViewModelStore from the store producer, and takes the extras from the optional producer
 * or else from the fragment's defaults. It then resolves the view model in the fragment's Koin
 * scope with the given qualifier and parameters, reusing any instance already in that store.
 */
package app.appointments2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NextAppointmentViewModelProvider(

	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val storeProducer: () -> ViewModelStoreOwner,
	private val extrasProducer: (() -> CreationExtras)?,
	private val parametersProducer: ParametersDefinition?
) : () -> ViewModel
{
	override fun invoke(): ViewModel
	{
		val viewModelStore = storeProducer.invoke().viewModelStore
		val extras = extrasProducer?.invoke()
			?: fragment.defaultViewModelCreationExtras

		val scope = fragment.getKoinScope()

		return resolveViewModel(
			NextAppointmentViewModel::class,
			viewModelStore,
			extras = extras,
			qualifier = qualifier,
			scope = scope,
			parameters = parametersProducer
		)
	}
}
