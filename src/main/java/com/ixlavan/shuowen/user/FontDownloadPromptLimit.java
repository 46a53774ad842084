/*
 * Limits the font-download prompt to MAX_COUNT showings per calendar day, keeping the count and
 * its reset time as JSON in the dict_font_download_config preferences. The constructor loads that
 * record and resets it if the day has changed. isShowPrompt compares the count with the limit, and
 * setPromptOne raises the count and saves it. The day check runs only in the constructor, so only
 * a new instance sees a new day.
 */
package com.ixlavan.shuowen.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

public class FontDownloadPromptLimit {

    private final String DICT_FONT_DOWNLOAD_CONFIG = "dict_font_download_config";
    private final String DICT_FONT_DOWNLOAD = "dict_font_download";

    /**
     * With 1, the prompt is shown once: after one setPromptOne, isShowPrompt stays false until a
     * later day's instance resets the count.
     */
    private int MAX_COUNT = 1;

    private CountInfo mCountInfo;

    /**
     * Gson serialises this through its time and count fields; time is when the count was last
     * reset, not when a prompt was shown.
     */
    private static class CountInfo {
        private long time;
        private int count;

        public void countAdd(){
            count++;
        }

        public int getCount() {
            return count;
        }

        public long getTime() {
            return time;
        }

        public void reset() {
            time = System.currentTimeMillis();
            count = 0;
        }

        public void setCount(int c) {
            count = c;
        }

        public void setTime(long t) {
            time = t;
        }
    }

    public FontDownloadPromptLimit(Context context) {
        String info = getLimitInfo(context);
        if (!TextUtils.isEmpty(info)) {
            // A stored record is restored as is, and updateInfo then clears it if its reset time
            // falls on an earlier day.
            mCountInfo = new Gson().fromJson(info, CountInfo.class);
            //检测是否更新时间
            long time = mCountInfo.getTime();
            updateInfo(context,time);
        } else {
            // With no stored record, a fresh zero count is kept in memory only; nothing is written
            // until setPromptOne.
            mCountInfo = new CountInfo();
            mCountInfo.reset();
        }
    }

    private String getLimitInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(DICT_FONT_DOWNLOAD_CONFIG, Context.MODE_PRIVATE);
        return sp.getString(DICT_FONT_DOWNLOAD,"");
    }

    private void setLimitInfo(Context context,String info) {
        SharedPreferences sp = context.getSharedPreferences(DICT_FONT_DOWNLOAD_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(DICT_FONT_DOWNLOAD,info);
        editor.apply();
    }

    private void updateInfo(Context context,long time){
        Date recordDate = new Date(time);
        Calendar recordC = Calendar.getInstance();
        recordC.setTime(recordDate);
        Date d = new Date(System.currentTimeMillis());
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        // A reset both zeroes the count and stamps the current time, and it is saved straight
        // away.
        if (System.currentTimeMillis()>time) {//只要有一个时间比上次记录时间大，表示日期已更新，需要重置计数
            if (cal.get(Calendar.YEAR)>recordC.get(Calendar.YEAR)){//年份更新
                mCountInfo.reset();
                setLimitInfo(context,new Gson().toJson(mCountInfo));
            }else if (cal.get(Calendar.MONTH)>recordC.get(Calendar.MONTH)) {//月份更新
                mCountInfo.reset();
                setLimitInfo(context,new Gson().toJson(mCountInfo));
            }else if (cal.get(Calendar.DAY_OF_MONTH)>recordC.get(Calendar.DAY_OF_MONTH)) {//天数更新
                mCountInfo.reset();
                setLimitInfo(context,new Gson().toJson(mCountInfo));
            }
        }
    }

    public boolean isShowPrompt() {
        return mCountInfo.getCount() < MAX_COUNT;
    }

    public void setPromptOne(Context context) {
        // The count never goes past MAX_COUNT, but the record is saved on every call.
        if (mCountInfo.getCount() < MAX_COUNT) {
            mCountInfo.countAdd();
        }
        setLimitInfo(context,new Gson().toJson(mCountInfo));
    }


}
