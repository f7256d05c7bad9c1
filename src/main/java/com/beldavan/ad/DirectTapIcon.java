/*
 * Builds an icon ad view for the icon base from an app key in params[0], starting the shared
 * library starter in DirectTapManager once for the first key seen. The view is sized from the
 * given bounds, built hidden, made visible by showCustom and detached by closeCustom.
 */
package com.beldavan.ad;

import android.view.Gravity;
import android.view.View;

import com.directtap.DirectTap;
import com.unity3d.player.UnityPlayer;

public class DirectTapIcon extends AdIconBase {

	private DirectTap.Icon icon = null;
	private com.directtap.DirectTapIcon view = null;
	   @Override
	    protected View loadCustom(int left, int top, int right, int bottom, String ... params){
		   if (params == null || params.length < 1 || params[0] == null || params[0].length() <= 0 || UnityPlayer.currentActivity == null)
				return null;

		   final String appKey = params[0];
		   
		   // Later calls reuse the first starter, so a different app key passed later is not used
		   // to start it.
		   if (DirectTapManager.starter == null){
			    DirectTapManager.starter = new DirectTap.Starter(UnityPlayer.currentActivity, appKey);
			    DirectTapManager.starter.start();
		   }
		   
		   icon = new DirectTap.Icon(UnityPlayer.currentActivity);
		   int w,h;
		   w = Math.abs(right - left);
		   h = Math.abs(bottom - top);
		   int max = w > h ? w : h;
		   // The larger side in pixels converted to dp and capped at 124, e.g. a 300 by 200 px box
		   // at densityDpi 320 gives 150 dp, then 124.
		   max = (int) AdUtility.convertPixelsToDp(max, UnityPlayer.currentActivity);
		   if (max >124)
			   max = 124;
		   icon.setIconSize(max);
		   
		   icon.setLoadOnCreate(true);
		   view = icon.build();
		   
		   // Kept invisible until showCustom so loading does not show a blank icon.
		   view.setVisibility(View.INVISIBLE);
		   view.setGravity(Gravity.CENTER);
		 
		   return view;
	   }

	   @Override
	    protected boolean showCustom(){
		   boolean ret = false;
		   if (view != null){
				view.setVisibility(View.VISIBLE);
				ret = true;
		   }
		   return ret; 
	   }


	   @Override
	    protected boolean closeCustom(){
		   	if (view != null){
				view.removeAllViews();
		   		AdUtility.removeView(view);
		   		view = null;
		   	}

		   	// Reports success even when there is no view to remove.
		   	return true; 
	   }
}
