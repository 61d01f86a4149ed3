/*
 * Pairs an account value with its secret; join packs both into one separated string and parse
 * splits it back.
 */
package com.ct.client.addressbook.sync;

/**
 * 表示通用账号相关信息<br>
 * 
 * 
 */
public class AccountPair {

	/**
	 * 手机号或QQ号
	 */
	public String first = "";

	/**
	 * 短信验证串或QQ密码
	 */
	public String second = "";

	public AccountPair() {

	}

	private static String SEPARATOR = " ; ";

	/**
	 * 连接两个字符串
	 * 
	 * @return 用{@linkplain #SEPARATOR}连接的字符串
	 */
	public String join() {
		return first + SEPARATOR + second;
	}

	/**
	 * 从被{@linkplain #SEPARATOR}连接的字符串中解析账号信息
	 * 
	 * @param account
	 * @return 解析失败返回Null；否则返回[账号，密码]
	 */
	public static AccountPair parse(String account) {
		AccountPair pair = null;
		try {
			String[] result = account.split(SEPARATOR);
			pair = new AccountPair();
			// Null input or fewer than two parts, such as "a ; " where split drops the empty tail,
			// throws here and yields null.
			pair.first = result[0];
			pair.second = result[1];
		} catch (Exception e) {
			pair = null;
		}
		return pair;
	}
}
