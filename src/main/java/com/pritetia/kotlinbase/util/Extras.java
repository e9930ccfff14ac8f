package com.pritetia.kotlinbase.util;

/** Intent extras: SKIP_TYPE tells a detail screen where it was opened from. */
public class Extras {
    public static final String SKIP_TYPE = "skip_type";
    public static final int SKIP_TYPE_HISTORY = 1;
}
