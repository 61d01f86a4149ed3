/*
 * Splits the input with the platform Rfc822Tokenizer and, for each token, keeps the address plus a
 * copy with spaces and dashes removed.
 */
package com.ct.client.xiaohao.message.util;

import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;

import java.util.ArrayList;
import java.util.List;

/**
 * 把输入的收件人串（"张三 <123>, 456"）拆成地址。
 */
public class RecipientParser {

	public static class ParsedAddress {
		public String address;
		public String number;
	}

	public static List<ParsedAddress> parse(String addressList) {
		List<ParsedAddress> result = new ArrayList<ParsedAddress>();
		for (Rfc822Token token : Rfc822Tokenizer.tokenize(addressList)) {
			ParsedAddress parsed = new ParsedAddress();
			parsed.address = token.getAddress();
			// Example: address "1-2 3" gives number "123". A token with no address keeps null in
			// both fields.
			parsed.number = parsed.address == null ? null : parsed.address.replace(" ", "").replace("-", "");
			result.add(parsed);
		}
		return result;
	}
}
