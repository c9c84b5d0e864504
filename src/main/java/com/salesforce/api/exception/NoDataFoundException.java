/*
 * ApiException subclass carrying a caller-supplied code and message, with no extra state.
 */
package com.salesforce.api.exception;

public class NoDataFoundException extends ApiException {
	private static final long	serialVersionUID	= 0L;

	public NoDataFoundException(int code, String msg) {
		super(code, msg);
	}
}
