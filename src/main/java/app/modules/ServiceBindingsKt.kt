package app.modules

import jk.b_2
import jk.e_2
import kotlin.reflect.KClass

fun e_2<*>.bindClasses(classes: Array<KClass<out Any>>): e_2<*> =
    this.apply {
        // The new value is the old f() plus classes, so earlier entries are kept.
        a().c().let { definition -> definition.g(definition.f() + classes) }
        classes.forEach { b().h(b_2.a(it, a().c().d(), a().c().e()), a()) }
    }
