// Stand-in for the WeChat open SDK (obfuscated names): makes the app's link to WeChat. There is no
// WeChat client here: the link reports none installed, sends nothing and gets no answer, so
// nothing is ever paid. Only a test may, with setPaidForTest, make the link act as an installed
// client that answers each payment request as paid (to the next intent handed to it).
package com.e.a.b.g;

import android.content.Context;
import android.content.Intent;

public class c_2 {
	private static boolean paidForTest = false;
	private static boolean payPending = false;

	/** For tests only: makes the link act as an installed client that pays (true), or not. */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
		payPending = false;
	}

	public static a_2 a(Context context, String appId) {
		return new a_2() {
			@Override
			public int a() {
				return paidForTest ? Integer.MAX_VALUE : 0;
			}

			@Override
			public boolean a(String appId) {
				return paidForTest;
			}

			@Override
			public boolean a(com.e.a.b.d.a_2 req) {
				if (paidForTest && req instanceof com.e.a.b.f.a_2) {
					payPending = true;
					return true;
				}
				return false;
			}

			@Override
			public boolean a(Intent intent, b_2 handler) {
				if (!payPending) {
					return false;
				}
				payPending = false;
				handler.a(new com.e.a.b.d.b_2(5, 0));
				return true;
			}
		};
	}
}
