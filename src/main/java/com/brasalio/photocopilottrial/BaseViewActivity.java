/*
 * Implements the HostContext operations on Android by casting each Object argument to a concrete
 * view, bitmap, canvas, spinner, gesture or preferences type and delegating to a typed final
 * helper of the same or similar name. Defaults for background color, text color and text style
 * live in static fields shared by all instances, and createButton applies them to each new button.
 * Bitmaps from newBitmap and decodeRawBitmap are stamped with the screen density from a display
 * cache built on the first of those calls, and that cache's anti-aliased paint is the one
 * drawRegionToCanvas uses. Canvases from createCanvas stay mapped to their bitmaps in a static map
 * until clearCanvas. Listeners are single forwarder objects built with this activity, and
 * runAfterDelay hands tasks to DelayedRunnable on the UI thread.
 */
package com.brasalio.photocopilottrial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.GestureStroke;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

abstract class BaseViewActivity extends Activity implements
		HostContext {

	/**
	 * Static, so one map serves every instance; each Canvas made by createCanvas is mapped to its
	 * Bitmap, and the map keeps that bitmap referenced until clearCanvas removes the entry.
	 */
	private static final HashMap canvasBitmaps = new HashMap();
	/**
	 * Static defaults shared by every instance; null means the view keeps its own value, and
	 * applyDefaultStyle checks each one separately.
	 */
	private static FontSpec textStyle = null;
	private static Integer backgroundColor = null;
	private static Integer textColor = null; 
	
	/**
	 * metrics, decodeOptions and paint stay null until the first newBitmap or decodeRawBitmap.
	 * drawRegionToCanvas passes paint as is, and a null paint makes Canvas draw without
	 * anti-aliasing or dithering.
	 */
	private DisplayMetrics metrics = null;
	private BitmapFactory.Options decodeOptions = null;
	private Paint paint = null;
	/**
	 * Looked up from the system on the first vibrate call and reused afterwards.
	 */
	private Vibrator vibrator = null; 
	
	KeyCharacterMap keyCharacterMap = null;

	/**
	 * One forwarder of each kind per activity, built with this activity and attached to every view
	 * passed to the matching Enable method.
	 */
	private final KeyForwarder keyListener = new KeyForwarder(this);
	private final Stack stack = new Stack();
	private final TouchForwarder touchListener = new TouchForwarder(this);
	private final GestureForwarder gestureListener = new GestureForwarder(this);
	private final ClickForwarder clickListener = new ClickForwarder(this);
	private final LongClickForwarder longClickListener = new LongClickForwarder(this);

	/**
	 * Anti-aliasing and dithering smooth the scaled bitmap drawing in drawRegionToCanvas; alpha
	 * 255 keeps drawn pixels fully opaque.
	 */
	private final Paint createPaint() {
		
		final Paint paint = new Paint();
		
		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		paint.setAlpha(255);
		
		return paint;
	}

	/**
	 * metrics doubles as the flag for the whole cache: all three fields are set together, so a
	 * non-null metrics means decodeOptions and paint are set too.
	 */
	private final void initDisplayCache() {
		if (metrics == null) {
			metrics = createMetrics();
			// Must come after metrics is assigned, because createDecodeOptions reads
			// metrics.densityDpi and would throw NullPointerException on a null metrics.
			decodeOptions = createDecodeOptions();
			paint = createPaint();
		}
	}
		
	private final DisplayMetrics createMetrics() {
		
		final DisplayMetrics newMetrics = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(newMetrics);
		
		return newMetrics;
	}
	
	private final BitmapFactory.Options createDecodeOptions() {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		
		// With inScaled false the decoder keeps the resource's pixel size, and inDensity marks the
		// result as already at screen density.
		options.inScaled = false;
		
		options.inDensity = metrics.densityDpi;

		return options;
	}
	
	/**
	 * Creates an adapter only when the spinner has none; clearSpinnerAdapter and addSpinnerItem
	 * cast the adapter to ArrayAdapter, so a spinner given another adapter type fails there with
	 * ClassCastException.
	 */
	private void initSpinnerAdapter(final Spinner spinner) {
		if (spinner.getAdapter() == null) {
			final ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, android.R.id.text1);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
		}
	}
	
	/**
	 * The background applies to any view, while text color and text style reach only TextView
	 * instances, which includes Button.
	 */
	final private View applyDefaultStyle(View view) {

		if (backgroundColor != null) {
			view.setBackgroundColor(backgroundColor);
		}
		
		if (textColor != null) {
			setViewTextColor(view, textColor);
		}
		
		if (textStyle != null && TextView.class.isInstance(view)) {			
			applyTextStyle((TextView)(view), textStyle);
		}
				
		return view;
	}

	
	// interface methods; public methods required for interface implementations
	
	@Override
	public Object[] newStyleArrayBridge(int arraySize) {
		// Like every bridge in this section, casts the Object arguments to the concrete type the
		// typed overload expects; an argument of another type throws ClassCastException.
		return newStyleArray(arraySize);
	}

	@Override
	public Object[] newIntegerArrayBridge(int arraySize) {
		return newIntegerArray(arraySize);
	}

	@Override
	public Object createButton(Object widget) {
		// The typed overload builds a styled Button but does not add it to the given group; the
		// caller has to attach it.
		return createButton((ViewGroup)(widget));
	}

	@Override
	public Object getViewId(Object v) {
		return getViewId((View)(v));
	}

	@Override
	public Object findView(Object viewId) {
		return findView((Integer)(viewId));
	}

	@Override
	public int getChildCount(Object widget) {
		return getChildCount((ViewGroup)(widget));
	}

	@Override
	public Object getChildAt(Object widget, int index) {
		return getChildAt((ViewGroup)(widget), index);
	}
	
	@Override
	public void addOrReparentView(Object widget, Object element) {
		addOrReparentView((ViewGroup)(widget), (View)(element));
	}
	
	@Override
	public Object getViewLayoutParams(Object widget) {
		return getViewLayoutParams((View)(widget));
	}

	@Override
	public void setViewLayoutParams(Object widget, Object layoutParams) {
		setViewLayoutParams((View)(widget), (ViewGroup.LayoutParams)(layoutParams));
	}

	@Override
	public Object getParentGroup(Object view) {
		return getParentGroup((View)(view));
	}

	@Override
	public void addSpinnerItem(Object spinner, String item) {
		addSpinnerItem((Spinner)(spinner), item);		
	}

	@Override
	public void setSpinnerSelection(Object spinner, int index) {
		setSpinnerSelection((Spinner)(spinner), index);		
	}

	@Override
	public int getSpinnerPosition(Object spinner) {
		// Maps to getSpinnerSelection, which returns the selected position from the spinner.
		return getSpinnerSelection((Spinner)(spinner));
	}

	@Override
	public void clearSpinner(Object spinner) {
		// Maps to clearSpinnerAdapter, which first creates the adapter if the spinner has none.
		clearSpinnerAdapter((Spinner)(spinner));		
	}

	@Override
	public void setEditTextValue(Object view, String str) {
		setEditTextValue((EditText)(view), str);		
	}

	@Override
	public String getEditTextValue(Object view) {
		return getEditTextValue((EditText)(view));
	}

	@Override
	public void setTextViewText(Object view, String str) {
		setTextViewText((TextView)(view), str);
	}

	@Override
	public void setButtonText(Object widget, String str) {
		setButtonText((Button)(widget), str);
	}

	@Override
	public String getButtonText(Object widget) {
		return getButtonText((Button)(widget));
	}

	@Override
	public void setImageBitmap(Object iv, Object iconBitmap) {
		setImageBitmap((ImageView)(iv), (Bitmap)(iconBitmap));
	}

	@Override
	public Object getImageBitmap(Object iv) {
		// Returns null when the ImageView has no drawable.
		return extractImageBitmap((ImageView)(iv));
	}

	@Override
	public double getParamsWidth(Object params) {
		return getParamsWidth((ViewGroup.LayoutParams)(params));
	}

	@Override
	public double getParamsHeight(Object params) {
		return getParamsHeight((ViewGroup.LayoutParams)(params));
	}
	
	@Override
	public void setParamsWidth(Object params, double nonnegativeDips) {
		// The typed overload truncates the double to int and stores it unchanged, with no unit
		// conversion; for example 12.9 becomes 12.
		setParamsWidth((ViewGroup.LayoutParams)(params), nonnegativeDips);
	}
	
	@Override
	public void setParamsHeight(Object params, double nonnegativeDips) {
		setParamsHeight((ViewGroup.LayoutParams)(params), nonnegativeDips);
	}

	@Override
	public Object decodeRawBitmap(Object rId) {
		return decodeRawBitmap((Integer)(rId));
	}

	@Override
	public Object getPreferences() {
		// Returns the Activity's own preferences opened in MODE_PRIVATE.
		return getPrivatePreferences();
	}

	@Override
	public String getRawEncoded(Object rId) {
		return readRawEncoded((Integer)(rId));
	}
	
	@Override
	public final Layer[] newLayerArray(int arraySize) {
		// Every slot of the new array starts as null.
		return new Layer[arraySize];
	}

	@Override
	public String getRawString(Object rId) {
		return getRawString((Integer)(rId));
	}

	@Override
	public void enableLongClickListener(Object button) {
		EnableLongClickListener((View)(button));
	}

	@Override
	public void enableClickListener(Object button) {
		EnableClickListener((View)(button));
		
	}

	@Override
	public void enableTouchListener(Object button) {
		EnableTouchListener((View)(button));		
	}

	@Override
	public void enableGestureListener(Object view) {
		EnableGestureListener((View)(view));
	}

	@Override
	public float[] getStrokePoints(Object gesture, int index) {
		return getStrokePoints((Gesture)(gesture), index);
	}

	@Override
	public void setViewVisibility(Object view, Object visibility) {
		// The visibility value is expected to be one returned by getVisibleValue or getGoneValue.
		setViewVisibility((View)(view), (Integer)(visibility));	
	}

	@Override
	public Object getVisibleValue() {
		return visibleValue();
	}

	@Override
	public Object getGoneValue() {
		return goneValue();
	}

	@Override
	public final Stack getStack() {
		// Returns the same mutable Stack each time, so every caller shares its contents.
		return stack;
	}

	@Override
	public double getViewLeft(Object view) {
		return getViewLeft((View)(view));
	}

	@Override
	public double getViewTop(Object view) {
		return getViewTop((View)(view));
	}

	@Override
	public void setViewLeft(Object view, double left) {
		setViewLeft((View)(view), left);
	}

	@Override
	public void setViewTop(Object view, double top) {
		setViewTop((View)(view), top);
	}

	@Override
	public double getViewWidth(Object view) {
		return getViewWidth((View)(view));
	}

	@Override
	public double getViewHeight(Object view) {
		return getViewHeight((View)(view));
	}

	@Override
	public double getViewMeasuredWidth(Object view) {
		return getViewMeasuredWidth((View)(view));
	}

	@Override
	public double getViewMeasuredHeight(Object view) {
		return getViewMeasuredHeight((View)(view));
	}

	@Override
	public void loadHtmlIntoView(Object view, String html) {
		loadHtmlIntoView((View)(view), html);
	}
	
	@Override
	public double getBitmapWidth(Object bitmap) {
		return getBitmapWidth((Bitmap)(bitmap));
	}

	@Override
	public double getBitmapHeight(Object bitmap) {
		return getBitmapHeight((Bitmap)(bitmap));
	}

	@Override
	public double getEventX(Object me) {
		return getEventX((MotionEvent)(me));
	}

	@Override
	public double getEventY(Object me) {
		return getEventY((MotionEvent)(me));
	}

	@Override
	public int getPixel(Object bitmap, double x, double y) {
		return getPixel((Bitmap)(bitmap), x, y);
	}

	@Override
	public void setHapticEnabled(Object view, boolean enabled) {
		setHapticEnabled((View)(view), enabled);		
	}

	@Override
	public final void vibrate(long duration) {
		// Caches the system vibrator on the first call.
		if (vibrator == null) {
			vibrator = (Vibrator)(getSystemService(VIBRATOR_SERVICE));
		}
		
		vibrator.vibrate(duration);		
	}

	@Override
	public Object createCanvas(Object bitmap) {
		return createCanvas((Bitmap)(bitmap));
	}

	@Override
	public void clearCanvas(Object canvas) {
		// Only drops the canvas-to-bitmap entry; the canvas and bitmap are left as they are.
		removeCanvasBitmap((Canvas)(canvas));
	}

	@Override
	public void fillWhite(Object canvas) {
		fillWhite((Canvas)(canvas));
	}

	@Override
	public int[] measureText(Object canvas, String text, Object style) {
		// The typed overload ignores the canvas and measures with a fresh Paint.
		return measureText((Canvas)(canvas), text, (FontSpec)(style));
	}

	@Override
	public void drawText(Object canvas, int x, int y, int boxWidth,
			int boxHeight, Object style, Object argbColor, String text) {
		drawText((Canvas)(canvas), x, y, boxWidth, boxHeight, (FontSpec)(style), (Integer)(argbColor), text);		
	}

	@Override
	public void drawTexts(Object canvas, int[] xs, int[] ys, int[] boxWidths,
			int[] boxHeights, Object[] styles, Object[] argbColors, String[] instructions) {
		// These casts succeed only when the arrays were created with runtime type FontSpec[] and
		// Integer[], which newStyleArrayBridge and newIntegerArrayBridge provide; a plain Object[]
		// holding FontSpec elements would throw ClassCastException.
		drawTexts((Canvas)(canvas), xs, ys, boxWidths, boxHeights, (FontSpec[])(styles), (Integer[])(argbColors), instructions);
	}
	
	@Override
	public void drawRegionToBitmap(Object source, int srcX, int srcY,
			int srcWidth, int srcHeight, Object destination, int x, int y,
			int destWidth, int destHeight) {
		drawRegionToBitmap((Bitmap)(source), srcX, srcY, srcWidth, srcHeight,
				(Bitmap)(destination), x, y, destWidth, destHeight);
		
	}
	
	@Override
	public void drawRegionToCanvas(Object source,
			int srcX, int srcY, int srcWidth, int srcHeight,
			Object destination,
			int x, int y, int boxWidth, int boxHeight,
			double degreeTurns) {
		
		// The overload with a rotation goes to drawRotatedRegion, which uses a transform matrix
		// rather than source and destination rectangles.
		drawRotatedRegion((Bitmap)(source), srcX, srcY, srcWidth, srcHeight,
				(Canvas)(destination), x, y, boxWidth, boxHeight, degreeTurns);
	}
	
	@Override
	public void drawRegionToCanvas(Object source, int srcX, int srcY,
			int srcWidth, int srcHeight, Object destination, int x, int y,
			int destWidth, int destHeight) {
		
		drawRegionToCanvas((Bitmap)(source), srcX, srcY, srcWidth, srcHeight,
				(Canvas)(destination), x, y, destWidth, destHeight);
		
	}

	@Override
	public void invalidateRegion(Object view, int x, int y, int width, int height) {
		invalidateRegion((View)(view), x, y, width, height);
	}

	@Override
	public Object createBitmap(int width, int height) {
		// newBitmap builds the display cache if needed before creating the bitmap.
		return newBitmap(width, height);
	}

	@Override
	public Object editPreferences(Object preferences) {
		return editPreferences((SharedPreferences)(preferences));
	}
	
	@Override
	public Map getAllEntries(Object preferences) {
		return getAllEntries((SharedPreferences)(preferences));
	}

	@Override
	public void putInt(Object editor, String key, int value) {
		putInt((SharedPreferences.Editor)(editor), key, value);		
	}

	@Override
	public void putString(Object editor, String key, String value) {
		putString((SharedPreferences.Editor)(editor), key, value);		
	}

	@Override
	public void commitEditor(Object editor) {
		// commit writes synchronously and returns a success flag that is not passed back to the
		// caller.
		commit((SharedPreferences.Editor)(editor));
	}
	
	@Override
	public final void runAfterDelay(int millis, Runnable runnable) {
		// Posting to the UI thread means DelayedRunnable constructs its CountDownTimer there, so
		// the timer's callbacks, and the task, run on the UI thread's looper after millis
		// milliseconds.
		final DelayedRunnable delayedRunnable = new DelayedRunnable(this, millis, runnable);
		
		this.runOnUiThread(delayedRunnable);
	}

	@Override
	@SuppressLint("NewApi")
	public final void hideActionBar() {		
		// Below API 11 the call does nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().hide();
		}
	}

	public final void EnableClickListener(View view) {
		view.setOnClickListener(clickListener);
	}

	/**
	 * The view must be a GestureOverlayView; the stroke angle threshold is set to 90 degrees
	 * before the shared gesture forwarder is added.
	 */
	public final void EnableGestureListener(View view) {
		((GestureOverlayView)view).setGestureStrokeAngleThreshold(90);
		((GestureOverlayView)view).addOnGesturePerformedListener(gestureListener);
	}

	public final void EnableKeyListener(View view) {
		view.setOnKeyListener(keyListener);
	}

	public final void EnableLongClickListener(View view) {
		// Marks the view long-clickable so it reports long presses even if its type is not
		// long-clickable by default.
		view.setLongClickable(true);
		view.setOnLongClickListener(longClickListener);
	}

	public final void EnableTouchListener(View view) {
		view.setOnTouchListener(touchListener);
	}

	/**
	 * Empty default hook; the same holds for sendMessage and onGesturePerformed below.
	 */
	public void sendLong(View view) {
	}

	public void sendMessage(View view) {
	}

	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
	}

	/**
	 * Default returns false, leaving the touch unconsumed.
	 */
	public boolean onViewTouch(View view, MotionEvent me) {
		return false;
	}

	public void onViewUpdated(View view, int onCurrentScreenPaddingPoints) {
	}

	/**
	 * Views that are not TextView instances are left unchanged.
	 */
	public final void setViewTextColor(View view, Integer argbColor) {
		if (TextView.class.isInstance(view)) {
			((TextView)(view)).setTextColor(argbColor);
		}
	}

	public final void applyTextStyle(TextView view, FontSpec style) {
		// TextView.setTextSize(float) takes scaled-pixel units, so the same FontSpec.size appears
		// larger here than in measureText or drawText, whose Paint sizes are raw pixels.
		view.setTextSize(style.size);
		view.setTypeface(style.typeface);
	}

	public final void setTextViewText(TextView view, String str) {
		view.setText(str);
	}

	public final void setDefaultBackgroundColor(Integer argbColor) {
		// Static, so it changes the default for every later createButton in any instance.
		backgroundColor = argbColor;
	}

	public final void setDefaultTextColor(Integer argbColor) {
		textColor = argbColor;
	}

	private final void removeCanvasBitmap(Canvas canvas) {
		canvasBitmaps.remove(canvas);
	}

	public final float[] getStrokePoints(Gesture gesture, int index) {
		// GestureStroke.points holds the stroke's interleaved x, y coordinates; an index outside
		// the stroke list throws IndexOutOfBoundsException.
		return ((GestureStroke)(gesture.getStrokes().get(index))).points;
	}

	/**
	 * Boxed as Integer so getGoneValue and getVisibleValue can pass the constants on as Object.
	 */
	public final Integer goneValue() {
		return View.GONE;
	}

	public final Integer visibleValue() {
		return View.VISIBLE;
	}

	/**
	 * Position relative to the parent, in pixels, widened to double.
	 */
	public final double getViewLeft(View view) {		
		return view.getLeft();
	}
	
	public final SharedPreferences getPrivatePreferences() {
		return getPreferences(MODE_PRIVATE);
	}
	
	public final double getViewTop(View view) {
		return view.getTop();
	}

	public final double getViewWidth(View view) {
		return view.getWidth();
	}

	public final double getViewHeight(View view) {
		return view.getHeight();
	}
	
	public final double getViewMeasuredWidth(View view) {
		return view.getMeasuredWidth();
	}

	public final double getViewMeasuredHeight(View view) {
		return view.getMeasuredHeight();
	}
	
	public final double getParamsWidth(ViewGroup.LayoutParams params) {
		// Also returns the special layout values, MATCH_PARENT as -1.0 and WRAP_CONTENT as -2.0;
		// getParamsHeight does the same.
		return params.width;
	}

	public final double getParamsHeight(ViewGroup.LayoutParams params) {
		return params.height;
	}

	
	public final double getBitmapWidth(Bitmap bitmap) {
		return bitmap.getWidth();
	}
	
	public final double getBitmapHeight(Bitmap bitmap) {
		return bitmap.getHeight();
	}

	public final double getEventX(MotionEvent me) {
		return me.getX();
	}

	public final double getEventY(MotionEvent me) {
		return me.getY();
	}

	public final int getPixel(Bitmap bitmap, double x, double y) {
		// Coordinates are truncated toward zero, so (3.7, 2.2) reads pixel (3, 2); a point outside
		// the bitmap throws IllegalArgumentException.
		return bitmap.getPixel((int)(x), (int)(y));
	}

	public final int getChildCount(ViewGroup group) {
		return group.getChildCount();
	}
	
	public final SharedPreferences.Editor editPreferences(SharedPreferences preferences) {
		return preferences.edit();
	}
	
	public final Map getAllEntries(SharedPreferences preferences) {
		return preferences.getAll();
	}

	public final Bitmap newBitmap(int width, int height) {		
		// Builds the display cache on first use so metrics is available for the density stamp
		// below.
		initDisplayCache();
		
		// ARGB_8888 uses four bytes per pixel, so a 100 by 50 bitmap holds 20000 bytes.
		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				
		bitmap.setDensity(metrics.densityDpi);
				
		return bitmap;
	}
	
	public final Bitmap extractImageBitmap(ImageView iv) {
		final Drawable drawable = iv.getDrawable();

		// Assumes any drawable is a BitmapDrawable; another drawable type throws
		// ClassCastException.
		return (drawable == null ? null : ((BitmapDrawable)(drawable)).getBitmap());
	}
	
	public final View getChildAt(ViewGroup group, int index) {
		return group.getChildAt(index);
	}
	
	public Button createButton(ViewGroup parentView) {
		Button button = new Button(this);
		
		return (Button)(applyDefaultStyle(button));
	}

	public Integer getViewId(View v) {
		return v.getId();
	}

	public View findView(Integer viewId) {
		// Returns null when no view in the content hierarchy has that id.
		return super.findViewById(viewId);
	}

	public final ViewGroup getParentGroup(View view) {
		// Returns null for a detached view; a parent that is not a ViewGroup throws
		// ClassCastException.
		return (ViewGroup)(view.getParent());
	}

	public final ViewGroup.LayoutParams getViewLayoutParams(View view) {
		return view.getLayoutParams();
	}

	public final void setViewLayoutParams(View view, ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
	}

	public final void invalidateRegion(View view, int x, int y, int width, int height) {
		view.invalidate(x, y, width, height);
	}
	
	public final int getSpinnerSelection(Spinner spinner) {
		return spinner.getSelectedItemPosition();
	}

	public final void loadHtmlIntoView(View view, String html) {

		// The view must be a WebView.
		WebView webView = (WebView)(view);
		
		if (html != "") {
			webView.loadData(html, "text/html", "utf-8");
		}
	}

	public final void setViewVisibility(View view, Integer visibility) {
		view.setVisibility(visibility);		
	}

	public final void addOrReparentView(ViewGroup group, View view) {
		
		// Adds the view itself only when it has no parent; otherwise it adds the view's current
		// parent to the group, and addView throws IllegalStateException if that parent is already
		// attached elsewhere.
		ViewParent parentView = null;
		
		try {
			parentView = view.getParent();
		} catch (Exception e) {
		}
		
		if (parentView == null) {
			group.addView(view);
		}
		else {
			group.addView((View)(parentView));
		}
	}



	public final void setEditTextValue(EditText editText, String str) {
		editText.setText(str);
	}

	public final String getEditTextValue(EditText editText) {
		return editText.getText().toString();
	}

	public final void setButtonText(Button button, String str) {
		button.setText(str);
	}

	public final String getButtonText(Button button) {
		return button.getText().toString();
	}

	public final void setImageBitmap(ImageView iv, Bitmap bitmap) {
		iv.setImageBitmap(bitmap);
	}

	public final Bitmap decodeRawBitmap(Integer rId) {
		
		final Resources resources = super.getResources();
		
		// Must run before decoding because decodeOptions is created by the cache.
		initDisplayCache();
		
		InputStream istream = resources.openRawResource(rId);
		BitmapDrawable bitmapDrawable = null;
		try {
			// The stream is closed in the finally block even when decoding throws, and close
			// errors are ignored; a resource that does not decode leaves the drawable null, so
			// getBitmap below throws NullPointerException.
			bitmapDrawable = (BitmapDrawable)(Drawable.createFromResourceStream(resources, null, istream, null, decodeOptions));
		} finally {
			try {
				istream.close();
			} catch (Exception closeException) {
			}
		}
		final Bitmap bitmap = bitmapDrawable.getBitmap();
		
		// Stamps the screen density so drawing does not rescale the bitmap.
		bitmap.setDensity(metrics.densityDpi);
		
		return bitmap;
	}

	public final String getRawString(Integer rId) {
		final Resources resources = super.getResources();

		// Looks up a string resource by id through getString rather than reading a raw file.
		return resources.getString(rId);
	}

	/**
	 * Reads a raw resource as text and returns it URL-encoded (with '+' turned back into spaces);
	 * makes up to two attempts while the result is empty.
	 */
	public String readRawEncoded(Integer rId) {
		int retry = 1;
		String encoded = "";

		// A second pass runs only if the first one ended with an empty string, for example from an
		// empty resource or a read error before any line.
		while (retry < 3 && encoded.length() <= 0) {
			retry += 1;
			
			final StringBuilder sBuffer = new StringBuilder();
			final InputStream inputStream = super.getResources().openRawResource(rId);

			try {
				final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				try {
					final BufferedReader reader = new BufferedReader(inputStreamReader);
					String line = "";

					try {
						while ((line = reader.readLine()) != null) {
							// readLine strips line terminators, so each line gets "\n" back and
							// "\r\n" becomes "\n"; for example the text "a b" then "c" becomes "a
							// b\nc\n", encodes to "a+b%0Ac%0A" and after the replace reads "a
							// b%0Ac%0A", while a literal plus sign survives as %2B.
							sBuffer.append(line).append("\n");
							line = null;
						}
					} catch (IOException exc) {
						;
					} finally {
						try {
							reader.close();
						} catch (Exception anyException) {
							// just clean up
						}
					}
				} finally {
					try {
						inputStreamReader.close();
					} catch (Exception anyException) {
						// just clean up
					}
				}
			} finally {
				try {
					inputStream.close();
				} catch (Exception anyException) {
					// just clean up
				}
			}

			try {
				encoded = URLEncoder.encode(sBuffer.toString(), "utf-8")
						.replaceAll("\\+", " ");
			} catch (UnsupportedEncodingException uee) {
				// UTF-8 support is required of every Java platform, so encoded keeps its previous
				// value only in theory.
				;
			}
		}

		return encoded;
	}

	public final void drawRegionToBitmap(Bitmap fBuffer, int fBufferOffsetX,
			int fBufferOffsetY, int imageWidth, int imageHeight,
			Bitmap canvasBitmap, int offsetX, int offsetY,
			int destinationBoundsX, int destinationBoundsY) {
		
		// Wraps the destination bitmap in a new Canvas that is not registered in canvasBitmaps;
		// the last two arguments are a width and a height, not coordinates.
		drawRegionToCanvas(fBuffer, fBufferOffsetX, fBufferOffsetY,
				imageWidth, imageHeight, new Canvas(canvasBitmap), offsetX,
				offsetY, destinationBoundsX, destinationBoundsY);
	}

	public final void drawRegionToCanvas(Bitmap fBuffer,
			int fBufferOffsetX, int fBufferOffsetY, int imageWidth,
			int imageHeight, Canvas canvas, int offsetX, int offsetY,
			int destinationBoundsX, int destinationBoundsY) {
		Rect src = new Rect();
		Rect dst = new Rect();
		
		// The rectangles are built from offset plus size; a 30 by 40 region at (10, 20) gives
		// Rect(10, 20, 40, 60), and the bitmap scales to fit dst.
		src.left = fBufferOffsetX;
		src.top = fBufferOffsetY;
		src.right = fBufferOffsetX + imageWidth;
		src.bottom = fBufferOffsetY + imageHeight;
		
		dst.left = offsetX;
		dst.top = offsetY;
		dst.right = offsetX + destinationBoundsX;
		dst.bottom = offsetY + destinationBoundsY;

		// paint stays null until newBitmap or decodeRawBitmap has run.
		canvas.drawBitmap(fBuffer, src, dst, paint);
	}

	public final void drawRotatedRegion(Bitmap fBuffer, int fBufferOffsetX,
			int fBufferOffsetY, int imageWidth, int imageHeight, Canvas canvas,
			int offsetX, int offsetY, int destinationBoundsX, int destinationBoundsY, double rotateAngle) {
		Matrix mRotate = new Matrix();
		// A fresh Paint without the anti-alias or dither flags of the cached paint.
		Paint p = new Paint();
				
		// The whole bitmap is drawn, rotated about the center of the given size; integer division
		// puts the pivot for a width of 101 at x 50.
		mRotate.preRotate((float)(rotateAngle), imageWidth / 2, imageHeight / 2);
		
		if (fBufferOffsetX == offsetX && fBufferOffsetY == offsetY) {
			mRotate.postTranslate(0, 0);
		} else {
			// Shifts the rotated image by the difference between destination and source offsets.
			mRotate.postTranslate(offsetX - fBufferOffsetX, offsetY - fBufferOffsetY);			
		}
		
		if (destinationBoundsX != imageWidth || destinationBoundsY != imageHeight) {
			// Applied after the translation, so the scale also multiplies the shift: for a 100 by
			// 50 image with offset difference (10, 10) and a 200 by 100 box, the image lands
			// shifted by (20, 20).
			mRotate.postScale((float)destinationBoundsX / imageWidth, (float)destinationBoundsY / imageHeight);
		}

		canvas.drawBitmap(fBuffer, mRotate, p);
	}

	public final void fillWhite(Canvas canvas) {
		// Alpha 255 makes every pixel opaque white.
		canvas.drawARGB(255, 255, 255, 255);
	}

	public final Canvas createCanvas(Bitmap bitmap) {
		
		final Canvas canvas = new Canvas(bitmap);
		
		// The entry stays until clearCanvas, so the caller owns removing it.
		canvasBitmaps.put(canvas, bitmap);

		return canvas;
	}
	
	@SuppressLint("NewApi")
	public final void setViewLeft(View view, double left) {
		// Below API 11 nothing changes; setViewTop follows the same rule.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			view.setLeft((int)(left));
		}
	}
	
	@SuppressLint("NewApi")
	public final void setViewTop(View view, double top) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			view.setTop((int)(top));
		}
	}

	public final void setParamsWidth(ViewGroup.LayoutParams params, double nonnegativeDips) {
		// Truncates toward zero with no unit conversion, so 12.9 becomes 12; setParamsHeight does
		// the same.
		params.width = (int)(nonnegativeDips);
	}

	public final void setParamsHeight(ViewGroup.LayoutParams params, double nonnegativeDips) {
		params.height = (int)(nonnegativeDips);
	}

	public final void clearSpinnerAdapter(Spinner spinner) {
		// Ensures an ArrayAdapter exists before the cast below.
		initSpinnerAdapter(spinner);
		((ArrayAdapter)(spinner.getAdapter())).clear();
	}

	public final void addSpinnerItem(Spinner spinner, String item) {
		initSpinnerAdapter(spinner);
		((ArrayAdapter)(spinner.getAdapter())).add(item);
	}
	
	public final void setSpinnerSelection(Spinner spinner, int index) {
		// The index should lie within the adapter's item count.
		spinner.setSelection(index);
	}
	
	public final void setHapticEnabled(View view, boolean enabled) {
		view.setHapticFeedbackEnabled(enabled);
	}
	
	public final void commit(SharedPreferences.Editor editor) {
		// The write is synchronous and the returned success flag is discarded.
		editor.commit();		
	}
	
	public final void putInt(SharedPreferences.Editor editor, String key, int value) {
		editor.putInt(key, value);		
	}
	
	public final void putString(SharedPreferences.Editor editor, String key, String value) {
		editor.putString(key, value);
	}

	/**
	 * The bitmap parameter is unused; the result is the width and height in pixels of the text's
	 * bounding box from getTextBounds.
	 */
	public final int[] measureText(Bitmap bitmap, String text,
			FontSpec style) {
		Paint paint = new Paint();
		int[] dimensions = new int[2];
		Rect bounds = new Rect();

		paint.setTypeface(style.typeface);
		paint.setTextSize(style.size);
		paint.getTextBounds(text, 0, text.length(), bounds);
		
		dimensions[0] = bounds.width();
		dimensions[1] = bounds.height();
				
		return dimensions;
	}

	public final int[] measureText(Canvas canvas, String text,
			FontSpec style) {
		return measureText((Bitmap)(null), text, style);
	}

	/**
	 * The text's baseline sits at offsetY plus the box height, so with offsetY 10 and height 20 it
	 * is drawn at y 30 and descenders go below the box; the box width does not wrap or clip the
	 * text.
	 */
	public final void drawText(Canvas canvas, int offsetX, int offsetY,
			int destinationBoundsX, int destinationBoundsY, FontSpec style,
			Integer textColor, String text) {
		Paint paint = new Paint();

		paint.setTypeface(style.typeface);
		paint.setTextSize(style.size);
		paint.setColor(textColor.intValue());
		
		canvas.drawText(text, 0, text.length(), offsetX, offsetY + destinationBoundsY, paint);
	}
	
	public final void drawTexts(Canvas canvas, int[] xs, int[] ys,
			int[] boxWidths, int[] boxHeights, FontSpec[] styles,
			Integer[] argbColors, String[] instructions) {

		// Loops over instructions, so xs, ys, boxWidths, boxHeights, styles and argbColors must be
		// at least as long.
		for (int i = 0; i < instructions.length; ++i) {
			
			// styles[i] and argbColors[i] are read outside the try, so a short array or a null
			// entry there stops the loop with an exception.
			FontSpec style = styles[i];
			Paint paint = new Paint();

			paint.setTypeface(style.typeface);
			paint.setTextSize(style.size);
			paint.setColor(argbColors[i].intValue());
			
			// Errors from one entry's draw, including a short coordinate array, are caught so the
			// remaining entries still draw.
			try {
				canvas.drawText(instructions[i], 0, instructions[i].length(), xs[i], ys[i] + boxHeights[i], paint);
			} catch (Exception exception) {
				exception.toString();
			}
		}
	}

	/**
	 * The runtime type FontSpec[] is what lets drawTexts accept the array after its Object[] cast;
	 * newIntegerArray does the same for Integer[].
	 */
	public final FontSpec[] newStyleArray(int arraySize) {
		return new FontSpec[arraySize];
	}

	public final Integer[] newIntegerArray(int arraySize) {
		return new Integer[arraySize];
	}
	
}
