/*
 * ApiException that mapXmlRpcException throws for 1101, 1111 and unmatched 1100 faults.
 */
package com.salesforce.api.exception;

public class InvalidTypeException extends ApiException {
	private static final long	serialVersionUID	= 0L;

	public InvalidTypeException(int code, String msg) {
		super(code, msg);
	}
}
