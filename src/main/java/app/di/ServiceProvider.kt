/*
 * Builds a new TopStaffLoader for Koin on each call, wrapping the CategoryOptionsRepository
 * resolved from the calling scope.
 */
package app.di

import app.category.CategoryOptionsRepository
import app.dashboard.TopStaffLoader
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ServiceProvider : Function2<Scope, ParametersHolder, TopStaffLoader> {



    override fun invoke(scope: Scope, parameters: ParametersHolder): TopStaffLoader {
        val repository = scope.get(CategoryOptionsRepository::class, null, null) as CategoryOptionsRepository
        return TopStaffLoader(repository)
    }



}
