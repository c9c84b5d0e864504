/*
 * ApiException subclass that mapXmlRpcException throws for fault code 1244.
 */
package com.salesforce.api.exception;

public class CannotActivateException extends ApiException {
	private static final long	serialVersionUID	= 0L;

	public CannotActivateException(int code, String msg) {
		super(code, msg);
	}
}
