/*
 * Checks that DesCipher, with the key the app's Encrypt gives, turns a request's XML into
 * upper-case hex in whole 16-digit blocks (8 bytes, the DES block) and back, and that a different
 * key does not restore the text.
 */
package com.ct.client.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ct.client.jni.Encrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DesCipherTest {

    @Test
    public void textEncryptedWithTheAppsKeyComesBackOnlyWithThatKey() throws Exception {
        String key = Encrypt.getEncryptKey(RuntimeEnvironment.getApplication());
        assertTrue(key, key.matches("[0-9A-F]{24}"));
        DesCipher cipher = new DesCipher();
        String xml = "<Request><HeaderInfos><Code>loginInfo</Code></HeaderInfos></Request>";
        String sent = cipher.encrypt(xml, key);
        assertTrue(sent.matches("([0-9A-F]{16})+"));
        assertEquals(xml, cipher.decrypt(sent, key));
        String other;
        try {
            // Dropping the first digit and appending 0 keeps the key at 24 hex digits but changes
            // it; decryption then either fails its padding check, which is caught as null, or
            // yields other text.
            other = cipher.decrypt(sent, key.substring(1) + "0");
        } catch (javax.crypto.BadPaddingException e) {
            other = null;
        }
        assertNotEquals(xml, other);
    }
}
