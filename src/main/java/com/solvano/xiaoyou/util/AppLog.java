/*
 * Routes app logging through a java.util.logging Logger named com.solvano.xiaoyou to Android
 * Logcat. The static block registers the logger, attaches a LogcatHandler and sets the threshold
 * to FINE. Each public method logs at one fixed level, and the one-argument forms pass a null
 * throwable. The handler maps the record level to a Logcat priority and prints the message, plus
 * any stack trace, under the tag xiaoyou.
 */
package com.solvano.xiaoyou.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class AppLog {
    private static final Logger logger = Logger.getLogger("com.solvano.xiaoyou");
    private static final LogcatHandler handler = new LogcatHandler();
    private static final String tag = "xiaoyou";

    static {
        LogManager.getLogManager().addLogger(logger);
        logger.addHandler(handler);
        // With the threshold at FINE, trace calls (FINEST) are dropped before they reach the
        // handler, while debug and above pass. useParentHandlers keeps its default, so records
        // also go to the parent loggers' handlers.
        logger.setLevel(Level.FINE);
    }

    private AppLog() {
        // Private constructor to prevent instantiation
    }

    public static void trace(String msg) {
        trace(msg, null);
    }

    public static void debug(String msg) {
        debug(msg, null);
    }

    public static void config(String msg) {
        config(msg, null);
    }

    public static void info(String msg) {
        info(msg, null);
    }

    public static void warning(String msg) {
        warning(msg, null);
    }

    public static void severe(String msg) {
        severe(msg, null);
    }

    public static void trace(String msg, Throwable t) {
        logger.log(Level.FINEST, msg, t);
    }

    public static void debug(String msg, Throwable t) {
        logger.log(Level.FINE, msg, t);
    }

    public static void config(String msg, Throwable t) {
        logger.log(Level.CONFIG, msg, t);
    }

    public static void info(String msg, Throwable t) {
        logger.log(Level.INFO, msg, t);
    }

    public static void warning(String msg, Throwable t) {
        logger.log(Level.WARNING, msg, t);
    }

    public static void severe(String msg, Throwable t) {
        logger.log(Level.SEVERE, msg, t);
    }

    private static final class LogcatHandler extends Handler {

        /**
         * FINEST, FINER and FINE all become VERBOSE, CONFIG becomes DEBUG, and the remaining
         * levels map one to one.
         */
        private final static Map levelMap = new HashMap(7);

        static {
            levelMap.put(Level.FINEST, Log.VERBOSE);
            levelMap.put(Level.FINER, Log.VERBOSE);
            levelMap.put(Level.FINE, Log.VERBOSE);
            levelMap.put(Level.CONFIG, Log.DEBUG);
            levelMap.put(Level.INFO, Log.INFO);
            levelMap.put(Level.WARNING, Log.WARN);
            levelMap.put(Level.SEVERE, Log.ERROR);
        }

        public LogcatHandler() {
        }

        @Override
        public void close() {
        }

        @Override
        public void flush() {
        }

        @Override
        public void publish(LogRecord record) {
            if (isLoggable(record)) {
                // A level missing from the map, such as a custom one, falls back to VERBOSE. For
                // example, INFO becomes Log.INFO.
                int level = levelMap.containsKey(record.getLevel()) ? (Integer) levelMap.get(record.getLevel()) : Log.VERBOSE;
                // getMessage returns the raw message without parameter formatting. The newline
                // separates it from any stack trace appended below.
                String message = record.getMessage() + "\n";
                Throwable error = record.getThrown();
                if (error != null) {
                    message += Log.getStackTraceString(error);
                }
                Log.println(level, tag, message);
            }
        }
    }
}
