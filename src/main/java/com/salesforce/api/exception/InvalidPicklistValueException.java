/*
 * ApiException subclass that mapXmlRpcException throws for fault code 1225.
 */
package com.salesforce.api.exception;

public class InvalidPicklistValueException extends ApiException {
	private static final long	serialVersionUID	= 0L;

	public InvalidPicklistValueException(int code, String msg) {
		super(code, msg);
	}
}
