/*
 * Parses a random-number response by delegating to parsePublicXML, marking success only when the
 * result code is "0000". Any parse exception is turned into a false result.
 */
package com.ct.client.communication.response;

//获取随机数
public class GetRandomInfoResponse extends Response
{
	public GetRandomInfoResponse()
	{
		super();
	}
	@Override
	public boolean parseXML(String xml)
	{
		boolean flag = true;
		try
		{
			flag = parsePublicXML(xml);
			if (getResultCode().equals("0000"))
			{
				super.setIsSuccess(true);
			} 
		}
		catch (Exception e) 
		{
			// Any exception, including a null result code from getResultCode, ends here and yields
			// result code 002.
			flag = false;
			super.setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
		}
		return flag;
	}
}
