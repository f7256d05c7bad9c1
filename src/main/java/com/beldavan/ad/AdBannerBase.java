/*
 * Base for banner ads placed at a pixel rectangle inside a RelativeLayout host obtained from
 * AdUtility. load builds the subclass view, wraps it in a centering LinearLayout inside a
 * RelativeLayout, and replaces any earlier wrapper; show and close then call the subclass hooks.
 * All view work runs through runOnUiThread, and parent, child and isShow carry state between those
 * calls.
 */
package com.beldavan.ad;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

public abstract class AdBannerBase extends AdBase {
	protected RelativeLayout parent = null;
	protected RelativeLayout child = null;
	/**
	 * Set only by a successful show, cleared by each load and never by close, so show after close
	 * does nothing until the next load.
	 */
	private boolean isShow = false;

	public void load(String gameObjectName, String id, int left, int top,
			int right, int bottom, String params) {
		super.load(gameObjectName, id);

		if (UnityPlayer.currentActivity == null) {
			return;
		}

		try {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						View view = null;
						// Limit -1 keeps trailing empty fields, so a params string ending in
						// separators still gives one entry per field; without params the subclass
						// gets a one-element array holding the original null or empty string.
						if (params != null && params.length() > 0) {
							view = loadCustom(left, top, right, bottom,
									params.split(AdUtility.Split, -1));
						} else {
							view = loadCustom(left, top, right, bottom, params);
						}
						// すでにChildがいるかもしれないので、削除しておく
						removeChild();
						// 親ビューが設定されていなければ取得する
						if (parent == null) {
							parent = AdUtility.getRelativeLayout();
						}
						// テンポラリに一旦作成
						RelativeLayout rl = new RelativeLayout(
								UnityPlayer.currentActivity);
						// The box has the rectangle's size and is placed by left and top margins;
						// for example left 0, top 100, right 320, bottom 150 gives a 320 by 50 box
						// at (0, 100).
						RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
								right - left, bottom - top);
						rp.setMargins(left, top, 0, 0);
						// Parentを広げ、さらにViewにFill_Parentを適用する

						LinearLayout ll = new LinearLayout(
								UnityPlayer.currentActivity);
						// The same AdUtility.MATCH object is set on both ll and view, so the
						// gravity set here applies to both.
						AdUtility.MATCH.gravity = Gravity.CENTER;
						ll.setLayoutParams(AdUtility.MATCH);
						ll.setGravity(Gravity.CENTER);
						view.setLayoutParams(AdUtility.MATCH);

						// The view's own background color is read first and restored after it
						// joins the layout, so it ends with its original color.
						int color = AdUtility.getViewBackgroundColor(view);
						view.setBackgroundColor(Color.BLACK);

						ll.addView(view, AdUtility.MATCH);

						view.setBackgroundColor(color);
						rl.addView(ll);

						// 子ビューを保持しておく
						child = rl;
						// Parentに追加する
						parent.addView(child, rp);
						// まだ表示していない
						isShow = false;
					} catch (Exception e) {
						e.printStackTrace();
						// A null view from loadCustom also lands here through setLayoutParams and
						// is reported as a load failure.
						onLoadFailure();

					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			onLoadFailure();
		}
	}

	public void show() {
		if (UnityPlayer.currentActivity == null) {
			return;
		}

		if (isShow) {
			Log.i("AdBannerBase.show", "すでに表示済み");
			return;
		}

		try {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						// When showCustom returns false, isShow stays false so a later show tries
						// again.
						if (showCustom()) {
							AdUtility.reloadView(parent);
							isShow = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
						onShowFailure();
					}

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			onShowFailure();
		}
	}

	public void close() {
		if (UnityPlayer.currentActivity == null) {
			return;
		}

		try {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						closeCustom();
						if (parent != null) {
							parent.removeAllViews();
							child = null;
							// parent is forgotten only when AdUtility.removeView returns true;
							// otherwise the emptied host is reused by the next load.
							if (AdUtility.removeView(parent)) {
								parent = null;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						onCloseFailure();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			onCloseFailure();
		}
	}

	/**
	 * Relies on parent being set whenever child is, which holds because child is only assigned
	 * after parent is filled.
	 */
	private void removeChild() {
		if (child != null) {
			child.setVisibility(View.INVISIBLE);
			parent.removeView(child);
			child = null;
		}
	}

	protected abstract View loadCustom(int left, int top, int right,
			int bottom, String... params);

	protected abstract boolean showCustom();

	protected abstract boolean closeCustom();
}
