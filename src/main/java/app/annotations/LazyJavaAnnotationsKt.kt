/*
 * Builds LazyJavaAnnotations for an owner using this resolver context, leaving inherit at its
 * default of false.
 */
package app.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext

fun LazyJavaResolverContext.resolveAnnotations(annotationsOwner: JavaAnnotationOwner): Annotations =
        LazyJavaAnnotations(this, annotationsOwner)
