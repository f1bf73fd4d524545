package app.di

import app.pricing.dao.PricingOptionStore
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import kotlin.jvm.functions.Function2

object DaoProvider : Function2<sk.a_2, pk.a_2, PricingOptionStore> {



    override fun invoke(scope: sk.a_2, parameters: pk.a_2): PricingOptionStore {
        // This cast throws if the scope yields null or anything but an AppDatabase.
        val database = scope.e(AppDatabase::class, null, null) as AppDatabase
        return database.getStaffCacheDao()
    }



}
