/*
 * Checks that AesUtil round-trips text: a key longer than sixteen characters decrypts with just
 * its first sixteen, an empty key still works, and a wrong key yields null rather than the
 * plaintext.
 */
package com.pridelix.broadband.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesUtilTest {
    @Test
    public void roundTripsWithKeysPaddedOrCutToSixteenBytes() {
        String secret = AesUtil.encrypt("密码abc123", "YOUR_PASSWORD_AES_KEY");
        assertEquals("密码abc123", AesUtil.decrypt(secret, "YOUR_PASSWORD_AE"));
        assertEquals("x", AesUtil.decrypt(AesUtil.encrypt("x", ""), ""));
        assertNull(AesUtil.decrypt(secret, "another key"));
    }
}
