/*
 * Groups JfyFlowInfo2DetailItem rows under a name and type; details starts as an empty list rather
 * than null.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

public class JfyFlowInfo2Item {
	public String name = "";
	public String type = "";
	public List<JfyFlowInfo2DetailItem> details = new ArrayList<JfyFlowInfo2DetailItem>();
}
