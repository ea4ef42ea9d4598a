/*
 * Typed marker built on DefaultMarker, so it inherits that comparison unchanged. The companion
 * offers a reified factory that takes an explicit id.
 */
package net.raltavel.typeutils.marker

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@Suppress("EqualsOrHashCode")
open class DefaultTypedMarker<T>(override val id: Any, override val clazz: Class<T>) : DefaultMarker(id, clazz), TypedMarker<T> {
    constructor(marker: TypedMarker<T>) : this(marker.id, marker.clazz)

    companion object {
        inline fun <reified T> create(id: Any): DefaultTypedMarker<T> {
            return DefaultTypedMarker(id = id, clazz = T::class.java)
        }

        // Returns a property delegate whose marker id is the name of the property it is read
        // through. A new marker is built on every read, so only equality, not identity, links two
        // reads.
        inline fun <reified T> create() = object : ReadOnlyProperty<Any?, DefaultTypedMarker<T>> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): DefaultTypedMarker<T> {
                return DefaultTypedMarker(id = property.name, clazz = T::class.java)
            }
        }
    }
}
