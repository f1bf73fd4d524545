package app.di

import app.api.treatments.TreatmentApi
import app.location.MutableLocationDetails
import app.menu.source.MenuGroupsProvider
import app.pricing.PricingOptionsFinder
import app.pricing.dao.PricingCategoryStore
import app.pricing.dao.PricingOptionStore
import kotlin.jvm.functions.Function2
import treatment.TreatmentPricingRepository

object RepositoryProvider : Function2<sk.a_2, pk.a_2, PricingOptionsFinder> {



    override fun invoke(scope: sk.a_2, parameters: pk.a_2): PricingOptionsFinder {
        // Each cast here throws if the scope yields null or a mismatched type.
        val api = scope.e(TreatmentApi::class, null, null) as TreatmentApi
        val optionStore = scope.e(PricingOptionStore::class, null, null) as PricingOptionStore
        val categoryStore = scope.e(PricingCategoryStore::class, null, null) as PricingCategoryStore
        val locationDetails = scope.e(MutableLocationDetails::class, null, null) as MutableLocationDetails
        val menuGroupsProvider = scope.e(MenuGroupsProvider::class, null, null) as MenuGroupsProvider
        // Arguments must stay in constructor order: api, option store, category store, location
        // details, menu groups provider. Callers only see the PricingOptionsFinder type.
        return TreatmentPricingRepository(api, optionStore, categoryStore, locationDetails, menuGroupsProvider)
    }



}
