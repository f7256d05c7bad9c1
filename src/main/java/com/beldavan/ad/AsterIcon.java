/*
 * Builds a tappable icon-ad cell tied to an icon loader whose media code comes from the first
 * parameter. The view and the loader are kept in fields so later calls can use them. Showing
 * starts the loader's loading. Closing stops the loader, removes the cell from its parent and
 * clears both fields. showCustom returns false unless loadCustom has succeeded since the last
 * close.
 */
package com.beldavan.ad;

import android.graphics.Color;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

public class AsterIcon extends AdIconBase {
	
	private IconLoader<Integer> iconLoader = null;
	private IconCell view = null;
	

	@Override
	protected View loadCustom(int left, int top, int right, int bottom,String ... params){
		// Only params[0], the media code, is used. The four bounds are ignored, and null is
		// returned when no usable code is given.
		if (params == null || params.length <= 0 || params[0] == null || params[0].length() <= 0)
			return null;

		View ret = null;
		String mediaCode = params[0];
		
		// Both the cell and the loader are built on Unity's current activity, so there is nothing
		// to build without it.
		if (UnityPlayer.currentActivity==null || mediaCode == null || mediaCode.length() <= 0) 
			return null;

		try {
			view = new IconCell(UnityPlayer.currentActivity,null);
            iconLoader = new IconLoader<Integer>(mediaCode, UnityPlayer.currentActivity);
            
            view.setTitleColor(Color.WHITE);
            view.setShouldDrawShadow(false);
            view.addToIconLoader(iconLoader);
            
            ret = view;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}
	
	@Override
	protected boolean showCustom(){
		// The loader exists only after a successful loadCustom and before closeCustom.
		if (iconLoader == null)
			return false;
		iconLoader.startLoading();
		return true;
	}

	   @Override
	    protected boolean closeCustom(){
		   
			// Each field is cleared after release, so closing twice is harmless and still returns
			// true.
			if (iconLoader != null){
				iconLoader.stopLoading();
				iconLoader = null;	
			}
			if (view != null){
				AdUtility.removeView(view);
				view = null;
				
			}
			
			return true;
	   }
}
