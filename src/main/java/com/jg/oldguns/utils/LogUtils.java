/*
 * Holds one shared logger and writes tagged debug messages as the tag in brackets, then the
 * message.
 */
package com.jg.oldguns.utils;

import org.slf4j.Logger;

public class LogUtils {
    private static final Logger LOGGER = com.mojang.logging.LogUtils.getLogger();

    public static Logger getLogger() {
        return LOGGER;
    }

    public static void log(String tag, String message) {
        LOGGER.debug("[{}] {}", tag, message);
    }
}
