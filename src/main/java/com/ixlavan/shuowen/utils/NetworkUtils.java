/*
 * Reads the active network from ConnectivityManager to report its type or subtype, or whether it
 * is connected, Wi-Fi or mobile. Every method repeats the same steps: get the service, get the
 * active NetworkInfo, and read it only when isConnected is true. A missing service, no active
 * network, a network not yet connected or any exception gives -1 from the int getters and false
 * from the boolean ones. Exceptions are also logged through ErrorLogger.
 */
package com.ixlavan.shuowen.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixlavan.shuowen.crash.ErrorLogger;

public class NetworkUtils {
	/**
	 * 网络返回的值的含义参照TelephonyManager，无连接时返回-1
	 */
	public static int getNetworkSubtype(Context context) {
		// Stays -1 when info exists but is not connected, so a network that is still connecting
		// looks the same as no network.
		int netSubtype = -1;
		try
		{
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (null == conn)
			{
				return -1;
			}
			NetworkInfo info = conn.getActiveNetworkInfo();
			if (info == null) return -1;

			if(info.isConnected())
			{
				// Subtype values follow TelephonyManager's NETWORK_TYPE constants; for example, an
				// LTE mobile link gives NETWORK_TYPE_LTE.
				netSubtype = info.getSubtype();
			}

		}
		catch (Exception e)
		{
			StackTraceElement[] els = new Throwable().getStackTrace();
			ErrorLogger.log(els[0].getFileName()+":"+els[0].getLineNumber(), e.toString());
		}
		return netSubtype;
	}

	/**
	 * 网络返回的值的含义参照ConnectivityManager，无连接时返回-1
	 */
	public static int getNetworkType(Context context) {
		int netType = -1;
		try
		{
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (null == conn)
			{
				return -1;
			}
			NetworkInfo info = conn.getActiveNetworkInfo();
			if (info == null) return -1;

			if(info.isConnected())
			{
				// A ConnectivityManager TYPE_ constant, such as TYPE_WIFI or TYPE_MOBILE. These
				// are the same values isWifi and isMobile compare against.
				netType = info.getType();
			}

		}
		catch (Exception e)
		{
			StackTraceElement[] els = new Throwable().getStackTrace();
			ErrorLogger.log(els[0].getFileName()+":"+els[0].getLineNumber(), e.toString());
		}
		return netType;
	}
	
	/**
	 * Nothing calls this; it follows the same null and not-connected rules as the public
	 * checks.
	 */
	private static boolean isEthernet(Context context) {
		try
		{
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (null == conn)
			{
				return false;
			}
			NetworkInfo info = conn.getActiveNetworkInfo();
			if (info == null) return false;

			if(info.isConnected())
			{
				return info.getType() == ConnectivityManager.TYPE_ETHERNET;
			}
			else
			{
				return false;
			}
		}
		catch (Exception e)
		{
			StackTraceElement[] els = new Throwable().getStackTrace();
			ErrorLogger.log(els[0].getFileName()+":"+els[0].getLineNumber(), e.toString());
			return false;
		}
	}
	
	
	/**
	 * 粗略判断当前活动网络是否已连接，并不代表一定能访问网络。
	 */
	public static boolean isConnected(Context context) {
		try
		{
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (null == conn)
			{
				return false;
			}
			NetworkInfo info = conn.getActiveNetworkInfo();
			if (info == null) return false;
			
			if(info.isConnected())
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		catch (Exception e)
		{
			StackTraceElement[] els = new Throwable().getStackTrace();
			ErrorLogger.log(els[0].getFileName()+":"+els[0].getLineNumber(), e.toString());
			return false;
		}
	}
	
	/**
	 * Compares the active type for equality with TYPE_MOBILE, so other cellular types such as
	 * TYPE_MOBILE_DUN give false.
	 */
	public static boolean isMobile(Context context) {
		try
		{
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (null == conn)
			{
				return false;
			}
			NetworkInfo info = conn.getActiveNetworkInfo();
			if (info == null) return false;
			
			if(info.isConnected())
			{
				return info.getType() == ConnectivityManager.TYPE_MOBILE;
			}
			else
			{
				return false;
			}
		}
		catch (Exception e)
		{
			StackTraceElement[] els = new Throwable().getStackTrace();
			ErrorLogger.log(els[0].getFileName()+":"+els[0].getLineNumber(), e.toString());
			return false;
		}
	}
	
	/**
	 * True only when the active, connected network's type is TYPE_WIFI.
	 */
	public static boolean isWifi(Context context) {
		try
		{
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (null == conn)
			{
				return false;
			}
			NetworkInfo info = conn.getActiveNetworkInfo();
			if (info == null) return false;

			if(info.isConnected())
			{
				return info.getType() == ConnectivityManager.TYPE_WIFI;
			}
			else
			{
				return false;
			}
		}
		catch (Exception e)
		{
			StackTraceElement[] els = new Throwable().getStackTrace();
			ErrorLogger.log(els[0].getFileName()+":"+els[0].getLineNumber(), e.toString());
			return false;
		}
	}
}
