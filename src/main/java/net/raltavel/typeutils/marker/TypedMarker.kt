/*
 * Narrows Marker so its class carries the type parameter T.
 */
package net.raltavel.typeutils.marker

interface TypedMarker<T>: Marker {
    override val id: Any
    override val clazz: Class<T>
}
