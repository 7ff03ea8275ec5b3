/*
 * Factory functions build implicit intents for maps, dialing, mail, sharing, picking and viewing
 * files, app settings and calendar inserts. Extension members read selected URIs, parcelables and
 * JSON parameters back out of received intents. Parameters travel as a JSON string under the
 * "parameters" extra: putParameters stores it, and getParameters decodes it with the shared moshi
 * instance. No function here starts an activity; callers pass the result to startActivity or a
 * chooser.
 */
package app.quanonex.church.common.extension.android

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.Settings

import app.quanonex.church.common.extension.datetime.toDateTimeAtEndOfDay
import app.quanonex.church.common.extension.json.moshi

import com.squareup.moshi.JsonAdapter

import org.joda.time.LocalDate

fun ShowMapsIntent(latitude: Double, longitude: Double) : Intent {
    return Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude"))
}

fun ShowMapsIntent(address: String) : Intent {
    // The geo:0,0?q= form asks the maps app to search for the address text instead of showing a
    // fixed coordinate.
    return Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$address"))
}

fun CallPhoneNumberIntent(phoneNumber: String) : Intent {
    return Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
}

fun ChoosePdfIntent() : Intent {
    return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
        setType("application/pdf")
        addCategory(Intent.CATEGORY_OPENABLE)
    }
}

fun ChoosePictureIntent(allowMultiple: Boolean = false) : Intent {
    return Intent(Intent.ACTION_PICK).apply {
        setType("image/*")
        putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
    }
}

fun ChooseVideoIntent(allowMultiple: Boolean = false) : Intent {
    return Intent(Intent.ACTION_PICK).apply {
        setType("video/*")
        putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("video/*"))
        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
    }
}

fun OpenAppSettingsIntent(context: Context) : Intent {
    return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", context.packageName, null))
}

fun OpenBrowserIntent(url: String) : Intent {
    return Intent(Intent.ACTION_VIEW, Uri.parse(url))
}

/**
 * Creates an all-day event that repeats yearly, running from the start of the date to the end
 * given by toDateTimeAtEndOfDay; title fills both the event title and its description.
 */
fun SaveBirthdayToCalendar(date: LocalDate, title: String?) : Intent {
    return Intent(Intent.ACTION_INSERT)
        .setData(CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date.toDateTimeAtStartOfDay().millis)
        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, date.toDateTimeAtEndOfDay().millis)
        .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
        .putExtra(CalendarContract.Events.TITLE, title)
        .putExtra(CalendarContract.Events.DESCRIPTION, title)
        .putExtra(CalendarContract.Events.RRULE, "FREQ=YEARLY")
}

fun SendMailIntent(emailAddress: String) : Intent {
    return Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"+ emailAddress))
}

fun SendTextIntent(text: String? = null, activityInfo: ActivityInfo? = null) : Intent {
    return Intent().apply {
        action = Intent.ACTION_SEND
        setType("text/plain")

        text?.let {
            putExtra(Intent.EXTRA_TEXT, it)
        }

        // With activityInfo set, the intent targets that exact component, so it goes straight to
        // the chosen app instead of through a chooser.
        activityInfo?.let {
            setClassName(it.applicationInfo.packageName, it.name)
        }
    }
}

fun ShowPdfIntent(uri: Uri): Intent {
    return Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, "application/pdf")
        // setFlags replaces any existing flags; the read grant lets the receiving viewer open the
        // content URI.
        setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}

/**
 * ClipData, which multi-select pickers fill, takes precedence over data; clip items without a URI
 * are skipped, and an intent with neither gives an empty list.
 */
val Intent.uriFromData : List<Uri>
    get() {
        val clipData = clipData
        val data = data
        when {
            clipData != null -> {
                return clipData.let {
                    (0 until it.itemCount)
                        .mapNotNull { item ->
                            it.getItemAt(item).uri
                        }
                }
            }
            data != null -> {
                return listOf(data)
            }
            else -> return emptyList()
        }
    }

//region Parcelables

fun <T> Intent.getParcelableFromExtras(name: String, clazz: Class<T>) : T? {
    // API 33 adds the typed overload; older releases use the untyped call, whose result is cast to
    // T without a check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return getParcelableExtra(name,clazz)
    } else {
        @Suppress("DEPRECATION")
        return getParcelableExtra(name)
    }
}

//endregion

//region Parameters

// Decodes the JSON stored under "parameters"; the extra is dropped when it is missing or can't be read.
inline fun <reified T: Any> Intent.getParameters() : T? {
    if (extras?.getString("parameters") != null) {
        try {
            val adapter : JsonAdapter<T> = moshi.adapter(T::class.java)
            return adapter.fromJson(extras?.getString("parameters") ?: "")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    removeExtra("parameters")
    return null
}

fun Intent.putParameters(parameters: String?): Intent {
    // A null string leaves the intent untouched; either way the same intent is returned so calls
    // can be chained.
    parameters?.let {
        return putExtra("parameters", parameters)
    }
    return this
}
//endregion

fun Intent.putExtras(extras: Map<String, Any?>) : Intent {
    // Copies the map into a fresh Bundle with the += operator on Bundle, then passes it to the
    // platform putExtras, which adds it to any extras already present.
    val bundle = Bundle()
    bundle += extras
    return putExtras(bundle)
}
