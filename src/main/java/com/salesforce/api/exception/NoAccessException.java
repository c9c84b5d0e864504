/*
 * ApiException subclass that mapXmlRpcException throws for fault code 1205.
 */
package com.salesforce.api.exception;

public class NoAccessException extends ApiException {
	private static final long	serialVersionUID	= 0L;

	public NoAccessException(int code, String msg) {
		super(code, msg);
	}
}
