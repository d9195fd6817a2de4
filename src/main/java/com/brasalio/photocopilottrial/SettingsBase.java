/*
 * Base for settings screens that reads and writes the shared ExposureCalculator through the host's
 * preferences and shows its values in views looked up by id. initSettings restores saved values
 * and falls back to fixed defaults when any label is blank or loading fails, then fills four
 * drop-downs through selectChoice. dumpViewTrace writes the calculator's settings and the joined
 * stack back in one editor commit. Subclasses supply the event handlers and the start step, while
 * the other lifecycle hooks do nothing by default.
 */
package com.brasalio.photocopilottrial;

abstract class SettingsBase extends DelegatingBridge {
	protected final HostContext host;
	protected final Object subject;

	public SettingsBase(HostContext host, Object subject) {
		// The host fills both arguments of the DelegatingBridge constructor and is also kept here
		// for direct calls such as getPreferences.
		super(host, host);
		this.host = host;
		this.subject = subject;
		
	}

	/**
	 * Returns true for null or whitespace-only text and otherwise returns b as given, so chained
	 * calls stay true once any string is blank; e.g. "f/2.8", then "  ", then "100" ends true.
	 */
	private static boolean isBlankOr(String string, boolean b) {
		if( string == null ) b = true;
		else if (string.trim().length() == 0) b = true;
		return b;
	}

	public abstract void onStart();

	public void onResume() {}

	public void onPause() {}

	public void onAttach(Object pendingState) {}

	public void onChanged(Object entry, Object token) {}

	public boolean accepts(Object entry, Object token) {return false;}

	public abstract void sendMessage(Object view);

	public abstract void handleGesture(Object overlay, Object gesture);

	public abstract boolean handleTouchEvent(Object view, Object event);

	public abstract void handleLongPress(Object view);

	public abstract void handleTouch(Object view);

	public abstract void closeCustomValues();

	public abstract void showCalculator();

	public final Object apertureChoice() {
		return getMaxApertureId();
	}

	public final Object isoUpperChoice() {
		return getMaxIsoId();
	}

	public final Object isoLowerChoice() {
		return getMinIsoId();
	}

	public final Object shutterChoice() {
		return getMaxShutterSpeedId();
	}

	public void showInfo(Object node) {
		
	}

	public final void setLabelFor(Object obj, String value) {
		setEditTextValue(findView(obj), value);
	}

	public final void putString(Object view, String value) {
		setTextViewText(findView(view), value);
	}
	
	/**
	 * Drops a trailing ".0" from whole numbers, so 100.0 prints as "100" while 2.8 stays "2.8".
	 */
	private static String toTrimmedString(double aValue)
	{
		String str = Double.toString(aValue);
		if (str.endsWith(".0")) str = str.replace(".0", "");
		return str;
	}

	public final void putDouble(Object subject, double d) {
		putString(subject, toTrimmedString(d));
	}

	public final int readInt(Object number) {
		return getSpinnerPosition(findView(number));
	}

	public final Object getSubject() {
		return subject;
	}

	public final void initSettings() 
	{
		boolean needsInit = false;
		
		try
		{
			Object root = host.getPreferences();
			ExposureSettings settings = new ExposureSettings(host.getAllEntries(root));
			ExposureCalculator.INSTANCE.restoreSettings(settings);

			// any missing label means the defaults have to be applied
			needsInit = isBlankOr(ExposureCalculator.INSTANCE.getApertureUpperLabel(), needsInit); 
			needsInit = isBlankOr(ExposureCalculator.INSTANCE.getApertureLowerLabel(), needsInit);
			needsInit = isBlankOr(ExposureCalculator.INSTANCE.getIsoUpperLabel(), needsInit);
			needsInit = isBlankOr(ExposureCalculator.INSTANCE.getIsoLowerLabel(), needsInit);
			needsInit = isBlankOr(ExposureCalculator.INSTANCE.getShutterUpperLabel(), needsInit);
			needsInit = isBlankOr(ExposureCalculator.INSTANCE.getShutterLowerLabel(), needsInit);
			
			ExposureCalculator.INSTANCE.setApertureLimit(300.0);
		}
		catch(Exception eek) { 
			// Reading or restoring the preferences failed, so the defaults below are applied as
			// well.
			needsInit = true;
		}
		
		if( needsInit ) {
			ExposureCalculator.INSTANCE.setApertureUpper(2.8);
			ExposureCalculator.INSTANCE.setApertureLower(ExposureCalculator.INSTANCE.apertureValues.length - 1);
			ExposureCalculator.INSTANCE.setIsoUpper(3200.0);
			ExposureCalculator.INSTANCE.setIsoLower(100.0);
			ExposureCalculator.INSTANCE.setShutterUpper(1/8000.0);
			ExposureCalculator.INSTANCE.setShutterLower(0);
			ExposureCalculator.INSTANCE.setApertureLimit(300.0);
		}

		// Runs after either path, so the drop-downs show the restored labels or the default ones.
		selectChoice(apertureChoice(), ExposureCalculator.INSTANCE.getApertureUpperLabel(), ExposureCalculator.INSTANCE.apertureLabels);
		selectChoice(isoUpperChoice(), ExposureCalculator.INSTANCE.getIsoUpperLabel(), ExposureCalculator.INSTANCE.isoLabels);		
		selectChoice(isoLowerChoice(), ExposureCalculator.INSTANCE.getIsoLowerLabel(), ExposureCalculator.INSTANCE.isoLabels);
		selectChoice(shutterChoice(), ExposureCalculator.INSTANCE.getShutterUpperLabel(), ExposureCalculator.INSTANCE.shutterLabels);
	}

	/**
	 * Rebuilds the list from labels and selects the position of the last label that matches
	 * currentValue, or -1 when none does.
	 */
	public final void selectChoice(Object dropDown, String currentValue, String[] labels) {
		Object node = findView(dropDown);
		clearSpinner(node);
		int index = -1;
		int i = 0;
		for (String label : labels) {
			addSpinnerItem(node, label);
			if (label == currentValue) index = i;
			i++;
		}
		setSpinnerSelection(node, index);
	}

	public final void dumpViewTrace()
	{
		try
		{
			Object root = host.getPreferences();
			Object settings = host.editPreferences(root);
			ExposureCalculator.INSTANCE.getSettings().writeTo(host, settings);
			StringBuilder sb = new StringBuilder();
			// Joins the stack entries with commas and then drops the trailing one, so entries A
			// and B become "A,B" and an empty stack gives an empty string.
			for (Object name : getStack()) sb.append(name.toString()).append(",");
			if(sb.length() > 0) sb.deleteCharAt(sb.length()-1);
			host.putString(settings, "ViewTrace", sb.toString());
			host.commitEditor(settings);
		}
		catch(Exception ex)
		{
			// A failure anywhere before the commit leaves these edits uncommitted, so nothing from
			// this call is saved.
			return;
		}
	}


}
