package com;

/**
 * Version shown on the info page.
 */
public class Version {
    public static String version = "8.4";
    public static String buildVersion = "1";
    public static String buildDate = "2026-08-01";
}
