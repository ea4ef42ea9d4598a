/*
 * Checks pipeline control flow by having each step append its label to a trace entry in the
 * Context, so the final string records which processors ran and in what order.
 */
package net.raltavel.typeutils.pipeline

import net.raltavel.typeutils.marker.DefaultTypedMarker
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PipelineTest {
    private val trace = DefaultTypedMarker.create<String>("trace")

    /**
     * Each step appends its label, then passes control to the next processor unless handOn is
     * false, which ends the run at that step.
     */
    private fun step(label: String, handOn: Boolean = true) = Processor { context ->
        context[trace] = context.getOrDefault(trace, "") + label
        if (handOn) context.invokeNextProcessor()
    }

    private fun run(pipeline: Pipeline) = Context().also { pipeline.process(it) }.getOrDefault(trace, "")

    @Test
    fun `processors run in order and a nested pipeline hands back to the outer one`() {
        assertEquals("abcd", run(Pipeline(step("a"), Pipeline(step("b"), step("c")), step("d"))))
    }

    @Test
    fun `a processor that does not hand on stops the rest`() {
        // Stopping inside the nested pipeline also skips the outer step "d".
        assertEquals("ab", run(Pipeline(step("a"), Pipeline(step("b", handOn = false), step("c")), step("d"))))
    }

    @Test
    fun `empty pipelines and a context outside any pipeline are harmless`() {
        assertEquals("ab", run(Pipeline(step("a"), Pipeline(), step("b"))))
        assertEquals("", run(Pipeline()))
        // Calling invokeNextProcessor on a Context that no pipeline is running must not throw.
        Context().invokeNextProcessor()
    }
}
