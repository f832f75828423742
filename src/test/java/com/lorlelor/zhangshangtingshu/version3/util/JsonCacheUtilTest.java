/*
 * Saves four values in the shared JsonCacheUtil instance: one with no duration, one with a
 * duration of 60_000, one with a duration of 0, and one deleted at once. It then expects only the
 * first two to read back.
 */
package com.lorlelor.zhangshangtingshu.version3.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The expiry rules of the JSON cache that the search history rests on. */
@RunWith(RobolectricTestRunner.class)
public class JsonCacheUtilTest {

    @Test
    public void valuesStayUntilTheirDurationPassesOrTheyAreDeleted() {
        JsonCacheUtil cache = JsonCacheUtil.getInstance();
        cache.saveCache("kept", "a");
        cache.saveCache("fresh", "b", 60_000);
        // A duration of 0 has already run out when the value is read, so getValue gives null.
        cache.saveCache("expired", "c", 0);
        cache.saveCache("deleted", "d");
        cache.deleteCache("deleted");

        assertEquals("a", cache.getValue("kept", String.class));
        assertEquals("b", cache.getValue("fresh", String.class));
        assertNull(cache.getValue("expired", String.class));
        assertNull(cache.getValue("deleted", String.class));
    }
}
