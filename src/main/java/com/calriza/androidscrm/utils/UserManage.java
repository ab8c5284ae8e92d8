/*
 * Reads and updates the user record that SPUtils stores as JSON under Constants.KEY_USER_INFO,
 * mapping it to GetUserBean with Gson.
 */
package com.calriza.androidscrm.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.calriza.androidscrm.bean.GetUserBean;

public class UserManage {

    /**
     * Returns null when nothing is stored or when the JSON fails to parse.
     */
    public static GetUserBean getUerBean() {
        String userJson = SPUtils.getString(Constants.KEY_USER_INFO);

        if (TextUtils.isEmpty(userJson))
            return null;

        try {
            return new Gson().fromJson(userJson, GetUserBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns silently when no record is stored; otherwise it rewrites the record with the new
     * avatar. Parse errors are not caught here, and the parsed bean must hold a data object.
     */
    public static void UpdateHeadIcon(String face){
        String userJson = SPUtils.getString(Constants.KEY_USER_INFO);

        if (TextUtils.isEmpty(userJson))
            return ;

        GetUserBean info = new Gson().fromJson(userJson, GetUserBean.class);
        info.getData().setAvatar(face);
        SPUtils.putString(Constants.KEY_USER_INFO, new Gson().toJson(info));
    }
}
