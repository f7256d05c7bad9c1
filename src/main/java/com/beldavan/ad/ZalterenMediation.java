/*
 * Serves AdMob custom-event banner requests with a ZalterenView. The server parameter string is
 * parsed into a map, and the publisher ID is taken from the PublisherID entry. The view is built
 * once per instance on Unity's current activity and handed back to the listener. Later requests
 * reuse that view, so its publisher ID stays the one given on first creation. Any exception is
 * printed, and the listener is not told of a failure.
 */
package com.beldavan.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

import jp.zalteren.android.ZalterenView;

public class ZalterenMediation  implements CustomEventBanner{

    /**
     * Each constant's name() is the key looked up in the parsed server parameter map.
     */
    public enum Key {
    	PublisherID,
    }
    
    private ZalterenView adView;
    
	@Override
	public void destroy() {
	}

	@Override
	public void requestBannerAd(CustomEventBannerListener listener,
			Activity activity, String label, String serverParameter,
			AdSize adSize, MediationAdRequest request, Object customEventExtra) {
		try{
			Map<String, String> params = AdUtility.stringToMap(serverParameter);
			// Returns without notifying the listener when parsing gives no map or the key is
			// absent.
			if (params == null || !params.containsKey(Key.PublisherID.name()) || AdUtility.isNullEmpty(Key.PublisherID.name()))
				return;
	
			if (adView == null){
		       	// Uses UnityPlayer.currentActivity, not the activity passed to this request.
		       	adView = new ZalterenView(UnityPlayer.currentActivity);
		       	adView.setPublisherID(params.get(Key.PublisherID.name()));
	            // Fills its parent in both directions with a layout weight of 1.
	            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
	                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
	            adView.setLayoutParams(layoutParams);
	            adView.setGravity(Gravity.CENTER);
	            adView.setBackgroundColor(Color.TRANSPARENT);
			}
			// Reports the same view instance on every successful request.
			listener.onReceivedAd(adView);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}


}
