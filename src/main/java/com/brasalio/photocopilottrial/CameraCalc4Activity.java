/*
 * Runs the trial calculator screen. onCreate sets up a fullscreen window and builds a
 * CameraController, whose current presenter then receives every gesture, touch, long press and
 * message this activity forwards. It also starts a CameraSession check, using a LicensePolicy
 * built from a random salt, the package name and the device's ANDROID_ID. Back navigation follows
 * a stack of view ids: each press shows the view below the top and hides the top one, until the
 * home grid is on top. The controller is created in onCreate, and every forwarding method and the
 * onPause/onStop hooks depend on it.
 */
package com.brasalio.photocopilottrial;

import android.annotation.SuppressLint;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

public final class CameraCalc4Activity extends CalculatorBaseActivity 
{
	private CameraController controller;
	Object session;

	/**
	 * Joins four literals into one string after removing each comma, period and semicolon from
	 * every piece; onCreate passes the result to the CameraSession constructor. The catch block
	 * rethrows whatever it catches unchanged.
	 */
	private static final String  createSizes(){
		StringBuilder x;
		try {
			x = new StringBuilder( new String( ("MIIB.IjANBg,kqhkiG9w0BAQEF;AAO.CAQ;8AMIIB.Cg,KCAQEAk;P,CuUE.r;EpceBB,s.kxHql+gAn9;hdOLMm+u.Kie,uBIv;dIgG.eTm/6MZ,ct;n9o.bd,MtA;evDZvsi"		)
					.replace(",", "").replace(".", "").replace(";", ""))); 
			x.append(
					("20kZE.g,4SbKt+I/5q0,N+sq9;QrO.,0IOX;IdmPqk.m,6GU2vo;K7JNhg.WD,;811TaMy3.UaAgkr;rpk,cg065Q.JygZC;7MYJw;LxVtb"	)
					.replace(",", "").replace(".", "").replace(";", "")); 
			x.append(
					("SAE,N+.k1a,/93etZ99Tjj4,;WXK.tBMNZQ3;rlJ,hz.cbvsCo;w97U,z.iScp7;BOhW56r,.RlvDX;mVBIBY,6r.9x,eMK;es5L"						)
					.replace(",", "").replace(".", "").replace(";", "")); 
			x.append(
					("4+I,C/q.2WN+rik,xYWtL;WDskB.XK,prrk37;SayZC,.1izv6;umuJ0.W3hHx,aboG;gjIQR.LhP4,n9;IBlny.HUyhu,NIr;IA975;gnp,8VK/u0.eA5RC,.C9aQg.;N9v,QID;AQAB"		)	
					.replace(",", "").replace(".", "").replace(";", "")); 
		} catch (Throwable e) {
			throw e;
		}

		return(x.toString());
	}

	/**
	 * Reads the controller's presenters map by id and casts the entry to SettingsBase, so an entry
	 * of another type raises ClassCastException here.
	 */
	public SettingsBase findPresenter(Integer id) {
		return (SettingsBase) this.controller.presenters.get(id);
	}

	@Override
	public SettingsBase getPresenter(Object id) {
		// The cast means callers must pass an Integer; any other type throws ClassCastException
		// before the lookup.
		return(this.findPresenter((Integer) id));
	}

	@SuppressLint({"InlinedApi", "NewApi"})
	@Override
	public void toggleRedFilter() {
		// Below API level 11 nothing happens at all, and the redFilterEnabled flag is not flipped
		// either.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			final View v = findViewById(R.id.alDisplay);
			controller.redFilterEnabled = ! controller.redFilterEnabled;
			
			if (controller.redFilterEnabled) {
				// keep only the red channel
				ColorMatrix cm = new ColorMatrix();
				// Red is scaled by 1, green and blue by 0, and alpha by 1, so only the red channel
				// and transparency survive.
				cm.setScale(1.f, 0.f, 0.f, 1.f);

				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
				Paint p = new Paint();
				p.setColorFilter(filter);
				// The paint's color filter is applied when the hardware layer is composited, so
				// the whole view subtree is tinted.
				v.setLayerType(View.LAYER_TYPE_HARDWARE, p);
			} else {
				// A null paint keeps the hardware layer but draws it without the filter.
				v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}
		}
	}

	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		currentPresenter().handleGesture(overlay, gesture);
	}

	@Override
	public boolean onViewTouch(View v, MotionEvent event) {
		return(currentPresenter().handleTouchEvent(v, event));
	}
	
	public SettingsBase currentPresenter() {
		return(this.controller.getCurrentPresenter());
	}

	@Override
	public void onBackPressed() {
		// The stack stores view ids as Integers, and its top is the view currently shown.
		int d = (Integer) this.getStack().peek();
		
		// At the home grid, the default back handling runs and finishes the activity. Otherwise
		// the top id is popped and the view below is restored.
		if (d == this.homeGridId()) {
			super.onBackPressed();
		} else {
			this.getStack().pop();
			
			int previous = (Integer) this.getStack().peek();
			// The previous view is made visible before the popped one is hidden.
			this.setViewVisibility(this.findViewById(previous), this.getVisibleValue());
			this.setViewVisibility(this.findViewById(d), this.getGoneValue());
			
			// Leaving the custom-values grid, or landing back on the calculator layout, also tells
			// the current presenter to close those values or show the calculator.
			if (d == this.customValuesGridId()) {
				this.currentPresenter().closeCustomValues();
			}
			
			if (previous == this.calculatorLayoutId()) {
				this.currentPresenter().showCalculator();
			}
		}
	}

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);

		// Window flags and pixel format are set before setContentView inflates the layout.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_DITHER,WindowManager.LayoutParams.FLAG_DITHER);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		
		setContentView(mainLayoutId());
		
		initScaleFactor();
		
		// The controller must exist before currentPresenter or findPresenter is called by any
		// handler below.
		this.controller = new CameraController(this);
		
		this.controller.init();
		
		this.setDefaultTextColor(this.whiteColor());
		
		this.setDefaultBackgroundColor(this.blackColor());
		
		// The salt is twenty random bytes, and a new one is made on every launch. 255 * random()
		// falls in [0, 255); subtracting 128 and truncating toward zero puts each byte between
		// -128 and 126.
		byte[] SALT = new byte[20];
		for (int i = 0; i < SALT.length; i++) {
			SALT[i] = (byte) (int) (255 * Math.random() - 128);
		}
		String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

		ActivityDisposer time = new ActivityDisposer(this);

		  LicensePolicy p = new LicensePolicy(
		  this,
		  new DeviceFingerprint( 		
		  SALT,
		  this.getPackageName(),
		  deviceId )
		  );

		session = new CameraSession(
				this,
				p,
				createSizes()
				);
		
		((CameraSession) session).check(time);

		CryptoUtil.init(getApplicationContext(), 1);

		TextView tv = (TextView) findViewById(R.id.tvTitle2);
		// Appends a second line to the existing title text.
		tv.setText(tv.getText().toString() + "\n30 Day Trial");

		Display display = getWindow().getWindowManager().getDefaultDisplay();
		double screenW = display.getWidth();
		double screenH = display.getHeight();

		// scale the image height to the screen width, keeping its aspect ratio
		View v = findView(calculatorImageId());
        ViewGroup.LayoutParams params = v.getLayoutParams();
        double currentY = screenW;
        double baseY = 2550;
        double baseX = 1745;
        // For example, a 1080-pixel-wide screen gives 1080 / 1745 * 2550 ≈ 1578 pixels of height.
        params.height = (int) ( currentY / baseX * baseY);
        v.setLayoutParams(params);
        
        View v2 = findViewById(R.id.llCalculatorBar);
 		// The width-to-height ratio decides whether the bar shows. A 720×1280 portrait screen
 		// gives 0.5625, so the bar is visible. Squarer or landscape screens reach 0.65 or more and
 		// hide it.
 		double sides = screenW/screenH;
 		if (sides >= .65) {
			v2.setVisibility(View.GONE);
		} else {
			v2.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Both onPause and onStop ask the current presenter to dump its view trace.
		this.currentPresenter().dumpViewTrace();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onSearchRequested() {
		return(super.onSearchRequested());
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.currentPresenter().dumpViewTrace();
	}

	@Override
	public void sendLong(View v) {
		// sendLong, sendMessage and sendTouch each look up the presenter at call time, so input
		// goes to whichever presenter the controller has active at that moment.
		SettingsBase c = this.controller.getCurrentPresenter();
		c.handleLongPress(v);
	}

	@Override
	public void sendMessage(View v) {
		SettingsBase c = this.controller.getCurrentPresenter();
		c.sendMessage(v);
	}

	public void sendTouch(View v) {
		SettingsBase c = this.controller.getCurrentPresenter();
		c.handleTouch(v);
	}

}
