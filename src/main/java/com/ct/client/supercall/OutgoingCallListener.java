package com.ct.client.supercall;

/**
 * Told when outgoing calls through the virtual number are chosen, so the call log shows only
 * those calls.
 */
interface OutgoingCallListener {
	void setMenuVisible(boolean prefixMode);
}
