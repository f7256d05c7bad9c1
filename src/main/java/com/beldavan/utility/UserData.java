/*
 * Static helpers that let Unity read device, locale, package and installed-app data through
 * UnityPlayer.currentActivity. They also build a path under external storage and read an id from a
 * text file there. Most getters wrap their lookups in try/catch and return null, -1, false or an
 * empty string instead of throwing. The storage directory, id file path and id overloads chain
 * together, and each no-argument form passes the current activity as the context.
 */
package com.beldavan.utility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.identifier.AdvertisingIdClient.Info;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class UserData
{
  /**
   * Calls Play services synchronously. Every caught exception leaves adInfo null, so null is
   * returned, as it is when there is no activity. A call on the main thread raises
   * IllegalStateException, which is printed and also yields null.
   */
  public static String getAdvertisingId() {
    String advertisingId = null;
    
    Activity currentActivity = UnityPlayer.currentActivity;
    if ( currentActivity != null ) {
      Info adInfo = null;
      try {
        adInfo = AdvertisingIdClient.getAdvertisingIdInfo( currentActivity );
      }
      catch ( IOException e ) {
      }
      catch ( GooglePlayServicesNotAvailableException e ) {
      }
      catch ( IllegalStateException e ) {
        e.printStackTrace();
      }
      catch ( GooglePlayServicesRepairableException e ) {
        e.printStackTrace();
      }
      
      if ( adInfo != null ) {
        advertisingId = adInfo.getId();
      }
    }
    
    return advertisingId;
  }

  /**
   * Any failure, such as a null activity or service or a thrown exception, is swallowed and yields
   * null.
   */
  public static String getDeviceId()
  {
    String deviceId = null;
    try
    {
        TelephonyManager telephonyManager = (TelephonyManager)UnityPlayer.currentActivity.getSystemService( Context.TELEPHONY_SERVICE );
        deviceId = telephonyManager.getDeviceId();
    }
    catch( Exception e ) { }
    return deviceId;
  }

  /**
   * Reads the MAC address from the current Wi-Fi connection info; any exception yields null.
   */
  public static String getMacAddress()
  {
    String macAddress = null;
    try {
        WifiManager wifiManager = (WifiManager)UnityPlayer.currentActivity.getSystemService( Context.WIFI_SERVICE );
        WifiInfo wInfo = wifiManager.getConnectionInfo();
        
        macAddress = wInfo.getMacAddress();
    }
    catch( Exception e ) { }
    return macAddress;
  }

  public static String getDeviceModel()
  {
    String deviceModel = null;
    try {
        deviceModel = Build.MODEL;
    }
    catch( Exception e ) { }
    return deviceModel;
  }

  /**
   * The country comes from the app's current locale configuration, not the SIM; getCountryCodeSim
   * returns the SIM's ISO country code instead.
   */
  public static String getCountryCode()
  {
    String countryCode = null;
    try {
        Configuration config = UnityPlayer.currentActivity.getResources().getConfiguration();
        countryCode = config.locale.getCountry();
    }
    catch( Exception e ) { }
    return countryCode;
  }

  public static String getCountryCodeSim()
  {
    String countryCodeSim = null;
    
    Activity activity = UnityPlayer.currentActivity;
    if ( activity != null ) {
      try {
        TelephonyManager telephonyManager = (TelephonyManager)activity.getSystemService( Context.TELEPHONY_SERVICE );
        if ( telephonyManager != null ) {
          countryCodeSim = telephonyManager.getSimCountryIso();
        }
      }
      catch( Exception e ) { }
    }
    return countryCodeSim;
  }

  public static String getPackageName()
  {
    String packageName = null;
    try {
      packageName = UnityPlayer.currentActivity.getPackageName();
    }
    catch( Exception e ) { }
    return packageName;
  }

  /**
   * Only NameNotFoundException is caught, and -1 is returned when looking up this app's own
   * package fails.
   */
  public static int getVersionCode()
  {
    int versionCode = -1;
    try {
      PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
      PackageInfo packageInfo = pm.getPackageInfo( UnityPlayer.currentActivity.getPackageName(), PackageManager.GET_ACTIVITIES );
      versionCode = packageInfo.versionCode;
    } catch (NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionCode;
  }

  public static String getVersionName()
  {
    String versionName = null;
    try {
      PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
      PackageInfo packageInfo = pm.getPackageInfo( UnityPlayer.currentActivity.getPackageName(), PackageManager.GET_ACTIVITIES );
      versionName = packageInfo.versionName;
    } catch (NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionName;
  }

  /**
   * Compares the labels of installed apps, not their package names, ignoring case; for example,
   * "maps" matches an app labelled "Maps". A null activity, a null or empty name, or an empty app
   * list returns false, and the scan stops at the first match.
   */
  public static boolean isExistApplicationFromApplicationName( String applicationName )
  {
    boolean isExist = false;
    
    Activity activity = UnityPlayer.currentActivity;
    if ( activity == null ) {
      return isExist;
    }
    
    if ( ( applicationName == null ) || ( applicationName.length() <= 0 ) ) {
      return isExist;
    }
    
    PackageManager packageManager = activity.getPackageManager();
    List<ApplicationInfo> applications = packageManager.getInstalledApplications( PackageManager.GET_ACTIVITIES );
    
    if ( ( applications == null ) || ( applications.size() <= 0 ) ) {
      return isExist;
    }
    
    // Lowercasing with Locale.ENGLISH keeps case folding independent of the device language.
    String checkApplicationName = applicationName.toLowerCase( Locale.ENGLISH );
    
    for ( int i=0, iMax=applications.size(); i<iMax; ++i ) {
      if ( applications.get( i ) == null ) {
        continue;
      }
      
      String name = applications.get( i ).loadLabel( packageManager ).toString();
      
      if ( name == null ) {
        continue;
      }
      
      name = name.toLowerCase(Locale.ENGLISH);
      
      if ( name.equalsIgnoreCase( checkApplicationName ) ) {
        isExist = true;
        break;
      }
    }
    
    return isExist;
  }

  /**
   * Runs the same scan as the label search but compares each ApplicationInfo.packageName, so
   * "com.example.app" matches only an installed package with that id.
   */
  public static boolean isExistApplicationFromPackageName( String packageName )
  {
    boolean isExist = false;
    
    Activity activity = UnityPlayer.currentActivity;
    if ( activity == null ) {
      return isExist;
    }
    
    if ( ( packageName == null ) || ( packageName.length() <= 0 ) ) {
      return isExist;
    }
    
    PackageManager packageManager = activity.getPackageManager();
    List<ApplicationInfo> applications = packageManager.getInstalledApplications( PackageManager.GET_ACTIVITIES );
    
    if ( ( applications == null ) || ( applications.size() <= 0 ) ) {
      return isExist;
    }
    
    String checkPackageName = packageName.toLowerCase(Locale.ENGLISH);
    
    for ( int i=0, iMax=applications.size(); i<iMax; ++i ) {
      if ( applications.get( i ) == null ) {
        continue;
      }
      
      String name = applications.get( i ).packageName;
      
      if ( name == null ) {
        continue;
      }
      
      name = name.toLowerCase(Locale.ENGLISH);
      
      if ( name.equalsIgnoreCase( checkPackageName ) ) {
        isExist = true;
        break;
      }
    }
    
    return isExist;
  }
  
  
  public static String getExternalStorageDirectory()
  {
    // Below API level 9, an empty string is returned instead of a path.
    if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD ) {
      return "";
    }
    
    return Environment.getExternalStorageDirectory().getPath();
  }
  
  public static String getSaveStorageDirectory()
  {
    return getSaveStorageDirectory( UnityPlayer.currentActivity );
  }
  
  /**
   * Joins the external storage path, a fixed folder name and the package name, separating them and
   * ending with File.separator, e.g. /storage/emulated/0/<folder>/com.example.app/. Returns an
   * empty string for a null context, an API level below 9, or any empty piece.
   */
  public static String getSaveStorageDirectory( Context context )
  {
    String directory = "";
    
    if ( ( context  == null ) || ( Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD ) ) {
      return directory;
    }
    
    String path = Environment.getExternalStorageDirectory().getPath();
    String companyName = "CrossField";
    String packageName = context.getPackageName();
    if ( ( path != null ) && ( 0 < path.length() ) &&
         ( companyName != null ) && ( 0 < companyName.length() ) &&
         ( packageName != null ) && ( 0 < packageName.length() ) ) {
      directory = path + File.separator + companyName + File.separator + packageName + File.separator;
    }
    
    return directory;
  }

  
  public static String getGenerateIdFilePath()
  {
    return getGenerateIdFilePath( UnityPlayer.currentActivity );
  }
  
  /**
   * The file name is appended even when the directory part is empty.
   */
  public static String getGenerateIdFilePath( Context context )
  {
    return getSaveStorageDirectory( context ) + "GenerateId.txt";
  }

  public static String getGenerateId()
  {
    return getGenerateId( UnityPlayer.currentActivity );
  }
  
  /**
   * Reads the whole file one char at a time, so its full contents, line breaks included, become
   * the id. A missing file or an IOException leaves the empty string.
   */
  public static String getGenerateId( Context context )
  {
    String id = "";
    try {
      String filepath = getGenerateIdFilePath( context );
      File file = new File( filepath );
      
      if ( file.exists() ) {
        FileReader reader = new FileReader( file );
        int read = reader.read();
        while( read != -1 ) {
          id += (char)read;
          read = reader.read();
        }
        reader.close();
      }
      
    } catch (IOException e) {
      e.printStackTrace();
    }
    
    return id;
  }
}
