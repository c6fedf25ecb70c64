/*
 * Holds two string constants, an email address and a password, as static fields.
 */
package com.zalberix.doorbellmizoram;

public class Utils {
    public static final String EMAIL = "user@mailhost.example";
    public static final String PASSWORD = "YOUR_PASSWORD";
}
