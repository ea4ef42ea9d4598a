/*
 * Declares a read-only map keyed by Marker, with typed lookups whose result type comes from a
 * TypedMarker; getValue throws on a missing key, while getOrDefault and getOrElse fall back.
 */
package net.raltavel.typeutils.property

import net.raltavel.typeutils.marker.Marker
import net.raltavel.typeutils.marker.TypedMarker

/**
 * Strongly typed map of properties
 *
 * Not thread safe
 */
interface ImmutableTypedProperties: Map<Marker, Any?>, Iterable<Map.Entry<Marker, Any?>> {
    override fun get(key: Marker): Any?

    operator fun <T: Any> get(marker: TypedMarker<T>): T?

    fun getValue(marker: Marker): Any?

    fun <T: Any> getValue(marker: TypedMarker<T>): T

    fun <T: Any> getOrDefault(marker: TypedMarker<T>, defaultValue: T): T

    fun <T: Any> getOrElse(marker: TypedMarker<T>, calculateValue: () -> T): T
}
