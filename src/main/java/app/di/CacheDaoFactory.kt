/*
 * Supplies MenuItemTypeRepository by resolving the unqualified AppDatabase from the scope and
 * returning that database's clientCacheDao property.
 */
package app.di

import app.data.dao.MenuItemTypeRepository
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CacheDaoFactory : (Scope, ParametersHolder) -> MenuItemTypeRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): MenuItemTypeRepository {
        return (scope.get(AppDatabase::class, null, null) as AppDatabase).clientCacheDao
    }
}
