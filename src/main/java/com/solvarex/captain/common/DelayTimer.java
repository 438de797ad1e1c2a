/*
 * Countdown driven by a Handler. On each interval, run() adds interval to the elapsed time and
 * reports the remaining time through DelayCallback.delay. Once elapsed reaches totalTime it calls
 * finish. For a total of 3000 and an interval of 1000, the ticks give delay(2000), delay(1000),
 * then finish.
 */
package com.solvarex.captain.common;

import android.os.Handler;

public class DelayTimer implements Runnable {
	private int totalTime = 1000 * 60;// 毫秒
	private int interval = 1000;
	private int currentTime = 0;
	private Handler handler;
	private DelayCallback delayCallback;

	/**
	 * 
	 * @param totalTime 总时间
	 * @param interval 间歇时间
	 * @param delayCallback 超时回调
	 */
	public DelayTimer(int totalTime, int interval, DelayCallback delayCallback) {
		this.totalTime = totalTime;
		this.interval = interval;
		// The Handler binds to the constructing thread's Looper, and the callbacks then run on
		// that thread.
		this.handler = new Handler();
		this.delayCallback = delayCallback;
	}

	/**
	 * 
	 * @param delayCallback 超时回调
	 */
	public DelayTimer(DelayCallback delayCallback) {
		// Keeps the default 60000 ms total and 1000 ms interval.
		this.handler = new Handler();
		this.delayCallback = delayCallback;
	}

	@Override
	public void run() {
		currentTime += interval;
		if (currentTime >= totalTime) {
			currentTime = 0;
			delayCallback.finish();
		} else {
			delayCallback.delay(totalTime - currentTime);
			handler.postDelayed(this, interval);
		}
	}

	public void startTimer() {
		currentTime = 0;
		handler.postDelayed(this, interval);
	}

	public void stopTimer() {
		currentTime = totalTime - interval;
		handler.removeCallbacks(this);
	}

	public interface DelayCallback {

		public void delay(int remainingTime);

		public void finish();
	}

}
