/*
 * Builds a ClassDescriptionFormatter for Koin by resolving its cf2Repository argument from the
 * given scope by type; the parameters holder is not read.
 */
package app.di

import app.appointment.domain.ClassDescriptionFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnalyticsDefinition : (Scope, ParametersHolder) -> ClassDescriptionFormatter {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): ClassDescriptionFormatter {
        val scope = singleScope
        return ClassDescriptionFormatter(
            cf2Repository = scope.get(),
        )
    }
}
