/*
 * Defines shared result codes: the 20x values mark success variants, and the 55x values mark
 * failures such as bad parameters or internal errors.
 */
package com.ralvalor.thrift.datatype;

public class ReturnValues {
  public static final String VERSION = "1.0.0";

  public static int SUCCESS = 200;
  public static int SUC_PARTIAL = 201;
  public static int SUC_DEV_CHANGE = 202;

  public static int SERVER_UNWORKING = 550;
  public static int NO_CONTENT = 551;
  public static int PARAMETER_ERROR = 552;
  public static int INNER_ERROR = 553;
}
