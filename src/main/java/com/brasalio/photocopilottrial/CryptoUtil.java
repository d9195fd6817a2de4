/*
 * Helpers for the trial registration. encode gives Base64 with no line breaks. init starts a
 * RegistrationTask thread with the seed and the context and keeps the thread in pendingResult
 * without waiting for it.
 */
package com.brasalio.photocopilottrial;

import android.content.Context;
import android.util.Base64;

final class CryptoUtil {
	/**
	 * The registration key; no key is given, so the registration ends refused.
	 */
	static String keyText = null;
	/**
	 * The running registration; RegistrationTask clears it when it ends.
	 */
	static Thread pendingResult = null;

	static String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	/**
	 * Starts the trial registration on a background thread.
	 */
	static void init(Context context, int seed) {
		pendingResult = new Thread(new RegistrationTask(seed, context));
		pendingResult.start();
	}
}
