/*
 * Checks the shared GlobalContext registry: register stores a value for a typed marker once and
 * rejects a second one for the same marker, while registerOrReplace overwrites it.
 */
package net.raltavel.typeutils.globalcontext

import net.raltavel.typeutils.marker.AutoTypedMarker
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class GlobalContextTest {
    @Test
    fun `register refuses a key already there and registerOrReplace overwrites`() {
        // Fresh auto typed markers keep these keys apart from anything else put into the shared
        // GlobalContext.
        val host = AutoTypedMarker.create<String>()
        val port = AutoTypedMarker.create<Int>()
        GlobalContext.register(host, "localhost")
        GlobalContext.register(port, 8080)

        assertEquals("localhost", GlobalContext[host])
        assertEquals(8080, GlobalContext.getValue(port))

        // The refused register leaves 8080 in place, as the next assertion shows.
        assertThrows<IllegalArgumentException> { GlobalContext.register(port, 9090) }
        assertEquals(8080, GlobalContext.getValue(port))

        GlobalContext.registerOrReplace(port, 9090)
        assertEquals(9090, GlobalContext.getValue(port))
    }
}
