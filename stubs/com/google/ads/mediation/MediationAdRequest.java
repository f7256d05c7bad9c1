// Stand-in for the AdMob mediation SDK's MediationAdRequest (not served here).
package com.google.ads.mediation;

public class MediationAdRequest {
}
