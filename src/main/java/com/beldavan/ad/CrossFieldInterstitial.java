/*
 * Treats the parameter list as a URL and opens it in an external viewer instead of an in-app ad.
 * Loading only rebuilds and stores the URL and succeeds at once; showing fires an ACTION_VIEW
 * intent and then reports show, close start and close success in that order, since nothing stays
 * on screen to close.
 */
package com.beldavan.ad;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class CrossFieldInterstitial extends AdInterstitialBase {

	protected String url = "";
	
	@Override
	protected void loadCustom(){
		Log.i("CrossFieldInterstitial.loadCustom","CrossFieldInterstitial.loadCustom");
		url = null;
	     
        String[] params = getParamsToArray();
        // An empty first field fails, e.g. params "_x" splits into "" and "x".
        if (params == null || params.length <= 0 || params[0].length() <= 0 || UnityPlayer.currentActivity == null){
        	onLoadFailure();
        	return;
        }
	    url = TextUtils.join(AdUtility.Split, params);
		
        onLoadSuccess();
	}
	
	@Override
	protected void showCustom(){
		Log.i("CrossFieldInterstitial.showCustom","CrossFieldInterstitial.showCustom");
	    if (UnityPlayer.currentActivity == null || url == null || url.length() <= 0){
	    	onShowFailure();
	    	return;
	    }
	    
	    try{
		    Uri uri = Uri.parse(url);
		    Intent i = new Intent(Intent.ACTION_VIEW,uri);
		    UnityPlayer.currentActivity.startActivity(i);
		    
		   	onShowSuccess();
		   	
		   	onCloseStart();
		   	onCloseSuccess();
	    }
	    catch(Exception ex){
	    	ex.printStackTrace();
	    	onShowFailure();
	    }

	}
}
