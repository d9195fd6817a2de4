/*
 * Besides the bridge and the ids, it declares the preference calls. The object from getPreferences
 * goes to editPreferences and getAllEntries, and the resulting editor takes putInt and putString
 * before commitEditor. getPresenter maps a screen id to its presenter.
 */
package com.brasalio.photocopilottrial;

import java.util.Map;

/**
 * The activity as the presenters see it: the host bridge, the id getters, and the rest of what
 * the activities override. BaseViewActivity implements it.
 */
interface HostContext extends HostBridge, ExposureDataSource {
	Object getPreferences();

	Object editPreferences(Object preferences);

	Map getAllEntries(Object preferences);

	void putInt(Object editor, String key, int value);

	void putString(Object editor, String key, String value);

	void commitEditor(Object editor);

	void hideActionBar();

	SettingsBase getPresenter(Object id);

	void toggleRedFilter();
}
