/*
 * Schedules local notifications by setting an AlarmManager alarm whose broadcast comes back to
 * this same receiver, which then posts a notification that opens the Unity main activity.
 * Scheduling and receiving share one convention. The id goes under a fixed extra key, and every
 * other value goes under a prefix followed by that id. The intent type is also the id-suffixed
 * string, so each id has its own PendingIntent. Cancelling a schedule must rebuild that same type
 * and request code. Each public method runs its work on the UI thread of the current Unity
 * activity and does nothing when there is no activity.
 */
package com.beldavan.notification;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.facebook.android.R;
import com.unity3d.player.UnityPlayer;

public class Notification extends BroadcastReceiver {
	/**
	 * Only ID is used as a plain key. The other prefixes get the id appended, so notification 3
	 * stores its title under "notification_title_3".
	 */
	private static final String ID = "notification_id";
	private static final String TICKER = "notification_ticker_";
	private static final String TITLE = "notification_title_";
	private static final String TEXT = "notification_text_";
	private static final String WHEN = "notification_when_";
	private static final String TYPE = "notification_type_";

	/**
	 * ノーティフィケーション(スケジュール)セット
	 * @param id
	 * @param ticker
	 * @param title
	 * @param text
	 * @param when
	 * @param time
	 */
    public void setNotificationSchedule(final int id, final String ticker, final String title, final String text, final long when, final long time){
        // スケジュールアラーム待ちの処理
        if (UnityPlayer.currentActivity != null){
            try{
            	UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
	            	public void run(){
	                	try{
	        				if (UnityPlayer.currentActivity != null){
	        					Log.d("Notification.setNotificationSchedule", "Notification.setNotificationSchedule");
	        					
	    						Intent intent = new Intent(UnityPlayer.currentActivity, Notification.class);
	    						intent.putExtra(ID, id);
								intent.putExtra(TICKER + id, ticker);
	    						intent.putExtra(TITLE + id, title);
	    						intent.putExtra(TEXT + id, text);
	    						intent.putExtra(WHEN + id, when);
	    						// Intent matching compares the type but ignores extras. This
	    						// per-id type, such as "notification_type_3", keeps intents for
	    						// different ids apart. cancelNotificationSchedule rebuilds it to
	    						// find the same PendingIntent.
	    						intent.setType(TYPE + id);
	
	        					// The request code is the id. FLAG_CANCEL_CURRENT drops any
	        					// existing PendingIntent for this id, so scheduling the same id
	        					// again replaces the earlier extras and alarm.
	        					PendingIntent pendingIntent = PendingIntent.getBroadcast(UnityPlayer.currentActivity, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	        					AlarmManager am = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
	        					// RTC takes time as absolute wall-clock milliseconds. It does not
	        					// wake a sleeping device, so delivery can wait until the device
	        					// next wakes.
	        					am.set(AlarmManager.RTC, time, pendingIntent);            
	        				}
	            		}catch(Exception e2){
    	                    Log.e("Notification.setNotificationSchedule", "Notification.setNotificationSchedule : error");
	            		}
	            	}
    	        });
            }catch(Exception e){
                Log.e("Notification.setNotificationSchedule", "Notification.setNotificationSchedule : error");
            }
        }
    }

    /**
     * Event
     */
	@Override
	public void onReceive(Context context, Intent intent) {
		try{
			Log.d("Notification.onReceive", "Notification.onReceive");

            Bundle b = intent.getExtras();
    		// The id read here rebuilds the per-id keys below. For example, id 5 reads
    		// "notification_text_5".
    		int id = b.getInt(ID);
    		// The activity to open comes from the "unity_main_activity" meta-data entry. If that
    		// entry is missing or empty, nothing is posted.
    		ApplicationInfo appliInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    		if (appliInfo != null){
				String mainActivityName = appliInfo.metaData.getString("unity_main_activity");
				if ((mainActivityName != null) && (mainActivityName.length() > 0)) {
					Intent mainIntent = new Intent();
					mainIntent.setAction(Intent.ACTION_MAIN);
		            ComponentName cn = new ComponentName(context.getPackageName(), mainActivityName);
		            mainIntent.setComponent(cn);
		            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		            // NEW_TASK is required because the activity is started from outside an
		            // activity context. RESET_TASK_IF_NEEDED lets an existing app task be brought
		            // forward.
		            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		            setNotification(context, mainIntent, 
		            		id,
		            		b.getString(TICKER + id),
		            		b.getString(TITLE + id),
		            		b.getString(TEXT + id),
		            		b.getLong(WHEN + id));
				}
    		}
		}catch(Exception e){
			Log.e("Notification.onReceive", "Notification.onReceive: error");
		}
	}

  	/**
  	 * ノーティフィケーションセット
  	 * @param _context
  	 * @param _intent
  	 * @param _id
  	 * @param _ticker
  	 * @param _title
  	 * @param _text
  	 * @param _when
  	 */
	private void setNotification(Context _context, Intent _intent, int _id, String _ticker, String _title, String _text, long _when) {
		try{
			Log.d("Notification.setNotification", "Notification.setNotification");
			// The id is the request code and the flags are 0, so an existing matching
			// PendingIntent is reused rather than replaced.
			PendingIntent pi = PendingIntent.getActivity(_context, _id, _intent, 0); // Intentをセット  
			Bitmap icon = BitmapFactory.decodeResource(_context.getResources(), R.drawable.app_icon); //通知領域に出すアイコン 
			
			NotificationCompat.Builder builder = new NotificationCompat.Builder(_context);
			builder.setContentIntent(pi);
			builder.setTicker(_ticker);
			builder.setSmallIcon(R.drawable.app_icon);
			builder.setContentTitle(_title);
			builder.setContentText(_text);
			builder.setLargeIcon(icon);
			builder.setWhen(_when);
			// DEFAULT_ALL applies the default sound, vibration and lights. Auto-cancel removes the
			// notification once it is tapped.
			builder.setDefaults(android.app.Notification.DEFAULT_ALL);
			builder.setAutoCancel(true);
	        
	        NotificationManager nm = (NotificationManager)_context.getSystemService(Context.NOTIFICATION_SERVICE);
	        android.app.Notification n = builder.build();
    	    // Posting with an id that is already shown replaces that notification.
    	    // cancelNotification with the same id removes it.
    	    nm.notify(_id, n); // 第1引数にNotificationを識別するためのID
		}catch(Exception e){
            Log.e("Notification.setNotification", "Notification.setNotification : error");
		}
	}

	/**
	 * ノーティフィケーションの削除
	 */
	public void cancelNotificationAll(){
		if (UnityPlayer.currentActivity != null){
        	UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
            	public void run(){
					try{
						Log.d("Notification.cancelNotificationAll:", "Notification.cancelNotificationAll");
	        				
						NotificationManager nm = (NotificationManager)UnityPlayer.currentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
						if (nm != null){
		        			// This clears only notifications already posted. Pending alarms stay
		        			// and will still post later.
		        			nm.cancelAll();
						}
					}catch(Exception e){
						Log.e("Notification.cancelNotificationAll:", "Notification.cancelNotificationAll : error");
					}
            	}
	        });
		}
	}
	
	/**
	 * ノーティフィケーションの削除
	 * @param id
	 */
	public void cancelNotification(final int id){
		if (UnityPlayer.currentActivity != null){
        	UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
            	public void run(){
					try{
						Log.d("Notification.cancelNotification:", "Notification.cancelNotification");
	        				
						NotificationManager nm = (NotificationManager)UnityPlayer.currentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
						if (nm != null){
	            			// This removes a shown notification but leaves any scheduled alarm for
	            			// the id in place.
	            			nm.cancel(id);
						}
					}catch(Exception e){
						Log.e("Notification.cancelNotification:", "Notification.cancelNotification : error");
					}
            	}
	        });
		}
	}

	/**
	 * スケジュールキャンセル
	 * @param id
	 */
	public void cancelNotificationSchedule(final int id){
		if (UnityPlayer.currentActivity != null){
        	UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
            	public void run(){
					try{
						Log.d("Notification.cancelNotificationSchedule:", "Notification.cancelNotificationSchedule");
						final Context context = UnityPlayer.currentActivity;
						AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
						// must match the broadcast intent registered in setNotificationSchedule
						Intent intent = new Intent(context, Notification.class);
						intent.setType(TYPE + id);
						PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, 0);
						// The alarm is removed first, then the PendingIntent itself is invalidated
						// so it cannot be fired or reused afterwards.
						am.cancel(pi);
						pi.cancel();
					}catch(Exception e){
						Log.e("Notification.cancelNotificationSchedule:", "Notification.cancelNotificationSchedule : error");
					}
            	}
	        });
		}
	}
}
