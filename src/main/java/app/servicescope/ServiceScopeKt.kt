/*
 * Extension functions that look up, create or close the Koin scope tied to a Service, which must
 * implement AndroidScopeComponent or each call throws IllegalStateException.
 */
package app.servicescope

import android.app.Service
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.scope.Scope

fun Service.resolveScope(): Scope =
    when (this is AndroidScopeComponent) {
        true ->
            getKoin()
                .let { it.getScopeOrNull(getScopeId()) }
                ?: run {
                    getKoin()
                        .createScope(getScopeId(), getScopeName(), this)
                }

        false -> throw IllegalStateException("Service should implement AndroidScopeComponent")
    }


fun Service.closeScope() =
    when (this is AndroidScopeComponent) {
        true -> (this as AndroidScopeComponent).scope.close()
        false -> throw IllegalStateException("Service should implement AndroidScopeComponent")
    }


/**
 * Resolution waits until first access, and the result is then reused.
 */
fun Service.lazyScope(): Lazy<Scope> =
    lazy { resolveScope() }
