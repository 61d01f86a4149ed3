/*
 * Parses a reply via the inherited common parser. The returned flag comes from that parser, while
 * success is set separately, only on code 0000.
 */
package com.ct.client.communication.response;

public class DelComConsigneeAddressResponse extends Response {

	@Override
	public boolean parseXML(String xml) {
		boolean flag = false;
		try 
		{
			flag = super.parsePublicXML(xml);
			if(this.getResultCode().equals("0000"))
			{
				this.setIsSuccess(true);
			}	 
		} 
		catch (Exception e)
		{
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
			return false;
		}
		return flag;
	}

}
