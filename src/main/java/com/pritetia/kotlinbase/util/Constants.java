package com.pritetia.kotlinbase.util;

/** SPUtils keys of the logged-in user. */
public class Constants {
    public static final String TOKEN = "token";
    public static final String USERNAME = "username";
    public static final String USERROLE = "userrole";
}
