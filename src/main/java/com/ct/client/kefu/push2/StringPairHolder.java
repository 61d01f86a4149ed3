/*
 * Holds two string arrays, codes and names; the setters keep the given arrays without copying them
 * or checking their lengths.
 */
package com.ct.client.kefu.push2;

public class StringPairHolder {
	
	private String[] codes;
	private String[] names;

	public String[] getCodes() {
		return codes;
	}

	public void setCodes(String[] codes) {
		this.codes = codes;
	}

	public String[] getNames() {
		return names;
	}

	public void setNames(String[] names) {
		this.names = names;
	}

}
