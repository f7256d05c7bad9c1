/*
 * Shows and hides one non-cancelable Android progress dialog over Unity's current activity. Both
 * show and close post their work to the UI thread and share one static dialog reference. As a
 * result, a new show first tears down any dialog still open. Neither does anything when no
 * activity exists.
 */
package com.beldavan.utility;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class ProgressDialog
{
  public void show( final int icon, final String title, final String message )
  {
    Activity activity = UnityPlayer.currentActivity;
    if ( activity != null ) {
      try {
        UnityPlayer.currentActivity.runOnUiThread( new Runnable() {
          public void run() {
            if ( progressDialog != null ) {
              delete();
            }
            progressDialog = new android.app.ProgressDialog( UnityPlayer.currentActivity );
            progressDialog.setCancelable( false );
            
            // Only a positive resource id is set, so 0 keeps the default icon.
            if ( 0 < icon ) {
              progressDialog.setIcon( icon );
            }
            // A null or empty title or message is skipped rather than shown blank.
            if ( ( title != null ) && ( 0 < title.length() ) ) {
              progressDialog.setTitle( title );
            }
            if ( ( message != null ) && ( 0 < message.length() ) ) {
              progressDialog.setMessage( message );
            }
            progressDialog.show();
          }
        } );
      }
      catch ( Exception e ) {
        e.printStackTrace();
      }
    }
  }
  
  public void close()
  {
    Activity activity = UnityPlayer.currentActivity;
    if ( activity != null ) {
      try {
        UnityPlayer.currentActivity.runOnUiThread( new Runnable() {
          public void run() {
            delete();
          }
        } );
      }
      catch ( Exception e ) {
        e.printStackTrace();
      }
    }
  }
  
  
  
  /**
   * Static, so every instance shares one dialog.
   */
  private static android.app.ProgressDialog progressDialog = null;
  
  private void delete()
  {
    if ( progressDialog != null ) {
      progressDialog.cancel();
      progressDialog.dismiss();
      // Clearing the reference makes repeated close calls do nothing.
      progressDialog = null;
    }
  }
}
