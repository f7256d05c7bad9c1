/*
 * Shows a native Android alert from Unity with up to three buttons. When a button is clicked, it
 * sends a Unity message built from that button's game object, method and value strings. All
 * builder work is posted to the UI thread of UnityPlayer.currentActivity. So show returns before
 * the dialog appears, and it reports nothing back to its caller.
 */
package com.beldavan.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

public class Dialog
{
  /**
   * Passes every argument through unchanged to the full overload, adding an empty string as the
   * final argument.
   */
  public void show( final int icon, final String title, final String message, final String positive, final String yesGameObject, final String yesGameObjectMethod, final String yesGameObjectValue, final String neutral, final String neutralGameObject, final String neutralGameObjectMethod, final String neutralGameObjectValue, final String negative, final String noGameObject, final String noGameObjectMethod, final String noGameObjectValue )
  {
    this.show( icon, title, message, positive, yesGameObject, yesGameObjectMethod, yesGameObjectValue, neutral, neutralGameObject, neutralGameObjectMethod, neutralGameObjectValue, negative, noGameObject, noGameObjectMethod, noGameObjectValue, "" );
  }
  
  /**
   * Does nothing when there is no current activity. A button is added only when its label is
   * non-null and non-empty. Its three matching strings become the UnitySendMessage arguments on
   * click. For example, positive "OK" with yesGameObject "Menu", method "OnYes" and value "1"
   * calls UnitySendMessage("Menu", "OnYes", "1").
   */
  public void show( final int icon, final String title, final String message, final String positive, final String yesGameObject, final String yesGameObjectMethod, final String yesGameObjectValue, final String neutral, final String neutralGameObject, final String neutralGameObjectMethod, final String neutralGameObjectValue, final String negative, final String noGameObject, final String noGameObjectMethod, final String noGameObjectValue, final String stringTag )
  {
    Activity activity = UnityPlayer.currentActivity;
    if ( activity != null ) {
      try
      {
        // The dialog is built and shown on the UI thread. The catch below covers only posting this
        // Runnable, since run() executes later, outside the try block.
        UnityPlayer.currentActivity.runOnUiThread( new Runnable() {
          public void run()
          {
            boolean hasButton = false;
            
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder( UnityPlayer.currentActivity );
            // Back press or an outside touch dismisses the dialog without sending any Unity
            // message.
            alertBuilder.setCancelable( true );
            
            // Only positive values are used as an icon resource id, so 0 or a negative value means
            // no icon.
            if ( 0 < icon ) {
              alertBuilder.setIcon( icon );
            }
            if ( ( title != null ) && ( 0 < title.length() ) ) {
              alertBuilder.setTitle( title );
            }
            if ( ( message != null ) && ( 0 < message.length() ) ) {
              alertBuilder.setMessage( message );
            }
            if ( ( positive != null ) && ( 0 < positive.length() ) ) {
              alertBuilder.setPositiveButton( positive, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which ) {
                  UnityPlayer.UnitySendMessage( yesGameObject, yesGameObjectMethod, yesGameObjectValue );
                }
              });
              hasButton = true;
            }
            if ( ( neutral != null ) && ( 0 < neutral.length() ) ) {
              alertBuilder.setNeutralButton( neutral, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which ) {
                  UnityPlayer.UnitySendMessage( neutralGameObject, neutralGameObjectMethod, neutralGameObjectValue );
                }
              });
              hasButton = true;
            }
            if ( ( negative != null ) && ( 0 < negative.length() ) ) {
              alertBuilder.setNegativeButton( negative, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which ) {
                  UnityPlayer.UnitySendMessage( noGameObject, noGameObjectMethod, noGameObjectValue );
                }
              });
              hasButton = true;
            }
            
            // If every label is null or empty, the dialog is built but never shown, so the call
            // has no visible effect.
            if ( hasButton ) {
              AlertDialog alertDialog = alertBuilder.create();
              alertDialog.show();
            }
          } // public void run()
        } );
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
