package common.exception;

/**
 * Provider that creates generic runtime exceptions wrapping a source throwable.
 */
public interface SalesforceGenericExceptionProvider {

    /**
     * @return a SalesForceGenericException implementation
     */
    public RuntimeException newSalesforceGenericException(Throwable source);

    /**
     * Same as the one-argument form, with msg describing the failed reflective call.
     */
    public RuntimeException newSalesforceGenericException(String msg, Throwable source);
}
