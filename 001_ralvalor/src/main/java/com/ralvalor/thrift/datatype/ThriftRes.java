/*
 * Enumerates result codes for Thrift calls, each bound to a fixed integer that getValue hands out
 * and findByValue turns back into a constant.
 */
package com.ralvalor.thrift.datatype;

import org.apache.thrift.TEnum;

public enum ThriftRes implements TEnum {
  SUCCESS(0),
  SUC_PARTIAL(1),
  SERVER_UNWORKING(2),
  NO_CONTENT(3),
  PARAMETER_ERROR(4),
  EXCEPTION(5),
  INDEX_ERROR(6),
  UNKNOWN_ERROR(7),
  INNER_ERROR(8),
  DEV_CHANGE(9);

  /**
   * Codes run from 0 through 9 with no gaps, and each case in findByValue must stay in step with
   * these numbers.
   */
  private final int value;

  private ThriftRes(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Looks up the constant for the given integer value.
   * @return the matching constant, or null if the value is unknown
   */
  public static ThriftRes findByValue(int value) { 
    switch (value) {
      case 0:
        return SUCCESS;
      case 1:
        return SUC_PARTIAL;
      case 2:
        return SERVER_UNWORKING;
      case 3:
        return NO_CONTENT;
      case 4:
        return PARAMETER_ERROR;
      case 5:
        return EXCEPTION;
      case 6:
        return INDEX_ERROR;
      case 7:
        return UNKNOWN_ERROR;
      case 8:
        return INNER_ERROR;
      case 9:
        return DEV_CHANGE;
      // Any value outside 0 to 9, such as -1 or 10, yields null, so callers must check the result
      // before use.
      default:
        return null;
    }
  }
}
