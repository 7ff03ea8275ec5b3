/*
 * Starts activities from a Service; the one-argument form adds FLAG_ACTIVITY_NEW_TASK, which a
 * non-activity context needs, while the flags form replaces all flags with the caller's.
 */
package app.quanonex.church.common.extension.android

import android.app.Service
import android.content.Intent

import kotlin.reflect.KClass

inline fun <reified T : Any> Service.startActivity(activityClass: KClass<T>) {
    startActivity(Intent(this, activityClass.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

inline fun <reified T : Any> Service.startActivity(activityClass: KClass<T>, flags: Int) {
    startActivity(Intent(this, activityClass.java).setFlags(flags))
}
