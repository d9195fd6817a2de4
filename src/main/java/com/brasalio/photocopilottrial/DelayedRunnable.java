/*
 * When run, starts a DelayCountDownTimer on the calling thread; runAfterDelay runs it on the UI
 * thread, so the task fires there after the delay.
 */
package com.brasalio.photocopilottrial;

final class DelayedRunnable implements Runnable {
	
	final BaseViewActivity activity;
	private final int delayMillis;
	private final Runnable task;
	
	DelayedRunnable(BaseViewActivity activity, int delayMillis, Runnable task) {
		this.activity = activity;
		this.delayMillis = delayMillis;
		this.task = task;
	}
	
	@Override
	public void run() {
		(new DelayCountDownTimer(activity, delayMillis, task)).start();
	}
}
