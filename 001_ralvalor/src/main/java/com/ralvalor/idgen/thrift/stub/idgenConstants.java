/*
 * Records the interface version string of the id generator stub.
 */
package com.ralvalor.idgen.thrift.stub;

public class idgenConstants {
  public static final String VERSION = "1.1.0";
}
