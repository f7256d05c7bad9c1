/*
 * Opens a URL with ACTION_VIEW from Unity and reports the viewer's result code back to a Unity
 * game object. open posts to the UI thread and starts this activity, passing the URL, object and
 * method as intent extras. onCreate copies these into fields and launches the viewer for a result.
 * onActivityResult sends the result code as a string through UnitySendMessage, then clears the
 * fields and finishes.
 */
package com.beldavan.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class UrlScheme extends Activity
{
  public static void open( final String url, final String gameObject, final String method )
  {
    if ( UnityPlayer.currentActivity != null ) {
      try {
        UnityPlayer.currentActivity.runOnUiThread( new Runnable() {
          public void run() {
            Log.d( "UrlScheme", "UrlScheme : Open" );
            // The three extras, stored under the private keys declared below, are how the call's
            // arguments reach the new activity's onCreate.
            Intent intent = new Intent( UnityPlayer.currentActivity, UrlScheme.class );
            intent.putExtra( URL, url );
            intent.putExtra( GAME_OBJECT, gameObject );
            intent.putExtra( METHOD, method );
            UnityPlayer.currentActivity.startActivity( intent );
          }
        } );
      }
      catch( Exception e ) {
        Log.e( "UrlScheme", "UrlScheme.Open : error" );
      }
    }
  }
  
  
  @Override
  public void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );
    Log.d( "UrlScheme", "UrlScheme : onCreate" );
    
    Bundle extra = getIntent().getExtras();
    url = extra.getString( URL );
    gameObject = extra.getString( GAME_OBJECT );
    method = extra.getString( METHOD );
    
    Intent intent = new Intent( Intent.ACTION_VIEW );
    intent.setData( Uri.parse( url ) );
    // The cast keeps only the low 32 bits of the clock, which can be negative. The sign is flipped
    // because startActivityForResult delivers no result for a negative request code.
    requestCode = (int)System.currentTimeMillis();
    if ( requestCode < 0 ) {
      requestCode *= -1;
    }
    startActivityForResult( intent, requestCode );
  }
  
  @Override
  public void onActivityResult( int requestCode, int resultCode, Intent data ) {
    Log.d( "UrlScheme", "UrlScheme.onActivityResult" );
    Log.d( "UrlScheme", "UrlScheme.onActivityResult.resultCode : " + resultCode );
    
    // Only the code generated in onCreate sends the Unity message; for example, resultCode -1
    // (RESULT_OK) is sent as "-1". Either way, the fields are reset and the activity finishes.
    if ( this.requestCode == requestCode ) {
      Log.d( "UrlScheme", "UrlScheme : this.requestCode == requestCode" );
      Log.d( "UrlScheme", "UrlScheme : gameObject : " + gameObject );
      Log.d( "UrlScheme", "UrlScheme : method : " + method );
      UnityPlayer.UnitySendMessage( gameObject, method, String.valueOf( resultCode ) );
    }
    else {
      Log.d( "UrlScheme", "UrlScheme : this.requestCode != requestCode" );
    }
    
    Log.d( "UrlScheme", "UrlScheme : finish" );
    
    url = "";
    gameObject = "";
    method = "";
    this.requestCode = 0;
    finish();
  }
  
  
  private static final String URL = "com.beldavan.utility.UrlScheme.open.url";
  private static final String GAME_OBJECT = "com.beldavan.utility.UrlScheme.open.gameObject";
  private static final String METHOD = "com.beldavan.utility.UrlScheme.open.method";
  private int requestCode = 0;
  private String url = "";
  private String gameObject = "";
  private String method = "";
}
