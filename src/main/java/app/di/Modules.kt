package app.di

import okhttp3.HttpUrl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The definitions of app/di that none of the modules names: the user token chain, the start
 * (splash), the booking dashboard and its pricing.
 */
val DefinitionsModule = module {
    single(userStorageKey, definition = PreferencesDefinition)
    single(userParamKey, definition = DataSourceDefinition)
    single(apiUserOkHttpClientKey, definition = OkHttpClientDefinition)
    single(definition = ApiServiceDefinition)
    single(definition = AppRepositoryDefinition)
    single(definition = CacheDefinition)
    single(definition = ConfigDefinition)
    single(definition = ReminderDefinition)
    single(definition = ReminderManagerDefinition)
    viewModel(definition = DashboardViewModelDefinition)
    single(definition = ApiClientProvider)
    single(definition = DaoProvider)
    single(definition = RepositoryProvider)
    single(definition = ServiceProvider)
    single(definition = GatewayProvider)
    single(definition = CoordinatorProvider)
    viewModel(definition = ViewModelProvider)
}

/**
 * The four base URLs under the keys the definitions look them up with, the app's modules, then
 * the modules the Application adds.
 */
fun createModules(
    remote: HttpUrl,
    repository: HttpUrl,
    cache: HttpUrl,
    ui: HttpUrl,
    extraModules: () -> Array<Module>
): List<Module> {
    val baseUrls = module {
        single(apiBaseUrlKey, definition = ConstantDefinition(remote))
        single(passwordAuthBaseUrlKey, definition = ConstantDefinition(repository))
        single(bmaBaseUrlKey, definition = ConstantDefinition(cache))
        single(versionCheckBaseUrlKey, definition = ConstantDefinition(ui))
    }
    return listOf(
        baseUrls,
        module { AppModule(this) },
        module { AppModule2(this) },
        module { AppModule3(this) },
        AppModule4,
        LocationModule,
        ServiceModule,
        ViewModelModule,
        DatabaseModule,
        DefinitionsModule
    ) + extraModules()
}
