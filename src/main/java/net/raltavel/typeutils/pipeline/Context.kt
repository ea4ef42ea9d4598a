/*
 * Context is a mutable typed property map that passes every read and write to its own
 * TypedProperties, and it also carries the pipeline now processing it. Pipeline.process sets that
 * field when the context first enters a pipeline and puts the outer pipeline back once its
 * processors are used up. Processors keep data in the map and call invokeNextProcessor to hand
 * control on to the next step of the innermost active pipeline.
 */
package net.raltavel.typeutils.pipeline

import net.raltavel.typeutils.marker.Marker
import net.raltavel.typeutils.marker.TypedMarker
import net.raltavel.typeutils.property.MutableTypedProperties
import net.raltavel.typeutils.property.TypedProperties

/**
 * Pipeline context holder. [Processor] interface is using this class to operate within the pipeline
 *
 * Implements [MutableTypedProperties] to hold the context data
 */
class Context : MutableTypedProperties {
    /**
     * Each Context gets a fresh backing map, so data is never shared between contexts.
     */
    private val properties = TypedProperties(mutableMapOf())

    /**
     * Null until a Pipeline takes the context in, and null again after the outermost pipeline
     * finishes.
     */
    internal var pipeline: Pipeline? = null

    override val entries: Set<Map.Entry<Marker, Any?>>
        get() = properties.entries

    override val keys: Set<Marker>
        get() = properties.keys

    override val size: Int
        get() = properties.size

    override val values: Collection<Any?>
        get() = properties.values

    override fun containsKey(key: Marker): Boolean = properties.containsKey(key)

    override fun containsValue(value: Any?): Boolean = properties.containsValue(value)

    override operator fun get(key: Marker) = properties[key]

    override operator fun <T : Any> get(marker: TypedMarker<T>): T? = properties[marker]

    override fun <T : Any> getOrDefault(marker: TypedMarker<T>, defaultValue: T): T =
        properties.getOrDefault(marker, defaultValue)

    override fun <T : Any> getOrElse(marker: TypedMarker<T>, calculateValue: () -> T) =
        properties.getOrElse(marker, calculateValue)

    override fun <T : Any> getOrPut(marker: TypedMarker<T>, calculateValue: () -> T): T =
        properties.getOrPut(marker, calculateValue)

    override fun getValue(marker: Marker): Any? = properties.getValue(marker)

    override fun <T : Any> getValue(marker: TypedMarker<T>): T = properties.getValue(marker)

    override fun isEmpty(): Boolean = properties.isEmpty()

    override fun iterator(): Iterator<Map.Entry<Marker, Any?>> = properties.iterator()

    override operator fun <T : Any> set(marker: TypedMarker<T>, value: T?) {
        properties[marker] = value
    }

    /**
     * Invoke next processor in the pipeline
     */
    fun invokeNextProcessor() {
        // With no pipeline set this does nothing; otherwise the call returns only after the rest
        // of the chain has run, because Pipeline.process calls the processors recursively.
        pipeline?.process(this)
    }
}
