/*
 * Converts text to phone keypad digits, one character at a time.
 */
package com.ct.client.xiaohao.contact2;

import java.util.HashMap;

public class PinyinKeypadMapper {
  static HashMap<String, String> charCache = new HashMap<String, String>();

  /**
   * Example: "zhang" gives "94264"; input must be non-null.
   */
  public static String toKeypadDigits(String input) {
    char[] charArray = input.toCharArray();
    StringBuffer sb = new StringBuffer();

    for (char c : charArray) {
      sb.append(toKeypadDigit(c));
    }

    return sb.toString();
  }

  // Maps a letter to its phone keypad digit; any other character maps to '9'
  public static char toKeypadDigit(char c) {
    char digit = '9'; // digit 0 and 1 are void
    String s = String.valueOf(c);

    // Each test covers the upper- and lower-case letters of one key; digits, spaces and Chinese
    // characters fall through to the default.
    if ("abcABC".contains(s)) {
      digit = '2';
    } else if ("defDEF".contains(s)) {
      digit = '3';
    } else if ("ghiGHI".contains(s)) {
      digit = '4';
    } else if ("jklJKL".contains(s)) {
      digit = '5';
    } else if ("mnoMNO".contains(s)) {
      digit = '6';
    } else if ("pqrsPQRS".contains(s)) {
      digit = '7';
    } else if ("tuvTUV".contains(s)) {
      digit = '8';
    } else if ("wxyzWXYZ".contains(s)) {
      digit = '9';
    }

    return digit;
  }
}
