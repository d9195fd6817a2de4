/*
 * Lifecycle callback that, on terminate or abort, sets running and then always closes the
 * activity's camera session and nulls the field, even when the body throws. onFailure only throws.
 */
package com.brasalio.photocopilottrial;

final class ActivityDisposer implements LifecycleCallback
{
	final CameraCalc4Activity activity;
	/**
	 * Volatile, so a thread polling this flag sees the true set inside either callback without
	 * extra locking.
	 */
	public volatile boolean running;
	
	ActivityDisposer(CameraCalc4Activity activity)
	{
		this.activity = activity;
		running = false;
	}
	
	@Override
	public void onTerminate(int x)
	{
		try
		{
			running = true;
			activity.isFinishing();
		}
		finally
		{
			((CameraSession)activity.session).close();
			activity.session = null;
		}
	}

	
	@Override
	public void onAbort(int x)
	{
		try
		{
			running = true;
			throw new RuntimeException();
		}
		finally
		{
			((CameraSession)activity.session).close();
			activity.session = null;
		}
	}
	
	@Override
	public void onFailure(int x)
	{
		throw new RuntimeException();
	}

}
