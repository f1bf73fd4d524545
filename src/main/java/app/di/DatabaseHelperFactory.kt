package app.di

import androidx.work.WorkManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Goes through getInstance rather than a constructor, so WorkManager decides instance reuse.
 */
val DatabaseHelperFactory: Function2<Scope, ParametersHolder, WorkManager> = { scope, _ ->
    val context = scope.`androidContext`()
    val helper = WorkManager.getInstance(context)
    helper
}
