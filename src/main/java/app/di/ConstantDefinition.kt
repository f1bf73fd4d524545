package app.di

import okhttp3.HttpUrl
import parameter.ParametersHolder
import scope.Scope

// Hands out the value captured when the module was built.
class ConstantDefinition(val storage: HttpUrl) : (Scope, ParametersHolder) -> HttpUrl {

    /**
     * Scope and parameters are ignored, and every call returns the same stored instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HttpUrl {
        return storage
    }
}
