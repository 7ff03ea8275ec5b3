/*
 * Extension members on Context wrap common platform services. They find the hosting Activity,
 * build explicit intents and notifications, launch choosers, and copy to the clipboard with a
 * toast. They also derive column counts from screen size, look up strings and plurals, and check
 * the network. Each member reads only the receiver Context, its resources or system services and
 * keeps no state, so calls need no particular order.
 */
package app.quanonex.church.common.extension.android

import android.app.Activity
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import app.quanonex.church.R

import kotlin.reflect.KClass

/**
 * Recursively unwraps nested ContextWrapper layers until an Activity is found; a chain that ends
 * in a Context that is neither gives null.
 */
val Context.activity: Activity?
    get() {
        return when (this) {
            is Activity -> this
            is ContextWrapper -> baseContext.activity
            else -> null
        }
    }

/**
 * Builds an explicit intent for activityClass with the given action; extras go through the Map
 * overload of putExtras in IntentUtil, and a non-null flags value replaces any existing flags
 * rather than adding to them.
 */
inline fun <reified T : Any> Context.Intent(activityClass : KClass<T>, action: String, extras: Map<String, Any?>?, flags: Int? = null) : Intent {
    val intent = Intent(this, activityClass.java)
    intent.setAction(action)
    extras?.let { intent.putExtras(it) }
    flags?.let { intent.setFlags(it) }
    return intent
}

val Context.notificationManager : NotificationManagerCompat
    get() {
        return NotificationManagerCompat.from(this)
    }

/**
 * Returns the builder unbuilt so callers can still add content intents or actions; group key and
 * group summary are set only when their arguments are non-null.
 */
fun Context.defaultNotificationBuilder(channelId: String, title: String?, message: String?, groupKey: String? = null, isGroupSummary: Boolean? = null) : NotificationCompat.Builder {
    val builder = NotificationCompat.Builder(this, channelId)

    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    // BigTextStyle repeats the message so the expanded notification shows the full text instead of
    // a single truncated line.
    builder
        .setContentTitle(title)
        .setContentText(message)
        .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        .setColor(ContextCompat.getColor(this, R.color.churchSpecificColor))
        // Set the notification sound on the notification
        .setSound(defaultSoundUri)
        // Auto cancel notifications on tap
        .setAutoCancel(true)
        // Set the correct icon to use for notification
        .setTicker(title)
        .setSmallIcon(R.drawable.ic_notification)
        // Set priority of channel
        .setPriority(NotificationManager.IMPORTANCE_DEFAULT)

    groupKey?.let{
        builder.setGroup(groupKey)
    }

    isGroupSummary?.let{
        builder.setGroupSummary(isGroupSummary)
    }

    return builder
}

/**
 * Immediately starts a chooser if the [intent] is resolved.
 */
fun Context.chooseActivityIfPossible(intent: Intent, chooserTitle: String?) {
    // The check resolves the original intent, not the chooser, so when no app can handle it
    // nothing starts and no error is raised.
    val chooser = Intent.createChooser(intent, chooserTitle)
    if (intent.resolveActivity(this.packageManager) != null) {
        this.startActivity(chooser)
    }
}

/**
 * Copies [text] to clipboard and shows a toast naming the copied [label].
 */
fun Context.copyToClipboardAndShowToast(label: String, text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
    Toast.makeText(this, getString(R.string.copied, label), Toast.LENGTH_SHORT).show()
}

val Context.screenWidthInPixels: Int
    get() {
        return this.resources.displayMetrics.widthPixels
    }

val Context.screenHeightInPixels: Int
    get() {
        return this.resources.displayMetrics.heightPixels
    }

/**
 * Compares raw pixels, not dp, so the result depends on display density as well as physical width.
 */
fun Context.isMostCompactSupportedWidth(): Boolean {
    return screenWidthInPixels <= 320
}

/**
 * For example a width of 320 px gives 3 columns and 321 px gives 4.
 */
val Context.maxNumberOfColumns : Int
    get() {
        return if (isMostCompactSupportedWidth()) {
            3
        } else {
            4
        }
    }

fun Context.getString(resourceId: Int, vararg parameters: Any): String {
    return this.resources.getString(resourceId, *parameters)
}

/**
 * Quantity is used both to pick the plural form and as the format argument, so a "%d items" form
 * with quantity 5 comes out with 5 filled in.
 */
fun Context.getPluralString(resourceId: Int, quantity: Int): String {
    return this.resources.getQuantityString(resourceId, quantity, quantity)
}

val Context.downloadManager: DownloadManager
    get() {
        return this.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

val Context.hasInternetConnection : Boolean
    get() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the active network's capabilities must list Wi-Fi, cellular or Ethernet
        // transport; with no active network the capabilities are null and the result is false.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val connection = connectivityManager.getNetworkCapabilities(network)

            return connection != null && (connection.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    connection.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    connection.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            // Older releases use NetworkInfo; a null value counts as DISCONNECTED, so only a
            // CONNECTED state returns true.
            val networkInfo = connectivityManager.activeNetworkInfo
            return (networkInfo?.detailedState ?: NetworkInfo.DetailedState.DISCONNECTED) == NetworkInfo.DetailedState.CONNECTED
        }
    }
