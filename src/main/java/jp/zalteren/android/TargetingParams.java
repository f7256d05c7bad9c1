/*
 * Stores caller-set country, keywords and location, while the locale is read from the JVM default
 * on each call.
 */
package jp.zalteren.android;

import android.location.Location;

import java.util.Locale;

public class TargetingParams {
	
	private String country;

	private String keywords;

	private Location location;

	public String getCountry() {
		return country;
	}

	public String getKeywords() {
		return keywords;
	}

	public String getLocale() {
		Locale locale = Locale.getDefault();
		
		// Yields only the language, e.g. "en" for en_US.
		return null != locale ? locale.getLanguage() : "";
	}

	public Location getLocation() {
		return location;
	}

	public void setCountry(String country) {
		// Lowercases with the default locale, so "US" becomes "us"; null is kept.
		this.country = null != country ? country.toLowerCase() : null;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setLocation(Location location) {
		this.location = location;
	}
}
