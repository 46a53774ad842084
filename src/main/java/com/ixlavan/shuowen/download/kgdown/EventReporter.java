package com.ixlavan.shuowen.download.kgdown;

import android.content.Context;

/** Report interface for multi update usage. */
public interface EventReporter {

    /**
     * report a event.
     *
     * @param context contexts
     * @param eventId event id you want to report
     */
    void report(Context context, String eventId);

    /**
     * report a event with one label.
     *
     * @param context   contexts
     * @param eventId   event id you want to report
     * @param labelKey  label key
     * @param labelData label data
     */
    void report(Context context, String eventId, String labelKey, String labelData);

    /**
     * report a event with one label and extra data.
     *
     * @param context   contexts
     * @param eventId   event id you want to report
     * @param labelKey  label key
     * @param labelData label data
     * @param extraData extra data
     */
    void report(Context context, String eventId, String labelKey, String labelData, String extraData);

    /**
     * report a event with two labels.
     *
     * @param context      contexts
     * @param eventId      event id you want to report
     * @param labelKey1    first label key
     * @param labelData1   first label data
     * @param labelKey2    second label key
     * @param labelData2   second label data
     */
    void report(Context context, String eventId, String labelKey1, String labelData1, String labelKey2,
                String labelData2);

    /**
     * report a event with three labels.
     *
     * @param context      contexts
     * @param eventId      event id you want to report
     * @param labelKey1    first label key
     * @param labelData1   first label data
     * @param labelKey2    second label key
     * @param labelData2   second label data
     * @param labelKey3    third label key
     * @param labelData3   third label data
     */
    void report(Context context, String eventId, String labelKey1, String labelData1, String labelKey2,
                String labelData2, String labelKey3, String labelData3);
}
