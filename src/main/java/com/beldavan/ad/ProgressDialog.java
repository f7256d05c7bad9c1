/*
 * Shows and hides one non-cancelable Android progress dialog from any thread by posting the work
 * to the Unity activity's UI thread. Static fields hold the dialog and an isLoaded flag. show is
 * ignored while the flag is true and close is ignored while it is false, so the calls pair up.
 */
package com.beldavan.ad;

import com.unity3d.player.UnityPlayer;

public class ProgressDialog {
	
	/**
	 * プログレスダイアログ
	 */
	private static android.app.ProgressDialog progressDialog = null;
	
	/**
	 * ダイアログが表示されているかを示す
	 */
	private static boolean isLoaded = false;
	
	/**
	 * ロードされているかを取得する
	 */
	public static boolean getIsLoaded() {
		return isLoaded;
	}
	
	public static void show() {
		ProgressDialog.show(0, "", "Loading...");
	}
	
	public static void show(final int iconId, final String title, final String message) {
		
		if(isLoaded) {
			return;
		}
		
		if(UnityPlayer.currentActivity == null) {
			return;
		}
		
		// set before the UI thread runs, so that a close() called meanwhile is not lost
		isLoaded = true;
		try {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				
				public void run() {
					
					// 既にダイアログが生成済みの場合は削除する
					if(progressDialog != null) {
						// This removes a leftover dialog, and delete also clears isLoaded, which
						// is why the flag is set again.
						delete();
					}
					
					isLoaded = true;
					progressDialog = new android.app.ProgressDialog(UnityPlayer.currentActivity);
					progressDialog.setCancelable(false);
					
					if(iconId > 0) {
						progressDialog.setIcon(iconId);
					}
					if(title != null && title.length() > 0) {
						progressDialog.setTitle(title);	
					}
					if(message != null && message.length() > 0) {
						progressDialog.setMessage(message);
					}

					progressDialog.show();
				}
			});
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void close() {
		if(!isLoaded) {
			return;
		}
		
		if(UnityPlayer.currentActivity == null) {
			return;
		}
		
		try {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				
				public void run() {
					delete();
				}
			});
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void delete() {
		isLoaded = false;
		if(progressDialog != null) {
			// The field is nulled after dismissing, so the next show builds a fresh dialog.
			progressDialog.cancel();
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
