package net.raltavel.typeutils.example

import net.raltavel.typeutils.globalcontext.GlobalContext
import net.raltavel.typeutils.marker.AutoTypedMarker
import net.raltavel.typeutils.marker.DefaultTypedMarker
import net.raltavel.typeutils.pipeline.Context
import net.raltavel.typeutils.pipeline.Pipeline
import net.raltavel.typeutils.pipeline.Processor

/**
 * A short example of the library used as a caller would: typed markers, a setting in the
 * [GlobalContext], and a [Pipeline] with a nested one run over a [Context] for two inputs.
 */
private val greeting = AutoTypedMarker.create<String>()
private val input by DefaultTypedMarker.create<String>()
private val words = DefaultTypedMarker.create<List<String>>("words")
private val message = DefaultTypedMarker.create<String>("message")

fun main() {
    GlobalContext.register(greeting, "Hello")

    val split = Processor { context ->
        context[words] = context.getValue(input).split(" ").filter { it.isNotBlank() }
        context.invokeNextProcessor()
    }
    val capitalize = Processor { context ->
        context[words] = context.getValue(words).map { it.replaceFirstChar(Char::uppercase) }
        context.invokeNextProcessor()
    }
    val join = Processor { context ->
        context[message] = "${GlobalContext.getValue(greeting)}, ${context.getValue(words).joinToString(" ")}!"
        context.invokeNextProcessor()
    }
    val pipeline = Pipeline(split, Pipeline(capitalize), join)

    for (text in listOf("ada lovelace", "alan  turing")) {
        val context = Context()
        context[input] = text
        pipeline.process(context)
        println(context.entries.joinToString { "${it.key.id}=${it.value}" })
    }
}
