/*
 * Contract for a destination that opens itself from a Context. It extends Serializable, so every
 * implementation must be serializable too.
 */
package com.ct.client.common.action;

import android.content.Context;

import java.io.Serializable;

public interface LaunchAction extends Serializable {
	public void launch(Context ctx);
}
