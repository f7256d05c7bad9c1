/*
 * Common base that stores the Unity target object and ad id, and turns each ad lifecycle callback
 * into a Unity message of the same name carrying the id.
 */
package com.beldavan.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.unity3d.player.UnityPlayer;

public abstract class AdBase implements IAd {
	protected String gameObjectName = null;
	protected String id = null;

	/**
	 * Must run before any callback, since every message goes to gameObjectName with id as its
	 * argument.
	 */
	protected void load(String gameObjectName, String id) {
		this.gameObjectName = gameObjectName;
		this.id = id;
	}

	@Override
	public void onLoadStart() {
		unitySendMessage("OnLoadStart");
	}

	@Override
	public void onLoadSuccess() {
		unitySendMessage("OnLoadSuccess");
	}

	@Override
	public void onLoadFailure() {
		unitySendMessage("OnLoadFailure");
	}

	@Override
	public void onShowStart() {
		unitySendMessage("OnShowStart");
	}

	@Override
	public void onShowSuccess() {
		unitySendMessage("OnShowSuccess");
	}

	@Override
	public void onShowFailure() {
		unitySendMessage("OnShowFailure");
	}

	@Override
	public void onCloseStart() {
		unitySendMessage("OnCloseStart");
	}

	@Override
	public void onCloseSuccess() {
		unitySendMessage("OnCloseSuccess");
	}

	@Override
	public void onCloseFailure() {
		unitySendMessage("OnCloseFailure");
	}

	@Override
	public void onClickAd() {
		unitySendMessage("OnClickAd");
	}

	@Override
	public void onLeaveApplication() {
		unitySendMessage("OnLeaveApplication");
	}

	@Override
	public void onReturnFromAd() {
		unitySendMessage("OnReturnFromAd");
	}

	/**
	 * For example, onShowStart with id "banner1" calls OnShowStart on gameObjectName with
	 * "banner1".
	 */
	public void unitySendMessage(String methodName) {
		AdUtility.unitySendMessage(gameObjectName, methodName, id);
	}

	/**
	 * Needs UnityPlayer.currentActivity to be set; with no active network the info is null and the
	 * result is false.
	 */
	public boolean isConnected() {
		// ネットワークチェック
		ConnectivityManager cm = (ConnectivityManager) UnityPlayer.currentActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}
}
