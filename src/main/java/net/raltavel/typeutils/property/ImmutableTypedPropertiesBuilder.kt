/*
 * Collects typed properties into a TypedProperties; putProperty returns the builder for chaining,
 * and build hands back that same object as a read-only interface.
 */
package net.raltavel.typeutils.property

import net.raltavel.typeutils.marker.TypedMarker

/**
 * Builder of [ImmutableTypedProperties]
 */
class ImmutableTypedPropertiesBuilder {
    private val properties = TypedProperties(mutableMapOf())

    fun <T : Any> putProperty(key: TypedMarker<T>, value: T) =
        apply {
            properties[key] = value
        }

    fun build(): ImmutableTypedProperties = properties
}
