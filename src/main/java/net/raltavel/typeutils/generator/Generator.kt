/*
 * Abstracts a source that hands out a value on each call.
 */
package net.raltavel.typeutils.generator

interface Generator<out T> {
    fun next(): T
}
