package app.quanonex.church.common.extension.json

import app.quanonex.church.common.extension.datetime.isoString
import app.quanonex.church.common.extension.datetime.toLocalDate

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import org.joda.time.LocalDate

/**
 * A Moshi Adapter implementation that is used by Moshi to translate LocalDate
 * objects to JSON and vice versa.
 */
class LocalDateAdapter {

    /**
     * Text must be in a form accepted by toLocalDate; writing uses the ISO string so values read
     * back.
     */
    @FromJson
    fun fromJson(jsonString: String): LocalDate = jsonString.toLocalDate()!!

    @ToJson
    fun toJson(value: LocalDate): String = value.isoString

}
