/*
 * Writes an int and a boolean through PrefsUtil, reads each back with a default of the same type,
 * then removes one and gets the default.
 */
package com.ct.client.common.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilTest {

    @Test
    public void valuesAreReadBackByTheTypeOfTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsUtil.putValue(context, "count", 3);
        PrefsUtil.putValue(context, "flag", true);
        assertEquals(3, PrefsUtil.getValue(context, "count", 0));
        assertEquals(true, PrefsUtil.getValue(context, "flag", false));
        // A null default gives null even for a stored key, so the default's type decides how the
        // value is read.
        assertNull(PrefsUtil.getValue(context, "count", null));
        PrefsUtil.removeValue(context, "count");
        // Once "count" is removed, the default 7 is returned instead of the stored 3.
        assertEquals(7, PrefsUtil.getValue(context, "count", 7));
    }
}
