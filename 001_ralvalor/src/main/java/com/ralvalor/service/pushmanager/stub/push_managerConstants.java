/*
 * Records the interface version string of the push manager stub.
 */
package com.ralvalor.service.pushmanager.stub;

public class push_managerConstants {
  public static final String VERSION = "2.3.0";
}
