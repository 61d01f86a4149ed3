/*
 * Process-wide helper for activity transitions and view animations. applyTransition looks up an
 * enter/exit animation pair by type and passes it to overridePendingTransition; a null or unmapped
 * type falls back to the fade pair. The other methods load an animation resource and start it on a
 * view.
 */
package com.ct.client.promotion.comm;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zentarel.client.R;

import java.util.HashMap;

public class TransitionAnimator {
	private static TransitionAnimator instance = null;

	/**
	 * Creates the instance on the first call, taking the lock only while none exists yet.
	 */
	public static TransitionAnimator getInstance() {
		if (instance == null) {
			synchronized (TransitionAnimator.class) {
				if (instance == null) {
					instance = new TransitionAnimator();
				}
			}
		}
		return instance;
	}

	private Animation slideInAnim;

	private TransitionAnimator() {
		// The transitions field initializer runs before the constructor body even though it is
		// declared below, so the map is non-null here.
		this.transitions.clear();
		this.transitions.put(TransitionType.DEFAULT, new AnimResPair(android.R.anim.fade_in, android.R.anim.fade_out));
		this.transitions.put(TransitionType.SLIDEINOROUTRIGHT, new AnimResPair(R.anim.slide_left, android.R.anim.slide_out_right));
		this.transitions.put(TransitionType.SLIDEFROMORTOBOTTOM, new AnimResPair(R.anim.anim_from_bottom, R.anim.anim_to_bottom1));
	}

	private HashMap<TransitionType, AnimResPair> transitions = new HashMap<TransitionType, AnimResPair>();

	public void applyTransition(Activity activity, TransitionType type) {
		AnimResPair pair = transitions.get(type);
		if (pair == null) {
			pair = transitions.get(TransitionType.DEFAULT);
		}
		// overridePendingTransition must be called right after startActivity or finish to take
		// effect.
		activity.overridePendingTransition(pair.enterAnim, pair.exitAnim);
	}

	public void applyDefaultTransition(Activity c) {
		applyTransition(c, TransitionType.DEFAULT);
	}

	/**
	 * true uses the bottom slide pair, and false uses the right slide pair.
	 */
	public void applyDirectionalTransition(Activity context, boolean toBottom) {
		applyTransition(context, toBottom ? TransitionType.SLIDEFROMORTOBOTTOM : TransitionType.SLIDEINOROUTRIGHT);
	}

	public void startFadeIn(View v) {
		startFadeAnimation(v, false);
	}

	/**
	 * direction true fades the view out, and false fades it in.
	 */
	public void startFadeAnimation(View v, boolean direction) {
		Animation anim = AnimationUtils.loadAnimation(v.getContext(), direction ? android.R.anim.fade_out : android.R.anim.fade_in);
		v.startAnimation(anim);
	}

	public void startSlideAnimation(View view, boolean toBottom) {
		Animation slideAnim = AnimationUtils.loadAnimation(view.getContext(), toBottom ? R.anim.anim_to_bottom1 : R.anim.anim_from_bottom);
		view.startAnimation(slideAnim);
	}

	public void startSlideInAnimation(View view) {
		// The slide-in animation is loaded once, from the first view's context, and the same
		// object is reused for every later view.
		if (slideInAnim == null) {
			slideInAnim = AnimationUtils.loadAnimation(view.getContext(), android.R.anim.slide_in_left);
		}
		view.startAnimation(slideInAnim);
	}

	public enum TransitionType {
		DEFAULT, SLIDEINOROUTRIGHT, SLIDEFROMORTOBOTTOM
	}

	class AnimResPair {
		public AnimResPair(int e, int x) {
			enterAnim = e;
			exitAnim = x;
		}

		int enterAnim;
		int exitAnim;

	}
}
