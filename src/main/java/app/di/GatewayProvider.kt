package app.di

import app.dashboard.TopServicesLoader
import app.pricing.PricingOptionsFinder
import kotlin.jvm.functions.Function2

object GatewayProvider : Function2<sk.a_2, pk.a_2, TopServicesLoader> {



    override fun invoke(scope: sk.a_2, parameters: pk.a_2): TopServicesLoader {
        // TopServicesLoader receives only the PricingOptionsFinder type, not
        // TreatmentPricingRepository.
        val finder = scope.e(PricingOptionsFinder::class, null, null) as PricingOptionsFinder
        return TopServicesLoader(finder)
    }



}
