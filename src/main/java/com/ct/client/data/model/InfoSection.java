package com.ct.client.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A titled group of detail rows.
 */
public class InfoSection implements Serializable {
	public String title;
	public ArrayList items;
}
