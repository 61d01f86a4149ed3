// Stand-in for the WeChat open SDK (obfuscated names): a request to or from WeChat.
package com.e.a.b.d;

public class a_2 {
}
