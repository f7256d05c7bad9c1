/*
 * Lifecycle callbacks an ad raises. Load, show and close each have a start, success and failure
 * event, and there are further events for a click, for leaving the app and for returning from the
 * ad.
 */
package com.beldavan.ad;

public interface IAd {
	
	/**
	 * 広告表示命令
	 * 
	 */
	void onShowStart();
	
	/**
	 * 広告表示失敗
	 * 
	 */
	void onShowFailure();
	
	/**
	 * 広告表示完了
	 * 
	 */
	void onShowSuccess();
	
	/**
	 * 広告終了命令
	 * 
	 */
	void onCloseStart();
	
	/**
	 * 広告終了失敗
	 * 
	 */
	void onCloseFailure();
	
	/**
	 * 広告終了完了
	 * 
	 */
	void onCloseSuccess();

	/**
	 * 広告読込開始
	 * 
	 */
	void onLoadStart();
	
	/**
	 * 広告読込成功
	 * 
	 */
	void onLoadSuccess();
	
	
	/**
	 * 広告読込失敗
	 * 
	 */
	void onLoadFailure();
	
	/**
	 * 広告がクリックされた
	 * 
	 */
	void onClickAd();
	
	/**
	 * 広告にフォーカスが行った
	 * 
	 */
	void onLeaveApplication();
	
	/**
	 * 広告からフォーカスが返ってきた
	 * 
	 */
	void onReturnFromAd();
}
