package app.di

import app.data.dao.MenuItemTypeRepository
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase

object CacheDaoFactory : (sk.a_2, pk.a_2) -> MenuItemTypeRepository {
    override fun invoke(scope: sk.a_2, params: pk.a_2): MenuItemTypeRepository {
        // Returns the DAO owned by the AppDatabase singleton instead of building one.
        return (scope.e(AppDatabase::class, null, null) as AppDatabase).getClientCacheDao()
    }
}
