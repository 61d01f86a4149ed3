/*
 * Background loop that posts one message per area index to the view's handler, two seconds apart,
 * stepping through the areas.
 */
package com.ct.client.homepage.widget;

class AreaSelectThread extends Thread {
	
	final HorizontalAreaSelectView owner;
	
	AreaSelectThread(HorizontalAreaSelectView owner) { 
		this.owner = owner;
	}
	
	@Override
	public void run() {
		
		super.run();
		
		for (int i = 0; i < owner.areas.size(); ++i) {
			try {
				owner.handler.sendEmptyMessage(i);
				sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
