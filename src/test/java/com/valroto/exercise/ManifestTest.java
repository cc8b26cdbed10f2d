/*
 * Checks under Robolectric that the application's package name stays fixed and that one string
 * resource's id keeps its pinned value, both as the R constant and as a literal number that must
 * map back to its entry name.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    @Test
    public void pinnedResourceNumbersKeepTheirValues() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.valroto.exercise", context.getPackageName());
        assertEquals(0x7f09003b, R.string.network_unavailable);
        assertEquals("network_unavailable", context.getResources().getResourceEntryName(2131296315));
    }
}
