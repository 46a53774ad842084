/*
 * Reports a daily-active event through ErrorLogger at most once per calendar day, keeping the time
 * of the last report in the daily_active preferences. checkAndReport reads that time and then
 * reports and rewrites it, either on the first run or once the current year, month or day of month
 * is past the stored one.
 */
package com.ixlavan.shuowen.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlavan.shuowen.crash.ErrorLogger;

import java.util.Calendar;
import java.util.Date;

public class DailyActiveTracker {

    private static final String PREFS_NAME = "daily_active";
    private static final String TIME_KEY = "time";//记录时间的key
    private Context context;
    private String tag;
    private static final String DEFAULT_TAG = "DailyActive";

    public DailyActiveTracker(Context context) {
        this.context = context;
        this.tag = DEFAULT_TAG;
    }

    public void start() {

    }

    public void checkAndReport() {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        long time = sp.getLong(TIME_KEY,0);
        // A stored 0 means nothing has been recorded yet, so this branch always reports.
        if(time==0){//首次安装
            recordTime(sp);
            ErrorLogger.report(context,tag);
        }else {
            Date recordDate = new Date(time);
            Calendar recordC = Calendar.getInstance();
            recordC.setTime(recordDate);
            Date d = new Date(System.currentTimeMillis());
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            // A clock at or before the stored time changes nothing. Example: stored on day 31 and
            // now on day 1 of the next month, MONTH is larger, so it reports.
            if (System.currentTimeMillis()>time) {//只要有一个时间比上次上报时间大，表示日期已更新，需要记录上报
                if (cal.get(Calendar.YEAR)>recordC.get(Calendar.YEAR)){//年份更新
                    recordTime(sp);
                    ErrorLogger.report(context,tag);
                }else if (cal.get(Calendar.MONTH)>recordC.get(Calendar.MONTH)) {//月份更新
                    recordTime(sp);
                    ErrorLogger.report(context,tag);
                }else if (cal.get(Calendar.DAY_OF_MONTH)>recordC.get(Calendar.DAY_OF_MONTH)) {//天数更新
                    recordTime(sp);
                    ErrorLogger.report(context,tag);
                }
            }
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk later, so a second
     * check in the same process already sees the new time.
     */
    private void recordTime(SharedPreferences sp) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(TIME_KEY,System.currentTimeMillis());
        editor.apply();
    }

    public void stop() {

    }
}
