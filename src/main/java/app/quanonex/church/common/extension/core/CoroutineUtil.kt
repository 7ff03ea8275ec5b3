/*
 * Coroutine helpers for supervised launching, with or without handing back the Job, and for
 * debouncing.
 */
package app.quanonex.church.common.extension.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Launches block in a supervisor scope, so a failing child coroutine of block does not cancel its
 * siblings. Without a context the receiver's own dispatcher is used.
 */
fun CoroutineScope.launchWithSupervisorScope(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
) {
    // Drops the Job, so the caller can cancel only through the receiver scope.
    launchWithSupervisorScopeAndReturnJob(context, block)
}

/**
 * The Job completes once supervisorScope has waited for every child that block started.
 */
fun CoroutineScope.launchWithSupervisorScopeAndReturnJob(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context) { supervisorScope { block() } }

/**
 * Returns a function that runs block once waitMillis have passed since its last call; every call
 * cancels the run still waiting.
 */
fun debounceHandler(waitMillis: Long, scope: CoroutineScope, block: suspend () -> Unit): () -> Unit {
    var job: Job? = null
    return {
        // Example: calls at 0, 100 and 250 ms with waitMillis 300 cancel the first two waits, and
        // block runs once, at 550 ms; a call during a running block cancels that run too.
        job?.cancel()
        job = scope.launch {
            delay(waitMillis)
            block()
        }
    }
}
