/*
 * A one-shot CountDownTimer whose tick interval equals its total delay, so onTick does nothing and
 * the stored task runs once, in onFinish, after the delay.
 */
package com.brasalio.photocopilottrial;

import android.os.CountDownTimer;

final class DelayCountDownTimer extends CountDownTimer {
	
	final BaseViewActivity activity;	
	private final Runnable task;
	
	public DelayCountDownTimer(BaseViewActivity activity, int delayMillis, Runnable task) {
		super(delayMillis, delayMillis);
		this.activity = activity;
		this.task = task;
	}
	
	@Override
	public void onFinish() {
		task.run();
    }

	@Override
	public void onTick(long msUntilFinished) {
	}
}
