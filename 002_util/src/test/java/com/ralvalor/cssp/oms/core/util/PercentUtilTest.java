/*
 * Pins getPercent's half-up rounding at scales 2 and 0 (2/3 gives 66.67%) and its zero result,
 * still shown at the scale, when total is zero.
 */
package com.ralvalor.cssp.oms.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PercentUtilTest {
	@Test
	public void roundsAtTheScale() {
		assertEquals("75.00%", PercentUtil.getPercent(2, 3, 4));
		assertEquals("66.67%", PercentUtil.getPercent(2, 2, 3));
		assertEquals("33%", PercentUtil.getPercent(0, 1, 3));
	}

	@Test
	public void noneOfNoneIsZero() {
		assertEquals("0.00%", PercentUtil.getPercent(2, 0, 0));
	}
}
