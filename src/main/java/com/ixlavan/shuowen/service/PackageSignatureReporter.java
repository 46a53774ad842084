/*
 * Reports the package name, the debug flag, and the MD5 of each signing certificate paired with
 * the app name, all as one string under package_signature4.
 */
package com.ixlavan.shuowen.service;

import android.content.Context;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.ixlavan.shuowen.crash.ErrorLogger;
import com.ixlavan.shuowen.utils.DebugChecker;
import com.ixlavan.shuowen.utils.ScreenUtils;
import com.ixlavan.shuowen.utils.SignatureUtil;
import com.ixlavan.shuowen.utils.apk.PackageUtils;

public class PackageSignatureReporter {
    public static void reportPackageSignature(Context context) {
        String packageName = context.getPackageName();
        //签名信息
        Signature[] signatures = SignatureUtil.getSignatures(context,packageName);
        // With no signatures, nothing is reported.
        if (signatures==null || signatures.length==0) {
            return;
        }
        //获取app name
        String name = PackageUtils.getAppName(context,packageName);
        // Result has the form "package(Debug: false) [md5: name]", with one bracketed part for
        // each signature whose MD5 is non-empty.
        String sign = packageName+"(Debug: "+DebugChecker.isDebuggable()+")";
        for (int i=0;i<signatures.length;i++) {
            String md5 = ScreenUtils.bytesToMd5(signatures[i].toByteArray());
            if (!TextUtils.isEmpty(md5)) {
                sign += " ["+md5+": "+name+"]";
            }
        }
        ErrorLogger.report(context,"package_signature4","package_info",sign);
    }
}
