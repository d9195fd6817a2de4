/*
 * Checks that ExposureSettings written to a map through writeTo and read back by the map
 * constructor keep the same toString, av and isoMax.
 */
package com.brasalio.photocopilottrial;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ExposureSettingsTest {

	@Test
	public void writeToAndTheMapConstructorRoundTrip() {
		final Map<String, Object> preferences = new HashMap<String, Object>();
		// Any method called on this proxy stores its third argument in the map, keyed by its
		// second.
		HostContext writer = (HostContext) Proxy.newProxyInstance(HostContext.class.getClassLoader(), new Class[] { HostContext.class },
				(proxy, method, args) -> preferences.put((String) args[1], args[2]));
		ExposureSettings settings = new ExposureSettings(20, 24, 36, 15, 37, 9, 0, 57, 15, 30, -1);

		settings.writeTo(writer, null);
		ExposureSettings read = new ExposureSettings(preferences);

		assertEquals(settings.toString(), read.toString());
		assertEquals(24, read.av);
		assertEquals(30, read.isoMax);
	}
}
