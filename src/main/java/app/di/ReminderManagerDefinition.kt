/*
 * Provides RequiredDataWithTimeout with one constructor argument resolved by type from the Koin
 * scope; resolution fails without a matching definition.
 */
package app.di

import app.startup.RequiredDataWithTimeout
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReminderManagerDefinition : Lambda<RequiredDataWithTimeout>(2), Function2<Scope, ParametersHolder, RequiredDataWithTimeout> {
    override fun invoke(scope: Scope, param: ParametersHolder): RequiredDataWithTimeout = RequiredDataWithTimeout(
        scope.get()
    )
}
