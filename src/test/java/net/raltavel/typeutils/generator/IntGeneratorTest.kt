/*
 * Checks that IntGenerator returns its start value first, then counts up by one and wraps from
 * Int.MAX_VALUE to Int.MIN_VALUE.
 */
package net.raltavel.typeutils.generator

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class IntGeneratorTest {
    @Test
    fun `hands out successive ints and wraps after MAX_VALUE`() {
        val generator = IntGenerator(Int.MAX_VALUE - 1)

        assertEquals(listOf(Int.MAX_VALUE - 1, Int.MAX_VALUE, Int.MIN_VALUE), List(3) { generator.next() })
    }
}
