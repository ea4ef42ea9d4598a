package net.raltavel.typeutils.property

import net.raltavel.typeutils.marker.TypedMarker

interface MutableTypedProperties : ImmutableTypedProperties {
    /**
     * A null value stores an entry for the marker rather than removing it.
     */
    operator fun <T : Any> set(marker: TypedMarker<T>, value: T?)

    /**
     * Returns the value for the marker, calculating and storing it first when the marker is missing
     */
    fun <T : Any> getOrPut(marker: TypedMarker<T>, calculateValue: () -> T): T
}
