// Stands in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging, served only by
// Google's Maven repository and useless without Google's push servers). The device token is a value
// generated here once per process; nothing ever pushes to it.
package com.google.firebase.messaging

import java.util.UUID

class FirebaseMessaging private constructor() {

    private val tokenValue = UUID.randomUUID().toString()

    /** Like the real `getToken()` task, except that it is already complete and never fails. */
    val token: TokenTask get() = TokenTask(tokenValue)

    class TokenTask(private val value: String) {
        // Runs the listener at once, within this call; a Play Services Task posts it to the main
        // thread.
        fun addOnSuccessListener(listener: (String) -> Unit) = apply { listener(value) }
        fun addOnFailureListener(listener: (Exception) -> Unit) = this
    }

    companion object {
        private val default by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance() = default
    }
}
