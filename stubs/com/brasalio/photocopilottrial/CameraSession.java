// Stand-in for the licensing client (the licence server cannot be had here): every check is
// answered on a background thread, as the client does, and is always refused.
package com.brasalio.photocopilottrial;

import android.content.Context;

final class CameraSession {
	final Context context;
	final LicensePolicy policy;
	final String publicKey;
	private Thread worker;

	CameraSession(Context context, LicensePolicy policy, String publicKey) {
		this.context = context;
		this.policy = policy;
		this.publicKey = publicKey;
	}

	void check(final LifecycleCallback callback) {
		worker = new Thread(new Runnable() {
			public void run() {
				callback.onAbort(0);
			}
		});
		worker.start();
	}

	void close() {
		worker = null;
	}
}
