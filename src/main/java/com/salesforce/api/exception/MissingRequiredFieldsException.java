/*
 * ApiException subclass that mapXmlRpcException throws for fault code 1204.
 */
package com.salesforce.api.exception;

public class MissingRequiredFieldsException extends ApiException {
	private static final long	serialVersionUID	= 0L;

	public MissingRequiredFieldsException(int code, String msg) {
		super(code, msg);
	}
}
