package com.pritetia.kotlinbase.util;

import com.blankj.utilcode.util.SPUtils;
import com.pritetia.kotlinbase.event.LakeDetail;

import java.util.ArrayList;
import java.util.List;

public class DataCache {
    /** Rivers, lakes or water bodies last loaded, shared by the screens that list them. */
    public static final List<LakeDetail> cacheLakeRiver = new ArrayList<>();

    /** The stored login token, "" when none. */
    public static String getToken() {
        return SPUtils.getInstance().getString(Constants.TOKEN, "");
    }
}
