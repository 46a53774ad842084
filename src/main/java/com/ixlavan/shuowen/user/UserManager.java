/*
 * Holds the logged-in user for the whole process, created lazily on the first getInstance call
 * with the application context. Construction loads the cached cookie into CookieManager and reads
 * the user record, stored as JSON in the user_info_save preferences, into memory. Login state is
 * judged by the cookie alone. Logout clears the in-memory user, the cookie and the stored JSON.
 */
package com.ixlavan.shuowen.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

public class UserManager {

    private static UserManager instance;
    private Context mContext;

    private static final String USER_INFO_SAVE = "user_info_save";
    private static final String USER_INFO_JSON = "user_info_json";
    private static final String ACCOUNT_LOGIN_TYPE = "account_login_type";//账号登录类型

    private UserInfo mCurrentLoginUserInfo;

    private void clear() {
        CookieManager.clearCookie(mContext);
        SharedPreferences sp = mContext.getSharedPreferences(USER_INFO_SAVE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_INFO_JSON,"");
        editor.apply();
    }

    private UserManager(Context context) {
        // The application context is kept so that the singleton does not hold on to a passed
        // Activity.
        mContext = context.getApplicationContext();
        loadCookie();
        loadUserInfo();
    }

    public static UserManager getInstance(Context context) {
        // Once the instance exists, the context passed on later calls is ignored.
        if (instance==null) {
            instance = new UserManager(context);
        }
        return instance;
    }

    private void loadCookie() {
        CookieManager.loadCookie(mContext);
    }

    private void loadUserInfo(){
        SharedPreferences sp = mContext.getSharedPreferences(USER_INFO_SAVE, Context.MODE_PRIVATE);
        String userInfoJson = sp.getString(USER_INFO_JSON,"");
        // An empty string means no user is stored, so the field stays null.
        if (!TextUtils.isEmpty(userInfoJson)) {
            //解析到  mCurrentLoginUserInfo
            mCurrentLoginUserInfo = new Gson().fromJson(userInfoJson,UserInfo.class);
        }
    }

    private void saveCookie(String cookie){
        CookieManager.saveCookie(mContext,cookie);
    }

    private void saveUserInfo(UserInfo info) {
        String json = new Gson().toJson(info);
        SharedPreferences sp = mContext.getSharedPreferences(USER_INFO_SAVE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_INFO_JSON,json);
        editor.apply();
    }

    public UserInfo getCurrentLoginUserInfo() {
        return mCurrentLoginUserInfo;
    }

    public static String getLoginType(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO_SAVE, Context.MODE_PRIVATE);
        return sp.getString(ACCOUNT_LOGIN_TYPE,"");
    }

    public boolean isLogined() {
        // True whenever a non-empty cookie is cached, even if no user record is held.
        return !TextUtils.isEmpty(CookieManager.getCurrentCookie());
    }

    public void logout() {
        mCurrentLoginUserInfo = null;
        // The login type stored in the same preferences file is left untouched.
        clear();
    }

    public void setCurrentLoginUserInfo(UserInfo info) {
        mCurrentLoginUserInfo = info;
        // The new user is written as JSON at once, so the next process start restores it.
        saveUserInfo(info);
    }

    public static void setLoginType(Context context,String type) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO_SAVE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(ACCOUNT_LOGIN_TYPE,type);
        editor.apply();
    }
}
