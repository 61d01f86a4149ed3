package com.ct.client.common;

/**
 * Helper that PackageView keeps for its item views. It has no members yet, because no caller asks
 * it for anything.
 */
public class ViewHelper {
}
