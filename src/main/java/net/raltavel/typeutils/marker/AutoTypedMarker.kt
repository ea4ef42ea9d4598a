/*
 * Builds typed markers whose ids are taken from one shared counter starting at Int.MIN_VALUE. Each
 * create call takes the next value, while equality still comes from the final equals in
 * DefaultMarker.
 */
package net.raltavel.typeutils.marker

import net.raltavel.typeutils.generator.IntGenerator

@Suppress("EqualsOrHashCode")
class AutoTypedMarker<T : Any>(
    override val id: Any,
    override val clazz: Class<T>
) : DefaultTypedMarker<T>(id = id, clazz = clazz) {
    companion object {
        private val intGenerator = IntGenerator()

        @JvmStatic
        fun <T : Any> create(clazz: Class<T>): AutoTypedMarker<T> {
            return AutoTypedMarker(id = intGenerator.next(), clazz = clazz)
        }

        inline fun <reified T : Any> create(): AutoTypedMarker<T> = create(T::class.java)
    }
}
