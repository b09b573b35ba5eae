/*
 * Checks DateUtils' formatting of distances, scores, booking times, relative times and ages
 * against the real clock. The default locale is forced to US before each test, which keeps weekday
 * names and digits predictable, and restored after. Expected values are derived from the current
 * time rather than fixed, so the tests hold on any day.
 */
package com.selsalio.user.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

class DateUtilsTest {
    /**
     * Captured when the instance is built, before setUp changes the default.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() = Locale.setDefault(Locale.US)

    @After
    fun tearDown() = Locale.setDefault(locale)

    @Test
    fun distanceAndScoreAsTheTechnicianListShowsThem() {
        // Below 1 the value is shown as rounded metres (0.4567 → 457m); from 1 up, as km with two
        // decimals (12.345 → 12.35km).
        assertEquals("0m", DateUtils.formatDistance(0.0))
        assertEquals("457m", DateUtils.formatDistance(0.4567))
        assertEquals("1.00km", DateUtils.formatDistance(1.0))
        assertEquals("12.35km", DateUtils.formatDistance(12.345))
        // The score is divided by ten and shown with one decimal: 87 → 8.7, 100 → 10.0.
        assertEquals("8.7", DateUtils.formatAverageScore(87.0))
        assertEquals("10.0", DateUtils.formatAverageScore(100.0))
    }

    @Test
    fun timePopOffersHalfHourBlocksAndThreeMatchingDays() {
        val blocks = DateUtils.generateTimeBeanList()
        // Half-hour steps from 11:30 to 23:30: 12 hours are 24 steps, plus the first block, makes
        // 25.
        assertEquals(25, blocks.size)
        assertEquals(listOf("11:30", "12:00", "12:30"), blocks.take(3).map { it.timeStr })
        assertEquals("23:30", blocks.last().timeStr)
        assertTrue(blocks.none { it.isSelected })

        val keys = DateUtils.getSimpleFormattedDatesAsInt()
        val labels = DateUtils.getFormattedDates()
        // Keys are yyyyMMdd integers; today is taken from the first key, so the check does not
        // race midnight.
        val today = LocalDate.parse(keys[0].toString(), DateTimeFormatter.BASIC_ISO_DATE)
        assertEquals((0L..2L).map { today.plusDays(it).format(DateTimeFormatter.BASIC_ISO_DATE).toInt() }, keys)
        listOf("今天", "明天", "后天").forEachIndexed { i, day ->
            assertTrue(labels[i], labels[i].startsWith(today.plusDays(i.toLong()).format(DateTimeFormatter.ofPattern("MM-dd"))))
            assertTrue(labels[i].endsWith("\n$day"))
        }
        // The integer date, the US weekday abbreviation and the time are joined as shown.
        assertEquals("2024-03-01 (Fri) 20:00", DateUtils.contactTime(20240301, "20:00"))
    }

    @Test
    fun agoTimeBranches() {
        val now = System.currentTimeMillis()
        // seconds is how far back from now; the online type is the default.
        fun ago(seconds: Long, type: Int = DateUtils.onLineType) = DateUtils.parseAgoTime(now - seconds * 1000, type)
        // Recent times, and future ones (here 600 s ahead), read as online.
        assertEquals("在线", ago(100))
        assertEquals("在线", ago(-600))
        // The moment type uses its own word for the same recent time.
        assertEquals("刚刚", ago(100, DateUtils.momentType))
        // 610 s shows 10 minutes, 1800 s 30 minutes, 2000 s the half-hour phrase, and 5400 s (90
        // minutes) 2 hours.
        assertEquals("10分钟前", ago(610))
        assertEquals("30分钟前", ago(1800))
        assertEquals("半小时前", ago(2000))
        assertEquals("2小时前", ago(5400))
        assertEquals("3天前", ago(3 * 86400))
        // Thirty days back shows MM/dd; 400 days back adds the year.
        assertEquals(SimpleDateFormat("MM/dd").format(now - 30 * 86400_000L), ago(30 * 86400))
        assertEquals(SimpleDateFormat("yyyy/MM/dd").format(now - 400 * 86400_000L), ago(400 * 86400))

        // A null time gives an empty string.
        assertEquals("", DateUtils.parseAgoTime(null))
        // The ISO string is built from local time followed by a fixed seven-digit fraction and
        // +08:00 suffix.
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(now - 3 * 3600_000L) + ".5048150+08:00"
        assertEquals("3小时前", DateUtils.parseAgoTime(iso))
    }

    @Test
    fun orderTimeShowsTheDayUnlessItIsToday() {
        val now = Calendar.getInstance()
        val seconds = now.timeInMillis / 1000
        // A time from today shows only HH:mm.
        assertEquals(SimpleDateFormat("HH:mm").format(now.time), DateUtils.parseDateTime(seconds))
        now.add(Calendar.MONTH, -1)
        val monthAgo = now.timeInMillis / 1000
        // A month back shows MM/dd HH:mm, or with the year when the month crossed into the
        // previous year.
        val expected = if (now.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) "MM/dd HH:mm" else "yyyy/MM/dd HH:mm"
        assertEquals(SimpleDateFormat(expected).format(now.time), DateUtils.parseDateTime(monthAgo))
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(now.time) + ".5048150+08:00"
        // The ISO parser gives the same result as the seconds-based one.
        assertEquals(SimpleDateFormat(expected).format(now.time), DateUtils.parseISODateTime(iso))
    }

    @Test
    fun ageCountsABirthdayOnlyOnceItHasPassed() {
        val thirtyYearsAgo = LocalDate.now().minusYears(30)
        // A birthday two days past counts the 30th year; two days ahead, it does not yet.
        assertEquals(30, DateUtils.parseAge(thirtyYearsAgo.minusDays(2).toString()))
        assertEquals(29, DateUtils.parseAge(thirtyYearsAgo.plusDays(2).toString()))
    }
}
