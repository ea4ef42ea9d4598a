/*
 * Identifies a value by an arbitrary id paired with a class.
 */
package net.raltavel.typeutils.marker

interface Marker {
    val id: Any
    val clazz: Class<*>
}
