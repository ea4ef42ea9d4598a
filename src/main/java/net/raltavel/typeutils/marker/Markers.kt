package net.raltavel.typeutils.marker

/**
 * Equality, hashing and naming shared by every [Marker]: two markers are the same key when their
 * ids and classes are equal, whatever their own class.
 */
object Markers {
    fun Marker.markerEquals(other: Any?): Boolean =
        this === other || (other is Marker && id == other.id && clazz == other.clazz)

    fun Marker.markerHashCode(): Int = 31 * id.hashCode() + clazz.hashCode()

    fun markerToString(id: Any, clazz: Class<*>): String = "Marker(id=$id, clazz=${clazz.name})"
}
