/*
 * Unchecked exception that carries only a message; saving a second account for a customer throws
 * it.
 */
package com.ralvalor.cssp.oms.core.exception;

/**
 * 客户已绑定账号
 */
public class CustomerBindException extends RuntimeException {
	public CustomerBindException(String message) {
		super(message);
	}
}
