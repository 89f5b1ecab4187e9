/*
 * Holds shared integer ids; Details uses INSTITUTE_ID as its default institute id.
 */
package com.alsavia.learningexcellence.AppUtils;

public class Constants {

    public static int INSTITUTE_ID = 40;
    public static int GURUKULAM_ID = 47;
    public static int MOTIVE_ID = 104;
}
