package com.jg.oldguns.utils;

/**
 * EMPTYID is a plain string, so compare ids with equals.
 */
public class Constants {
    // Id of a gun stack that has not been given its own id yet
    public static final String EMPTYID = "empty";
}
