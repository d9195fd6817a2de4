package com.brasalio.photocopilottrial;

import java.util.Stack;

/**
 * Every host object crosses this interface as a plain Object, so the compiler checks none of these
 * arguments. Passing the wrong kind of object can only be caught by the implementation at runtime.
 */
interface HostBridge {
    double measureObject(Object item);
    Object wrapObject(Object object);
    void releaseObject(Object target);
    Object cloneObject(Object object);
    void disposeObject(Object target);
    int countObject(Object item);
    void resetObject(Object entry);
    String describeObject(Object obj);
    Object currentState();
    Object pendingState();
    /**
     * The Stack is a raw type, so its elements are unchecked and callers must cast whatever they
     * pop.
     */
    Stack historyStack();
    int indexAt(Object centerView, double xCenter, double yCenter);
    Object fetchByPair(int leftPageIndex, int rightPageIndex);
    Object fetchByIndex(Object target, int index);
    void scheduleTask(int yield, Runnable action);
    void sleepFor(long ms);
    void setScale(Object o, double s);
    void drawRect(Object canvas, int l, int t, int r, int b);
    /**
     * Takes a source rectangle in file coordinates, then a destination rectangle in view
     * coordinates, each as left, top, right, bottom. Swapping the two groups still compiles,
     * because all eight values are ints.
     */
    void drawBitmap(Object players, int leftInFile, int topInFile, int rightInFile, int bottomInFile, Object screen, int leftInView, int topInView, int rightInView, int bottomInView);
    void drawBitmapRotated(Object buttons, int leftInFile, int topInFile, int rightInFile, int bottomInFile, Object target, int leftInView, int topInView, int rightInView, int bottomInView, double radians);
    void drawText(Object capsule, int l, int t, int r, int b, Object gesture, Object source, String keywords);
    void attachChild(Object scenes, Object scroller);
    void setLabel(Object button, String label);
    void setEnabled(Object room, boolean reps);
    void loadSpriteSheet(Object target, int[] workerId, int[] state, int[] channels, int[] fixtureId, Object[] flag, Object[] func, String[] dir);
    int[] queryIndices(Object corridor, String tag, Object hit);
    Object[] newObjectArray(int direction);
    Object unwrapObject(Object wrap);
    void setAlpha(Object fills, double factor);
    void blitRegion(Object o, int oldIndex, int newIndex, int yOld, int yNew, Object tempPoint, int srcX, int srcY, int dstX, int dstY);
    void addChild(Object knob, Object contentView2);
    void setText(Object parent, String bundleId);
    float[] readFloats(Object layer, int index);
    Object[] newObjectRow(int methods);
    String nameOf(Object object);
    void setRotation(Object object, double degrees);
    void setIndex(Object pages, int i);
    void removeChild(Object holder, Object rect);
    void setTag(Object block, String edgeBlend);
    /**
     * This is the only factory here that returns a typed array. newObjectArray and newObjectRow
     * both return Object[].
     */
    Layer[] newChannelArray(int i);
    Object getParentNode(Object buffers);
    void setPositionX(Object camera, double x);
    void replaceChild(Object scenes, Object scroller);
    void setCaption(Object btn, String title);
    double getWidth(Object window);
    void setSource(Object back, String uid);
    double getHeight(Object window);
    double getTop(Object window);
    double getLeft(Object window);
    double getRight(Object window);
    double getBottom(Object window);
    Object resolveNode(Object parent);
    Object getFirstChild(Object arena);
    double getScale(Object texture);
    double getAngle(Object fill);
    int getIndex(Object refers);
    void onBackPressed();
    String getLabel(Object view);
    String getTag(Object row);
    Object getOwner(Object object);
    void recycle(Object layer);
    void flush(Object object);
    double getOpacity(Object player);
    double getDuration(Object arena);
    void pause(Object o);
    void resume(Object o);
    Object getSource(Object inner1);
    double getVelocity(Object redcashH);
}
