package shared.xml.soap;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;

/**
 * A mapped exception that when is thrown in a web service method dispatch, is converted into a soap fault. Also the
 * engine itself uses this exception when it encounters protocol error or internal server errors.
 * The getFaultCode() maps to the faultCode element in the soap fault, and the Throwable.getMessage() maps to the
 * faultString element.
 */
public class SoapFault extends RuntimeException {
    
	protected QName faultCode;

	public SoapFault(QName faultCode, String message) {
		super(message);
		this.faultCode = faultCode;
	}

	public SoapFault(QName faultCode, Throwable cause) {
		// The cause must be non-null, and its message becomes the fault string.
		super(cause.getMessage(), cause);
		this.faultCode = faultCode;
	}

	public SoapFault(QName faultCode, String message, Throwable cause) {
		super(message, cause);
		this.faultCode = faultCode;
	}
	
	/**
	 * Copies the fault string, cause and fault code of the Axis fault.
	 */
	public SoapFault(AxisFault af) {
	    super(af.getFaultString(), af.getCause());
	    this.faultCode = af.getFaultCode();
    }

	/**
	 * Returns the fault code of this fault, such as one of the predefined Soap fault codes
	 * FAULT_CLIENT, FAULT_SERVER, VERSION_MISMATCH, MUST_UNDERSTAND_FAULT.
	 */
	public QName getFaultCode() {
		return faultCode;
	}

}
