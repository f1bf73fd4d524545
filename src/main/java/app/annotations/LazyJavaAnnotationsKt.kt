package app.annotations

import app.annotations.model.Annotations
import app.annotations.java.JavaAnnotationOwner
import app.annotations.resolver.LazyJavaResolverContext

/**
 * The returned annotations are created with inherit left false.
 */
fun LazyJavaResolverContext.resolveAnnotations(annotationsOwner: JavaAnnotationOwner): Annotations =
        LazyJavaAnnotations(this, annotationsOwner)
