/*
 * Number and byte-size formatting in the device's default locale; each call builds its own
 * NumberFormat, so no formatter is shared between threads.
 */
package app.quanonex.church.common.extension.core

import android.content.Context
import android.text.format.Formatter
import java.text.NumberFormat
import java.util.Currency

/**
 * The amount in euros, written the way the device's locale writes money, e.g. "€ 7.500,00".
 */
fun Number.formatAsCurrency(): String = NumberFormat.getCurrencyInstance().apply {
    // Only the currency changes; symbol position and separators still follow the locale.
    currency = Currency.getInstance("EUR")
}.format(this)

/**
 * The number with exactly digits decimals in the device's locale, e.g. 12.5 gives "12,50" in Dutch.
 */
fun Number.formatWithDigits(digits: Int, useGrouping: Boolean = true): String = NumberFormat.getNumberInstance().apply {
    minimumFractionDigits = digits
    maximumFractionDigits = digits
    isGroupingUsed = useGrouping
}.format(this)

/**
 * Units and separators come from the context's locale.
 */
fun Long.formatFileSize(context: Context): String = Formatter.formatFileSize(context, this)

fun Long.formatShortFileSize(context: Context): String = Formatter.formatShortFileSize(context, this)
