package app.quanonex.church.common.mvc

import android.annotation.SuppressLint

import app.quanonex.church.ServiceCreatedEvent
import app.quanonex.church.common.extension.eventbus.postEvent
import app.quanonex.church.common.ui.ObservableLifecycleService
import app.quanonex.church.common.ui.ServiceLifecycleObserver

import com.google.firebase.messaging.FirebaseMessagingService

/**
 * Base service class.
 */
@SuppressLint(
    "Registered",
    "MissingFirebaseInstanceTokenRefresh",
)
/**
 * Posts ServiceCreatedEvent before notifying observers, in the same order BaseActivity uses for
 * its creation event.
 */
open class BaseNotificationService : FirebaseMessagingService(), ObservableLifecycleService {

    /*
    Properties
     */
    override var lifecycleObservers = listOf<ServiceLifecycleObserver>()

    /*
    Methods
     */
    override fun onCreate() {
        super.onCreate()

        // Notify others of service creation
        postEvent(ServiceCreatedEvent(this::class, this))

        // Notify lifecycle observers of creation
        notifyCreate()
    }

    /**
     * Observers are told of destruction after the framework teardown has run.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Notify lifecycle observers of destruction
        notifyDestroy()
    }
}
