/*
 * Blocking HTTP helpers that do network I/O on the calling thread, store the body in a ValueHolder
 * on status 200 and return the status code. fetchText, fetchBytes and postText use
 * HttpURLConnection and disconnect it in finally. postEntity uses the Apache HttpClient and shuts
 * down its connection manager. An exception is logged through ErrorLogger, and the method returns
 * whatever code it had read, which stays -1 if no status arrived. The holder is left unchanged for
 * codes other than 200, so callers should check the returned code before reading it.
 */
package com.ixlavan.shuowen.utils;

import com.ixlavan.shuowen.crash.ErrorLogger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;

public class HttpUtils {
	/**
	 * 30 seconds, set only as the connect timeout; no read timeout is set here.
	 */
	private static final int TIMEOUT_MS = 30000;

	/**
	 * GET请求，响应码为200时将正文文本存入holder
	 * @param holder 用于传回数据
	 * @return 响应码，出错时可能为-1
	 */
	public static int fetchText(String url, ValueHolder<String> holder) {
		int responseCode = -1;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setRequestMethod("GET");
			// getResponseCode sends the request and waits for the status. A later failure still
			// returns the real code: a 200 whose body read throws returns 200 and leaves holder
			// unchanged.
			responseCode = connection.getResponseCode();
			if(responseCode == 200) {
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
					String line;
					StringBuffer buffer = new StringBuffer();
					// readLine strips line breaks and they are not added back, so a body of "a\nb"
					// is stored as "ab".
					while((line = reader.readLine()) != null) {
						buffer.append(line);
					}
					holder.value = buffer.toString();
				}
			}
		} catch (Exception e) {
			// els[0] is this method's own frame, so the log tag names this file and the line of
			// the new Throwable, not the place where e was thrown.
			StackTraceElement[] els = new Throwable().getStackTrace();
			ErrorLogger.log(els[0].getFileName()+":"+els[0].getLineNumber(), e.toString());
		} finally {
			if (connection != null) connection.disconnect();
		}

		return responseCode;
	}

	/**
	 * GET请求，响应码为200时将正文字节存入holder
	 * @param holder 用于传回数据
	 * @return 响应码，出错时可能为-1
	 */
	public static int fetchBytes(String url, ValueHolder<ByteArrayBuffer> holder) {
		int responseCode = -1;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setRequestMethod("GET");
			responseCode = connection.getResponseCode();
			if(responseCode == 200) {
				try (InputStream is = connection.getInputStream()) {
					byte[] tmp = new byte[1024];
					// Grows as chunks of up to 1024 bytes arrive. The result is then copied into a
					// buffer sized to exactly the body length.
					ByteArrayBuffer bab = new ByteArrayBuffer(0);
					int ret;
					while ((ret = is.read(tmp)) != -1) {
						bab.append(tmp, 0, ret);
					}
					ByteArrayBuffer data = new ByteArrayBuffer(bab.length());
					data.append(bab.buffer(), 0, bab.length());
					holder.value = data;
				}
			}
		} catch (Exception e) {
			StackTraceElement[] els = new Throwable().getStackTrace();
			ErrorLogger.log(els[0].getFileName()+":"+els[0].getLineNumber(), e.toString());
		} finally {
			if (connection != null) connection.disconnect();
		}

		return responseCode;
	}

	/**
	 * POST请求，holder不为null且响应码为200时将正文文本存入holder
	 * @return 响应码，出错时可能为-1
	 */
	public static int postText(String url, String data, ValueHolder<String> holder) {
		int responseCode = -1;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// The try-with-resources closes the output stream before getResponseCode, so the whole
			// body is sent before the status is read.
			try (DataOutputStream dos = new DataOutputStream(connection.getOutputStream())) {
				// The body goes out as UTF-8, so text that is not ASCII arrives whole.
				dos.write(data.getBytes("UTF-8"));
				dos.flush();
			}

			responseCode = connection.getResponseCode();
			// A null holder sends the POST and ignores the reply body.
			if(holder != null && responseCode == 200) {
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
					String line;
					StringBuffer buffer = new StringBuffer();
					while((line = reader.readLine()) != null) {
						buffer.append(line);
					}
					holder.value = buffer.toString();
				}
			}
		} catch(Exception e) {
			StackTraceElement[] els = new Throwable().getStackTrace();
			ErrorLogger.log(els[0].getFileName()+":"+els[0].getLineNumber(), e.toString());
		} finally {
			if (connection != null) connection.disconnect();
		}

		return responseCode;
	}


	public static int postEntity(String url, HttpEntity entity, ValueHolder<String> holder) {
		int responseCode = -1;
		HttpClient httpClient = null;
		try {
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(entity);
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MS);

			httpClient=new DefaultHttpClient(httpParams);
			HttpResponse httpResponse = httpClient.execute(httppost);

			responseCode = httpResponse.getStatusLine().getStatusCode();
			if(responseCode == 200) {
				// The body is read even when holder is null, so the response entity is consumed
				// before shutdown.
				String res = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				if(holder != null)	holder.value = res;
			}
		} catch(Exception e) {
			StackTraceElement[] els = new Throwable().getStackTrace();
			ErrorLogger.log(els[0].getFileName()+":"+els[0].getLineNumber(), e.toString());
		} finally {
			// A new client is built on every call, and shutting down its connection manager
			// releases the connection it held.
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}

		return responseCode;
	}
}
