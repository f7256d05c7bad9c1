/*
 * A dialog ad with no ad view, so only the dialog content shows.
 */
package com.beldavan.ad;

import android.view.View;

public class AdDialogNormal extends AdDialogBase {
	@Override
	protected View loadCustom(String... params) {
		return null;
	}
}
