// Stand-in for the licensing client's device obfuscator (the licence server cannot be had here).
package com.brasalio.photocopilottrial;

final class DeviceFingerprint {
	final byte[] salt;
	final String packageName;
	final String deviceId;

	DeviceFingerprint(byte[] salt, String packageName, String deviceId) {
		this.salt = salt;
		this.packageName = packageName;
		this.deviceId = deviceId;
	}
}
