/*
 * Unit tests that pin the two static rules of AdProbabilityUtil with example inputs and their
 * expected results.
 */
package com.example.module_ad.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The two rules the book list adapters take their ad rows from. */
public class AdProbabilityUtilTest {

    @Test
    public void probabilityComesFromTheFiveCharacterSetting() {
        assertEquals(0.5, AdProbabilityUtil.showAdProbability("50"), 0);
        assertEquals(0.0, AdProbabilityUtil.showAdProbability("01234"), 0);
        assertEquals(1.0, AdProbabilityUtil.showAdProbability("10099"), 0);
        // A tolerance of 1e-9 allows for the floating-point error that an exact 0.30 would not
        // survive.
        assertEquals(0.30, AdProbabilityUtil.showAdProbability("20030"), 1e-9);
    }

    @Test
    public void adPositionIsANonZeroMultipleOfFourOrFour() {
        // 8 is kept as it is, while 0 and 6 both give 4.
        assertEquals(8, AdProbabilityUtil.showPositionAd(8));
        assertEquals(4, AdProbabilityUtil.showPositionAd(0));
        assertEquals(4, AdProbabilityUtil.showPositionAd(6));
    }
}
