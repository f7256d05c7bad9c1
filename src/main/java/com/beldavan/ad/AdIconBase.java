/*
 * Wraps the inherited load, show and close in start, success and failure hooks, so any exception
 * from the superclass ends in the failure hook instead of reaching the caller.
 */
package com.beldavan.ad;

public abstract class AdIconBase extends AdBannerBase {
	@Override
	public void load(String gameObjectName, String id, int left, int top,
			int right, int bottom, String params) {
		super.load(gameObjectName, id);
		onLoadStart();
		try {
			// The success hook runs only if this full load returns without throwing.
			super.load(gameObjectName, id, left, top, right, bottom, params);
			onLoadSuccess();
		} catch (Exception e) {
			onLoadFailure();
		}
	}

	@Override
	public void show() {
		onShowStart();
		try {
			super.show();
			onShowSuccess();
		} catch (Exception e) {
			onShowFailure();
		}
	}

	@Override
	public void close() {
		onCloseStart();
		try {
			super.close();
			onCloseSuccess();
		} catch (Exception e) {
			onCloseFailure();
		}
	}
}
