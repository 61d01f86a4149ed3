/*
 * Turns a display name into pinyin tokens with pinyin4j and derives the search strings stored on
 * contacts. buildPinyinTokens splits the text into PhoneList tokens, which addTokens, fillToken
 * and fillItem fill in. joinNames flattens the tokens into one spaced string, and toIndexKey
 * prefixes that string for indexing. The shared static output format is set to drop tones on every
 * call.
 */
package com.ct.client.xiaohao.contact2;

import android.annotation.SuppressLint;

import com.ct.client.xiaohao.model.PhoneEntry;
import com.ct.client.xiaohao.model.PhoneList;

import java.util.List;

@SuppressLint("DefaultLocale")
public class PinyinSearchHelper {
    private static net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat charMapper = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();

    // Splits the text into tokens: each Chinese character with its pinyin readings,
    // and each run of other characters as one token
    public static void buildPinyinTokens(String keyword, List<PhoneList> tokenList) {
        if (keyword != null && tokenList != null) {
            // Lowercasing first keeps runs of Latin text lower case in tokens, matching pinyin4j's
            // lower-case readings.
            String text = keyword.toLowerCase();
            if (null == charMapper) {
                charMapper = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
            }

            charMapper.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);

            String[] pinyins = null;
            PhoneList tokens = null;
            int len = text.length();
            StringBuffer sb = new StringBuffer();
            boolean grouped = true;
            int start = -1;
            for (int i = 0; i < len; i++) {
                char c = text.charAt(i);
                try {
                    // pinyin4j returns null for a character that is not a Chinese character, which
                    // marks it as part of a plain-text run.
                    pinyins = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, charMapper);
                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
                if (null == pinyins) {
                    // grouped is true while no plain-text run is open; the first plain character
                    // opens one and records its index in start.
                    if (grouped) {
                        tokens = new PhoneList();
                        grouped = false;
                        sb.delete(0, sb.length());
                        start = i;
                    }

                    sb.append(c);
                } else {
                    // An open run is flushed as one unchecked token before the Chinese character's
                    // own checked token, keeping tokens in text order. Example: "ab李" gives token
                    // "ab" at 0, then "李" at 2 with reading "li".
                    if (false == grouped) {
                        addTokens(tokenList, tokens, false, sb.toString(), new String[]{sb.toString()}, start);
                        sb.delete(0, sb.length());
                        grouped = true;
                    }

                    tokens = new PhoneList();
                    addTokens(tokenList, tokens, true, String.valueOf(c), pinyins, i);
                    start = i;
                }
            }

            // A run still open at the end of the text is flushed here.
            if (false == grouped) {
                addTokens(tokenList, tokens, false, sb.toString(), new String[]{sb.toString()}, start);
                sb.delete(0, sb.length());
            }
        }
    }

    /**
     * Checked tokens contribute their first reading, then the character; unchecked ones contribute
     * their text. Each part is followed by a space, so the tokens of "ab李" give "ab li 李 ". A null
     * or empty list gives null.
     */
    public static String joinNames(List<PhoneList> nameList) {
        StringBuffer sb = new StringBuffer();

        String name = null;
        sb.delete(0, sb.length());
        if (nameList != null && nameList.size() > 0) {
            for (PhoneList tokens : nameList) {
                if (tokens.isChecked()) {
                    sb.append(((PhoneEntry) tokens.getItems().get(0)).getNumber()).append(" ");
                    sb.append(((PhoneEntry) tokens.getItems().get(0)).getName()).append(" ");
                } else {
                    sb.append(((PhoneEntry) tokens.getItems().get(0)).getName()).append(" ");
                }
            }

            name = sb.toString();
        }

        return name;
    }

    // Prefixes names that do not start with a Latin letter with "#"
    public static String toIndexKey(String name) {
        if (name != null && name.length() > 0) {
            // Example: "LI 李 " stays as is and "123" becomes "#123"; null or empty input returns
            // null.
            if ((name.charAt(0) < 'a' || name.charAt(0) > 'z') && (name.charAt(0) < 'A' || name.charAt(0) > 'Z')) {
                name = "#" + name;
            }
        } else {
            name = null;
        }

        return name;
    }

    private static void addTokens(List<PhoneList> tokenList, PhoneList tokens,
            boolean isAttached, String name, String[] nameSegs, int pos) {

        // If any argument is null, nothing is added to tokenList.
        if (tokenList != null && tokens != null && name != null && nameSegs != null) {
            fillToken(tokens, isAttached, name, nameSegs, pos);
            tokenList.add(tokens);
        }

    }

    private static void fillToken(PhoneList tokens, boolean isAttached, String name,
            String[] nameSegs, int pos) {
        if (tokens != null && name != null && nameSegs != null) {
            int nameSegCount = nameSegs.length;
            tokens.setChecked(isAttached);
            // selectedIndex records the token's start index in the original text.
            tokens.setSelectedIndex(pos);
            // Readings that differ only by tone become equal once tones are dropped. So the first
            // reading is always added, and each later one is compared with every stored number.
            if (isAttached && nameSegCount > 1) {
                PhoneEntry item = new PhoneEntry();
                fillItem(item, name, nameSegs[0]);
                tokens.getItems().add(item);

                // Add each further reading only once
                for (int i = 1; i < nameSegCount; i++) {
                    int itemCount = tokens.getItems().size();
                    int j = 0;
                    for (j = 0; j < itemCount; j++) {
                        if (true == ((PhoneEntry) tokens.getItems().get(j)).getNumber().equals(nameSegs[i])) {
                            break;
                        }
                    }

                    if (j == itemCount) {
                        item = new PhoneEntry();
                        fillItem(item, name, nameSegs[i]);
                        tokens.getItems().add(item);
                    }
                }
            } else {
                // Unchecked tokens and single-reading characters get one item per segment, with no
                // de-duplication.
                for (int i = 0; i < nameSegCount; i++) {
                    PhoneEntry item = new PhoneEntry();
                    fillItem(item, name, nameSegs[i]);
                    tokens.getItems().add(item);
                }
            }
        }
    }

    private static void fillItem(PhoneEntry item, String name, String text) {
        if (item != null && name != null && text != null) {
            // name holds the source character or run, and number holds the reading or run text.
            // label is that text mapped through CharUtils.toKeypadDigit, character by character.
            item.setName(new String(name));
            item.setNumber(new String(text));
            int len = text.length();
            StringBuffer sb = new StringBuffer();
            sb.delete(0, sb.length());
            for (int i = 0; i < len; i++) {
                sb.append(CharUtils.toKeypadDigit(text.charAt(i)));
            }
            item.setLabel(new String(sb.toString()));
            sb.delete(0, sb.length());
        }
    }
}
