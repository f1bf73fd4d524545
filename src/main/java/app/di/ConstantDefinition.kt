package app.di

import okhttp3.HttpUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Hands out the value captured when the module was built.
/**
 * Always returns the instance given at construction, ignoring the scope and parameters.
 */
class ConstantDefinition(val storage: HttpUrl) : (Scope, ParametersHolder) -> HttpUrl {

    /**
     * Scope and parameters are ignored, and every call returns the same stored instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HttpUrl {
        return storage
    }
}
