/*
 * Builds an icon ad view for the icon base, creating an app controller that the view uses as its
 * loader. params[1] optionally sets the refresh interval in seconds; params[0] must exist but is
 * not read here. showCustom starts the icon ads and closeCustom stops them and detaches the view,
 * clearing both fields.
 */
package com.beldavan.ad;

import android.view.Gravity;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;

public class GameFeatIcon extends AdIconBase {

	private GameFeatAppController gfAppController = null;
	private GameFeatIconView view = null;
	   @Override
	    protected View loadCustom(int left, int top, int right, int bottom, String ... params){
		   if (UnityPlayer.currentActivity == null || params ==null || params.length <= 0)
			   return null;
		   
		   // Default refresh interval in seconds, used when params[1] is absent, non-numeric or
		   // not positive, e.g. "30" gives 30 and "0" keeps 60.
		   int sec = 60;
		   if (params != null && params.length > 1 && params[1] != null && params[1].length() > 0){
			   try{
				   int s = Integer.parseInt(params[1]);
				   if (s > 0)
					   sec = s;
			   }
			   catch(Exception ex){
			   }
		   }
		   		   
		   gfAppController = new GameFeatAppController();
		   gfAppController.activateGF(UnityPlayer.currentActivity, false, true, false);
		   gfAppController.init(UnityPlayer.currentActivity);
		   gfAppController.setRefreshInterval(sec);
		   
	       view = new GameFeatIconView(UnityPlayer.currentActivity);
	       view.setGravity(Gravity.CENTER);
	       view.addLoader(gfAppController);
	       return view;
	   }

	   @Override
	    protected boolean showCustom(){
		   // Returns false when nothing was loaded or the ad was already closed.
		   if (gfAppController == null)
			   return false;
		   gfAppController.startIconAd();
		   return true;
	   }
	   
	   @Override
	    protected boolean closeCustom(){
		   	if (gfAppController != null){
		   		gfAppController.stopIconAd();
				gfAppController = null;	
		   	}
		   	if (view != null){
				AdUtility.removeView(view);
				view = null;
			}
		   	return true; 
	   }
}
