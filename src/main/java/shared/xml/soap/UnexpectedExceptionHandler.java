/*
 * One callback for reporting a throwable that would otherwise be lost.
 */
package shared.xml.soap;

public interface UnexpectedExceptionHandler {
    public void notify(Throwable t);
}
