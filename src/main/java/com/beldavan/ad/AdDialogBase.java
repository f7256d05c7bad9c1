/*
 * Base for ads shown inside an AlertDialog with up to three buttons, each reporting to its own
 * Unity object and method. load asks the subclass for an ad view and keeps it; show builds a fresh
 * dialog and embeds that view in one reused LinearLayout container, but only once onLoadSuccess
 * has marked it loaded. Each button click and a cancel end in close, which dismisses the dialog
 * and reports the close callbacks. load and show run on the UI thread via runOnUiThread; close
 * runs on the caller's thread.
 */
package com.beldavan.ad;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unity3d.player.UnityPlayer;

public abstract class AdDialogBase extends AdBase {
	private AlertDialog alertDialog = null;
	private View view = null;
	/**
	 * One container per instance, moved from dialog to dialog so the ad view keeps a single
	 * parent.
	 */
	private LinearLayout parent = null;
	/**
	 * True only after onLoadSuccess; every removeView clears it.
	 */
	private boolean isLoaded = false;

	public void load(String gameObjectName, String id, String params) {
		super.load(gameObjectName, id);

		if (UnityPlayer.currentActivity == null) {
			return;
		}

		try {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						// The previous ad view is dropped first, which also clears isLoaded, so a
						// new load needs a fresh onLoadSuccess.
						removeView();
						if (params != null && params.length() > 0) {
							view = loadCustom(params.split(AdUtility.Split, -1));
						} else {
							view = loadCustom();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void show(final int iconId, final String title,
			final String message, final String positiveText,
			final String positiveGameObject, final String positiveMethod,
			final String positiveValue, final String neutralText,
			final String neutralGameObject, final String neutralMethod,
			final String neutralValue, final String negativeText,
			final String negativeGameObject, final String negativeMethod,
			final String negativeValue) {
		if (UnityPlayer.currentActivity == null) {
			return;
		}
		try {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						alertDialog = createDialog(iconId, title, message,
								positiveText, positiveGameObject,
								positiveMethod, positiveValue, neutralText,
								neutralGameObject, neutralMethod, neutralValue,
								negativeText, negativeGameObject,
								negativeMethod, negativeValue);
						// With no button text, or no activity, no dialog is built and show returns
						// without any callback.
						if (alertDialog == null) {
							return;
						}

						// ロード済みかどうかで場合分け
						if (isLoaded) {
							setViewInDialog(view, alertDialog);
						} else {
							// An unloaded ad still gets the container as dialog content, but
							// setViewInDialog(null) keeps the old stored view, so removeView must
							// follow to pull that stale view back out.
							setViewInDialog(null, alertDialog);
							removeView();
						}
						onShowStart();
						alertDialog.show();
						onShowSuccess();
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

	/**
	 * The start and success callbacks both fire even when there is no dialog to dismiss.
	 */
	public void close() {
		try {
			if (alertDialog != null) {
				alertDialog.dismiss();
			}
			onCloseStart();
			onCloseSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			onCloseFailure();
		}
	}

	private AlertDialog createDialog(final int iconId, final String title,
			final String message, final String positiveText,
			final String positiveGameObject, final String positiveMethod,
			final String positiveValue, final String neutralText,
			final String neutralGameObject, final String neutralMethod,
			final String neutralValue, final String negativeText,
			final String negativeGameObject, final String negativeMethod,
			final String negativeValue) {
		if (UnityPlayer.currentActivity == null) {
			return null;
		}
		AlertDialog dialog = null;
		boolean hasButton = false;

		try {
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
					UnityPlayer.currentActivity);
			// Cancelable, so the back key reaches the cancel listener below and closes as well.
			alertBuilder.setCancelable(true);
			if (iconId > 0) {
				alertBuilder.setIcon(iconId);
			}
			if (title != null && title.length() > 0) {
				alertBuilder.setTitle(title);
			}
			if (message != null && message.length() > 0) {
				alertBuilder.setMessage(message);
			}
			if (positiveText != null && positiveText.length() > 0) {
				alertBuilder.setPositiveButton(positiveText,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Each button reports to its own game object, method and value,
								// then closes.
								UnityPlayer.UnitySendMessage(positiveGameObject,
										positiveMethod, positiveValue);
								close();
							}
						});
				hasButton = true;
			}
			if (neutralText != null && neutralText.length() > 0) {
				alertBuilder.setNeutralButton(neutralText,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								UnityPlayer.UnitySendMessage(neutralGameObject,
										neutralMethod, neutralValue);
								close();
							}
						});
				hasButton = true;
			}
			if (negativeText != null && negativeText.length() > 0) {
				alertBuilder.setNegativeButton(negativeText,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								UnityPlayer.UnitySendMessage(negativeGameObject,
										negativeMethod, negativeValue);
								close();
							}
						});
				hasButton = true;
			}
			// キャンセル時もcloseする
			alertBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					close();
				}
			});
			// A dialog with no button is never created; for example only positiveText "OK" gives a
			// one-button dialog, while all three empty gives null.
			if (hasButton) {
				dialog = alertBuilder.create();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}

	/**
	 * Lets a subclass hand in its view after the dialog exists, placing it in the current dialog.
	 */
	protected void setViewInDialog(View view) {
		setViewInDialog(view, alertDialog);
	}

	private void setViewInDialog(View view, AlertDialog alertDialog) {
		// A null view keeps the stored one, so a later show can reuse the last view.
		if (view != null) {
			this.view = view;
		}
		if (UnityPlayer.currentActivity == null || alertDialog == null) {
			return;
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		// 親ビューが設定されていなければ作成する
		if (parent == null) {
			parent = createParent();
		}
		// each dialog holds the ad: take the layout out of the previous dialog
		AdUtility.removeView(parent);
		// The container becomes the dialog content before the ad check, so even without an ad the
		// dialog holds the empty container.
		alertDialog.setView(parent);
		View adView = this.view;
		// ダイアログ内のレイアウトを一度クリアする
		removeAd();
		if (adView != null) {
			int color = AdUtility.getViewBackgroundColor(adView);
			adView.setBackgroundColor(Color.BLACK);

			parent.addView(adView);
			AdUtility.reloadView(parent);

			adView.setBackgroundColor(color);
			adView.setLayoutParams(lp);
		}
	}

	protected void removeView() {
		AdUtility.removeView(view);
		view = null;
		isLoaded = false;
	}

	protected void removeAd() {
		// 親ビューが設定されていなければ作成する
		if (parent == null) {
			parent = createParent();
			parent.addView(view);
		}

		parent.removeAllViews();
		parent.removeAllViewsInLayout();
	}

	/**
	 * Returns the existing container or creates one with AdUtility.MATCH_WRAP and stores it, so
	 * repeated calls share one object.
	 */
	private LinearLayout createParent() {
		LinearLayout parent;
		if (this.parent != null) {
			parent = this.parent;
		} else {
			this.parent = new LinearLayout(UnityPlayer.currentActivity);
			this.parent.setLayoutParams(AdUtility.MATCH_WRAP);
			parent = this.parent;
		}
		return parent;
	}

	/**
	 * サブクラスで広告ビューを生成して返す
	 */
	protected abstract View loadCustom(String... params);

	/**
	 * The only place isLoaded becomes true; a subclass must call onLoadSuccess for show to embed
	 * its view.
	 */
	@Override
	public void onLoadSuccess() {
		super.onLoadSuccess();
		isLoaded = true;
	}
}
