package app.di

import app.storage.SharedStorage
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Always returns the instance given at construction, ignoring the scope and parameters.
 */
private class ConstantDefinition(private val sharedStorage: SharedStorage) :
    Lambda<SharedStorage>(2), Function2<Scope, ParametersHolder, SharedStorage> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SharedStorage = sharedStorage
}
