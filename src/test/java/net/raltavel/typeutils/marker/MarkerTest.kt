/*
 * Checks how markers behave as map keys: a marker finds an entry when its id and class match,
 * whether it is a DefaultTypedMarker, a DefaultMarker or a delegated one named by its property,
 * while two AutoTypedMarkers of one class stay distinct keys.
 */
package net.raltavel.typeutils.marker

import net.raltavel.typeutils.property.TypedProperties
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class MarkerTest {
    @Test
    fun `markers with the same id and class find the same entry`() {
        val properties = TypedProperties(mutableMapOf())
        properties[DefaultTypedMarker("name", String::class.java)] = "Ann"

        assertEquals("Ann", properties[DefaultTypedMarker.create<String>("name")])
        assertEquals("Ann", properties[DefaultMarker("name", String::class.java)])
        // The delegated marker takes its id from the property name, here "name", so it reaches the
        // entry set above.
        val name by DefaultTypedMarker.create<String>()
        assertEquals("Ann", properties[name])
        assertEquals(name.hashCode(), DefaultMarker(name).hashCode())

        // A different class with the same id misses, and so does the same class with a different
        // id: both parts of the key must match.
        assertNull(properties[DefaultTypedMarker.create<Int>("name")])
        assertNull(properties[DefaultTypedMarker.create<String>("other")])
        assertNotEquals(DefaultMarker("name", String::class.java), DefaultMarker("name", Int::class.java))
    }

    @Test
    fun `auto typed markers of one class are distinct keys`() {
        val first = AutoTypedMarker.create<String>()
        val second = AutoTypedMarker.create(String::class.java)
        val properties = TypedProperties(mutableMapOf())
        properties[first] = "a"

        assertFalse(first == second)
        assertNull(properties[second])
        assertEquals("a", properties[first])
    }
}
