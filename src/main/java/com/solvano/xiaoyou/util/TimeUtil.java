/*
 * Formats and parses times with a new SimpleDateFormat on each call, in Locale.CHINA and the
 * default time zone, so concurrent callers share no formatter. Many public methods only forward to
 * currentTime, formatDate, getDeadlineState, getRemainingTime, liveStatusText or formatTimeRange.
 */
package com.solvano.xiaoyou.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts. Every time is in epoch milliseconds.
 */
public class TimeUtil {

    /**
     * One hour, 3,600,000 ms, kept as a long so expressions such as 24 * HOUR are computed in long
     * arithmetic.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** The "last refreshed" label of a list. */
    public static String currentTime() {
        return format("yyyy-MM-dd HH:mm", System.currentTimeMillis());
    }

    public static String now() {
        return currentTime();
    }

    public static String nowString() {
        return currentTime();
    }

    public static String getCurrentTime() {
        return currentTime();
    }

    /** yyyy-MM-dd, as the date picker splits it on "-". */
    public static String formatDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String formatDay(long time) {
        return formatDate(time);
    }

    /** Time of day of a timeline row; the day is in the row's header. */
    public static String formatTime(long time) {
        return format("HH:mm", time);
    }

    /** Time stamp of a comment or chat message. */
    public static String formatChatTime(long time) {
        return format("MM-dd HH:mm", time);
    }

    /** 0 when the text does not parse. */
    public static long parseDate(String date, String pattern) {
        try {
            // parse reads only as much of the text as the pattern needs and ignores what follows.
            // parseDate("2014-05-01", "yyyy-MM-dd") gives local midnight of that day.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 0 = expired, 1 = at most 24 hours left (the hh:mm:ss countdown shows), 2 = more than 24 hours left.
     */
    public static int getDeadlineState(long deadline) {
        long left = deadline - System.currentTimeMillis();
        // A deadline equal to now counts as expired.
        if (left <= 0) {
            return 0;
        }
        // Exactly 24 hours left still gives 1.
        return left <= 24 * HOUR ? 1 : 2;
    }

    public static int getStatus(long deadline) {
        return getDeadlineState(deadline);
    }

    /** {hours, minutes, seconds} left until the deadline, none below 0. */
    public static int[] getRemainingTime(long deadline) {
        // Whole seconds left, truncated and clamped at 0 for a past deadline. 3,725,000 ms left
        // gives 3725 s, so {1, 2, 5}. Hours are not capped at 24.
        long left = Math.max(0, (deadline - System.currentTimeMillis()) / 1000);
        return new int[] { (int) (left / 3600), (int) (left % 3600 / 60), (int) (left % 60) };
    }

    public static int[] getCountdown(long deadline) {
        return getRemainingTime(deadline);
    }

    /** Status of a trip: not started, live, or back in its return city. "" without times. */
    public static String liveStatusText(Long start, Long end, String retAddr) {
        if (start == null || end == null) {
            return "";
        }
        long now = System.currentTimeMillis();
        // Before start the trip has not begun. Up to and including end it is live. After end the
        // text names retAddr when there is one.
        if (now < start) {
            return "未出发";
        }
        if (now <= end) {
            return "直播中";
        }
        return retAddr == null ? "已结束" : "已返回" + retAddr;
    }

    public static String formatLiveTime(Long start, Long end, String retAddr) {
        return liveStatusText(start, end, retAddr);
    }

    /** The trip's days, e.g. 2014-05-01 ~ 2014-05-08. "" without times. */
    public static String formatTimeRange(Long start, Long end) {
        if (start == null || end == null) {
            return "";
        }
        // Both ends use formatDate, so times within a day are dropped.
        return formatDate(start) + " ~ " + formatDate(end);
    }

    public static String liveTimeRange(Long start, Long end) {
        return formatTimeRange(start, end);
    }
}
