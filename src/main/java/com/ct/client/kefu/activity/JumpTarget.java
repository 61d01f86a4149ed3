/*
 * Pairs a plugin class name with its KefuParameters under a fixed package name.
 */
package com.ct.client.kefu.activity;

import java.io.Serializable;

public class JumpTarget implements Serializable {
	public final String packageName = "com.obdato.kefu";
	public String className;
	public KefuParameters parameters;
}
