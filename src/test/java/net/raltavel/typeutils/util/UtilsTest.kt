/*
 * Checks that getClassOfParentTypeParameter reads the superclass's type argument at the given
 * index and returns its raw class.
 */
package net.raltavel.typeutils.util

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class UtilsTest {
    open class Base<T>
    class OfString : Base<String>()
    class OfList : Base<List<String>>()
    class OfVariable<X> : Base<X>()

    @Test
    fun `gives the raw class of the superclass type argument`() {
        assertEquals(String::class.java, Utils.getClassOfParentTypeParameter(OfString::class.java, 0))
        assertEquals(List::class.java, Utils.getClassOfParentTypeParameter(OfList::class.java, 0))
        /**
         * OfVariable leaves the argument as type variable X, which has no class to return, so the
         * call throws IllegalStateException.
         */
        assertThrows<IllegalStateException> { Utils.getClassOfParentTypeParameter(OfVariable::class.java, 0) }
    }
}
