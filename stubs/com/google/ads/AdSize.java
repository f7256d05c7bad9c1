// Stand-in for the AdMob mediation SDK's com.google.ads.AdSize (not served here).
package com.google.ads;

public class AdSize {
}
