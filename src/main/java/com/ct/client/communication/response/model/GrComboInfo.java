/*
 * Pairs a user's package info with its package configuration; both start null.
 */
package com.ct.client.communication.response.model;

/**
 * 套餐信息
 *
 */
public class GrComboInfo {
	public GrComboInfoUserComboInfo userComboInfo = null;
	public GrComboInfoComboConfig comboConfig = null;
}
