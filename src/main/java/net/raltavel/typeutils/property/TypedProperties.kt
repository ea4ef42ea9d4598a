/*
 * Wraps a mutable map keyed by Marker that the caller supplies, and adds typed reads and writes on
 * top of it. Typed getters cast the stored value to the marker's type without checking it. A key
 * counts as missing only when its value is null and the map lacks the key. A key stored with a
 * null value is therefore present: untyped getValue returns null for it instead of throwing, and
 * getOrDefault, getOrElse and getOrPut keep it as it is. Every change goes straight to the given
 * map, so other holders of that map see it.
 */
package net.raltavel.typeutils.property

import net.raltavel.typeutils.marker.Marker
import net.raltavel.typeutils.marker.TypedMarker

/**
 * Strongly typed map of properties
 *
 * Not thread safe
 */

class TypedProperties(
    private val map: MutableMap<Marker, Any?>
) : MutableTypedProperties {
    /**
     * A null value is stored as an entry; it does not remove the key.
     */
    override operator fun <T : Any> set(marker: TypedMarker<T>, value: T?) {
        map[marker] = value
    }

    override fun get(key: Marker) = map[key]

    // Values are stored through typed markers, so the marker's type matches the stored value
    @Suppress("UNCHECKED_CAST")
    override operator fun <T : Any> get(marker: TypedMarker<T>) = this[marker as Marker] as T?

    override fun getValue(marker: Marker): Any? {
        val value = get(marker)

        if (isPropertyKeyMissing(value, marker)) {
            throw NoSuchElementException("Marker $marker is missing in the properties")
        }

        return value
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getValue(marker: TypedMarker<T>): T {
        val value = get(marker)

        if (isPropertyKeyMissing(value, marker)) {
            throw NoSuchElementException("Marker $marker is missing in the properties")
        }

        return value as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getOrDefault(marker: TypedMarker<T>, defaultValue: T): T {
        val value = get(marker)

        return if (isPropertyKeyMissing(value, marker)) {
            defaultValue
        } else {
            value as T
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getOrElse(marker: TypedMarker<T>, calculateValue: () -> T): T {
        val value = get(marker)

        return if (isPropertyKeyMissing(value, marker)) {
            calculateValue()
        } else {
            value as T
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getOrPut(marker: TypedMarker<T>, calculateValue: () -> T): T {
        // calculateValue runs at most once, and only when the key is absent, so its result is
        // stored before it is returned.
        var value = get(marker)

        if (isPropertyKeyMissing(value, marker)) {
            value = calculateValue()
            set(marker, value)
        }

        return value as T
    }

    override val size: Int
        get() = map.size

    /**
     * These are live views of the backing map, so removing through them changes the properties.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<Marker, Any?>>
        get() = map.entries

    override val keys: MutableSet<Marker>
        get() = map.keys

    override val values: MutableCollection<Any?>
        get() = map.values

    override fun isEmpty() = map.isEmpty()

    override fun containsValue(value: Any?) = map.containsValue(value)

    override fun containsKey(key: Marker) = map.containsKey(key)

    override fun iterator() = map.iterator()

    fun clear() {
        map.clear()
    }

    /**
     * Returns the previous value, which is null both when the key was absent and when it held
     * null.
     */
    fun <T : Any> put(key: TypedMarker<T>, value: T?) = map.put(key, value)

    fun putAll(from: Map<out Marker, Any?>) {
        map.putAll(from)
    }

    fun remove(key: Marker) = map.remove(key)

    /**
     * The containsKey lookup runs only for null values, so a non-null value needs a single lookup.
     */
    private fun isPropertyKeyMissing(value: Any?, marker: Marker): Boolean = (value == null) && !map.containsKey(marker)
}
