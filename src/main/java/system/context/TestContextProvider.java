/*
 * Declares a single boolean query, isRunningTests, for implementations to answer.
 */
package system.context;

public interface TestContextProvider {
    boolean isRunningTests();
}
