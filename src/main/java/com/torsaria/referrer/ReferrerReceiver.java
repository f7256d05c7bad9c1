/*
 * Handles the install-referrer broadcast: it decodes the referrer query, reads utm_source as a
 * positive number, and posts it to the URL in the app's "referrer.url" meta-data. The posting runs
 * in NetworkOperation on a background thread, which saves the "generateId" from the JSON reply
 * into the file whose path UserData supplies. That file's existence marks the work as done, so
 * once it is written later broadcasts return early. Parse and lookup failures end quietly without
 * a file.
 */
package com.torsaria.referrer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.beldavan.utility.UserData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ReferrerReceiver extends BroadcastReceiver {
	private final static String SOURCE_PARAM = "utm_source";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		// Only the install-referrer action is handled; other broadcasts to this receiver are
		// ignored.
		if (!intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
			return;
		}

		// generateIdを保存しているファイルがすでにあれば処理しない
		File extPath = new File(UserData.getGenerateIdFilePath(context));
		// The id file doubles as a done flag: once it exists, registration is not repeated.
		if (extPath.exists()) {
			return;
		}

		// 送信データを取得します。
		String referrerStr = intent.getStringExtra("referrer");
		if (referrerStr != null && referrerStr.length() > 0) {
			// If decoding fails, the empty string yields an empty map, so utm_source is missing
			// and nothing is sent.
			String decodedReferrer = "";
			try {
				// マーケットから渡されたデータはエンコードされているのでデコードします。
				decodedReferrer = URLDecoder.decode(referrerStr, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// URLデータをパラメータごとにデータを分けます。
			Map<String, String> hash = getQueryMap(decodedReferrer);
			// utm_sourceの値を取得
			String referrerType = hash.get(SOURCE_PARAM);
			// A missing utm_source becomes "", which parseInt rejects, and the catch below ends
			// the work silently. For example "utm_source=3&utm_medium=x" gives type 3, while
			// "utm_source=abc" sends nothing.
			if (referrerType == null) {
				referrerType = "";
			}
			// The broad catch also covers a failed package lookup and an app with no meta-data
			// bundle.
			try {
				//referrerType文字列からinteger値へ変換
				int type = Integer.parseInt(referrerType);
				//referrerTypeが0以下の場合は処理しない
				if (type > 0) {

					// アプリのメタデータを取得
					ApplicationInfo appliInfo = context.getPackageManager()
							.getApplicationInfo(context.getPackageName(),
									PackageManager.GET_META_DATA);
					// 登録処理を行うサイトのURLを取得
					String registerReferrerUrl = appliInfo.metaData
							.getString("referrer.url");

					// パス
					String path = extPath.getPath();
					// 非同期処理で紹介ページに登録処理通信
					if (registerReferrerUrl != null
							&& !registerReferrerUrl.isEmpty()) {
						// 登録処理
						NetworkOperation operation = new NetworkOperation();
						// The order path, URL, type matches params[0], params[1] and params[2] in
						// doInBackground.
						operation.execute(path, registerReferrerUrl,
								String.valueOf(type));
					}
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * getQueryMap() リファラ文字列をsplitして各パラメータに分ける関数
	 * 
	 * @param query
	 *            リファラ文字列
	 * @return パラメータ名と値のマップ
	 */
	private Map<String, String> getQueryMap(String query) {
		// An empty query splits into one empty piece, which is skipped, giving an empty map.
		String[] params = query.split("&");
		Map<String, String> map = new HashMap<String, String>();
		for (String param : params) {
			// 値のないパラメータは読み飛ばす
			if (param.split("=").length < 2) {
				continue;
			}
			String name = param.split("=")[0];
			String value = param.split("=")[1];
			map.put(name, value);
		}
		return map;
	}

	/**
	 * NetworkOperation 非同期処理用処理クラス
	 * 
	 * @param path
	 *            保存場所
	 * @param registerReferrerUrl
	 *            紹介登録処理実行サイトURL
	 * @param referrerType
	 *            紹介元タイプ
	 */
	private class NetworkOperation extends AsyncTask<String, String, Void> {

		@Override
		protected Void doInBackground(String... params) {
			String path = params[0];
			String url = params[1];
			String referrerType = params[2];

			Log.i("Path", "Path : " + path);
			Log.i("RegisterReferrerUrl", "RegisterReferrerUrl : "
					+ url);
			Log.i("ReferrerType", "ReferrerType : " + referrerType);

			Log.i("ReferrerReceiver.NetworkOperation", "url : " + url);
			Log.i("ReferrerReceiver.NetworkOperation", "referrerType : "
					+ referrerType);

			if (url != null && !url.isEmpty()) {
				RestWebServiceClient restWebService = new RestWebServiceClient(
						url);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("referrerType",
						referrerType));
				String response = restWebService.webPost("", nameValuePairs);
				Log.i("ReferrerReceiver.NetworkOperation", "response : "
						+ response);
				if (response != null && !response.isEmpty()) {
					try {
						JSONTokener tokener = new JSONTokener(response);
						// A reply without a generateId makes getString throw JSONException, and no
						// file is written.
						JSONObject json = (JSONObject) tokener.nextValue();
						String generateId = json.getString("generateId");

						// ファイルがなければ作成し、書き込む
						File writeFile = new File(path);
						// Checked again because the file can appear after the receiver's check; an
						// existing file is left untouched.
						if (!writeFile.exists()) {

							File parentFile = new File(writeFile.getParent());
							// ディレクトリ作成
							if (!parentFile.exists()) {
								parentFile.mkdirs();
							}
							// ディレクトリがあればファイルを新規作成して書き込む
							if (parentFile.exists()
									&& writeFile.createNewFile()) {
								FileWriter writeFileStream = new FileWriter(
										writeFile);
								writeFileStream.write(generateId);
								writeFileStream.close();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}
}
