/*
 * Spinner that clears its remembered previous selection before each setSelection call, so that
 * selecting the same position again is still treated as a change.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import java.lang.reflect.Field;

public class MySpinner extends Spinner {

	public MySpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void resetOldSelectedPosition() {
		Field field;
		try {
			// Goes three classes up from the runtime class: from MySpinner that is AdapterView. A
			// subclass of MySpinner would land on a different class and the lookup would fail.
			field = getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("mOldSelectedPosition");
			field.setAccessible(true);
			field.setInt(this, -1);
		} catch (Exception e) {
			// On failure the stack trace is printed and the selection goes ahead anyway.
			e.printStackTrace();
		}

	}

	@Override
	public void setSelection(int position, boolean animate) {
		resetOldSelectedPosition();
		super.setSelection(position, animate);
	}

	@Override
	public void setSelection(int position) {
		resetOldSelectedPosition();
		super.setSelection(position);
	}

}
