/*
 * ApiException for fault codes 1005 and 1112; the no-argument form uses code -1 and message
 * "Invalid Session".
 */
package com.salesforce.api.exception;

public class InvalidSessionException extends ApiException {
	private static final long	serialVersionUID	= 0L;

	public InvalidSessionException() {
		super(-1, "Invalid Session");
	}

	public InvalidSessionException(int code, String msg) {
		super(code, msg);
	}
}
