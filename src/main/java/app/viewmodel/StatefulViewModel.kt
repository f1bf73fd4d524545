/*
 * Koin parameter holder that copies the initial parameters, if any, into a mutable list. Any
 * request for a SavedStateHandle is answered with one built from the creation extras. Requests for
 * other types fall back to the stored parameters.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

/**
 * Parameters holder that hands out a [SavedStateHandle] built from [extras] whenever one is requested.
 */
class StatefulViewModel(
    initialValues: (() -> ParametersHolder)?,
    private val extras: CreationExtras
) : ParametersHolder(
    initialValues?.invoke()?.values?.toMutableList() ?: mutableListOf()
) {

    override fun <T> elementAt(i: Int, clazz: KClass<*>): T {
        return createSavedStateHandleOrElse(clazz) { super.elementAt<T>(i, clazz) }
    }

    override fun <T> getOrNull(clazz: KClass<*>): T? {
        return createSavedStateHandleOrElse(clazz) { super.getOrNull<T>(clazz) }
    }

    private fun <T> createSavedStateHandleOrElse(clazz: KClass<*>, block: () -> T): T {
        return if (clazz == SavedStateHandle::class) {
            // This branch ignores the index and the stored values; the unchecked cast holds
            // because T was requested as SavedStateHandle.
            extras.createSavedStateHandle() as T
        } else {
            block()
        }
    }
}
