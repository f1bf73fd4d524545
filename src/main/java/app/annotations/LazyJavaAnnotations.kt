/*
 * Adapts a Java annotation owner to the Annotations interface, converting each Java annotation to
 * a descriptor through a function cached by the storage manager. When the owner has no usable
 * direct annotation, findAnnotation falls back to JavaAnnotationMapper's mapped lookup. iterator
 * always adds that mapper's deprecated lookup after the owner's own annotations.
 */
package app.annotations

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames

/**
 * Lazily maps the owner's Java annotations, plus one mapped annotation, to annotation descriptors.
 */
class LazyJavaAnnotations(
        private val c: LazyJavaResolverContext,
        private val annotationOwner: JavaAnnotationOwner,
        private val inherit: Boolean = false
) : Annotations {

    /**
     * The mapper's result is nullable, so null results are cached too; iterator later drops them.
     */
    private val annotationCache =
            c.components.storageManager.createMemoizedFunctionWithNullableValues { annotation: JavaAnnotation ->
                JavaAnnotationMapper.mapOrResolveJavaAnnotation(annotation, c, inherit)
            }

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        val annotation = annotationOwner.findAnnotation(fqName)
        // The elvis applies to the whole let result, so a direct annotation that maps to null also
        // falls through to findMappedJavaAnnotation.
        return annotation?.let { annotationCache(it) } ?: JavaAnnotationMapper.findMappedJavaAnnotation(fqName, annotationOwner, c)
    }

    /**
     * The Javadoc deprecation flag counts as content because iterator also asks the mapper for a
     * deprecated annotation.
     */
    override fun isEmpty(): Boolean = annotationOwner.annotations.isEmpty() && !annotationOwner.isDeprecatedInJavaDoc

    /**
     * Appends the mapped Deprecated annotation after the owner's own; null results are dropped.
     */
    override fun iterator(): Iterator<AnnotationDescriptor> {
        return annotationOwner.annotations.asSequence()
                .map(annotationCache)
                .plus(JavaAnnotationMapper.findMappedJavaAnnotation(StandardNames.FqNames.deprecated, annotationOwner, c))
                .filterNotNull()
                .iterator()
    }
}
