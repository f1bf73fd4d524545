package app.di

import app.appointments3.PricingOptionsDao
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase

/**
 * This uses getSessionCacheDao, a different accessor from the one behind AppointmentDao.
 */
private val DatabaseDaoSingleDefinitionB: sk.a_2.(pk.a_2) -> PricingOptionsDao = { (e(AppDatabase::class, null, null) as AppDatabase).getSessionCacheDao() }
