/*
 * Checks TypedProperties as a typed map keyed by markers: values read back with their marker's
 * type, and missing markers lead to getValue's exception or to the given defaults. A stored null
 * still counts as present. Also checks the immutable builder.
 */
package net.raltavel.typeutils.property

import net.raltavel.typeutils.marker.DefaultTypedMarker
import net.raltavel.typeutils.marker.Marker
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PropertyTest {
    private val name = DefaultTypedMarker.create<String>("name")
    private val age = DefaultTypedMarker.create<Int>("age")

    @Test
    fun `typed properties read back what is set, put and removed`() {
        val properties = TypedProperties(mutableMapOf())
        properties[name] = "Ann"
        // put returns the previous value: null on the first insert, then 30 when 31 replaces it.
        assertNull(properties.put(age, 30))
        assertEquals(30, properties.put(age, 31))

        val typedName: String? = properties[name]
        assertEquals("Ann", typedName)
        assertEquals(31, properties.getValue(age))

        assertEquals(31, properties.remove(age))
        assertFalse(properties.containsKey(age))
        properties.putAll(mapOf(age to 40))
        assertEquals(40, properties.getValue(age))
        properties.clear()
        assertTrue(properties.isEmpty())
    }

    @Test
    fun `missing markers fall back, null values count as present`() {
        val properties = TypedProperties(mutableMapOf())

        assertThrows<NoSuchElementException> { properties.getValue(name) }
        assertEquals("none", properties.getOrDefault(name, "none"))
        assertEquals("calculated", properties.getOrElse(name) { "calculated" })
        assertFalse(properties.containsKey(name))

        // calls counts lambda runs: getOrPut computes 7 once, and the second call returns the
        // stored 7 without running its lambda.
        var calls = 0
        assertEquals(7, properties.getOrPut(age) { ++calls; 7 })
        assertEquals(7, properties.getOrPut(age) { ++calls; 8 })
        assertEquals(1, calls)
        assertEquals(7, properties.getOrDefault(age, 0))
        assertEquals(7, properties.getOrElse(age) { 0 })

        // A null value still makes the key present, so getValue through the plain Marker overload
        // returns that null instead of throwing.
        properties[name] = null
        assertTrue(properties.containsKey(name))
        assertNull(properties[name])
        assertNull(properties.getValue(name as Marker))
    }

    @Test
    fun `builder holds every chained putProperty`() {
        val built = ImmutableTypedPropertiesBuilder()
            .putProperty(name, "Ann")
            .putProperty(age, 30)
            .build()

        // A size of 2 shows that each chained putProperty kept its entry.
        assertEquals(2, built.size)
        assertEquals("Ann", built.getValue(name))
        assertEquals(30, built[age])
    }
}
