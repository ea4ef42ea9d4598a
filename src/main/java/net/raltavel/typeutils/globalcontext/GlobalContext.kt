/*
 * Exposes one process-wide shared instance of the delegating context implementation.
 */
package net.raltavel.typeutils.globalcontext

object GlobalContext : GlobalContextImplementation()
