package app.di

import app.appointments3.AppointmentDao
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase

/**
 * The DAO comes from getSessionDao on the looked-up database rather than from its own binding.
 */
private val DatabaseDaoSingleDefinitionA: sk.a_2.(pk.a_2) -> AppointmentDao = { (e(AppDatabase::class, null, null) as AppDatabase).getSessionDao() }
