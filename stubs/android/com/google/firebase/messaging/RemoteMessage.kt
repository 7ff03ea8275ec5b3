// Stands in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, see
// FirebaseMessaging.kt): a push message's data payload.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
