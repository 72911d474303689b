/*
 * Defines a Thread subclass whose run only calls Thread's own run.
 */
package com.ralvolor.lettertap.component;

public class WordThread extends Thread implements Runnable{
	
	@Override
	public void run() {
		super.run();
	}

	
	
}
