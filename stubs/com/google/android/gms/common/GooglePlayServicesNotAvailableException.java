// Stand-in for Google Play services' GooglePlayServicesNotAvailableException (Play services are not served here).
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
