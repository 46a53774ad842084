/*
 * Runs as an unbound service that, each time it is created, does the daily-active check, two
 * separate once-per-day gates and a network-type report. Each gate keeps its own last-run time
 * under the key time in its own preferences file, daily_things or online_daily_things. A gate
 * passes on the first run or once the year, month or day of month has moved past that time. The
 * daily_things gate reports the package signature, channel and CPU ABIs, and only then stores the
 * time.
 */
package com.ixlavan.shuowen.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;

import com.ixlavan.shuowen.crash.ErrorLogger;
import com.ixlavan.shuowen.utils.NetworkUtils;
import com.ixlavan.shuowen.utils.ScreenUtils;

import java.util.Calendar;
import java.util.Date;

public class WorkService extends Service {
    /**
     * Created in onCreate and stopped in onDestroy.
     */
    private DailyActiveTracker dailyActiveTracker;

    private void checkDailyThings() {
        SharedPreferences sp = this.getSharedPreferences("daily_things",MODE_PRIVATE);
        long time = sp.getLong("time",0);
        if(time==0){//首次安装
            runDailyThings(sp);
        }else {
            Date recordDate = new Date(time);
            Calendar recordC = Calendar.getInstance();
            recordC.setTime(recordDate);
            Date d = new Date(System.currentTimeMillis());
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            // Same calendar test as in DailyActiveTracker: a clock behind the stored time leaves
            // everything unchanged.
            if (System.currentTimeMillis()>time) {//只要有一个时间比上次上报时间大，表示日期已更新，需要记录上报
                if (cal.get(Calendar.YEAR)>recordC.get(Calendar.YEAR)){//年份更新
                    runDailyThings(sp);
                }else if (cal.get(Calendar.MONTH)>recordC.get(Calendar.MONTH)) {//月份更新
                    runDailyThings(sp);
                }else if (cal.get(Calendar.DAY_OF_MONTH)>recordC.get(Calendar.DAY_OF_MONTH)) {//天数更新
                    runDailyThings(sp);
                }
            }
        }
    }

    private void checkOnlineDailyThings() {
        SharedPreferences sp = this.getSharedPreferences("online_daily_things",MODE_PRIVATE);
        long time = sp.getLong("time",0);
        if(time==0){//首次安装
            runOnlineDailyThings(sp);
        }else {
            Date recordDate = new Date(time);
            Calendar recordC = Calendar.getInstance();
            recordC.setTime(recordDate);
            Date d = new Date(System.currentTimeMillis());
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            if (System.currentTimeMillis()>time) {//只要有一个时间比上次上报时间大，表示日期已更新，需要记录上报
                if (cal.get(Calendar.YEAR)>recordC.get(Calendar.YEAR)){//年份更新
                    runOnlineDailyThings(sp);
                }else if (cal.get(Calendar.MONTH)>recordC.get(Calendar.MONTH)) {//月份更新
                    runOnlineDailyThings(sp);
                }else if (cal.get(Calendar.DAY_OF_MONTH)>recordC.get(Calendar.DAY_OF_MONTH)) {//天数更新
                    runOnlineDailyThings(sp);
                }
            }
        }
    }

    /**
     * Shared by both gates; it writes into whichever preferences file the caller passes in.
     */
    private void recordTime(SharedPreferences sp) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("time",System.currentTimeMillis());
        editor.apply();
    }

    private void reportCpuInfo() {
        String result = "";
        // Before Lollipop only the primary and secondary ABI fields exist, formatted as "abi(abi2)
        // ". Later versions list every supported ABI, each followed by a space, e.g. "arm64-v8a
        // armeabi-v7a ".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            result = Build.CPU_ABI + "(" + Build.CPU_ABI2 + ") ";
        } else {
            String[] abis = Build.SUPPORTED_ABIS;
            for (String s : abis) {
                result += s;
                result += " ";
            }
        }
        ErrorLogger.report(this,"machine_cpu","machine_cpu_key",result);
    }

    private void reportNetworkInfo() {
        int subType = NetworkUtils.getNetworkType(this);
        ErrorLogger.report(this,"network_type","network_type_key",String.valueOf(subType));
        // The mobile subtype is sent as a second event only when the type is 0, which the code
        // treats as mobile.
        if (subType==0) {//网络类型为移动网络，需要统计移动网络的类型
            int mobileType = NetworkUtils.getNetworkSubtype(this);
            ErrorLogger.report(this,"network_mobile_type","network_mobile_type_key",String.valueOf(mobileType));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a start-only service; binding to it yields no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dailyActiveTracker = new DailyActiveTracker(this);
        dailyActiveTracker.start();
        dailyActiveTracker.checkAndReport();
        // Order: daily-active first, then the two gates, then the network report, which has no
        // daily limit and runs on every creation.
        checkDailyThings();
        checkOnlineDailyThings();
        reportNetworkInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dailyActiveTracker.stop();
    }

    private void reportChannel() {
        String channel = ScreenUtils.getChannel(this);
        ErrorLogger.report(this,"package_channel","package_channel_key",channel);
    }

    private void runDailyThings(SharedPreferences sp) {
        PackageSignatureReporter.reportPackageSignature(this);
        reportChannel();
        reportCpuInfo();
        // The time is stored last, so if any report throws it is not saved and the gate passes
        // again on the next creation.
        recordTime(sp);
    }

    private void runOnlineDailyThings(SharedPreferences sp) {
        NetworkUtils.isConnected(this);
    }
}
