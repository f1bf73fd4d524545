/*
 * Binds extra types to a Koin definition by reaching Koin internals, which the suppressed
 * visibility checks permit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.modules

import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.indexKey
import kotlin.reflect.KClass

fun KoinDefinition<*>.bindClasses(classes: Array<KClass<out Any>>): KoinDefinition<*> =
    this.apply {
        factory.beanDefinition.let { definition -> definition.secondaryTypes = definition.secondaryTypes + classes }
        // Indexes each class in the module under the definition's qualifiers, so lookups by that
        // type resolve to this factory.
        classes.forEach { module.saveMapping(indexKey(it, factory.beanDefinition.qualifier, factory.beanDefinition.scopeQualifier), factory) }
    }
