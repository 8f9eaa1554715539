/*
 * Checks DeviceUtil.getUuid with and without an ANDROID_ID in the Robolectric secure settings. The
 * first test shows the value is stored as the secure uuid preference and that a second call
 * returns the same string. The second shows that without an ANDROID_ID the result is still a
 * canonical UUID, since parsing and re-formatting it returns it unchanged.
 */
package com.pridelix.broadband.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {

    @Test
    public void theDeviceUuidIsStoredUnderItsKeyAndKept() {
        Context context = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID gives the first call a known input.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c1d5e7b8a60");

        String first = DeviceUtil.getUuid(context);

        assertFalse(first.isEmpty());
        assertEquals(first, SharedPreferenceUtil.getSecureString(context, "uuid"));
        assertEquals(first, DeviceUtil.getUuid(context));
    }

    @Test
    public void aDeviceWithoutAnAndroidIdStillGetsAUuid() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, null);

        String uuid = DeviceUtil.getUuid(context);

        assertEquals(uuid, UUID.fromString(uuid).toString());
    }
}
