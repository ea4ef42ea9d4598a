/*
 * Wraps a TypedProperties store and exposes it through ImmutableTypedProperties, adding two write
 * methods. register accepts a key only once and fails on a repeat, while registerOrReplace
 * overwrites. Every read member forwards straight to the wrapped store, so reads see all writes
 * made through either method.
 */
package net.raltavel.typeutils.globalcontext

import java.util.concurrent.ConcurrentHashMap

import net.raltavel.typeutils.marker.Marker
import net.raltavel.typeutils.marker.TypedMarker
import net.raltavel.typeutils.property.ImmutableTypedProperties
import net.raltavel.typeutils.property.TypedProperties

/**
 * The default store is built over a ConcurrentHashMap; a caller may pass its own store instead,
 * and that store then backs every read and write here.
 */
open class GlobalContextImplementation(private val context: TypedProperties = TypedProperties(ConcurrentHashMap())) : ImmutableTypedProperties {

    /**
     * Throws IllegalArgumentException when the key is already present; the lazy message is built
     * only on that failure.
     */
    fun <T : Any> register(key: TypedMarker<T>, value: T) {
        require(
            !context.containsKey(key),
            lazyMessage = { "Key '$key' was already registered before" }
        )
        context.set(key, value)
    }

    /**
     * Writes without any presence check, so a second call for the same key replaces the first
     * value.
     */
    fun <T : Any> registerOrReplace(key: TypedMarker<T>, value: T) {
        context.set(key, value)
    }

    //Delegate all

    override val size: Int
        get() = context.size

    /**
     * The typed lookup returns T? so callers get the value without casting, or null when the
     * marker was never registered.
     */
    override fun <T : Any> get(marker: TypedMarker<T>): T? = context.get(marker)

    override val entries: Set<Map.Entry<Marker, Any?>>
        get() = context.entries

    override val keys: Set<Marker>
        get() = context.keys

    override val values: Collection<Any?>
        get() = context.values

    override fun containsKey(key: Marker) = context.containsKey(key)

    override fun containsValue(value: Any?) = context.containsValue(value)

    override fun get(key: Marker) = context.get(key)

    override fun <T : Any> getOrDefault(marker: TypedMarker<T>, defaultValue: T) = context.getOrDefault(marker, defaultValue)

    override fun <T : Any> getOrElse(marker: TypedMarker<T>, calculateValue: () -> T) = context.getOrElse(marker, calculateValue)

    override fun isEmpty() = context.isEmpty()

    override fun iterator() = context.iterator()

    override fun getValue(marker: Marker): Any? = context.getValue(marker)

    override fun <T : Any> getValue(marker: TypedMarker<T>): T = context.getValue(marker)

}
