/*
 * Rebuilds a reflective KFunction for a lambda or function object from the Kotlin Metadata
 * annotation on its class. The serialized function data is decoded, deserialized into a descriptor
 * and wrapped in a KFunctionImpl with no owning container. Classes without metadata, or with empty
 * data, yield null.
 */
package reflection

import kotlin.reflect.KFunction
import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.deserializeToDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

fun <R> Function<R>.reflect(): KFunction<R>? {
    val metadata = javaClass.getAnnotation(Metadata::class.java) ?: return null
    val payload = metadata.data1.takeIf(Array<String>::isNotEmpty) ?: return null
    val (nameResolver, proto) = JvmProtoBufUtil.readFunctionDataFrom(payload, metadata.data2)

    val typeTable = proto.typeTable
    // Bit 8 of extraInt is passed as the strict-semantics flag of the metadata version.
    val metadataVersion = JvmMetadataVersion(metadata.metadataVersion, (metadata.extraInt and 8) != 0)
    val descriptor = deserializeToDescriptor(
        javaClass,
        proto,
        nameResolver,
        TypeTable(typeTable),
        metadataVersion,
        MemberDeserializer::loadFunction
    )

    @Suppress("UNCHECKED_CAST")
    return KFunctionImpl(EmptyContainerForLocal, descriptor) as KFunction<R>
}
