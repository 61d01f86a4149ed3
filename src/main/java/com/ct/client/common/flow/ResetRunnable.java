/*
 * Run by ExitHandler's delayed post, it clears exitPending so the next back press starts the
 * two-press sequence over.
 */
package com.ct.client.common.flow;

class ResetRunnable implements Runnable {

	  final ExitHandler exitHandler;

	  ResetRunnable(ExitHandler exitHandler) {
	    this.exitHandler = exitHandler;
	  }

	  public void run() {
		  exitHandler.exitPending = false;
	  }
	}
