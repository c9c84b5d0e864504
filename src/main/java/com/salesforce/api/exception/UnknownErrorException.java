/*
 * ApiException for fault codes with no specific mapping, or wrapping a SOAPException with code -1.
 */
package com.salesforce.api.exception;

public class UnknownErrorException extends ApiException {
	private static final long	serialVersionUID	= 0L;

	public UnknownErrorException(int code, String msg) {
		super(code, msg);
	}

	public UnknownErrorException(Exception source) {
		super(source);
	}
}
