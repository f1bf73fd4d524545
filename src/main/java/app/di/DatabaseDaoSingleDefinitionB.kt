/*
 * Koin definition that supplies a PricingOptionsDao taken from the shared AppDatabase.
 */
package app.di

import app.appointments3.PricingOptionsDao
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * The lookup uses no qualifier or parameters, so any AppDatabase in scope is used.
 */
val DatabaseDaoSingleDefinitionB: Scope.(ParametersHolder) -> PricingOptionsDao = { (get(AppDatabase::class, null, null) as AppDatabase).sessionCacheDao }
