/*
 * Empty common supertype for shortcut and link items; it holds no state.
 */
package com.ct.client.widget.item;

public class ItemBase {
}
