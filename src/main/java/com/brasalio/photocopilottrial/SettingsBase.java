package com.brasalio.photocopilottrial;

abstract class SettingsBase extends DelegatingBridge {
	protected final HostContext host;
	protected final Object subject;

	public SettingsBase(HostContext host, Object subject) {
		super(host, host);
		this.host = host;
		this.subject = subject;
		
	}

	/**
	 * True when string is null or only whitespace; otherwise b is returned as is, so chained calls
	 * keep any earlier true.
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

	public void showInfo(Object node) {
		
	}

	public final void setLabelFor(Object obj, String value) {
		setLabel(unwrapObject(obj), value);
	}

	public final void putString(Object view, String value) {
		setText(unwrapObject(view), value);
	}
	
	private static String toTrimmedString(double aValue)
	{
		String str = Double.toString(aValue);
		// 100.0 becomes "100", while 2.8 stays "2.8".
		if (str.endsWith(".0")) str = str.replace(".0", "");
		return str;
	}

	public final void putDouble(Object subject, double d) {
		putString(subject, toTrimmedString(d));
	}

	public final int readInt(Object number) {
		return countObject(unwrapObject(number));
	}

	public final Object getSubject() {
		return subject;
	}

	/**
	 * A read failure or any blank label replaces all six limits with defaults before the dropdowns
	 * are filled.
	 */
	public final void initSettings() 
	{
		boolean needsInit = false;
		
		try
		{
			Object root = host.openPreferences();
			ExposureSettings settings = new ExposureSettings(host.readPreferences(root));
			ExposureCalculator.INSTANCE.restoreSettings(settings);

			// any missing label means the defaults have to be applied
			needsInit = isBlankOr(ExposureCalculator.INSTANCE.getApertureUpperLabel(), needsInit); 
			needsInit = isBlankOr(ExposureCalculator.INSTANCE.getApertureLowerLabel(), needsInit);
			needsInit = isBlankOr(ExposureCalculator.INSTANCE.getIsoUpperLabel(), needsInit);
			needsInit = isBlankOr(ExposureCalculator.INSTANCE.getIsoLowerLabel(), needsInit);
			needsInit = isBlankOr(ExposureCalculator.INSTANCE.getShutterUpperLabel(), needsInit);
			needsInit = isBlankOr(ExposureCalculator.INSTANCE.getShutterLowerLabel(), needsInit);
			
			// The aperture limit is set on both paths, so a restored value never survives.
			ExposureCalculator.INSTANCE.setApertureLimit(300.0);
		}
		catch(Exception eek) { 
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

		selectChoice(apertureChoice(), ExposureCalculator.INSTANCE.getApertureUpperLabel(), ExposureCalculator.INSTANCE.apertureLabels);
		selectChoice(isoUpperChoice(), ExposureCalculator.INSTANCE.getIsoUpperLabel(), ExposureCalculator.INSTANCE.isoLabels);		
		selectChoice(isoLowerChoice(), ExposureCalculator.INSTANCE.getIsoLowerLabel(), ExposureCalculator.INSTANCE.isoLabels);
		selectChoice(shutterChoice(), ExposureCalculator.INSTANCE.getShutterUpperLabel(), ExposureCalculator.INSTANCE.shutterLabels);
	}

	public final void selectChoice(Object dropDown, String currentValue, String[] labels) {
		Object node = unwrapObject(dropDown);
		resetObject(node);
		// Stays -1 when currentValue matches no label.
		int index = -1;
		int i = 0;
		for (String label : labels) {
			setCaption(node, label);
			if (label == currentValue) index = i;
			i++;
		}
		setIndex(node, index);
	}

	public final void dumpViewTrace()
	{
		try
		{
			Object root = host.openPreferences();
			Object settings = host.editPreferences(root);
			ExposureCalculator.INSTANCE.getSettings().writeTo(host, settings);
			StringBuilder sb = new StringBuilder();
			for (Object name : historyStack()) sb.append(name.toString()).append(",");
			// Drops the trailing comma; an empty history stores an empty string.
			if(sb.length() > 0) sb.deleteCharAt(sb.length()-1);
			host.putPreference(settings, "ViewTrace", sb.toString());
			host.commitPreferences(settings);
		}
		catch(Exception ex)
		{
			// Any failure here is swallowed and nothing is reported to the caller.
			return;
		}
	}


}
