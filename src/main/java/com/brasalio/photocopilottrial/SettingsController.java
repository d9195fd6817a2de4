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
	public void onGesture(Object view, Object token, Object message, TouchEvent touchEvent, int nW) {
		try
		{
			double[] values = null;
			if( message != null) {
				Object parent = getParentNode(message);

				if( parent.equals(apertureChoice()) || parent.equals(apertureLowerChoice()) ) 
					values = ExposureCalculator.INSTANCE.apertureValues;
				else if(parent.equals(isoUpperChoice())) 
					values = ExposureCalculator.INSTANCE.isoValues;
				else if( parent.equals(shutterChoice())) {
					values = ExposureCalculator.INSTANCE.shutterValues;
					// Only the shutter list moves the opposite way for the same step count.
					nW = nW * -1;
				} else if(parent.equals(isoLowerChoice())) 
					values = ExposureCalculator.INSTANCE.isoValues;
				else if( parent.equals(apertureLowerChoice()) )
					values = ExposureCalculator.INSTANCE.apertureValues;

				// Moves nW steps from the current entry's position, clamped to 0..length-1; e.g.
				// index 2 with nW -5 gives 0.
				int i = ExposureCalculator.findIndex(values, Double.parseDouble(nameOf(message).toString()));
				i += nW;
				if(i < 0) i = 0;
				else if(i >= values.length) i = values.length-1;
				double value = values[i];

				putDouble(getParentNode(message), value);	
			}
			else
				sendMessage(null);
		}
		catch(Exception ex)
		{
			// A parse failure or an unmatched parent, where values stays null, ignores the
			// gesture.
			return;
		}
	}

	@Override
	public void onPause() {
		// Reads each dropdown's selected index back into the calculator before saving.
		ExposureCalculator.INSTANCE.setShutterUpperIndex(readInt(shutterChoice()));
		ExposureCalculator.INSTANCE.setIsoUpperIndex(readInt(isoUpperChoice()));
		ExposureCalculator.INSTANCE.setIsoLowerIndex(readInt(isoLowerChoice()));
		ExposureCalculator.INSTANCE.setApertureUpperIndex(readInt(apertureChoice()));
		dumpViewTrace();
	}

	@Override
	public void sendMessage(Object view) {
		Object uniqueID = getParentNode(view);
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
			attachChild(unwrapObject(nextPanel()), pendingState());
			attachChild(unwrapObject(mainPanel()), currentState());
			// nextPanel goes on the history only after onPause has already saved the trace.
			historyStack().push(nextPanel());
		} else {
			if( uniqueID.equals(firstToggle()) || uniqueID.equals(secondToggle()) ) {
				// Y, T or 1 count as on and flip to No; anything else becomes Yes. An empty label
				// throws here.
				char ch = getLabel(view).trim().toUpperCase().charAt(0);
				if( ch == 'Y' || ch == 'T' || ch == '1') setTag(view, "No");
				else setTag(view, "Yes");
			}
		}
	}
}
