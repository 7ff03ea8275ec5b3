// Stands in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging, see
// FirebaseMessaging.kt). No push server reaches this service: a message or a token arrives only when a
// test or the start hands one to onMessageReceived / onNewToken.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    final override fun onBind(intent: Intent?): IBinder? = null
    open fun onMessageReceived(message: RemoteMessage) {}
    open fun onNewToken(token: String) {}
}
