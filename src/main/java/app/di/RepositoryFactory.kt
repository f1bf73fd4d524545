package app.di

import app.config.AppConfig
import app.data.dao.MenuItemTypeRepository
import app.functional.SchedulerProvider
import app.locationmode.GetLocationMode
import app.menu.data.MenuItemTypeService
import app.splash.data.MenuItemTypesRepositoryImpl
import app.splash.remote.MenuItemTypeApi

object RepositoryFactory : (sk.a_2, pk.a_2) -> MenuItemTypeService {
    override fun invoke(scope: sk.a_2, params: pk.a_2): MenuItemTypeService {
        // Every lookup here passes a null qualifier, so each of these types needs an unqualified
        // definition.
        val appConfig = scope.e(AppConfig::class, null, null) as AppConfig
        val getLocationMode = scope.e(GetLocationMode::class, null, null) as GetLocationMode
        val menuItemTypeApi = scope.e(MenuItemTypeApi::class, null, null) as MenuItemTypeApi
        val menuItemTypeRepository = scope.e(MenuItemTypeRepository::class, null, null) as MenuItemTypeRepository
        val schedulerProvider = scope.e(SchedulerProvider::class, null, null) as SchedulerProvider
        // The arguments are positional, so their order must stay matched to the
        // MenuItemTypesRepositoryImpl constructor.
        return MenuItemTypesRepositoryImpl(
            appConfig,
            getLocationMode,
            menuItemTypeApi,
            menuItemTypeRepository,
            schedulerProvider
        )
    }
}
