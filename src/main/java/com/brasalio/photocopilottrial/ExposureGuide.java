/*
 * Drives an exposure guide screen by compositing layered bitmaps into one image view and mapping
 * touches on that view back to exposure changes. Layer arrays are registered once through the
 * set...Layers methods, and loadRegions supplies each item's rectangle in proof-bitmap pixels.
 * Each refreshView runs setupLayers, syncCameraState, updateDirtyItems and renderLayers in that
 * order. These steps share per-item state through the value, label, dirty-flag and sprite maps,
 * all keyed by item id. onTap reads the touched item from a proof-bitmap pixel colour, and
 * onGesture tests item 15's rectangle; both change ExposureCalculator and refresh.
 */
package com.brasalio.photocopilottrial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class ExposureGuide extends BaseController {
    /**
     * Draw order for renderLayers and the ids that setupLayers initializes: 12 and 13 go first,
     * then -1 (the whole marker bitmap, drawn over them), then the remaining ids on top;
     * setupLayers skips -1.
     */
    private static final int[][] layerGroups = {{12, 13}, {-1}, {4, 5, 6, 7, 8, 9, 10, 11, 14, 15, 16, 17, 18, 19, 20}};
    private static final double[] tvRanges = {874.0d, 1627.0d, 1450.0d, 1737.0d};
    private static final double[] shutterRanges = {874.0d, 63.0d, 1450.0d, 173.0d};
    private static final double[] isoRanges = {130.0d, 1801.0d, 418.0d, 1917.0d};
    private static final double[] apertureRanges = {479.0d, 1802.0d, 1455.0d, 1917.0d};
    /**
     * Sign multiplier for every step sent to ExposureCalculator from taps and gestures; being
     * static it is shared by all instances, and nothing here changes it from 1.
     */
    private static int direction = 1;
    /**
     * Design-time bounds keyed by view key, recorded the first time arrangeItems sees a view so
     * later calls scale from the original sizes instead of compounding earlier scaling.
     */
    private final Map boundsCache = new HashMap();
    /**
     * Item id to {left, top, right, bottom} in proof/marker bitmap pixels; renderLayers scales
     * each sprite into this rectangle and onTap/onGesture hit-test against it.
     */
    private final HashMap regionsById = new HashMap();
    /**
     * Item id to its Layer frames; several ids can share one array, such as 4 and 5, or 0 to 3.
     */
    private final HashMap layerSets = new HashMap();
    private final HashMap dirtyFlags = new HashMap();
    /**
     * Item id to the frame index used from its layer array; for 4, 5 and 15 it doubles as a 0/1
     * state, and for 6 it is the verdict ordinal.
     */
    private final HashMap valueMap = new HashMap();
    /**
     * Item id to the text the default case of updateDirtyItems draws over its frame.
     */
    private final HashMap labelMap = new HashMap();
    /**
     * Item id to the rendered sprite renderLayers draws, created lazily at the size of the item's
     * first drawn frame.
     */
    private final HashMap objectMap = new HashMap();
    private Layer[] baseLayers = null;
    private Layer[] frameLayers = null;
    private Layer[] gridLayers = null;
    private Layer[] shadowLayers = null;
    private Layer[] sizeLayers = null;
    private Layer[] unusedLayers = null;
    private Layer[] backLayers = null;
    private Layer[] textLayers = null;
    private Layer[] maskLayers = null;
    private Layer[] proofLayers = null;
    private Layer[] markerLayers = null;
    private Layer[] lineLayers = null;
    private Layer[] pointerLayers = null;
    /**
     * Settings as of the last refreshView; syncCameraState diffs the new snapshot against it.
     */
    private ExposureSettings currentFrame = null;
    /**
     * Settings captured in arrangeItems; the EV label and item 11's offset are measured against
     * its ev index.
     */
    private ExposureSettings pendingFrame = null;
    /**
     * Stays null until the first sync, which forces item 6 to be drawn.
     */
    private ExposureVerdict lastVerdict = null;
    /**
     * Caption waiting to be written to item 18 on the next sync, truncated by setCaption.
     */
    private String pendingText = "";
    private boolean textChanged = false;

    public ExposureGuide(HostContext ctx, Object owner) {
        super(ctx, owner);
    }

    /**
     * Turns differences between snapshot and currentFrame into per-item updates: each changed
     * setting resets its item or items to frame 0, marks them dirty and stores a label, and then
     * the caption, verdict and auto-mode items are brought in line with ExposureCalculator. Must
     * run after setupLayers, which puts the defaults for items 4 and 5 that are unboxed below.
     */
    private final void syncCameraState(ExposureSettings snapshot) {
        for (ExposureDelta change : ExposureDelta.diff(snapshot, this.currentFrame)) {
            // TV and EV changes update two layers, so they take a second pass
            boolean repeat = true;
            // Counts iterations for one change: pass 0 writes the first item of TV or EV, pass 1
            // the second.
            int pass = 0;
            while (repeat) {

                int layerId = -1;
                String[] labelArray = null;
                double[] valueArray = null;
                int targetValueIndex = -1;
                String statusText = null;
                // Cleared on every iteration, so only pass 0 of TV or EV loops again and every
                // other type runs once.
                repeat = false;

                switch (change.type) {
                    case AV:
                        layerId = 13;
                        valueArray = ExposureCalculator.INSTANCE.apertureValues;
                        labelArray = ExposureCalculator.INSTANCE.apertureLabels;
                        statusText = "AV";
                        break;

                    case TV:
                        valueArray = ExposureCalculator.INSTANCE.shutterValues;
                        labelArray = ExposureCalculator.INSTANCE.shutterLabels;
                        statusText = "TV";

                        if (pass == 0) {
                            layerId = 12;
                            repeat = true;
                        } else {
                            layerId = 10;
                        }
                        break;

                    case EV:
                        valueArray = ExposureCalculator.INSTANCE.evValues;
                        // labelArray remains null
                        statusText = "EV";
                        // EV takes its value from the pending frame's index rather than the
                        // delta's from value; e.g. pendingFrame.ev 7 labels items 17 and 11 with
                        // the integer part of evValues[7].
                        targetValueIndex = this.pendingFrame.ev;

                        if (pass == 0) {
                            layerId = 17;
                            repeat = true;
                        } else {
                            layerId = 11;
                        }
                        break;

                    case ISO:
                        layerId = 16;
                        valueArray = ExposureCalculator.INSTANCE.isoValues;
                        labelArray = ExposureCalculator.INSTANCE.isoLabels;
                        statusText = "ISO";
                        break;

                    case AV_MAX:
                        layerId = 19;
                        valueArray = ExposureCalculator.INSTANCE.apertureValues;
                        labelArray = ExposureCalculator.INSTANCE.apertureLabels;
                        statusText = "AV MAX";
                        break;

                    case TV_MAX:
                        layerId = 20;
                        valueArray = ExposureCalculator.INSTANCE.shutterValues;
                        labelArray = ExposureCalculator.INSTANCE.shutterLabels;
                        statusText = "TV MAX";
                        break;
                }

                // A change type not handled by the switch leaves statusText null and writes
                // nothing.
                if (statusText != null) {
                    int resolvedValueIndex;
                    double rawValue;

                    if (targetValueIndex >= 0) {
                        resolvedValueIndex = targetValueIndex;
                        rawValue = valueArray[targetValueIndex];
                    } else {
                        resolvedValueIndex = change.fromIndex;
                        rawValue = change.from;
                    }

                    // Each updated item falls back to frame 0, and the dirty flag makes
                    // updateDirtyItems redraw it with the new label.
                    this.valueMap.put(layerId, 0);
                    this.dirtyFlags.put(layerId, true);

                    String newLabelText;
                    if (labelArray == null) {
                        // Without a label array the value is truncated to an int, so 12.7 shows as
                        // "12".
                        newLabelText = Integer.toString((int) rawValue);
                    } else {
                        newLabelText = labelArray[resolvedValueIndex];
                    }
                    this.labelMap.put(layerId, newLabelText);
                }
                pass++;
            }
        }

        // A caption set since the last sync goes to item 18 once, and the flag is cleared so later
        // syncs skip it.
        if (this.textChanged) {
            this.valueMap.put(18, 0);
            this.dirtyFlags.put(18, true);
            this.labelMap.put(18, this.pendingText);
            this.textChanged = false;
        }

        ExposureVerdict currentVerdict = ExposureCalculator.INSTANCE.getVerdict();
        // The first sync always marks item 6. After that it is marked only when the verdict
        // changes. Its frame index is the verdict ordinal, so the array given to setSizeLayers
        // needs a frame for every ExposureVerdict.
        if (this.lastVerdict == null) {
            this.valueMap.put(6, currentVerdict.ordinal());
            this.dirtyFlags.put(6, true);
        } else if (this.lastVerdict != currentVerdict) {
            this.valueMap.put(6, currentVerdict.ordinal());
            this.dirtyFlags.put(6, true);
        }
        this.lastVerdict = currentVerdict;

        boolean isAutoEv = ExposureCalculator.INSTANCE.isAutoEv();
        // Item 5 uses frame 0 for auto EV on and 1 for off, and it is marked dirty only when the
        // calculator disagrees; e.g. auto off while the frame is 0 switches it to 1.
        int currentEvState = ((Integer) this.valueMap.get(Integer.valueOf(5))).intValue();
        if (isAutoEv != (currentEvState == 0)) {
            this.valueMap.put(5, isAutoEv ? 0 : 1);
            this.dirtyFlags.put(5, true);
        }

        boolean isAutoTv = ExposureCalculator.INSTANCE.isAutoTv();
        // Same rule for auto TV on item 4.
        int currentTvState = ((Integer) this.valueMap.get(Integer.valueOf(4))).intValue();
        if (isAutoTv != (currentTvState == 0)) {
            this.valueMap.put(4, isAutoTv ? 0 : 1);
            this.dirtyFlags.put(4, true);
        }
    }

    /**
     * Creates the view's backing bitmap the first time, at the marker bitmap's size, and cuts
     * region layers from the marker bitmap. It then gives every id in layerGroups a layerSets key,
     * frame index 0 and a dirty flag when missing.
     */
    private final void setupLayers() {
        Object root = findView(getImageViewId());

        // Region layers are cut only on this first pass, so loadRegions must have run before the
        // first refresh for them to exist.
        if (getViewBitmap(root) == null) {
            // This acquire is balanced by the release in finally; createRegionLayers acquires the
            // same layer again and releases it itself.
            Object surface = markerLayers[0].acquire();
            try {
                int width = (int) getBitmapWidth(surface);
                int height = (int) getBitmapHeight(surface);
                setViewBitmap(root, createBitmap(width, height));

                // Cut the region layers out of the marker bitmap
                createRegionLayers();
            } finally {
                markerLayers[0].release();
            }
        }

        for (int[] group : layerGroups) {
            for (int id : group) {
                if (id >= 0) {
                    // Initialize defaults if absent
                    if (!this.layerSets.containsKey(id)) this.layerSets.put(id, null);
                    if (!this.valueMap.containsKey(id)) this.valueMap.put(id, 0);
                    if (!this.dirtyFlags.containsKey(id)) this.dirtyFlags.put(id, true);
                }
            }
        }
    }

    /**
     * For each loaded region whose id has no layer array yet, copies that rectangle of the marker
     * bitmap into a new bitmap and registers it as a one-frame array; ids given arrays by the
     * setters keep them. Example: region 7 = {100, 40, 260, 90} yields a 160x50 bitmap copied from
     * (100, 40).
     */
    private final void createRegionLayers() {
        Object maskSurface = markerLayers[0].acquire();
        try {
            for (Integer idObj : (Set<Integer>) this.regionsById.keySet()) {
                boolean layerExists = false;

                // Safe check for existing layer
                try {
                    Object layersObj = this.layerSets.get(idObj);
                    if (layersObj != null) layerExists = true;
                } catch (Exception e) {
                    layerExists = false;
                }

                if (!layerExists) {
                    int[] coords = (int[]) this.regionsById.get(idObj);
                    int x = coords[0];
                    int y = coords[1];
                    int w = coords[2] - x;
                    int h = coords[3] - y;

                    Object resource = createBitmap(w, h);
                    Layer[] singleLayerArray = createLayerArray(1);
                    singleLayerArray[0] = new LayerImage(resource);

                    // Copy the region and map it
                    copyPixels(maskSurface, x, y, w, h, resource, 0, 0, w, h);
                    this.layerSets.put(idObj, singleLayerArray);
                }
            }
        } finally {
            markerLayers[0].release();
        }
    }

    /**
     * Rebuilds the view bitmap from scratch: it clears it and, in layerGroups order, draws the
     * whole marker bitmap for -1 and each other id's sprite scaled into its region. Every drawn id
     * needs a sprite from updateDirtyItems and a rectangle from loadRegions.
     */
    private final void renderLayers() {
        Object root = findView(getImageViewId());
        Object virtualResource = getViewBitmap(root);
        Object canvas = createCanvas(virtualResource);
        int[] currentRegion;

        try {
            clearCanvas(canvas);

            for (int[] group : layerGroups) {
                for (int id : group) {
                    if (id < 0) {
                        Object maskLayer = markerLayers[0].acquire();
                        int h = (int) getBitmapHeight(maskLayer);
                        int w = (int) getBitmapWidth(maskLayer);
                        // Drawn 1:1 at the origin, over items 12 and 13 drawn before it.
                        drawRegionToCanvas(maskLayer, 0, 0, w, h, canvas, 0, 0, w, h);
                        markerLayers[0].release();
                    } else {
                        Object sprite = this.objectMap.get(id);
                        currentRegion = (int[]) this.regionsById.get(id);
                        int h = (int) getBitmapHeight(sprite);

                        // The full sprite is stretched into the region; e.g. a 300x100 sprite and
                        // region {10, 20, 160, 70} land at (10, 20) as 150x50.
                        drawRegionToCanvas(sprite, 0, 0, (int) getBitmapWidth(sprite), h,
                                canvas,
                                currentRegion[0],
                                currentRegion[1],
                                currentRegion[2] - currentRegion[0],
                                currentRegion[3] - currentRegion[1]);
                    }
                }
            }
        } finally {
            // The canvas is released even when a draw throws.
            releaseCanvas(canvas);
        }

        // Put the composed bitmap back on the view
        Object frameLayer = findView(getImageViewId());
        setViewBitmap(frameLayer, virtualResource);
        // Invalidates the whole view so the new composition is shown.
        invalidateRegion(frameLayer, 0, 0, (int) getViewWidth(frameLayer), (int) getViewHeight(frameLayer));
    }

    /**
     * Redraws the sprite of each item flagged dirty, clearing the flag when it is collected, and
     * returns early when nothing is dirty. For each item, the frame at valueMap's index is
     * acquired from the item's layer array and drawn into its sprite with labels or ticks. The
     * frame is released after the switch.
     */
    private final void updateDirtyItems(ExposureSettings snapshot) {
        ArrayList<Integer> dirtyList = new ArrayList<>();

        for (Integer id : (Set<Integer>) this.dirtyFlags.keySet()) {
            if ((Boolean) this.dirtyFlags.get(id)) {
                this.dirtyFlags.put(id, false);
                dirtyList.add(id);
            }
        }

        if (dirtyList.size() <= 0) {
            return;
        }

        Object frameLayer = findView(getImageViewId());
        // Each of these two acquires is matched by one of the two releases that follow.
        double ratioX = getBitmapWidth(proofLayers[0].acquire()) / getViewWidth(frameLayer);
        double ratioY = getBitmapHeight(proofLayers[0].acquire()) / getViewHeight(frameLayer);
        proofLayers[0].release(); // Finish using the layer
        proofLayers[0].release();

        // Process each dirty item
        for (Integer targetId : dirtyList) {
            int id = targetId;
            // The index must lie within the item's layer array; item 6 uses the verdict ordinal
            // here.
            int index = (Integer) this.valueMap.get(id);

            Layer[] layerBundle = (Layer[]) this.layerSets.get(id);
            Object imageSrc = layerBundle[index].acquire();

            String labelRaw = (String) this.labelMap.get(id);
            Object targetObj = this.objectMap.get(id);

            int h = (int) getBitmapHeight(imageSrc);
            int w = (int) getBitmapWidth(imageSrc);

            // The sprite takes the size of the first frame drawn; later frames reuse that bitmap.
            if (targetObj == null) {
                targetObj = createBitmap(w, h);
                this.objectMap.put(id, targetObj);
            }

            Object drawSurface;

            switch (id) {
                case 10: // Shutter labels around the current shutter index
                    String[] displayTicks = new String[7];
                    // Seven ticks spaced 3 indices apart around the calculator's current shutter
                    // index, highest offset first; slots outside the label array show "-".
                    // Example: index 2 with 20 labels gives labels 11, 8, 5, 2, then three "-".
                    int[] offsets = {9, 6, 3, 0, -3, -6, -9};
                    String[] ticksSrc = ExposureCalculator.INSTANCE.shutterLabels;
                    int centerPos = ExposureCalculator.INSTANCE.getShutterIndex();

                    for (int x = 0; x < offsets.length; x++) {
                        String val = "-";
                        int safeIndex = offsets[x] + centerPos;
                        try {
                            if (safeIndex < ticksSrc.length && safeIndex >= 0) {
                                val = ticksSrc[safeIndex];
                            }
                        } catch (Exception e) { }
                        displayTicks[x] = val;
                    }

                    drawSurface = createCanvas(targetObj);
                    try {
                        Object style1 = getFonts()[1];
                        Object style2 = getColors()[1];
                        Object[] styles1 = createFontArray(7);
                        Object[] styles2 = createColorArray(7);

                        for (int k = 0; k < styles1.length; k++) {
                            styles1[k] = style1;
                            styles2[k] = style2;
                        }

                        // Fixed relative marks and actual shutter labels share the first array;
                        // the only difference between the two drawTexts calls is 70 versus 230 in
                        // the second array.
                        String[] layoutLabels = {"+3", "+2", "+1", "0", "-1", "-2", "-3"};
                        int density = getScaleDivisor();

                        // Each entry is a base value divided by getScaleDivisor with integer
                        // division; the first array steps by 200 per tick, so a divisor of 2 gives
                        // 20, 120, 220 ... 620.
                        int[] pos1  = {40/density, 240/density, 440/density, 640/density, 840/density, 1040/density, 1240/density};
                        int[] sz1M  = {70/density, 70/density, 70/density, 70/density, 70/density, 70/density, 70/density};
                        int[] sz2M  = {230/density, 230/density, 230/density, 230/density, 230/density, 230/density, 230/density};
                        int[] sz3M  = {300/density, 300/density, 300/density, 300/density, 300/density, 300/density, 300/density};
                        int[] sz4M  = {60/density, 60/density, 60/density, 60/density, 60/density, 60/density, 60/density};

                        drawRegionToCanvas(imageSrc, 0, 0, w, h, drawSurface, 0, 0, w, h);
                        drawTexts(drawSurface, pos1, sz1M, sz3M, sz4M, styles1, styles2, layoutLabels);
                        drawTexts(drawSurface, pos1, sz2M, sz3M, sz4M, styles1, styles2, displayTicks);
                    } finally {
                        releaseCanvas(drawSurface);
                    }
                    break;

                case 11: // Drawn with the EV difference to the pending frame
                    // EV steps between this refresh and the pending frame, times 10 as the last
                    // draw argument; e.g. ev 9 against pending 7 passes 20.0, and an unchanged EV
                    // passes 0.
                    int delta = snapshot.ev - this.pendingFrame.ev;
                    drawSurface = createCanvas(targetObj);
                    try {
                        // The canvas is cleared first, unlike the default case, which draws over
                        // the sprite's previous content.
                        clearCanvas(drawSurface);
                        drawRegionToCanvas(imageSrc, 0, 0, w, h, drawSurface, 0, 0, w, h, 10.0d * delta);
                    } finally {
                        releaseCanvas(drawSurface);
                    }
                    break;

                case 15: // The pointer uses its source image directly
                    // The acquired frame itself becomes the sprite, replacing any bitmap created
                    // above.
                    objectMap.put(id, imageSrc);
                    break;

                default:
                    try {
                        drawSurface = createCanvas(targetObj);
                        try {
                            drawRegionToCanvas(imageSrc, 0, 0, w, h, drawSurface, 0, 0, w, h);

                            if (labelRaw != null) {
                                int[] dims;
                                // The caption item 18 is measured and drawn with font 1; every
                                // other label uses font 0.
                                if (id == 18) {
                                    dims = measureText(drawSurface, labelRaw, getFonts()[1]);
                                } else {
                                    dims = measureText(drawSurface, labelRaw, getFonts()[0]);
                                }

                                // Items 12 and 13 centre their label horizontally, e.g. width 300
                                // and text 80 give x 110; item 13 is raised by 100/divisor.
                                if (id == 13 || id == 12) {
                                    int yShift = id == 13 ? -100 / getScaleDivisor() : 0;
                                    int xOffset = (w - dims[0]) / 2;
                                    drawText(drawSurface, xOffset, 0, dims[0], (h - 25 / getScaleDivisor()) + yShift, getFonts()[0], getColors()[0], labelRaw);
                                } else {
                                    int offsetY;

                                    // Other labels are right-aligned with a 75/divisor margin,
                                    // e.g. width 300, text 80 and divisor 1 give x 145; item 18
                                    // sits 50/divisor above the bottom instead of 25.
                                    if (id == 18) {
                                        offsetY = h - (50 / getScaleDivisor());
                                        drawText(drawSurface, (w - dims[0]) - (75 / getScaleDivisor()), 0, dims[0], offsetY, getFonts()[1], getColors()[0], labelRaw);
                                    } else {
                                        offsetY = h - (25 / getScaleDivisor());
                                        drawText(drawSurface, (w - dims[0]) - (75 / getScaleDivisor()), 0, dims[0], offsetY, getFonts()[0], getColors()[0], labelRaw);
                                    }
                                }
                            }
                        } finally {
                            releaseCanvas(drawSurface);
                        }
                        break;
                    } catch (Exception e) {
                        e.toString();
                    }
            }

            ((Layer[]) this.layerSets.get(id))[index].release();
        }
    }

    /**
     * Slides in the alternate screen for item 9 or the detail screen for any other id while the
     * guide slides out, then pushes the shown screen onto the back stack.
     */
    private void pushLayerFor(int targetLayer) {
        Object pushTarget;
        switch (targetLayer) {
            case 9:
                pushTarget = getAlternateScreenId();
                break;
            default:
                pushTarget = getDetailScreenId();
                break;
        }

        startAnimation(findView(pushTarget), getEnterAnimation());
        startAnimation(findView(getGuideScreenId()), getExitAnimation());

        // Push the target ID onto the navigation stack
        getBackStack().push(pushTarget);
    }

    /**
     * Applies a tap on a toggle item to ExposureCalculator and marks it for redraw. Only item 15
     * flips its stored value; items 4 and 5 pass their current index unchanged to the calculator's
     * flag setters. Example: item 15 at 0 becomes 1, which turns both auto modes off and sets the
     * lock.
     */
    private void applyToggle(int objectId) {
        int val = (Integer) this.valueMap.get(objectId);
        if (objectId == 15) {
            val = 1 - val;
        }

        switch (objectId) {
            case 4:
                ExposureCalculator.INSTANCE.setAutoTvFlag(val);
                break;

            case 15:
                if (val == 1) {
                    ExposureCalculator.INSTANCE.setAutoEv(false);
                    ExposureCalculator.INSTANCE.setAutoTv(false);
                    // Items 4 and 5 are redrawn, and the next sync sets their indices from the
                    // calculator's auto flags, which are now off.
                    this.dirtyFlags.put(5, true);
                    this.dirtyFlags.put(4, true);
                    ExposureCalculator.INSTANCE.setLock(true);
                } else {
                    ExposureCalculator.INSTANCE.setLock(false);
                }
                break;

            case 8:
                // Item 8 triggers autofocus and keeps its stored value.
                AutoFocus.trigger();
                break;

            default:
                ExposureCalculator.INSTANCE.setAutoEvFlag(val);
                break;
        }

        this.valueMap.put(objectId, val);
        this.dirtyFlags.put(objectId, true);
    }

    @Override
    public void onStart() {
    }

    /**
     * Steps ISO when a gesture falls inside item 15's rectangle while item 15's value is 1: steps
     * equal to 1 moves +direction, any other count -direction, then the view refreshes. Pointer 0
     * is first mapped into proof-bitmap pixels.
     */
    @Override
    public void onGesture(Object view, Object gesture, Object message, TouchEvent touchEvent, int steps) {
        // Get layer
        Object tracker = findView(getImageViewId());
        // Calculate dimensions and ratios
        double ratioW = getBitmapWidth(this.proofLayers[0].acquire()) / getViewWidth(tracker);
        double ratioH = getBitmapHeight(this.proofLayers[0].acquire()) / getViewHeight(tracker);
        this.proofLayers[0].release();
        this.proofLayers[0].release();
        // Normalize ratios
        double rawRatio = ratioW > ratioH ? ratioW : ratioH;
        ratioH = ratioW > ratioH ? ratioW : ratioH;
        ratioW = rawRatio;
        // Calculate coordinates
        double adjX = getPointX(getPointer(gesture, 0)) * ratioW;
        double adjY = getPointY(getPointer(gesture, 0)) * ratioH;
        // Process gestures if inside bounds
        int[] bounds = (int[]) this.regionsById.get(15);
        if (bounds[0] <= adjX && bounds[2] >= adjX &&
                bounds[1] <= adjY && bounds[3] >= adjY) {
            if (((Integer) this.valueMap.get(15)).equals(1)) {
                if (steps == 1) {
                    ExposureCalculator.INSTANCE.setIso(direction * 1);
                    // Every step is followed by a 250 ms pause.
                    delay(250L);
                } else {
                    ExposureCalculator.INSTANCE.setIso(direction * -1);
                    delay(250L);
                }
                refreshView();
            }
        }
    }

    /**
     * Maps a tap into proof-bitmap pixels and reads the region id encoded in that pixel's colour.
     * If the tap also lies inside that region's rectangle, it dispatches by id and refreshes. It
     * returns false on every path.
     */
    @Override
    public boolean onTap(Object view, Object event) {
        Object mapLayer = findView(getImageViewId());
        // Calculate scaling ratios
        double ratioW = getBitmapWidth(this.proofLayers[0].acquire()) / getViewWidth(mapLayer);
        double ratioH = getBitmapHeight(this.proofLayers[0].acquire()) / getViewHeight(mapLayer);
        this.proofLayers[0].release();
        this.proofLayers[0].release();
        // Adjust ratios for non-uniform scaling
        double rawRatio = ratioW > ratioH ? ratioW : ratioH;
        ratioH = ratioW > ratioH ? ratioW : ratioH;
        ratioW = rawRatio;
        // Calculate scaled coordinates
        Object tapSource = this.proofLayers[0].acquire();
        int scaledW = (int) (ratioW * getEventX(event));
        int scaledH = (int) (ratioH * getEventY(event));
        int red = 0;
        int green = 0;
        int blue = 0;
        // A tap outside the bitmap keeps all channels at 0, which decodes to no region.
        if (scaledW >= 0 && scaledW < getBitmapWidth(tapSource) && scaledH >= 0 && scaledH < getBitmapHeight(tapSource)) {
            int pixel = getPixel(tapSource, scaledW, scaledH);
            red = (pixel >>> 16) % 256;
            green = (pixel >>> 8) % 256;
            blue = pixel & 255;
        }
        this.proofLayers[0].release();
        // The proof bitmap encodes the region id in the green channel of red marker pixels
        int pixelVal;
        // Only near-pure red (red 250 to 255, blue 0 to 5) carries an id, rounded from green in
        // steps of 10: green 38 gives 4, green 148 gives 15.
        if (red < 250 || red > 255 || blue < 0 || blue > 5) {
            pixelVal = -1;
        } else {
            pixelVal = (green + 2) / 10;
        }
        if (pixelVal <= -1) {
            return false;
        }
        // A second check requires the tap to lie inside the stored rectangle as well as on the
        // coloured pixel.
        int[] bounds = (int[]) this.regionsById.get(pixelVal);
        if (bounds[0] <= scaledW && bounds[2] >= scaledW &&
            bounds[1] <= scaledH && bounds[3] >= scaledH) {
            switch (pixelVal) {
                case 0:
                    // Ids 0 and 1 step aperture by +1 and -1, and 2 and 3 step shutter by -1 and
                    // +1, each times direction.
                    ExposureCalculator.INSTANCE.setAperture(direction * 1);
                    delay(250L);
                    break;
                case 1:
                    ExposureCalculator.INSTANCE.setAperture(direction * -1);
                    delay(250L);
                    break;
                case 2:
                    ExposureCalculator.INSTANCE.setShutter(direction * -1);
                    delay(250L);
                    break;
                case 3:
                    ExposureCalculator.INSTANCE.setShutter(direction * 1);
                    delay(250L);
                    break;
                // Ids 4, 5, 8 and 15 go through applyToggle, 9 and 14 push a screen, 7 shows the
                // filter factor guide, and any other id only refreshes.
                case 4:
                case 5:
                case 8:
                case 15:

                    applyToggle(pixelVal);

                    delay(250L);
                    break;
                case 9:
                case 14:
                    pushLayerFor(pixelVal);
                    break;

                case 7:
                    Analytics.item.show("filterfactorguide");
                    break;
            }
            refreshView();
            return false;
        }
        return false;
    }

    /**
     * Keeps the first 30 characters; the text reaches item 18 on the next refreshView.
     */
    public void setCaption(String caption) {
        this.pendingText = caption.length() > 30 ? caption.substring(0, 30) : caption;
        this.textChanged = true;
    }

    /**
     * Registers item 13's frames, which carry aperture labels, with index 0. Like every
     * set...Layers method, only the first call has effect.
     */
    public final void setBaseLayers(Layer[] layers) {
        if (this.baseLayers == null) {
            this.baseLayers = layers;

            // Initialize UI state
            this.layerSets.put(13, layers);
            this.dirtyFlags.put(13, true);
            this.valueMap.put(13, 0);
        }
    }

    /**
     * Scales every sibling of the image view by the ratio of the image view's current size to its
     * design size (300x600 on first use). It then captures pendingFrame, resets item 15 to 0, runs
     * onStart and refreshes.
     */
    public void arrangeItems() {
        prepareScreen(getGuideScreenId());
        prepareView(findView(getImageViewId()));

        // Capture current exposure settings
        this.pendingFrame = ExposureCalculator.INSTANCE.getSettings();

        // Get layer
        Object layerRef = findView(getImageViewId());
        Object handle = getParentView(layerRef);

        // Fetch bounds
        Bounds bounds = null;
        try {
            Object key = getImageViewId();
            bounds = (Bounds) this.boundsCache.get(key);
        } catch (Exception ex) {
            // do nothing
        }

        // Cache bounds if missing
        if (bounds == null) {
            bounds = new Bounds(0, 0, 300, 600);
            this.boundsCache.put(getImageViewId(), bounds);
        }

        // Calculate scaling ratios
        double ratioW = 1.0d / bounds.width * getLayoutWidth(layerRef);
        double ratioH = 1.0d / bounds.height * getParamsHeight(getLayoutParams(layerRef));

        // Iterate collection items
        for (int i = 0; i < getChildCount(handle); i++) {
            Object child = getChildAt(handle, i);

            if (child != layerRef) {
                // Fetch child bounds
                Object childKey = getViewKey(child);
                Object childProp = getLayoutParams(child);

                Bounds childBounds = null;
                try {
                    childBounds = (Bounds) this.boundsCache.get(childKey);
                } catch (Exception ex) {
                    // do nothing
                }

                // First-seen bounds are cached so repeated calls don't compound; with the ratios
                // above, a child at (20, 40) sized 100x50 becomes (60, 80) sized 300x100.
                if (childBounds == null) {
                    childBounds = new Bounds(getViewLeft(child), getViewTop(child), getParamsWidth(childProp), getParamsHeight(childProp));
                    this.boundsCache.put(childKey, childBounds);
                }

                // Set child width and height
                setParamsWidth(childProp, childBounds.width * ratioW);
                setParamsHeight(childProp, childBounds.height * ratioH);
                setLayoutParams(child, childProp);

                // Set child x and y
                setViewX(child, childBounds.x * ratioW);
                setViewY(child, childBounds.y * ratioH);
            }
        }

        // Initialize view state
        this.valueMap.put(15, 0);
        onStart();
        refreshView();
    }

    /**
     * The order matters: setupLayers supplies the bitmap and defaults that syncCameraState
     * unboxes, sync fills the labels and flags that updateDirtyItems draws, and renderLayers needs
     * the resulting sprites.
     */
    @Override
    public final void refreshView() {
        // Get current settings
        ExposureSettings currentSettings = ExposureCalculator.INSTANCE.getSettings();

        // Initialize state
        setupLayers();
        syncCameraState(currentSettings);
        updateDirtyItems(currentSettings);
        renderLayers();

        // Save state
        this.currentFrame = currentSettings;
    }


    /**
     * Parses "id=left,top,right,bottom" parts separated by ';', only while no regions are loaded.
     * A part that fails to parse or has more than four numbers is skipped, and fewer than four
     * numbers leave the rest 0. Example: "15=100,200,300,260" stores item 15 as a 200x60 rectangle
     * at (100, 200).
     */
    public final void loadRegions(String data) {
        if (this.regionsById.size() == 0) {
            // Parse input string
            String[] parts = data.split(";");
            for (String part : parts) {
                try {
                    // Extract key map
                    String[] split = part.split("=");
                    Integer key = Integer.parseInt(split[0]);

                    // Convert value string to ints
                    int[] values = new int[4];
                    String[] numbers = split[1].split(",");
                    int index = 0;
                    for (String num : numbers) {
                        values[index++] = Integer.parseInt(num);
                    }

                    // Store in map
                    this.regionsById.put(key, values);
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
    }

    /**
     * Registers item 11, the EV offset sprite; its frame index comes from setupLayers' default 0.
     */
    public final void setGridLayers(Layer[] layers) {
        // Initialize only if layer is missing
        if (this.gridLayers == null) {
            this.gridLayers = layers;

            // Register in state map
            this.layerSets.put(11, layers);
            this.dirtyFlags.put(11, true);
        }
    }

    /**
     * Accepts the array and ignores it.
     */
    public final void setSelectorLayers(Layer[] layers) {
        // do nothing
    }

    /**
     * Registers item 8, the autofocus toggle.
     */
    public final void setShadowLayers(Layer[] layers) {
        // Initialize only if layer is missing
        if (this.shadowLayers == null) {
            this.shadowLayers = layers;

            // Register in state map
            this.layerSets.put(8, layers);
            this.dirtyFlags.put(8, true);
        }
    }

    /**
     * Registers item 6, whose frame index is the verdict ordinal, so the array needs one frame per
     * ExposureVerdict.
     */
    public final void setSizeLayers(Layer[] layers) {
        // Initialize only if layer is missing
        if (this.sizeLayers == null) {
            this.sizeLayers = layers;

            // Register in state map
            this.layerSets.put(6, layers);
            this.dirtyFlags.put(6, true);
        }
    }

    /**
     * Registers item 12, which carries shutter labels, with index 0.
     */
    public final void setFrameLayers(Layer[] layers) {
        // Initialize only if layer is missing
        if (this.frameLayers == null) {
            this.frameLayers = layers;

            // Register in state map
            this.layerSets.put(12, layers);
            this.dirtyFlags.put(12, true);
            this.valueMap.put(12, 0);
        }
    }

    /**
     * Registers item 9, which opens the alternate screen when tapped.
     */
    public final void setTextLayers(Layer[] layers) {
        // Initialize only if layer is missing
        if (this.textLayers == null) {
            this.textLayers = layers;

            // Register in state map
            this.layerSets.put(9, layers);
            this.dirtyFlags.put(9, true);
        }
    }

    /**
     * Items 4 and 5 share one array, each choosing frame 0 or 1 by its auto state.
     */
    public final void setMaskLayers(Layer[] layers) {
        // Initialize only if layer is missing
        if (this.maskLayers == null) {
            this.maskLayers = layers;

            // Register in state map (IDs 4 and 5 linked to same layer)
            this.layerSets.put(4, layers);
            this.layerSets.put(5, layers);

            this.dirtyFlags.put(4, true);
            this.dirtyFlags.put(5, true);
        }
    }

    /**
     * Ids 0 to 3 share one array at fixed indices 1, 3, 5 and 7 with no dirty flags; they are not
     * in layerGroups, so setupLayers and renderLayers pass them by.
     */
    public final void setLineLayers(Layer[] layers) {
        // Initialize only if layer is missing
        if (this.lineLayers == null) {
            this.lineLayers = layers;

            // Register in state map (IDs 0-3 linked to same layer)
            this.layerSets.put(0, layers);
            this.valueMap.put(0, 1);

            this.layerSets.put(1, layers);
            this.valueMap.put(1, 3);

            this.layerSets.put(2, layers);
            this.valueMap.put(2, 5);

            this.layerSets.put(3, layers);
            this.valueMap.put(3, 7);
        }
    }

    /**
     * Registers item 15, the lock toggle, starting unlocked at 0.
     */
    public final void setPointerLayers(Layer[] layers) {
        // Initialize only if layer is missing
        if (this.pointerLayers == null) {
            this.pointerLayers = layers;

            // Register in state map
            this.layerSets.put(15, layers);
            this.valueMap.put(15, 0);
            this.dirtyFlags.put(15, true);
        }
    }

    /**
     * Proof frames serve as the colour-coded tap map and as the source of the view-to-bitmap
     * scale; no item id draws them.
     */
    public final void setProofLayers(Layer[] layers) {
        // Initialize only if layer is missing
        if (this.proofLayers == null) {
            this.proofLayers = layers;
        }
    }

    /**
     * Marker frames set the view bitmap's size, supply region cut-outs and are drawn whole for -1.
     */
    public final void setMarkerLayers(Layer[] layers) {
        // Initialize only if layer is missing
        if (this.markerLayers == null) {
            this.markerLayers = layers;
        }
    }

    @Override
    public void sendMessage(Object msg) {
        // Check if message matches target ID
        if (getViewKey(msg).equals(getHelpButtonId())) {
            Analytics.item.show("documentation");
        }
    }
}
