package net.raltavel.typeutils.pipeline

/**
 * Processors are responsible for actual processing data that is hold inside the [Context],
 * and extract/move data between pipelines.
 */
fun interface Processor {
    /**
     * Process the current [Context] and invoke next [Processor] from the pipeline
     */
    fun process(context: Context)
}
