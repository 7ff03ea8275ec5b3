/*
 * Bridges the FirebaseMessaging token Task to a suspend call that returns the token or throws the
 * task's failure.
 */
package app.quanonex.church.common.extension.firebase

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun FirebaseMessaging.getTokenAsync(): String {
    // This wait is not cancellable, so the caller stays suspended until a listener resumes it.
    return suspendCoroutine { continuation ->
        this.token.addOnSuccessListener { token ->
            continuation.resume(token)
        }
        this.token.addOnFailureListener { exception ->
            continuation.resumeWithException(exception)
        }
    }
}
