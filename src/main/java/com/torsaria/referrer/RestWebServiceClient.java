/*
 * Sends name/value pairs as a UTF-8 form POST to a base address plus a method suffix and returns
 * the reply body as text. Any exception or non-200 status yields null, and the connection is
 * released either way.
 */
package com.torsaria.referrer;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * RestWebServiceClient 登録サイトへのPOST通信
 */
public class RestWebServiceClient {
	/**
	 * Base address; the method name is joined with plain concatenation, so the slash must come
	 * from one of them.
	 */
	private final String url;

	public RestWebServiceClient(String url) {
		this.url = url;
	}

	/**
	 * url + methodName へパラメータをフォーム形式でPOSTし、応答の本文を返す（失敗時はnull）
	 */
	public String webPost(String methodName, List<NameValuePair> params) {
		HttpURLConnection connection = null;
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : params) {
				// Puts '&' only between pairs, so two pairs give a=1&b=2.
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			connection = (HttpURLConnection) new URL(url + methodName).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// A non-200 reply returns null, the same as an exception, so callers cannot tell the
			// two apart.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
				body.write(buffer, 0, read);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.e("RestWebServiceClient.webPost", "error : " + e);
			return null;
		} finally {
			// The connection is still null when building the form or opening the URL threw.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
