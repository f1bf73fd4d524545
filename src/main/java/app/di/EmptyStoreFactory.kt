/*
 * Creates a ConstantsHolder with its no-argument constructor, reading nothing from the scope or
 * parameters.
 */
package app.di

import app.constants.ConstantsHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EmptyStoreFactory: Function2<Scope, ParametersHolder, ConstantsHolder> = { _, _ ->
    val constantsHolder = ConstantsHolder()
    constantsHolder
}
