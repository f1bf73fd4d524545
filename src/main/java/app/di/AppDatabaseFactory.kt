/*
 * Supplies the AppDatabase by handing the Android context registered with Koin to
 * provideAppDatabase. It does not use definition parameters.
 */
package app.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppDatabaseFactory: Function2<Scope, ParametersHolder, AppDatabase> = { scope, _ ->
    val context = scope.`androidContext`()
    val db = provideAppDatabase(context)
    db
}
