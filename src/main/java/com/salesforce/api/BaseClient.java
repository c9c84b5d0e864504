package com.salesforce.api;

import com.salesforce.api.exception.ApiException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Interface for API classes
 *
 */
public interface BaseClient
{
    /**
     * Control whether debug messages are emitted
     * @param d The state of the debug messages output
     */
    void setDebug(boolean d);

    /**
     * Login to server with username and password
     * @param username The username to use
     * @param password The password to use
     * @return the sessionId
     * @throws IOException if there's an error with the connection
     * @throws ApiException If there is an error with the request, like invalid login
     */
    String login(String username, String password) throws IOException, ApiException;

    /**
     * Logout from the session
     * @throws IOException if there's an error with the connection
     * @throws ApiException if there's an error with the request
     */
    void logout() throws IOException, ApiException;

    /**
     * Describe a type.  Use "describeGlobal" for global describes
     * @param entityType which type to describe
     * @return the describe Map
     * @throws IOException if there's an error with the connection
     * @throws ApiException if there's an error with the request
     */
    Object describe(String entityType) throws IOException, ApiException;

    /**
     * Describe available types
     * @return the global describe Map
     * @throws IOException if there's an error with the connection
     * @throws ApiException if there's an errorwith the request
     */
    Map describeGlobal() throws IOException, ApiException;

    /**
     * insert a new Entity object record into the server.
     * @param entity the Entity object to insert
     * @param oUnrecognized the returned List of unrecognized Objects
     * @return the returned new Object ID
     * @throws IOException if there's an error with the connection
     * @throws ApiException if there's an error with the request
     */
    String insert(Entity entity, List<String> oUnrecognized) throws IOException, ApiException;

    /**
     * insert a new Entity object record into the server.
     * @param entity the Entity object to insert
     * @return the returned new Object ID
     * @throws IOException if there's an error with the connection
     * @throws ApiException if there's an error with the request
     */
    String insert(Entity entity) throws IOException, ApiException;

    /**
     * update an existing Entity record into the server.
     * @param entity the Entity object to update
     * @param oUnrecognized the returned List of unrecognized Objects
     * @return the returned new Object ID
     * @throws IOException if there's an error with the connection
     * @throws ApiException if there's an error with the request
     */
    String update(Entity entity, List<String> oUnrecognized) throws IOException, ApiException;

    /**
     * update an existing Entity record into the server.
     * @param entity the Entity object to update
     * @return the returned new Object ID
     * @throws IOException if there's an error with the connection
     * @throws ApiException if there's an error with the request
     */
    String update(Entity entity) throws IOException, ApiException;

    /**
     * delete record by Object type and Object ID
     * @param entityName the Object type
     * @param entityId the Object ID
     * @throws IOException if there's an error with the connection
     * @throws ApiException if there's an error with the request
     */
     void delete(String entityName, String entityId) throws IOException, ApiException;

    /**
     * delete record by Entity object.
     * @param entity the Entity object to update
     * @throws IOException if there's an error with the connection
     * @throws ApiException if there's an error with the request
     */
    void delete(Entity entity) throws IOException, ApiException;

    /**
     * Perform a query
     * @param type The type to query
     * @param selectList Which fields to select
     * @param filterList What filter criteria to use
     * @param maxRows The max number of rows to retrieve
     * @return The query result in a List of Maps
     * @throws IOException if there's an error with the connection
     * @throws ApiException if there's an error with the request
     */
    List<Map<String, Object>> query(String type, List selectList, List filterList, int maxRows) throws IOException, ApiException;

    /**
     * Perform a query
     * @param type The type to query
     * @param selectList Which fields to select
     * @param filterList What filter criteria to use
     * @return The query result in a List of Maps
     * @throws IOException if there's an error with the connection
     * @throws ApiException if there's an error with the request
     */
    List<Map<String, Object>> query(String type, List selectList, List filterList) throws IOException, ApiException;

    /**
     * Perform a batch operation
     * @param operation The operation to perform
     * @param type The type to query
     * @param arguments The List of arguments
     * @return The query result in a List of Maps
     * @throws IOException if there's an error with the connection
     * @throws ApiException if there's an error with the request
     */
    List batch(String operation, String type, List arguments) throws IOException, ApiException;

    /**
     * Perform a search
     * @param scope The user scope to search.
     * @param type The type to query
     * @param searchValue the value to search for
     * @param maxRows the max number of rows to return
     * @return the List of results
     * @throws IOException if there's an error with the connection
     * @throws ApiException if there's an error with the request
     */
    List search(String scope, String type, String searchValue, int maxRows) throws IOException, ApiException;

    /**
     * Get up to date user info for the User associated with this API connection.
     * @return User Entity object
     * @throws IOException if there's an error with the connection
     * @throws ApiException if there's an error with the request
     */
    Entity getUserInfo() throws IOException, ApiException;

    /**
     * Get up to date organization info using the current ID
     * @return Map describing the organization
     * @throws IOException if there's an error with the connection
     * @throws ApiException if there's an error with the request
     */
    Map getOrganizationInfo() throws IOException, ApiException;

    /**
     * Retrieves the current session Id
     * @return String The session Id or null if not logged in
     */
    String getSessionId();
}
