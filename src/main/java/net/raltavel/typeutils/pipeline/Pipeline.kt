package net.raltavel.typeutils.pipeline

/**
 * Pipeline is a special [Processor] implementation that can contain other processors
 * It is reentrant, but not thread safe
 */
class Pipeline(
    private val processors: List<Processor>
) : Processor {
    /**
     * Shortcut constructor
     */
    constructor(vararg processors: Processor) : this(processors.toList())

    private data class State(var previousPipeline: Pipeline?, var index: Int)

    // Maps contexts to their states in this pipeline.
    // Not thread safe
    private val stateMap = mutableMapOf<Any, State>()

    override fun process(context: Context) {
        // Get current pipeline state,
        // create it if the context enters this pipeline for the first time
        val currentState = stateMap[context] ?: run {
            // Index -1 means no processor has run yet; the context's current pipeline is saved so
            // a nested pipeline can return to it.
            State(context.pipeline, -1).also {
                context.pipeline = this
                stateMap[context] = it
            }
        }

        // Continue to process the current pipeline
        if (currentState.index < (processors.size - 1)) {
            // Step to the next processor
            currentState.index++
            processors[currentState.index].process(context)
            // Step back once the processor returns, so the index follows the nesting of calls.
            currentState.index--
        }
        // All context processing for the current pipeline is finished,
        // return control back to the outer pipeline
        else {
            // An empty processor list reaches this branch on the first call. For the outermost
            // pipeline this restores null, so processing stops.
            context.pipeline = currentState.previousPipeline
            stateMap.remove(context)
            // Break out into the outer pipeline
            context.pipeline?.process(context)
        }
    }
}
