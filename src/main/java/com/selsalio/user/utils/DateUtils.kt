/*
 * Formats and parses dates and times for display. It builds three-day date lists and half-hour
 * slot lists, turns millisecond, second and ISO-like text timestamps into relative or calendar
 * labels, and works out ages. Each call creates its own Calendar and SimpleDateFormat, so calls
 * share no state. The day-based branches of parseMessageTime, parseDateTime and parseISODateTime
 * all rely on inDays, which compares day-of-year numbers within the current year. Most formats use
 * the Chinese locale; getSimpleFormattedDatesAsInt and contactTime use the default locale.
 */
package com.selsalio.user.utils

import com.selsalio.user.entity.TimeBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

object DateUtils {
    /**
     * Returns three labels, for today, tomorrow and the day after. Each is "MM-dd(E)", then a
     * newline and a Chinese day word. The single calendar is moved forward one day before each
     * later entry.
     */
    fun getFormattedDates(): List<String> {
        val formattedDates = ArrayList<String>()
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("MM-dd(E)", Locale.CHINA)

        formattedDates.add(
            "${dateFormat.format(calendar.time)}\n今天"
        )

        calendar.add(Calendar.DAY_OF_YEAR, 1)
        formattedDates.add(
            "${dateFormat.format(calendar.time)}\n明天"
        )

        calendar.add(Calendar.DAY_OF_YEAR, 1)
        formattedDates.add(
            "${dateFormat.format(calendar.time)}\n后天"
        )

        return formattedDates
    }

    fun getCurrentYear(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.YEAR)
    }

    /**
     * Builds half-hour slots from 11:30 through 23:30 inclusive, which makes 25 entries. Each
     * TimeBean gets false as its first argument.
     */
    fun generateTimeBeanList(): List<TimeBean> {
        val timeBeans = mutableListOf<TimeBean>()
        var hour = 11
        var minute = 30

        // Because minute only ever holds 0 or 30, reaching 60 carries one hour. The step after
        // 23:30 makes the hour 24, which fails both tests and ends the loop.
        while (hour < 23 || (hour == 23 && minute <= 30)) {
            val timeString = String.format("%02d:%02d", hour, minute)
            timeBeans.add(TimeBean(false, timeString))

            minute += 30
            if (minute == 60) {
                hour += 1
                minute = 0
            }
        }

        return timeBeans
    }

    /**
     * The arguments are evaluated in order. Adding to DAY_OF_YEAR carries into the month and year,
     * so the last day of a year is followed by the first day of the next. The values are yyyyMMdd
     * read as integers.
     */
    fun getSimpleFormattedDatesAsInt(): List<Int> {
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyyMMdd")

        // The same calendar is advanced by one day for each following entry
        return mutableListOf(
            dateFormat.format(calendar.time).toInt(),
            dateFormat.format(calendar.apply { add(Calendar.DAY_OF_YEAR, 1) }.time)
                .toInt(),
            dateFormat.format(calendar.apply { add(Calendar.DAY_OF_YEAR, 1) }.time)
                .toInt()
        )
    }

    /**
     * Example: 87.0 gives "8.7". String.format uses the default locale, so the decimal separator
     * may be a comma.
     */
    fun formatAverageScore(averageScore: Double): String {
        // Divide the score by 10 and round it to one decimal place
        return String.format("%.1f", averageScore / 10)
    }

    /**
     * The distance is in kilometres. 0.4567 gives "457m" and 1.234 gives "1.23km". Exactly 1 takes
     * the km branch as "1.00km", while 0.9996 rounds to "1000m".
     */
    fun formatDistance(distance: Double): String {
        return if (distance < 1) {
            // If the distance is less than 1, convert to meters and round
            val meters = (distance * 1000).roundToInt()
            "${meters}m"
        } else {
            // Otherwise, format the distance to 2 decimal places
            val formattedDistance = "%.2f".format(distance)
            "${formattedDistance}km"
        }
    }

    /**
     * Null or empty text gives "". Otherwise "T" becomes a space and everything from the first dot
     * on is dropped. The rest is parsed as yyyy-MM-dd HH:mm:ss in the device time zone and passed
     * to the millisecond overload. Text that does not match throws ParseException.
     */
    @JvmStatic
    fun parseAgoTime(date: String?, type: Int = onLineType): String {
        if (date.isNullOrEmpty()) {
            return ""
        }
        val simpleFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val simpleStr = date.replace("T", " ").split(".")[0]
        val simpleTime = simpleFormat.parse(simpleStr)!!
        return parseAgoTime(simpleTime.time, type)
    }

    /**
     * dateKey is a yyyyMMdd integer, such as those getSimpleFormattedDatesAsInt returns. It is
     * reformatted as "yyyy-MM-dd (EEE)" in the default locale, followed by a space and time.
     */
    fun contactTime(dateKey: Int, time: String): String {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val date = sdf.parse(dateKey.toString())
        val daySdf = SimpleDateFormat("yyyy-MM-dd (EEE)", Locale.getDefault())
        return "${daySdf.format(date)} $time"
    }

    /**
     * The type changes only the label for gaps under five minutes: onLineType gives 在线, and any
     * other value gives 刚刚.
     */
    const val onLineType = 0
    const val momentType = 1
    /**
     * Takes milliseconds, and diff / 1000 truncates. Up to 1800 s gives rounded minutes (400 s
     * gives 7分钟前). Up to 3600 s gives a fixed half-hour label. Up to a day gives rounded hours
     * (5400 s is 1.5, which gives 2小时前). Up to seven days gives rounded days. Up to 360 days gives
     * "MM/dd", and anything older gives "yyyy/MM/dd".
     */
    fun parseAgoTime(timestamp: Long, type: Int = onLineType): String {
        val diff = System.currentTimeMillis() - timestamp
        // Whole seconds elapsed
        val seconds = (diff / 1000).toDouble()

        // A timestamp in the future gives a negative gap, so it also lands here.
        if (seconds < 300) {
            return if(type == onLineType)"在线" else "刚刚"
        }
        if (seconds <= 1800)
            return "${(seconds / 60).roundToInt()}分钟前"
        if (seconds <= 3600)
            return "半小时前"
        if (seconds <= 3600 * 24)
            return "${(seconds / 3600).roundToInt()}小时前"
        if (seconds <= 3600 * 24 * 7)
            return "${(seconds / (3600 * 24)).roundToInt()}天前"

        if (seconds <= 3600 * 24 * 30 * 12) {
            val sdf = SimpleDateFormat("MM/dd", Locale.CHINA)
            return sdf.format(Date(timestamp))
        }

        val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)
        return sdf.format(Date(timestamp))
    }

    /**
     * Today shows HH:mm, and yesterday adds a Chinese prefix. inDays needs an exact day
     * difference, so the weekday branch matches only dates exactly seven days back. Other older
     * dates use the full format.
     */
    @JvmStatic
    fun parseMessageTime(timestamp: Long): String {  // 参数是秒级时间戳
        val date = Date(timestamp * 1000)  // 乘以1000转换为毫秒
        val timeFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
        val weekTimeFormat = SimpleDateFormat("E HH:mm", Locale.CHINA)
        val fullFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA)

        return when {
            inDays(date, 0) -> timeFormat.format(date)
            inDays(date, 1) -> "昨天 ${timeFormat.format(date)}"
            inDays(date, 7) -> "星期${weekTimeFormat.format(date)}"
            else -> fullFormat.format(date)
        }
    }

    /**
     * Takes seconds and formats the full date and time, including seconds.
     */
    fun parseDateOrder(timestamp: Long): String {
        val date = Date(timestamp * 1000)  // Convert seconds to milliseconds
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date)
    }

    /**
     * Takes seconds. Today gives HH:mm, another day of the current year gives "MM/dd HH:mm", and
     * other years give "yyyy/MM/dd HH:mm".
     */
    fun parseDateTime(timestamp: Long): String {
        val date = Date(timestamp * 1000)  // Convert seconds to milliseconds
        val timeFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
        val monthDayFormat = SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)
        val fullFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)

        // Get the current date for comparison
        val now = Date()

        // Determine which format to use based on the date comparison
        return when {
            inDays(date, 0) -> timeFormat.format(date)
            // Date.year is offset by 1900 on both sides, so the comparison still holds.
            now.year == date.year -> monthDayFormat.format(date)
            else -> fullFormat.format(date)
        }
    }

    /**
     * Parses the time string from the message and returns a formatted string
     * For example 2024-01-23T21:30:20.5048150+08:00
     */
    fun parseISODateTime(dateStr: String): String {
        // Dropping everything from the first dot also drops any offset that follows the fraction.
        // Without a dot the offset stays, and parse(String) need not read to the end of the text.
        // In either case the clock time is read in the device time zone.
        val withoutFraction = if (dateStr.indexOf(".") > -1) {
            dateStr.split(".")[0]
        } else {
            dateStr
        }
        val simpleFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val date = simpleFormat.parse(withoutFraction.replace("T", " "))!!
        val timeFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
        val monthDayFormat = SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)
        val fullFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)

        // Get the current date for comparison
        val now = Date()

        // Determine which format to use based on the date comparison
        return when {
            inDays(date, 0) -> timeFormat.format(date)
            now.year == date.year -> monthDayFormat.format(date)
            else -> fullFormat.format(date)
        }
    }

    /**
     * Text shorter than 10 characters gives "". Otherwise the first 10 characters are parsed as
     * yyyy-MM-dd and formatted back. The parser is lenient by default, so out-of-range fields roll
     * over instead of failing.
     */
    @JvmStatic
    fun parseExpireDate(dateStr: String?): String {
        if (dateStr.isNullOrEmpty() || dateStr.length < 10) {
            return ""
        }
        val datePart = dateStr.subSequence(0, 10)
        val simpleFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val date = simpleFormat.parse(datePart.toString())
        return simpleFormat.format(date)
    }

    fun today():String {
        val simpleFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return simpleFormat.format(Date())
    }

    /**
     * 是否是days天前
     *
     * @param date 目标日期
     * @param days 日期差
     * @return 同一年内目标日期是否恰好在days天前
     */
    fun inDays(date: Date, days: Int): Boolean {
        val currentCalendar = Calendar.getInstance(Locale.CHINA)
        val year = currentCalendar[Calendar.YEAR]
        val currentDayOfYear = currentCalendar[Calendar.DAY_OF_YEAR]
        // Today's year and day of year are read before the calendar is switched to the target
        // date. Example: today is day 45, the date is day 44 and days is 1, so 45 == 44 + 1 is
        // true. A date in a different year always gives false.
        currentCalendar.time = date
        return year == currentCalendar[Calendar.YEAR] && currentDayOfYear == currentCalendar[Calendar.DAY_OF_YEAR] + days
    }

    /**
     * Null or empty text gives the current moment. Otherwise the text must start with yyyy-MM-dd,
     * or parse throws.
     */
    fun parseDate(dateStr: String?): Date {
        if(dateStr.isNullOrEmpty()) {
            return Date()
        }
        val simpleFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return simpleFormat.parse(dateStr)!!
    }

    fun formatDate(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
    }

    /**
     * Returns 0 for a birthday after now and for any exception. An empty string also gives 0,
     * because parseDate then returns the current moment.
     */
    fun parseAge(birthday:String):Int {
        try {
            val todayCal = Calendar.getInstance()
            todayCal.time = Date()

            val birthCal = Calendar.getInstance()
            birthCal.time = parseDate(birthday)
            if (birthCal.after(todayCal)) {
                return 0
            }
            // Example: for someone born on day 100 when today is day 99, the year difference is
            // reduced by one below.
            var age = todayCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR)
            // One year less while this year's birthday is still ahead.
            if (todayCal.get(Calendar.DAY_OF_YEAR) < birthCal.get(Calendar.DAY_OF_YEAR)) {
                age--
            }
            return age
        } catch (e:Exception) {
        }
        return 0
    }
}
