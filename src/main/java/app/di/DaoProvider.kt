/*
 * Supplies the PricingOptionStore for Koin by resolving AppDatabase from the calling scope and
 * returning its staffCacheDao property, without building a new store.
 */
package app.di

import app.pricing.dao.PricingOptionStore
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DaoProvider : Function2<Scope, ParametersHolder, PricingOptionStore> {



    override fun invoke(scope: Scope, parameters: ParametersHolder): PricingOptionStore {
        val database = scope.get(AppDatabase::class, null, null) as AppDatabase
        return database.staffCacheDao
    }



}
