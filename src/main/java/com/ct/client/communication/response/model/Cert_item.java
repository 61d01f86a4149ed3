/*
 * Holds one identity certificate record from a customer's basic information: type, number, address
 * and an id. Each is a nullable string with a getter and setter, and toString lists all four.
 */
package com.ct.client.communication.response.model;

/**
 * 基本信息里面的证件信息类
 *
 *
 */
public class Cert_item {

	private String cert_Type;
	private String cert_Number;
	private String cert_Address;
	/**
	 * Stored separately from cert_Number; the class does not relate the two.
	 */
	private String custCertiId;

	public String getCert_Type() {
		return cert_Type;
	}

	public void setCert_Type(String cert_Type) {
		this.cert_Type = cert_Type;
	}

	public String getCert_Number() {
		return cert_Number;
	}

	public void setCert_Number(String cert_Number) {
		this.cert_Number = cert_Number;
	}

	public String getCert_Address() {
		return cert_Address;
	}

	public void setCert_Address(String cert_Address) {
		this.cert_Address = cert_Address;
	}

	public String getCustCertiId() {
		return custCertiId;
	}

	public void setCustCertiId(String custCertiId) {
		this.custCertiId = custCertiId;
	}

	/**
	 * Fields that were never set print as null in the joined text.
	 */
	@Override
	public String toString() {
		return "Cert_item [cert_Type=" + cert_Type + ", cert_Number="
				+ cert_Number + ", cert_Address=" + cert_Address
				+ ", custCertiId=" + custCertiId + "]";
	}
}
