/*
 * Drives an on-screen dial pad for an activity's EditText. The constructor focuses the field,
 * keeps the soft keyboard from showing, wires every keypad button to this listener and preloads
 * one tone per key into a SoundPool. A click plays a tone and then either injects a key-down into
 * the field or deletes one character, and a long press on a delete control clears the field.
 * Whenever deletion leaves the field empty, message 1004 goes to the handler given at
 * construction.
 */
package com.ct.client.supercall;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.ct.client.R;

import java.lang.reflect.Method;
import java.util.HashMap;

public class DialPadController implements View.OnClickListener, View.OnLongClickListener {
	private Activity activity;
	private EditText editText;
	private Handler handler;
	private KeyEvent keyEvent;

	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundIds;
	private AudioManager audioManager = null;

	public DialPadController(Activity activity, EditText editText, Handler h) {
		soundIds = new HashMap<Integer, Integer>();
		this.activity = activity;
		this.editText = editText;
		this.handler = h;
		audioManager = (AudioManager) activity
				.getSystemService(Context.AUDIO_SERVICE);

		// Focusing the field gives it a cursor, which deleteChar reads as the position to delete
		// before.
		this.editText.setFocusableInTouchMode(true);
		this.editText.requestFocus();
		suppressSoftInput(activity, this.editText);
		// The activity's layout must already be set, since the keypad lookups return null
		// otherwise and registering a listener on null throws.
		setupKeypad();
	}

	public void suppressSoftInput(Activity activity, EditText edit) {
		// On API 10 and below only the input type is cleared; newer levels hide the window's soft
		// input and reflectively switch off show-on-focus, trying two method names and falling
		// back to clearing the input type.
		if (android.os.Build.VERSION.SDK_INT <= 10) {
			edit.setInputType(InputType.TYPE_NULL);
		} else {
			activity.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			try {
				Method method = EditText.class.getMethod(
						"setShowSoftInputOnFocus", boolean.class);
				method.setAccessible(true);
				method.invoke(edit, false);
			} catch (Exception e) {
				try {
					Method method = EditText.class.getMethod(
							"setSoftInputShownOnFocus", boolean.class);
					method.setAccessible(true);
					method.invoke(edit, false);
				} catch (Exception e1) {
					edit.setInputType(InputType.TYPE_NULL);
				}
			}
		}
	}

	private void setupKeypad() {
		activity.findViewById(R.id.dialNum0).setOnClickListener(this);
		activity.findViewById(R.id.dialNum1).setOnClickListener(this);
		activity.findViewById(R.id.dialNum2).setOnClickListener(this);
		activity.findViewById(R.id.dialNum3).setOnClickListener(this);
		activity.findViewById(R.id.dialNum4).setOnClickListener(this);
		activity.findViewById(R.id.dialNum5).setOnClickListener(this);
		activity.findViewById(R.id.dialNum6).setOnClickListener(this);
		activity.findViewById(R.id.dialNum7).setOnClickListener(this);
		activity.findViewById(R.id.dialNum8).setOnClickListener(this);
		activity.findViewById(R.id.dialNum9).setOnClickListener(this);

		activity.findViewById(R.id.btn_dial_star).setOnClickListener(this);
		activity.findViewById(R.id.btn_dial_pound).setOnClickListener(this);
		activity.findViewById(R.id.btn_delete).setOnClickListener(this);
		activity.findViewById(R.id.btn_delete).setOnLongClickListener(this);
		activity.findViewById(R.id.layout_dial_delete).setOnClickListener(this);
		activity.findViewById(R.id.layout_dial_delete).setOnLongClickListener(
				this);

		// Twelve sounds are loaded, keyed by the number later passed to playTone: digits under
		// their own value, star under 11 and pound under 12; nothing is stored under 10.
		soundPool = new SoundPool(12, AudioManager.STREAM_SYSTEM, 5);
		soundIds.put(0,
				soundPool.load(activity, R.raw.dtmf0, 0));
		soundIds.put(1,
				soundPool.load(activity, R.raw.dtmf1, 0));
		soundIds.put(2,
				soundPool.load(activity, R.raw.dtmf2, 0));
		soundIds.put(3,
				soundPool.load(activity, R.raw.dtmf3, 0));
		soundIds.put(4,
				soundPool.load(activity, R.raw.dtmf4, 0));
		soundIds.put(5,
				soundPool.load(activity, R.raw.dtmf5, 0));
		soundIds.put(6,
				soundPool.load(activity, R.raw.dtmf6, 0));
		soundIds.put(7,
				soundPool.load(activity, R.raw.dtmf7, 0));
		soundIds.put(8,
				soundPool.load(activity, R.raw.dtmf8, 0));
		soundIds.put(9,
				soundPool.load(activity, R.raw.dtmf9, 0));
		soundIds.put(11,
				soundPool.load(activity, R.raw.dtmf11, 0));
		soundIds.put(12,
				soundPool.load(activity, R.raw.dtmf12, 0));
	}

	/**
	 * Keys are accepted only while the field holds fewer than 12 characters; e.g. at 11 one more
	 * is inserted at the cursor, and further keys are dropped.
	 */
	public void pressKey(int keycode) {
		if (editText.getText().length() < 12) {
			keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keycode);
			editText.onKeyDown(keycode, keyEvent);
			editText.requestFocus();

			onKeyPressed(17);
		}
	}

	private void onKeyPressed(int type) {

	}

	@Override
	public void onClick(View v) {
		// Each branch plays its tone before acting, so the tone sounds even when pressKey drops
		// the key on a full field; the delete controls reuse tone 1.
		switch (v.getId()) {
		case R.id.btn_delete:
		case R.id.layout_dial_delete:
			playTone(1);
			deleteChar();
			break;
		case R.id.dialNum1:
			playTone(1);
			pressKey(KeyEvent.KEYCODE_1);
			break;
		case R.id.dialNum2:
			playTone(2);
			pressKey(KeyEvent.KEYCODE_2);
			break;
		case R.id.dialNum3:
			playTone(3);
			pressKey(KeyEvent.KEYCODE_3);
			break;
		case R.id.dialNum4:
			playTone(4);
			pressKey(KeyEvent.KEYCODE_4);
			break;
		case R.id.dialNum5:
			playTone(5);
			pressKey(KeyEvent.KEYCODE_5);
			break;
		case R.id.dialNum6:
			playTone(6);
			pressKey(KeyEvent.KEYCODE_6);
			break;
		case R.id.dialNum7:
			playTone(7);
			pressKey(KeyEvent.KEYCODE_7);
			break;
		case R.id.dialNum8:
			playTone(8);
			pressKey(KeyEvent.KEYCODE_8);
			break;
		case R.id.dialNum9:
			playTone(9);
			pressKey(KeyEvent.KEYCODE_9);
			break;
		case R.id.btn_dial_star:
			playTone(11);
			pressKey(KeyEvent.KEYCODE_STAR);
			break;
		case R.id.dialNum0:
			playTone(0);
			pressKey(KeyEvent.KEYCODE_0);
			break;
		case R.id.btn_dial_pound:
			playTone(12);
			pressKey(KeyEvent.KEYCODE_POUND);
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true for the delete controls consumes the long press, so no click, and no
		// single-character delete, follows it.
		boolean result = false;
		switch (v.getId()) {
		case R.id.btn_delete:
		case R.id.layout_dial_delete:
			result = true;
			editText.setText("");
			handler.sendEmptyMessage(1004);
			onKeyPressed(3);
			break;
		}
		return result;
	}

	/**
	 * Removes the character just before the cursor: text 12345 with the cursor at 3 becomes 1245
	 * with the cursor at 2. At position 0 nothing changes.
	 */
	private void deleteChar() {
		int selection = editText.getSelectionStart();

		if (selection > 0) {
			String oldStr = editText.getText().toString();
			// Both substrings are built before setText runs, so the second getSelectionStart still
			// returns the original cursor.
			editText.setText(oldStr.substring(0, selection - 1)
					+ oldStr.substring(editText.getSelectionStart(), oldStr
							.length()));
			editText.setSelection(selection - 1, selection - 1);
		}

		// This check runs even when nothing was deleted, so deleting on an empty field sends 1004
		// again.
		if (editText.getText().length() == 0) {
			handler.sendEmptyMessage(1004);
			onKeyPressed(3);
		}
	}

	/**
	 * Scales a base of 0.7 by the music stream's current level over its maximum, e.g. 0.7 / 15 * 9
	 * = 0.42, and plays the tone once at normal rate on both channels.
	 */
	private void playTone(int num) {
		float volume = 0.7F;
		float max = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float current = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		volume = volume / max * current;
		int streamId = soundPool.play(soundIds.get(num), volume, volume, 0, 0,
				1);
		soundPool.setVolume(streamId, volume, volume);
	}
}
