/*
 * Assembles MenuItemTypesRepositoryImpl, returned as MenuItemTypeService, from five unqualified
 * dependencies: the app.config AppConfig, GetLocationMode, MenuItemTypeApi, MenuItemTypeRepository
 * and SchedulerProvider. In AppModule3, AppConfig and SchedulerProvider are singletons while
 * GetLocationMode is factory kind, so each call gets a new GetLocationMode but shares the other
 * two.
 */
package app.di

import app.config.AppConfig
import app.data.dao.MenuItemTypeRepository
import app.functional.SchedulerProvider
import app.location3.GetLocationMode
import app.menu.data.MenuItemTypeService
import app.splash.data.MenuItemTypesRepositoryImpl
import app.splash.remote.MenuItemTypeApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object RepositoryFactory : (Scope, ParametersHolder) -> MenuItemTypeService {
    override fun invoke(scope: Scope, params: ParametersHolder): MenuItemTypeService {
        val appConfig = scope.get(AppConfig::class, null, null) as AppConfig
        val getLocationMode = scope.get(GetLocationMode::class, null, null) as GetLocationMode
        val menuItemTypeApi = scope.get(MenuItemTypeApi::class, null, null) as MenuItemTypeApi
        val menuItemTypeRepository = scope.get(MenuItemTypeRepository::class, null, null) as MenuItemTypeRepository
        val schedulerProvider = scope.get(SchedulerProvider::class, null, null) as SchedulerProvider
        return MenuItemTypesRepositoryImpl(
            appConfig,
            getLocationMode,
            menuItemTypeApi,
            menuItemTypeRepository,
            schedulerProvider
        )
    }
}
