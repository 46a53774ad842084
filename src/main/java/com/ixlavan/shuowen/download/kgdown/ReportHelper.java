/*
 * Holds one process-wide EventReporter and forwards each report overload to it. Until setReporter
 * supplies one, or after it is set to null, every call is silently dropped. The five-argument
 * overload is the one the download code's catch blocks use, passing the catch site as file:line
 * and the exception text.
 */
package com.ixlavan.shuowen.download.kgdown;

import android.content.Context;

public class ReportHelper {
    private static EventReporter reporter;

    public static void setReporter(EventReporter r) {
        reporter = r;
    }

    public static void report(Context context, String value) {
        if (reporter != null) reporter.report(context, value);
    }

    public static void report(Context context, String event, String name, String value) {
        if (reporter != null) reporter.report(context, event, name, value);
    }

    public static void report(Context context, String event, String name, String value, String n, String v) {
        if (reporter != null) reporter.report(context, event, name, value, n, v);
    }

    public static void report(Context context, String event, String n1, String v1, String n2, String v2, String n3, String v3) {
        if (reporter != null) {
            reporter.report(context, event, n1, v1, n2, v2, n3, v3);
        }
    }

    public static void report(Context context, String e, String exception, String eventId, String elementId) {
        if (reporter != null) {
            reporter.report(context, e, exception, eventId, elementId);
        }
    }
}
