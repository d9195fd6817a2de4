// Stand-in for the licensing client's policy (the licence server cannot be had here).
package com.brasalio.photocopilottrial;

import android.content.Context;

final class LicensePolicy {
	final Context context;
	final DeviceFingerprint fingerprint;

	LicensePolicy(Context context, DeviceFingerprint fingerprint) {
		this.context = context;
		this.fingerprint = fingerprint;
	}
}
