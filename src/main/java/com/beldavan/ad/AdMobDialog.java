/*
 * Builds a banner view for the dialog base from a string parameter list: params[0] is the ad unit
 * id and params[1] a numeric size code from Size. A listener on the view maps the library's
 * loaded, failed and left-application events onto this class's onLoadSuccess, onLoadFailure and
 * onLeaveApplication. The view is returned with its request already started, or null when the
 * input is unusable or an exception occurs.
 */
package com.beldavan.ad;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.player.UnityPlayer;

public class AdMobDialog extends AdDialogBase {

    /**
     * Size codes accepted in params[1]; each maps to the AdSize of the same name.
     */
    public static class Size{
    	public final static int BANNER = 0;
    	public final static int MEDIUM_RECTANGLE = 1;
    	public final static int FULL_BANNER = 2;
    	public final static int LEADERBOARD = 3;
    	public final static int SMART_BANNER = 4;
    }
    
	   protected View loadCustom(String ... params){
	    	// At least two parameters are required even though the size may still fall back to a
	    	// default.
	    	if (params == null || params.length < 2 || UnityPlayer.currentActivity == null)
	    		return null;
	    	
	    	AdView ret = null;
	    	
	    	String adUnitID = params[0];
	    	AdSize adSize = AdSize.BANNER;
	    	
	    	if (adUnitID == null || adUnitID.length() <= 0)
	    		return null;

	    	try{
		    	try{
			    	int sizeOffset = Integer.parseInt(params[1]);
			    	// A number outside 0 to 4 matches no case and keeps BANNER, e.g. "9" gives
			    	// BANNER while "3" gives LEADERBOARD.
			    	switch(sizeOffset){
			    	case Size.BANNER:adSize = AdSize.BANNER;break;
			    	case Size.MEDIUM_RECTANGLE:adSize = AdSize.MEDIUM_RECTANGLE;break;
			    	case Size.FULL_BANNER:adSize = AdSize.FULL_BANNER;break;
			    	case Size.LEADERBOARD:adSize = AdSize.LEADERBOARD;break;
			    	case Size.SMART_BANNER:adSize = AdSize.SMART_BANNER;break;
			    	}
		    	}
		    	catch(Exception ex){
		    		ex.printStackTrace();
		    		// A non-numeric code such as "x" lands here and selects MEDIUM_RECTANGLE
		    		// instead of the BANNER default.
		    		adSize = AdSize.MEDIUM_RECTANGLE;
		    	}

		       	ret = new AdView(UnityPlayer.currentActivity);
		       	ret.setAdListener(new AdListener(){
		       		public void onAdLoaded(){
		       			Log.i("com.beldavan.ad.AdMobDialog.loadCustom.view.setAdListener.onAdLoaded","onAdLoaded");
		       			AdMobDialog.this.onLoadSuccess();
		       		}
		       		public void onAdFailedToLoad(int errorCode){
		       			Log.i("com.beldavan.ad.AdMobDialog.loadCustom.view.setAdListener.onAdFailedToLoad","errorCode : " + errorCode);
		       			AdMobDialog.this.onLoadFailure();
		       		}
		       		public void onAdOpened(){
		       		}
		       		public void onAdClosed(){
		       		}
		       	    public void onAdLeftApplication(){
		       	    	AdMobDialog.this.onLeaveApplication();
		       	    }
		       	});
		    	ret.setAdUnitId(adUnitID);
		    	ret.setAdSize(adSize);
		    	ret.setLayoutParams(AdUtility.WRAP);

		       	// Remembers the current background, or transparent when it is not a plain color,
		       	// so it can be put back after the request is issued.
		       	int color = AdUtility.getViewBackgroundColor(ret);
		       	ret.setBackgroundColor(Color.BLACK);
		       	
		       	onLoadStart();

		       	ret.loadAd(new AdRequest.Builder().build());
				   
		       	ret.setBackgroundColor(color);
		       	
	    	}
	    	catch(Exception ex){
	    		// Any failure while building or requesting reports a load failure and returns
	    		// null.
	    		ex.printStackTrace();
	    		onLoadFailure();
	    		ret = null;
	    	}
	    	
	    	return ret;
	    }
}
