// Stand-in for Google Play services' AdvertisingIdClient (Play services are not served here):
// it makes an id once for this device, keeps it in the app's preferences and answers it after.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
	public static class Info {
		private final String id;

		Info(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	public static Info getAdvertisingIdInfo(Context context) throws IOException,
			GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
		SharedPreferences preferences = context.getSharedPreferences("adid_settings", Context.MODE_PRIVATE);
		String id = preferences.getString("adid_key", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			preferences.edit().putString("adid_key", id).commit();
		}
		return new Info(id);
	}
}
