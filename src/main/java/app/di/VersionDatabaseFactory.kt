/*
 * Supplies the VersionDatabase by passing the Koin Android context to provideVersionDatabase, the
 * same pattern AppDatabaseFactory uses for AppDatabase.
 */
package app.di

import com.galrelor.brandedapp.core.data.cache.db.VersionDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val VersionDatabaseFactory: Function2<Scope, ParametersHolder, VersionDatabase> = { scope, _ ->
    val applicationContext = scope.`androidContext`()
    val db = provideVersionDatabase(applicationContext)
    db
}
