/*
 * Builds the PricingOptionsFinder for Koin as a TreatmentPricingRepository, resolving its five
 * dependencies without qualifiers from the calling scope.
 */
package app.di

import app.api.treatments.TreatmentApi
import app.location.MutableLocationDetails
import app.menu.source.MenuGroupsProvider
import app.pricing.PricingOptionsFinder
import app.pricing.dao.PricingCategoryStore
import app.pricing.dao.PricingOptionStore
import kotlin.jvm.functions.Function2
import treatment.TreatmentPricingRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object RepositoryProvider : Function2<Scope, ParametersHolder, PricingOptionsFinder> {



    override fun invoke(scope: Scope, parameters: ParametersHolder): PricingOptionsFinder {
        val api = scope.get(TreatmentApi::class, null, null) as TreatmentApi
        val optionStore = scope.get(PricingOptionStore::class, null, null) as PricingOptionStore
        val categoryStore = scope.get(PricingCategoryStore::class, null, null) as PricingCategoryStore
        // ViewModelProvider also resolves MutableLocationDetails. Both get whatever the scope
        // holds for that class, which is one shared object if it is registered as a singleton.
        val locationDetails = scope.get(MutableLocationDetails::class, null, null) as MutableLocationDetails
        val menuGroupsProvider = scope.get(MenuGroupsProvider::class, null, null) as MenuGroupsProvider
        // Each call returns a new repository. Whether callers share one depends on how this
        // provider is registered.
        return TreatmentPricingRepository(api, optionStore, categoryStore, locationDetails, menuGroupsProvider)
    }



}
