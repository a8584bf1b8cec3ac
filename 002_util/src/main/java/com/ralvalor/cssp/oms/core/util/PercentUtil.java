package com.ralvalor.cssp.oms.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 百分比工具
 */
public class PercentUtil {
	/**
	 * part 占 total 的百分比，保留 scale 位小数（四舍五入），如 3/4 为 "75.00%"；total 为 0 时为 0
	 */
	public static String getPercent(int scale, Integer part, Integer total) {
		BigDecimal percent = BigDecimal.ZERO;
		if (total != 0) {
			percent = BigDecimal.valueOf(part * 100L).divide(BigDecimal.valueOf(total), scale, RoundingMode.HALF_UP);
		}
		return percent.setScale(scale, RoundingMode.HALF_UP).toPlainString() + "%";
	}
}
