package com.ct.client.data.model;

import java.util.ArrayList;

/**
 * Business halls found by a location query.
 */
public class BranchResult extends BaseResult {
	public ArrayList items;
}
