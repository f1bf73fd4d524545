package app.di

import database.DatabaseHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Goes through getInstance rather than a constructor, so DatabaseHelper decides instance reuse.
 */
val DatabaseHelperFactory: Function2<Scope, ParametersHolder, DatabaseHelper> = { scope, _ ->
    val context = scope.`androidContext`()
    val helper = DatabaseHelper.getInstance(context)
    helper
}
