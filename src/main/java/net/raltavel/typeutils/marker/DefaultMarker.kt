/*
 * Base marker holding an id and a class. equals, hashCode and toString are routed to helpers in
 * Markers. Because equals and hashCode are final, every subclass compares the same way.
 */
package net.raltavel.typeutils.marker

import net.raltavel.typeutils.marker.Markers.markerEquals
import net.raltavel.typeutils.marker.Markers.markerHashCode
import net.raltavel.typeutils.marker.Markers.markerToString

open class DefaultMarker(override val id: Any, override val clazz: Class<*>) : Marker {
    constructor(marker: Marker) : this(marker.id, marker.clazz)
    final override fun equals(other: Any?) = markerEquals(other)

    final override fun hashCode() = markerHashCode()

    override fun toString(): String {
        return markerToString(id, clazz)
    }
}
