/*
 * Koin definition that supplies an AppointmentDao taken from the shared AppDatabase.
 */
package app.di

import app.appointments3.AppointmentDao
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Koin throws if no AppDatabase is reachable from this scope.
 */
val DatabaseDaoSingleDefinitionA: Scope.(ParametersHolder) -> AppointmentDao = { (get(AppDatabase::class, null, null) as AppDatabase).sessionDao }
