package app.quanonex.church.common.extension.json

import app.quanonex.church.common.extension.datetime.isoString
import app.quanonex.church.common.extension.datetime.toDateTime

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import org.joda.time.DateTime

/**
 * A Moshi Adapter implementation that is used by Moshi to translate DateTime
 * objects to JSON and vice versa.
 */
class DateTimeAdapter {

    /**
     * Text must be in a form accepted by toDateTime; writing uses the ISO string so values read
     * back.
     */
    @FromJson
    fun fromJson(jsonString: String): DateTime = jsonString.toDateTime()

    @ToJson
    fun toJson(value: DateTime): String = value.isoString

}
