// Stand-in for the licensing client's callback (the licence server cannot be had here).
package com.brasalio.photocopilottrial;

interface LifecycleCallback {
	/** The licence was granted. */
	void onTerminate(int reason);

	/** The licence was refused. */
	void onAbort(int reason);

	/** The check itself failed. */
	void onFailure(int errorCode);
}
