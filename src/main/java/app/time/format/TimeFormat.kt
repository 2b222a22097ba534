/*
 * Formats and parses epoch-millisecond timestamps and date-time strings using shared
 * SimpleDateFormat instances declared at the end of the file. Most parsers catch failures and
 * return 0L, but parseDateTime lets the exception reach its caller. RelativeDateFormatter supplies
 * relative labels, and absolute or original text is used whenever it returns null. The isExceeding
 * checks compare the absolute gap between two timestamps against a count of one unit.
 */
package app.time.format

import android.content.Context
import app.core.common.framework.base.context.provider.ContextProvider
import app.core.common.framework.base.util.RelativeDateFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs

inline fun Long.formatInShanghaiZone(): String {
    val sourceZone = TimeZone.getDefault().id
    // Gives the device zone's offset minus Shanghai's; on a device set to UTC this is 0 −
    // 28,800,000 = −28,800,000 ms.
    val timeDifference = getZoneOffsetDifference("Asia/Shanghai", sourceZone)
    // A formatter of its own, so the shared dateFormat keeps the device's zone.
    val shanghaiFormat = SimpleDateFormat(DATE_FORMAT)
    shanghaiFormat.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
    return shanghaiFormat.format(this + timeDifference)
}

inline fun Long.formatDay(): String {
    return dateFormatDay.format(this)
}

inline fun Long.formatMonth(): String {
    return dateFormatMonth.format(this)
}

inline fun Long.formatYear(): String {
    return dateFormatYear.format(this)
}

inline fun String.parseDay(): Long {
    return try {
        // Text not matching yyyy-MM-dd throws, which yields 0L; the month, year and toTimeMillis
        // parsers follow the same rule.
        dateFormatDay.parse(this).time
    } catch (e: Exception) {
        0L
    }
}

inline fun String.parseMonth(): Long {
    return try {
        dateFormatMonth.parse(this).time
    } catch (e: Exception) {
        0L
    }
}

inline fun String.parseYear(): Long {
    return try {
        dateFormatYear.parse(this).time
    } catch (e: Exception) {
        0L
    }
}

inline fun String.toTimeMillis(): Long {
    return try {
        dateFormat.parse(this).time
    } catch (e: Exception) {
        0L
    }
}

inline fun String.parseDateTime(): Date {
    // No catch here, so text not matching DATE_FORMAT throws to the caller, including through
    // formatDate.
    dateFormat.timeZone = TimeZone.getDefault()
    return dateFormat.parse(this)
}

/**
 * Each offset adds DST savings only if the current moment is in daylight time, so the result can
 * change with the date it runs. Unknown IDs resolve to GMT.
 */
fun getZoneOffsetDifference(zone1: String, zone2: String): Int {
    val curTime = Date()

    val tz1 = TimeZone.getTimeZone(zone1)
    val tz1Offset: Int =
        tz1.run { rawOffset + if (inDaylightTime(curTime)) dstSavings else 0 }

    val tz2 = TimeZone.getTimeZone(zone2)
    val tz2Offset: Int =
        tz2.run { rawOffset + if (inDaylightTime(curTime)) dstSavings else 0 }

    return tz2Offset - tz1Offset
}

inline fun Long.formatTimestamp(context: Context): String {
    val date = Date()
    date.time = this
    // A null relative label falls back to absolute yyyy-MM-dd HH:mm:ss text.
    return RelativeDateFormatter.format(context, date) ?: dateFormat.format(this)
}

inline fun String.formatDate(): String {
    if (this.isEmpty()) {
        return ""
    }
    // Empty input returns early because parsing it would throw.
    return RelativeDateFormatter.format(ContextProvider.getContext(), parseDateTime()) ?: this
}

inline fun Long.isExceedingHour(last: Long, count: Int): Boolean {
    val diff = this - last
    // The comparison is strict and uses abs, so order doesn't matter: with count 2, a gap of
    // exactly 7,200,000 ms is not exceeding.
    return abs(diff) > count * 3600L * 1000
}

inline fun Long.isExceedingMiniter(last: Long, count: Int): Boolean {
    val diff = this - last
    return abs(diff) > count * 60 * 1000
}

inline fun Long.isExceedingSecond(last: Long, count: Int): Boolean {
    val diff = this - last
    return abs(diff) > count * 1000
}

inline fun Long.isExceedingDay(last: Long, count: Int): Boolean {
    val diff = this - last
    return abs(diff) > count * 3600L * 24 * 1000
}

inline fun Long.isExceedingTimeUnit(unit: String, lastTime: Long, count: Int): Boolean {
    // Any unit string other than the four listed yields false.
    return when (unit) {
        "day" -> isExceedingDay(lastTime, count)
        "hour" -> isExceedingHour(lastTime, count)
        "minute" -> isExceedingMiniter(lastTime, count)
        "second" -> isExceedingSecond(lastTime, count)
        else -> false
    }
}

/**
 * mm:ss drops hours, so the minutes wrap every 60. The duration is formatted in UTC, so no zone
 * offset shifts it.
 */
inline fun Long.formatVideoTime(): String {
    val date = Date()
    date.time = this
    // For example, 3,725,000 ms (1 h 2 min 5 s) formats as "02:05".
    return videoTImeFormat.format(date)
}

//yyyy-MM-dd HH:mm:ss
val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

//mm:ss
val VIDEO_TIME_FORMAT = "mm:ss"

// yyyy-MM-dd
val DATE_FROMAT_DAY = "yyyy-MM-dd"

// yyyy-MM
val DATE_FROMAT_MONTH = "yyyy-MM"

//yyyy
val DATE_FROMAT_YEAR = "yyyy"

/**
 * Shared by toTimeMillis, parseDateTime and formatTimestamp; it starts in the device's default
 * zone.
 */
val dateFormat = SimpleDateFormat(DATE_FORMAT)
val dateFormatDay = SimpleDateFormat(DATE_FROMAT_DAY)
val dateFormatMonth = SimpleDateFormat(DATE_FROMAT_MONTH)
val dateFormatYear = SimpleDateFormat(DATE_FROMAT_YEAR)
val videoTImeFormat = SimpleDateFormat(VIDEO_TIME_FORMAT).apply { timeZone = TimeZone.getTimeZone("UTC") }
