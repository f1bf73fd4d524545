package reflection

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

fun KClassifier.jvmErasure(): KClass<*> =
    when (this) {
        is KClass<*> -> this
        is KTypeParameter -> {
            // A type parameter is erased by its upper bounds: prefer the first bound
            // whose class is neither an interface nor an annotation class
            val firstUpperBoundByClass = upperBounds.firstOrNull {
                // This assumes every bound is a KTypeImpl; any other KType throws
                // ClassCastException. Bounds without a class descriptor are skipped. For T :
                // Comparable<T>, T : Number, the result is Number.
                val classDescriptor = (it as KTypeImpl).type.constructor.declarationDescriptor as? ClassDescriptor
                classDescriptor != null && classDescriptor.kind != ClassKind.INTERFACE &&
                    classDescriptor.kind != ClassKind.ANNOTATION_CLASS
            }

            // Otherwise erase to the first upper bound, or to Any if there are no upper bounds
            firstUpperBoundByClass?.jvmErasure() ?: upperBounds.firstOrNull()?.jvmErasure() ?: Any::class
        }
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }

/**
 * A null classifier is an error; it is not erased to Any.
 */
fun KType.jvmErasure(): KClass<*> =
    classifier?.jvmErasure() ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
