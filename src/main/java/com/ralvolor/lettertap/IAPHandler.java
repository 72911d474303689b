package com.ralvolor.lettertap;

import android.os.Handler;
import android.os.Message;

/**
 * Takes the billing answers that MainActivity hands on. Message 10000 carries the init result's
 * text, which is shown to the player as a toast; the progress dialog is left to the billing and
 * query answers.
 */
public class IAPHandler extends Handler {
	private final MainActivity activity;

	public IAPHandler(MainActivity activity) {
		super(activity.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 10000: 初始化结果
		if (msg.what == 10000) {
			MainActivity.toastMessage = (String) msg.obj;
			activity.gameToastMessage();
		}
	}
}
