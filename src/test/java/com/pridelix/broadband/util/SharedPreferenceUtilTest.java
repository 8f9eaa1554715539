package com.pridelix.broadband.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anAbsentSecureStringReadsAsEmpty() {
        assertEquals("", SharedPreferenceUtil.getSecureString(context, "userId"));
    }

    @Test
    public void aSecureStringIsStoredEncryptedAndReadBack() {
        SharedPreferenceUtil.putSecureString(context, "USER_TOKEN", "{\"token\":\"t1\"}");
        assertEquals("{\"token\":\"t1\"}", SharedPreferenceUtil.getSecureString(context, "USER_TOKEN"));
        String raw = context.getSharedPreferences(SharedPreferenceUtil.PREFS_NAME, Context.MODE_PRIVATE)
                .getString("USER_TOKEN", null);
        assertNotEquals("{\"token\":\"t1\"}", raw);
    }

    @Test
    public void booleansHaveTheirOwnDefaults() {
        assertFalse(SharedPreferenceUtil.getBoolean2(context, "IS_LOGIIN_BY_MSG"));
        assertTrue(SharedPreferenceUtil.getBooleanDefaultTrue(context, "FIRST_USE"));
        SharedPreferenceUtil.putBoolean(context, "FIRST_USE", false);
        assertFalse(SharedPreferenceUtil.getBooleanDefaultTrue(context, "FIRST_USE"));
    }
}
