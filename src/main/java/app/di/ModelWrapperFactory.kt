/*
 * Builds a SchedulerProvider around the scope's unqualified DispatcherProvider, so that binding
 * must be resolvable whenever this definition runs.
 */
package app.di

import app.functional.DispatcherProvider
import app.functional.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ModelWrapperFactory: Function2<Scope, ParametersHolder, SchedulerProvider> = { scope, _ ->
    val dispatcherProvider = scope.get<DispatcherProvider>(null, null)
    val schedulerProvider = SchedulerProvider(dispatcherProvider)
    schedulerProvider
}
