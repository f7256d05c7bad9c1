/*
 * Holds one shared static DirectTap starter, null until assigned.
 */
package com.beldavan.ad;

import com.directtap.DirectTap;

public class DirectTapManager {
	public static DirectTap.Starter starter = null;
}
