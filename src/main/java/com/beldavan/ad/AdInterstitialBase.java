/*
 * Runs a full-screen ad through load and show for subclasses, which supply loadCustom and
 * showCustom and report back through the on* callbacks. load posts onLoadStart and loadCustom to
 * the UI thread, then starts a background thread that checks every 30 ms until isLoad is set by
 * onLoadSuccess or the timeout passes. show starts a second polling thread that waits until at
 * least limit seconds have passed since start and the ad is loaded, then posts showCustom to the
 * UI thread. The isLoad flag and the start time are shared between these threads and the
 * callbacks.
 */
package com.beldavan.ad;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

public abstract class AdInterstitialBase extends AdBase {
	/**
	 * Set only by onLoadSuccess and cleared by onLoadStart and onLoadFailure, so the polling loops
	 * stop showing once a failure is reported.
	 */
	private boolean isLoad = false;
	private String params = "";
	/**
	 * Wall-clock milliseconds from which both limit and timeOut are measured.
	 */
	private long start = 0;
	
	public void load(final String gameObjectName,final String id ,final boolean show ,final boolean progress,final float limit, final float timeOut,final String params){
		Log.i("AdInterstitialBase.load","load");
		
		super.load(gameObjectName, id);
		
        // Without an activity or a connection, load reports failure at once and starts no thread.
        if (UnityPlayer.currentActivity==null || !isConnected()){
        	onLoadFailure();
        	return;
        }
        
        this.params = params;
        isLoad = false;
        try{
	        UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
	        	public void run(){
	        		onLoadStart();
	        		loadCustom();
	        	}
	        });
	        
			// Taken after posting the load, so with timeOut 5 the watcher gives up 5 s after this
			// point even if the UI thread is slow to run loadCustom.
			start = Calendar.getInstance().getTimeInMillis();
	        
			new Thread(){
	        	public void run(){
	        		setProgress(progress);
	        		
	        		while(true){
	        			// Elapsed seconds as a fraction, e.g. 2500 ms gives 2.5.
	        			float s = (float)(Calendar.getInstance().getTimeInMillis() - start) / 1000;
	        			if (timeOut <= s){
	        				onLoadFailure();
	        				break;
	        			}
	        			
	        			if (isLoad){
	        				// Passing reset false keeps the same start, so with limit 2 and a load
	        				// finished at 1.2 s the ad appears at about 2 s, and timeOut still
	        				// counts from the load call.
	        				if (show) show(false, progress, limit, timeOut);
	        				else setProgress(false);
	        				break;
	        			}
	        			
						try {
		        			Thread.sleep(30);
						} catch (InterruptedException e) {
							onLoadFailure();
							break;
						}
	        		}
	        		
	        	}
	        }.start();
        }
        catch(Exception ex){
        	ex.printStackTrace();
        }
	}
	
	public void show(final boolean progress,final float limit, final float timeOut){
		show(true, progress, limit, timeOut);
	}
	
	private void show(final boolean reset , final boolean progress,final float limit, final float timeOut){
        if (UnityPlayer.currentActivity==null || !isConnected()){
        	setProgress(false);
        	onShowFailure();
        	return;
        }
        
        if (reset){
        	// A direct public show call restarts the clock, so limit and timeOut then count from
        	// this moment.
        	start = Calendar.getInstance().getTimeInMillis();
        }
        
        try{
			new Thread(){
	        	public void run(){
	        		setProgress(progress);
	        		
	        		boolean ad = true;
	        		while(true){
	        			float s = (float)(Calendar.getInstance().getTimeInMillis() - start) / 1000;
	        			// The limit acts as a minimum wait: a ready ad is held back until limit
	        			// seconds have elapsed.
	        			if (ad && limit <= s && isLoad){
	        				UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
	        	                public void run(){
	        	                	onShowStart();
	        	            		showCustom();
	        	                }
	        	            });
	        				break;
	        			}
	        			
	        			if (timeOut <= s){
	        				// A show timeout is reported through onLoadFailure, which also hides
	        				// the progress dialog.
	        				onLoadFailure();
	        				break;
	        			}
	        			
	        			try {
		        			Thread.sleep(30);
						} catch (InterruptedException e) {
							onLoadFailure();
							break;
						}
	        		}
	        		
	        	}
	        }.start();
        }
        catch(Exception ex){
        	onLoadFailure();
        }
	}
	
	protected String[] getParamsToArray(){
		if (params != null && params.length() > 0){
			// Limit -1 keeps trailing empty fields, so "a_" yields two entries, "a" and "".
			return params.split(AdUtility.Split, -1);
		}
		return null;
	}
	
	/**
	 * Returns its argument unchanged.
	 */
	protected boolean setProgress(boolean value){
		if (value){
			ProgressDialog.show();
		}
		else{
			ProgressDialog.close();
		}
		return value;
	}
	
	abstract protected void loadCustom();
	
	abstract protected void showCustom();
	
	public void onLoadStart(){
		isLoad = false;
		super.onLoadStart();
	}

	@Override
	public void onLoadSuccess(){
		isLoad = true;
		super.onLoadSuccess();
	}
	
	@Override
	public void onLoadFailure(){
		isLoad = false;
		super.onLoadFailure();
		setProgress(false);
	}

	@Override
	public void onShowStart(){
		super.onShowStart();
	}

	@Override
	public void onShowSuccess(){
		super.onShowSuccess();
		setProgress(false);
	}

	@Override
	public void onShowFailure(){
		super.onShowFailure();
		setProgress(false);
	}
	
	@Override
	public void onCloseStart(){
		super.onCloseStart();
	}

	@Override
	public void onCloseSuccess(){
		super.onCloseSuccess();
	}

	@Override
	public void onCloseFailure(){
		super.onCloseFailure();
		setProgress(false);
	}
	
	@Override
	public void onClickAd(){
		super.onClickAd();
	}
	
	@Override
	public void onLeaveApplication(){
		super.onLeaveApplication();
	}
	
	@Override
	public void onReturnFromAd(){
		super.onReturnFromAd();
	}

}
