/*
 * Builds a new TopServicesLoader for Koin on each call, wrapping the PricingOptionsFinder resolved
 * from the calling scope.
 */
package app.di

import app.dashboard.TopServicesLoader
import app.pricing.PricingOptionsFinder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object GatewayProvider : Function2<Scope, ParametersHolder, TopServicesLoader> {



    override fun invoke(scope: Scope, parameters: ParametersHolder): TopServicesLoader {
        val finder = scope.get(PricingOptionsFinder::class, null, null) as PricingOptionsFinder
        return TopServicesLoader(finder)
    }



}
