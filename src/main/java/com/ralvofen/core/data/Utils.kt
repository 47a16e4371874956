/*
 * Turns a UTC timestamp with fractional seconds into a day.month.year string in the device's time
 * zone.
 */
package com.ralvofen.core.data

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object Utils {
    @Throws(ParseException::class)
    fun formatDate(input: String): String {
        // Fractions longer than three digits are cut to three, so .1234567Z becomes .123Z, while
        // exactly three digits pass unchanged.
        val cleanedInput = input.replace(Regex("""\.(\d{3})\d+Z$"""), ".$1Z")

        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")

        val outputFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        outputFormat.timeZone = TimeZone.getDefault()

        // Because the output uses the device's zone, a time near midnight UTC can land on a
        // neighbouring day, and input that doesn't match the pattern throws ParseException.
        return outputFormat.format(inputFormat.parse(cleanedInput)!!)
    }
}
