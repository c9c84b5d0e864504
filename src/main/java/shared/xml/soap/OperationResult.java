package shared.xml.soap;

/**
 * For internal use only. Represents an operation result value.
 */
public class OperationResult {
    /**
     * Meaningful only when hasResult is true. A null result from a method with a return type still
     * counts as a result.
     */
    public final Object result;
    public final boolean hasResult;

    public OperationResult(Object result, boolean hasResult) {
        this.result = result;
        this.hasResult = hasResult;
    }
}
