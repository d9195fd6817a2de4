/*
 * Controls the settings screen: a gesture on a drop-down moves its selection through the matching
 * value list, and the pause step copies four drop-down positions into the shared
 * ExposureCalculator before saving. Clicks are routed by view id to go back, post notes, switch to
 * the next panel or flip a Yes/No toggle, and the first three store the current settings first.
 */
package com.brasalio.photocopilottrial;

final class SettingsController extends BaseController {

	public SettingsController(HostContext host, Object subject) {
		super(host, subject);

	}

	@Override
	public void onStart() {
		resetPanel(mainPanel()); 
	}

	@Override
	public void onGesture(Object view, Object gesture, Object message, TouchEvent touchEvent, int steps) {
		try
		{
			double[] values = null;
			if( message != null) {
				Object parent = getViewId(message);

				// Both aperture drop-downs use the aperture list, and both ISO ones use the ISO
				// list.
				if( parent.equals(apertureChoice()) || parent.equals(apertureLowerChoice()) ) 
					values = ExposureCalculator.INSTANCE.apertureValues;
				else if(parent.equals(isoUpperChoice())) 
					values = ExposureCalculator.INSTANCE.isoValues;
				else if( parent.equals(shutterChoice())) {
					values = ExposureCalculator.INSTANCE.shutterValues;
					// The shutter list is stepped in the opposite direction to the other lists for
					// the same gesture.
					steps = steps * -1;
				} else if(parent.equals(isoLowerChoice())) 
					values = ExposureCalculator.INSTANCE.isoValues;
				else if( parent.equals(apertureLowerChoice()) )
					values = ExposureCalculator.INSTANCE.apertureValues;

				// Moves steps entries from the current entry's position, clamped to 0..length-1;
				// e.g. index 2 with steps -5 gives 0.
				int i = getSpinnerPosition(message);
				i += steps;
				if(i < 0) i = 0;
				else if(i >= values.length) i = values.length-1;

				setSpinnerSelection(message, i);
			}
			else
				sendMessage(null);
		}
		catch(Exception ex)
		{
			// An unmatched parent, where values stays null, ignores the
			// gesture.
			return;
		}
	}

	@Override
	public void onPause() {
		ExposureCalculator.INSTANCE.setShutterUpper(readInt(shutterChoice()));
		ExposureCalculator.INSTANCE.setIsoUpper(readInt(isoUpperChoice()));
		ExposureCalculator.INSTANCE.setIsoLower(readInt(isoLowerChoice()));
		ExposureCalculator.INSTANCE.setApertureUpper(readInt(apertureChoice()));
		// Saving comes after the four setters, so the written settings include the positions just
		// read.
		dumpViewTrace();
	}

	@Override
	public void sendMessage(Object view) {
		Object uniqueID = getViewId(view);
		if( uniqueID.equals(backButton()) ) {
			onPause(); // store current settings
			host.onBackPressed(); // go to previous screen
		} else if( uniqueID.equals(notesButton()) ) {
			onPause(); // store current settings
			String text = "Notes for Settings\n" +
					"\n\n" +
					"Max Time Value:      Set to your camera's fastest Shutter Speed value.\n" +
					"Max Aperture Value:  Set to your lenses' maximum Aperture (Fastest AV).\n" +
					"ISO Value (Lowest):  Set to your camera's lowest ISO value.\n" +
					"ISO Value (Highest): Set to your camera's highest ISO value.";
			Analytics.INSTANCE.post(text);
		} else if( uniqueID.equals(switchButton()) ) {			
			onPause(); // store current settings
			setViewVisibility(findView(nextPanel()), getVisibleValue());
			setViewVisibility(findView(mainPanel()), getGoneValue());
			// Records the newly shown panel on the stack after the visibility swap.
			getStack().push(nextPanel());
		} else {
			if( uniqueID.equals(firstToggle()) || uniqueID.equals(secondToggle()) ) {
				// Only the first non-blank character counts: text starting with Y, T or 1 in any
				// case becomes "No", and anything else becomes "Yes".
				char ch = getButtonText(view).trim().toUpperCase().charAt(0);
				if( ch == 'Y' || ch == 'T' || ch == '1') setButtonText(view, "No");
				else setButtonText(view, "Yes");
			}
		}
	}
}
