/*
 * Static helpers shared by the ad classes: the "_" separator used to split and rejoin parameter
 * strings, centred LinearLayout parameters, creation of full-screen layouts on the Unity activity,
 * removal of views from their parents, guarded calls to UnitySendMessage, parsing of flat
 * key-value lists into maps, and dp and pixel conversions based on the display metrics.
 */
package com.beldavan.ad;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class AdUtility{

	/**
	 * Parameter separator used by AdInterstitialBase.getParamsToArray and rejoined by
	 * CrossFieldInterstitial.
	 */
	public static final String Split = "_";
	/**
	 * Shared layout parameter objects with centred gravity, reused by every caller that sets them
	 * on a view.
	 */
	public static final LinearLayout.LayoutParams MATCH = createLinearLayoutLayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	public static final LinearLayout.LayoutParams WRAP = createLinearLayoutLayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	public static final LinearLayout.LayoutParams MATCH_WRAP = createLinearLayoutLayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	public static final LinearLayout.LayoutParams WRAP_MATCH = createLinearLayoutLayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
	
	public static RelativeLayout getRelativeLayout(){
		RelativeLayout ret = null;
		if (UnityPlayer.currentActivity == null)
			return null;
		ret = new RelativeLayout(UnityPlayer.currentActivity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
		          LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Each call adds another full-screen layer to the activity content.
		UnityPlayer.currentActivity.addContentView(ret, params);
		return ret;
	}
	
	public static LinearLayout createMatchLinearLayout(){
		LinearLayout ret = null;
		if (UnityPlayer.currentActivity == null)
			return null;
		
        ret = new LinearLayout(UnityPlayer.currentActivity);
        ret.setLayoutParams(MATCH);
        ret.setGravity(Gravity.CENTER);
		
        return ret;
	}
	
	public static LinearLayout.LayoutParams createLinearLayoutLayoutParams(int width,int height){
		LinearLayout.LayoutParams ret = new LinearLayout.LayoutParams(width,height);
		ret.gravity = Gravity.CENTER;
		return ret;
	}
	
	public static boolean removeView(View view)
	{
		if (view == null)
			return true;
		
		// The cast assumes any parent is a ViewGroup.
		ViewGroup parent = (ViewGroup)view.getParent();
		// A view with no parent returns false, while a null view counts as already removed and
		// returns true.
		if (parent == null)
			return false;
		parent.removeView(view);
	
		return true;
	}
	
    public static void unitySendMessage(String receiveObjectName, String functionName,String param)
    {
    	if (receiveObjectName ==null || receiveObjectName.length() <= 0 || functionName == null || functionName.length() <= 0)
    		return;

    	try
    	{
    		// Any exception from the send is swallowed, so a missing receiver never reaches the
    		// caller.
    		UnityPlayer.UnitySendMessage(receiveObjectName, functionName, param);
    	}
    	catch(Exception ex){
    		
    	}
    }
    public static Map<String, String> stringToMap(String value){
    	if (value == null || value.length() == 0)
    		return null;
    	// A flat list of alternating keys and values, e.g. "a,1,b,2" gives {a=1, b=2};
    	// String.split drops trailing empty fields, so "a,1,b," has three items and yields null.
    	String[] array = value.split(",");
    
    	return collectionToMap(array);
    }
    public static Map<String, String> collectionToMap(String[] array){
    	// An odd count returns null rather than dropping the last key.
    	if (array == null || array.length == 0 || array.length % 2 != 0)
    		return null;

    	Map<String, String> params = new HashMap<String, String>();

    	for(int i = 0; i < array.length && array.length > i + 1; i += 2)
    	{
    		String key = array[i];
    		String value = array[i+1];

    		// Pairs with an empty key or value are skipped; a repeated key keeps its last value.
    		if (key == null || key.length() == 0 ||
    			value == null || value.length() == 0)
    			continue;
    		params.put(key,value);
    	}
    
    	return params;
    }
    
    public static Boolean isNullEmpty(String value){
    	return value == null || value.length() == 0;
    }
    
    /**
     * The baseline density of 160 dpi at which one dp equals one pixel.
     */
    private static float DPUNIT = DisplayMetrics.DENSITY_DEFAULT;
    public static float convertDpToPixel(float dp,Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // E.g. 10 dp at densityDpi 320 gives 10 * 2 = 20 px.
        float px = dp * (metrics.densityDpi / DPUNIT);       
        return px;
    }
    public static float convertPixelsToDp(float px,Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / DPUNIT);
        return dp;
    }
    
    public static int convertPixelToDp(int pixel,Context context){
    	int ret = 0;
    	
    	Resources resources = context.getResources();
    	float density = resources.getDisplayMetrics().density;
    	if (density == 0)
    		return 0;

    	// Adding 0.5 before truncating rounds to the nearest dp, e.g. 3 px at density 2.0 gives 2.
    	ret = (int) (pixel / density + 0.5f);

    	return ret;
    }
    
    public static int getViewBackgroundColor(View view){
    	if (view == null)
    		return Color.TRANSPARENT;
    	if (view.getBackground() instanceof ColorDrawable)
    		return ((ColorDrawable)view.getBackground()).getColor();
    	return Color.TRANSPARENT;
    }
    
    public static void reloadView(ViewGroup view){
    	if (view == null)
    		return;
    	
    	// Adding and removing a throwaway child makes the group request a new layout without
    	// changing its contents.
    	View v = new View(UnityPlayer.currentActivity);
    	view.addView(v);
    	view.removeView(v);
    }
}
