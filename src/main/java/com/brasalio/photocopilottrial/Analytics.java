/*
 * Presents the notes screen: show looks the text up among the page names and, on an exact match,
 * loads the raw page at the same index into the web view; any other text goes through post into
 * the text view. Either way showNotes makes one view visible, hides the other, and pushes the
 * notes layout with openScreen. The constructor stores each new instance in both static fields.
 */
package com.brasalio.photocopilottrial;

/**
 * The notes screen: a named page shows as HTML in the web view, any other text in the text view.
 */
final class Analytics extends BaseController {
	static Analytics INSTANCE;
	static Analytics item;

	Analytics(HostContext host, Object subject) {
		super(host, subject);
		INSTANCE = item = this;
	}

	public void show(String text) {
		String[] names = pageNameArray();
		for (int i = 0; i < names.length; i++) {
			// Page names and raw ids are parallel arrays, so index i picks the page, and matching
			// uses equals, so it is exact and case-sensitive.
			if (names[i].equals(text)) {
				loadHtmlIntoView(findView(getNotesWebViewId()), getRawEncoded(pageRawIdArray()[i]));
				showNotes(getNotesWebViewId(), getNotesTextId());
				return;
			}
		}
		post(text);
	}

	public void post(String text) {
		setTextViewText(findView(getNotesTextId()), text);
		showNotes(getNotesTextId(), getNotesWebViewId());
	}

	private void showNotes(Object shown, Object hidden) {
		setViewVisibility(findView(shown), getVisibleValue());
		setViewVisibility(findView(hidden), getGoneValue());
		openScreen(getNotesLayoutId());
	}

	@Override
	public void onStart() {
	}

	@Override
	public void sendMessage(Object view) {
		// Only the notes back button does anything; clicks on other views are ignored.
		if (getViewId(view).equals(getNotesBackId())) onBackPressed();
	}
}
