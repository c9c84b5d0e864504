package com.salesforce.api;

import com.salesforce.api.exception.ApiException;
import com.salesforce.api.exception.InvalidSessionException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.xmlrpc.XmlRpcClient;
import org.apache.xmlrpc.XmlRpcException;

/**
 * Salesforce.com API Client
 *
 */
public class Client implements BaseClient
{
    public static final String ENCODING_ISO_8859_1 = "ISO-8859-1";
    public static final String ENCODING_UTF_8      = "UTF-8";
    public static final String DEFAULT_ENCODING    = ENCODING_ISO_8859_1;
    public static final String DEFAULT_VERSION     = "3.0";
    public static final double DEFAULT_VERSION_DOUBLE = Double.parseDouble(DEFAULT_VERSION);
    private static final double MIN_VERSION_FOR_REQUIRED_SCOPE = 2.0;
    
    public static final String UPDATED_SCOPE       = "updated";
    public static final String DELETED_SCOPE       = "deleted";
    public static final String BRIEFCASE_SCOPE     = "briefcase";
    public static final String FILTER_SCOPE        = "filter";
    public static final String ID_LIST_SCOPE        = "idList";
    
    protected XmlRpcClient client       = null;
    protected String encoding           = DEFAULT_ENCODING;
    protected String clientName         = null;
    private   String username           = null;
    private   String password           = null;
    private   String remoteApplication  = null;
    protected String sessionId          = null;
    private Entity   userInfo           = null;
    private String   url                = null;
    private String   version            = null;
    private boolean  doAutoRetryLogin   = false;
    private Map      headers            = new HashMap();
    private boolean  isValidating       = false;
    
    protected static final String LOGIN_METHOD  = "sfdc.login";
    protected static final String LOGOUT_METHOD = "sfdc.logout";
    protected static final String USER_INFO_METHOD = "sfdc.get_user_info";
    protected static final String ORG_INFO_METHOD = "sfdc.get_org_info";
    protected static final String INSERT_METHOD = "sfdc.insert";
    protected static final String UPDATE_METHOD = "sfdc.update";
    protected static final String DELETE_METHOD = "sfdc.delete";
    protected static final String DESCRIBE_METHOD = "sfdc.describe";
    protected static final String QUERY_METHOD = "sfdc.query";
    protected static final String BATCH_METHOD = "sfdc.batch";
    protected static final String ACTIVATE_METHOD = "sfdc.activate";
    protected static final String SEARCH_METHOD = "sfdc.search";
    protected static final String TIMESTAMP_METHOD = "sfdc.get_server_timestamp";
    protected static final String SCHEDULE_INVOICE_FOR_DISPATCH_METHOD = "sfdc.schedule_invoice_for_dispatch";
    protected static final String VERSION_METHOD = "sfdc.version";

    protected static final String SESSION_ID_FLD = "session_id";
    protected static final String GLOBAL_FLD = "global";
    
    /**
     * General Client constructor
     * @param version API version
     * @param clientName Name identifier for client
     * @param url The API url
     * @param encoding XMLRPC encoding
     * @throws MalformedURLException
     */
    public Client(String version, String clientName, String url, String encoding) throws MalformedURLException
    {
        // The order matters: encoding is stored first so setURL can apply it to the new client,
        // and setURL creates the client that setClientName and later calls use.
        setEncoding(encoding);
        setURL(url);
        setClientName(clientName);
        setVersion(version);
    }

    /**
     * Client constructor with username and password
     * @param version API version
     * @param clientName Name identifier for client
     * @param url The API url
     * @param username The username to use
     * @param password The password to use
     * @param encoding XMLRPC encoding
     * @throws ApiException
     * @throws IOException
     */
    public Client(String version, String clientName, String url, String username, String password, String encoding) throws ApiException, IOException
    {
        this(version, clientName, url, encoding);
        this.username = username;
        this.password = password;
        login(username, password);
    }
    
    /**
     * Client constructor with sessionId
     * @param version API version
     * @param clientName Name identifier for client
     * @param url The API url
     * @param sessionId The session id
     * @param encoding XMLRPC encoding
     * @throws MalformedURLException
     */
    public Client(String version, String clientName, String url, String sessionId, String encoding) throws MalformedURLException
    {
        this(version, clientName, url, encoding);
        setSessionId(sessionId);
    }
    
    /**
     * set and reset the URL
     * @param newURL API URL to use for conection
     * @throws MalformedURLException
     */
    private void setURL(String newURL) throws MalformedURLException
    {
        assert(newURL != null);
        // A new XmlRpcClient is built only when the URL actually changes, so calling this again
        // with the same URL keeps the existing client and its session id. Headers recorded through
        // setHeader are replayed onto the new client, or they would be lost on a redirect from
        // login.
        if (url == null || !url.equals(newURL)) {
            URL urlObj = new URL(newURL);
            url = newURL;
            // The new client starts with no session id; whoever swaps the URL must set the session
            // afterwards, as loginFull does.
            client = new XmlRpcClient(urlObj);
            client.setEncoding(encoding);  
            Iterator i = headers.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry entry = (Map.Entry) i.next();
                client.setHeader((String) entry.getKey(), (String) entry.getValue());
            }
        }
    }
    
    /**
     * set the client name
     * @param clientName Name identifier for client
     */
    public void setClientName(String clientName)
    {
        assert (clientName != null);
        this.clientName = clientName;
        // This dereferences client, so setURL must run before this in the constructor, or it
        // throws NullPointerException.
        client.setUserAgent(this.clientName);
    }
    
    protected String getClientName() {
        return clientName;
    }
    
    /**
     * Set the session id for future operations.  Do a login
     * to get existing sessionId
     * @param sessionId the session id obtained from a previous login
     */
    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
        // The session id is mirrored onto the current XmlRpcClient; replacing the client through
        // setURL drops it, so any URL change must be followed by this call.
        client.setSessionId(this.sessionId);
    }
    
    public void setRemoteApplication(String ra) {
	remoteApplication = ra;
    }
    
    /**
     * Get the current session id
     */
    public String getSessionId()
    {
        return this.sessionId;
    }

    /**
     * Login to Salesforce.com and starts a client session.
     *
     * @param username Username
     * @param password Password
     * @return String sessionId
     * @throws IOException
     * @throws ApiException
     */
    public String login(String username, String password) throws IOException, ApiException
    {
        loginFull(username, password);
        return getSessionId();
    }

    public Map<String,Object> loginFull(String username, String password) throws java.io.IOException, com.salesforce.api.exception.ApiException
    {
        // The old session is cleared first so setBaseArgs sends the credentials instead of a stale
        // session id.
        sessionId = null;
        Map<String,Object> args = new HashMap<String,Object>();
        if (username != null) {
            args.put("username", username);
        }
        if (password != null) {
            args.put("password", password);
        }
        if (remoteApplication != null) {
            args.put("remoteApplication", remoteApplication);
        }
        setBaseArgs(args);
        
        Map<String,Object> fields = null;
        
        List<Map<String,Object>> v = new ArrayList<Map<String,Object>>();
        v.add(args);
        try {
            fields = (Map<String,Object>)client.execute(LOGIN_METHOD, v);
        } catch (org.apache.xmlrpc.XmlRpcException e) {
            // mapXmlRpcException is expected to throw; if it returns, fields stays null and the
            // null check below throws instead.
            ApiException.mapXmlRpcException(e);
        }

        if (fields == null)
            throw new IllegalStateException("Server response is null");

        // Now that we know the username and password are accepted
        // save them here for futur use and retries.
            if (username != null) {
                this.username = username;
            }
            if (password != null) {    
                this.password = password;
            }

        // Set our URL as per the server's wishes and then
        // save the session id. This ordering is important!
            String server_url = (String) fields.get("server_url");
            // setURL replaces the client and with it the session id, so the session id must be set
            // after it; reversing these two lines would leave the new client without a session.
            if (server_url != null) {
                setURL(server_url);
            }
            setSessionId((String) fields.get(SESSION_ID_FLD));
        
        return fields;
    }
    
    /**
     * Check whether client automatically runs a login call when 
     * it encounters an invalid session. If false, users must handle 
     * the login / retry manually. Default false.
     * @return boolean
     */
    public boolean getAutoRetryLogin() {
    	return doAutoRetryLogin;
    }
    
    /**
     * Set whether client automatically runs a login call when 
     * it encounters an invalid session. If false, users must handle 
     * the login / retry manually. Default false.
     */
    public void setAutoRetryLogin(boolean doAutoRetryLogin) {
    	this.doAutoRetryLogin = doAutoRetryLogin;
    }
    
    /**
     * Retrys the login using the username and password from
     *  a successful previous login.
     * @throws IOException
     * @throws ApiException
     */
    protected void autoRetryLogin() throws IOException, ApiException {
       // This reuses the stored credentials. If they were never set, only the arguments that are
       // present are sent and the server decides the outcome.
       login(username, password);
    }
    
    /**
     * make request with generic parameters
     * @param methodName name of the XMLRPC execute method i.e. sfdc.login
     * @param arguments map of arguments
     * @return the server response
     * @throws IOException
     * @throws ApiException
     */
    public Object makeRequest(String methodName, Map<String,Object> arguments) throws IOException, ApiException {
        Object response = null;
        // setBaseArgs changes the caller's map in place, so the same map object is sent on the
        // retry below.
        Map args = setBaseArgs(arguments);
        List l = new ArrayList();
	l.add(args);
        try {
            response= client.execute(methodName, l);
        } catch (org.apache.xmlrpc.XmlRpcException e) {
            try {
                ApiException.mapXmlRpcException(e);
            } catch (InvalidSessionException ise) {
            	
            	// Try logging in again if it failed due to an invalid session       
                if (this.doAutoRetryLogin) {
                	
                	// Set this to false so that we don't get looped 
                	this.setAutoRetryLogin(false);
                	// If this login throws, the flag stays false, so auto retry remains off for
                	// later calls until it is set again.
                	this.autoRetryLogin();
                	this.setAutoRetryLogin(true);
                	
                    // The old session_id is removed from the argument map and the base args are
                    // set again, so the retry carries the session from the new login.
                    args.remove(SESSION_ID_FLD);
                    setBaseArgs(args);
                    try { response= client.execute(methodName, l); }
                    catch(org.apache.xmlrpc.XmlRpcException reLoginException) {
                        // A second failure is mapped and thrown as it is, with no further retry.
                        ApiException.mapXmlRpcException(reLoginException);
                    }
                    
                } else {        
                	// Throw since we're not trying again
                    throw ise;
                }
            }
        }     
        return response;
    }

    
    /**
     * Logout from the server and clear the session id.
     * @throws IOException
     * @throws ApiException
     */
    public void logout() throws IOException, ApiException
    {
        Map args = setBaseArgs(new HashMap());
        makeRequest(LOGOUT_METHOD, args);
        // The session is cleared only after the logout request returns; if the request throws, the
        // id is kept.
        sessionId = null;
     }

    /**
     * describe one object type; use describeGlobal for all types
     * @param entityType type to describe
     * @return the description of the type
     * @throws IOException
     * @throws ApiException
     */
    public Object describe(String entityType) throws IOException, ApiException
    {
        return describe( entityType, false );
    }
    
   /**
    * describe one object type; use describeGlobal for all types
    * @param entityType type to describe
    * @param needsLayout flag to request layouts along with field describes
    * @return the description of the type
    * @throws IOException
    * @throws ApiException
    */
   public Object describe(String entityType, boolean needsLayout) throws IOException, ApiException
   {
       // Makes sure this isn't being used for the global call
       if (!entityType.equalsIgnoreCase(GLOBAL_FLD)) {
           Map args = setBaseArgs(new HashMap());
           args.put("type", entityType);
           if( needsLayout )
           {
               args.put("layout", Boolean.TRUE);
           }
           Object description = makeRequest(DESCRIBE_METHOD, args);
           if (description == null)
                   throw new IllegalStateException("Server response is null");
           else
               return description;
       } else {
           throw new IllegalArgumentException("Use describeGlobal(void) for non-entity describe calls");
	       }
   }
   
    public String getLastResponseString() {
        return client.getLastResponseString();
    }

    public void setRecordResponse(boolean record) {
        client.setRecordResponse(record);
    }
   
    /**
     * Describe GLOBAL object types
     * @return global object types
     * @throws IOException
     * @throws ApiException
     */
    public Map describeGlobal() throws IOException, ApiException
    {
        Map args = setBaseArgs(new HashMap());
        args.put("type", GLOBAL_FLD);
        Map description = (Map)makeRequest(DESCRIBE_METHOD, args);
        if (description == null)
            throw new IllegalStateException("Server response is null");
        else
            return description;
    }
    
    /**
     *
     * @return  Api version and datatype version
     * @throws IOException
     * @throws ApiException
     */
    public Map getSdcVersion() throws IOException, ApiException
    {
        // makeRequest adds the base args, so this request carries the session (or credentials),
        // client and version fields.
        return (Map)makeRequest(VERSION_METHOD, new HashMap());
    }

    public Date getServerTimestamp() throws IOException, ApiException
    {
        Map args = setBaseArgs(new HashMap());
        java.util.Date response = (java.util.Date)makeRequest(TIMESTAMP_METHOD, args);
        if (response == null)
            throw new IllegalStateException("Server response is null");

        return response;
    }

    public String insert(Entity entity, List oUnrecognized) throws IOException, ApiException
    {
        return insert(entity,oUnrecognized,null);
    }
    
    public String insert(Entity entity, List oUnrecognized, Map options) throws IOException, ApiException
    {
        Map args = new HashMap();
        args.put("type", entity.getType());
        args.put("record", entity.getFields());
        // Entries in options are added last, so they overwrite "type" or "record" when their keys
        // are the same. Insert never calls setBaseArgs itself; makeRequest adds the base fields.
        if (options != null) args.putAll(options);
        Map fields = (Map)makeRequest(INSERT_METHOD, args);
        if (fields != null) {
                if (oUnrecognized != null) {
                    // Unrecognized names are appended to the caller's list, and nothing already in
                    // it is cleared.
                    List u = (List) fields.get("unrecognized");
                    if (u != null) {
                        for (Object anU : u) {
                            oUnrecognized.add(anU);
                        }
                    }
                }
            return (String) fields.get("id");
        } else
            throw new IllegalStateException("Server response is null");
    }

    /**
     * @param entity
     * @return the full server response
     * @throws IOException
     * @throws ApiException
     */
    public Map insertVerbose(Entity entity) throws IOException, ApiException
    {
        Map args = new HashMap();
        args.put("type", entity.getType());
        args.put("record", entity.getFields());
        Map result = (Map)makeRequest(INSERT_METHOD, args);
        if (result == null)
            throw new IllegalStateException("Server response is null");
        
        return result;
    }

    /**
     * @param entity Entity to activate
     * @throws IOException
     * @throws ApiException
     */
    public void activate(Entity entity) throws IOException, ApiException
    {
        Map args = new HashMap();
        args.put("type", entity.getType());
        args.put("id", entity.getId());
        makeRequest(ACTIVATE_METHOD, args);
    }

    /**
     * @param Id Id of invoice to mark as dispatched
     * @throws IOException
     * @throws ApiException
     */
    public void scheduleInvoiceForDispatch(String Id) throws IOException, ApiException
    {
        Map args = new HashMap();
        args.put("id", Id);
        args.put("type","invoice");
        makeRequest(SCHEDULE_INVOICE_FOR_DISPATCH_METHOD, args);
    }

    /**
     * insert a new Salesforce.com record into the server.
     *
     * @param entity Entity
     * @return Object Id
     * @throws IOException
     * @throws ApiException
     */
    public String insert(Entity entity) throws IOException, ApiException
    {
        return insert(entity, null);
    }

    
    /** Update an existing record; unrecognized fields are added to oUnrecognized.
     *
     * @param entity Entity
     * @return Object Id
     */
    public String update(Entity entity, List oUnrecognized) throws IOException, ApiException
    {
        Map args = new HashMap();
        args.put("type", entity.getType());

        // the id needs to be in the record, so copy map
        Map record = new HashMap(entity.getFields());
        record.put("id", entity.getId());
        args.put("record", record);
        Map fields = (Map)makeRequest(UPDATE_METHOD, args);
        if (fields != null) {
                List u = (List) fields.get("unrecognized");
                if (oUnrecognized != null && u != null) {
                    oUnrecognized.addAll(u);
                }

            // return the Id reported by the server
            return (String) fields.get("id");
        } else
            throw new IllegalStateException("Server response is null");
    }

    /**
     * @param entity
     * @return the full server response
     * @throws IOException
     * @throws ApiException
     */
    public Map updateVerbose(Entity entity) throws IOException, ApiException
    {
        Map args = new HashMap();
        args.put("type", entity.getType());
        // the id needs to be in the record, so copy map
        Map record = new HashMap(entity.getFields());
        record.put("id", entity.getId());
        args.put("record", record);
        Map result = (Map)makeRequest(UPDATE_METHOD, args);
        if (result == null)
            throw new IllegalStateException("Server response is null");
        return result;
    }

    /** Update an Entity without collecting unrecognized fields.
     *
     * @param entity Entity
     * @return Object Id
     */
    public String update(Entity entity) throws IOException, ApiException
    {
        return update(entity, null);
    }

    public void delete(String type, String ID) throws IOException, ApiException
    {
        Map args = setBaseArgs(new HashMap());
        args.put("id", ID);
        args.put("type", type);
        makeRequest(DELETE_METHOD, args);
     }

	public void delete(Entity entity) throws IOException, ApiException
    {
        delete(entity.getType(), entity.getId());
    }

    /**
     * Query interface using a list of filters.
     */
    private List query(String type, String scope, List selectList, List filterList, int maxRows) throws IOException, ApiException
    {
    	return query( type, scope, selectList, filterList, maxRows, null );
    }

	/**
	 * A null scope is sent as "filter" only when the version requires a scope; otherwise no scope
	 * key is sent at all.
	 */
	public List query(String type, String scope, List selectList, List filterList, int maxRows, Date ifModifiedSince) throws IOException, ApiException
    {
        Map args = new HashMap();
        args.put("type", type);
        args.put("select", selectList);
        args.put("filter", filterList);
        
	if (scope == null) {
            if (this.isScopeRequired()) {
                args.put("scope", "filter");
            }
	} else {
            args.put("scope", scope);
    	}
        
        // A maxRows of zero or less leaves out the limit, so the server's default applies.
        if (maxRows > 0)
            args.put("maxRows", maxRows);
        if (ifModifiedSince != null) {
        	args.put("ifModifiedSince", ifModifiedSince);
        }
            
        List records = (List)makeRequest(QUERY_METHOD, args);
        if (records == null)
            throw new IllegalStateException("Server response is null");
        else
            return records;
    }

    /**
     * query with the filter scope
     */
    public List<Map<String,Object>> query(String type, List selectList, List filterList, int maxRows) throws IOException, ApiException
    {
        return query(type, FILTER_SCOPE, selectList, filterList, maxRows);
    }

    /**
     * query with the filter scope and no row limit
     */
    public List<Map<String,Object>> query(String type, List selectList, List filterList) throws IOException, ApiException
    {
        // Here 0 means no maxRows argument is sent.
        return query(type, selectList, filterList, 0);
    }

    public List<Map<String,Object>> queryBriefcase(String type, List selectList, List filterList) throws IOException, ApiException
    {
        return query(type, BRIEFCASE_SCOPE, selectList, filterList, 0);
    }

    public List<Map<String,Object>> queryUpdatedSince(String type, Date since, int maxRows) throws IOException, ApiException
    {
        Map args = new HashMap();
        args.put("type", type);
        args.put("scope", UPDATED_SCOPE);
        // A null since is still put into the map as a null value.
        args.put("ifModifiedSince", since);
        if (maxRows > 0)
            args.put("maxRows", maxRows);

        List records = (List)makeRequest(QUERY_METHOD, args);
        if (records == null)
            throw new IllegalStateException("Server response is null");
        else
            return records;
    }

    /**
     * @param type
     * @param since
     * @return the records updated since the given date
     * @throws IOException
     * @throws ApiException
     */
    public List<Map<String,Object>> queryUpdatedSince(String type, Date since) throws IOException, ApiException
    {
        return queryUpdatedSince(type, since, 0);
    }

    /**
     * Queries records of the given type deleted since the given date.
     * @param type
     * @param since
     * @param maxRows
     * @return the deleted records
     * @throws IOException
     * @throws ApiException
     */
    public List<Map<String,Object>> queryDeletedSince(String type, Date since, int maxRows) throws IOException, ApiException
    {
        Map args = new HashMap();
        args.put("type", type);
        args.put("scope", DELETED_SCOPE);
        args.put("ifModifiedSince", since);
        if (maxRows > 0)
            args.put("maxRows", maxRows);

        List<Map<String,Object>> records = (List<Map<String,Object>>)makeRequest(QUERY_METHOD, args);
        if (records == null)
            throw new IllegalStateException("Server response is null");
        else
            return records;
    }


    public List<Map<String,Object>> queryDeletedSince(String type, Date since) throws IOException, ApiException
    {
        return queryDeletedSince(type, since, 0);
    }
    
    public List bulkIdQuery(String type, List selectList, List idList, int maxRows) throws IOException, ApiException {
        Map args = new HashMap();
        args.put("type", type);
        args.put("select", selectList);
        args.put("idList", idList);
        
        // The idList scope is added only for versions where isScopeRequired is true.
        if (isScopeRequired()) {
            args.put("scope",ID_LIST_SCOPE);
        }
        if (maxRows > 0) {
            args.put("maxRows", new Integer(maxRows));
        }
        List records = (List) makeRequest(QUERY_METHOD, args);
        if (records == null) {
            throw new IllegalStateException("Server response is null");
        } else {
            return records;
        }
    }
    
    public List bulkIdQuery(String type, List selectList, List idList) throws IOException, ApiException
    {
        return bulkIdQuery(type, selectList, idList, 0);
    }

    public List<String> search(String scope, String type, String searchValue, int maxRows) throws IOException, ApiException
    {
        Map args = new HashMap();
        args.put("scope", scope);
        args.put("type", type);
        args.put("searchValue",searchValue);
        // Unlike query, maxRows is always sent here, even when it is zero or negative.
        args.put("maxRows", maxRows);

        List records = (List)makeRequest(SEARCH_METHOD, args);
        if (records == null)
            throw new IllegalStateException("Server response is null");
        else
            return records;
    }

     public List batch(String operation, String type, List arguments) throws IOException, ApiException
     {
         Map args = new HashMap();
         args.put("operation", operation);
         args.put("type", type);
         args.put("arguments", arguments);

         List fields = (List)makeRequest(BATCH_METHOD, args);
         if (fields == null)
             throw new IllegalStateException("Server response is null");
         else
             return fields;
     }


    public Entity getUserInfo() throws IOException, ApiException
    {
        Map args = setBaseArgs(new HashMap());
        Map fields = (Map)makeRequest(USER_INFO_METHOD, args);
        if (fields != null) {

            // The response map becomes the entity's field map directly, and the id is left null.
            return new Entity("user", fields);
        } else
            throw new IllegalStateException("Server response is null");
    }

    /**
     * Returns a Map of the organization's fields.
     */
    public Map getOrganizationInfo() throws IOException, ApiException
    {
        Map args = setBaseArgs(new HashMap());
        Map fields = (Map)makeRequest(ORG_INFO_METHOD, args);
        if (fields != null)
            return fields;
        else
            throw new IllegalStateException("Server response is null");
    }

    // Convenience method
    public String getUserId() throws IOException, ApiException
    {
        // The user info is fetched once and cached, so later changes on the server are not seen by
        // these accessors.
        if (userInfo == null)
            userInfo = getUserInfo();
        return (String) userInfo.get("id");
    }

    // Convenience method
    public String getOrganizationId() throws IOException, ApiException
    {
        if (userInfo == null)
            userInfo = getUserInfo();
        return (String) userInfo.get("organizationID");
    }

    public boolean isUserAdmin() throws IOException, ApiException
    {
        if (userInfo == null)
            userInfo = getUserInfo();
        // This throws NullPointerException if the response has no "is_admin" field.
        return ((Boolean) userInfo.get("is_admin")).booleanValue();
    }

    /**
     * Sets the validating flag
     * @param validating
     */
    public void setValidating(boolean validating) {
      this.isValidating = validating;
    }

    public boolean isValidating() {
      return isValidating;
    }

    public void setVersion(String v) {
        version = v;
    }
    public String getVersion() {
        return version;
    }

    private boolean isScopeRequired() {
        double ver = DEFAULT_VERSION_DOUBLE;
        // A version that is null or not a number falls back to DEFAULT_VERSION (3.0), which does
        // require a scope. Example: "1.5" gives false, "2.0" gives true.
        try { if (version != null) ver = Double.parseDouble(version); }
        catch (NumberFormatException ex) { }
        return ver >= MIN_VERSION_FOR_REQUIRED_SCOPE;
    }

    /**
     * Set the base values used for many of the api calls.
     *  Insert into the map passed in so arbitrary items
     *  remain in place.
     * @param args
     */
    private Map<String, Object> setBaseArgs(Map<String, Object> args) {
        // These base fields overwrite any values the caller put under the same keys.
        args.put("application", "salesforce");
        args.put("client", clientName);
        args.put("version", version); //set the version of sdc to use
        // A session id that is empty or all whitespace counts as no session, and the stored
        // credentials are sent instead.
        if (sessionId != null && sessionId.trim().length() > 0) {
            // Append the sessionId to the args unless
            //   it is already in there
            if (args.get(SESSION_ID_FLD) == null) {
                args.put(SESSION_ID_FLD, sessionId);
            }
        } else {
            // Append the username and password to the args if we have no session
            if (username != null && args.get("username") == null) {
                args.put("username", username);
            }
            if (password != null && args.get("password") == null) {
                args.put("password", password);
            }
        }

        return args;
    }
    
    public static void main(String[] args) {
        String clientName = "DataJunction/1.0";
	String url      = "http://localhost/servlet/servlet.Api";
        String username   = "user@mail.example";
        String password   = "PASSWORD";
        String encoding   = "UTF8";
        
	try {
            Client client = new Client("3.0", clientName, url, username, password, encoding);
            String sessionId = client.getSessionId();
            System.out.println("Session id is " + sessionId);
            client = new Client("3.0", clientName, url, sessionId, encoding);
            List acctDesc = (List) client.describe("account");
            for (int i=0; i<acctDesc.size(); i++) {
                System.out.println(acctDesc.get(i).toString());
            }
            
            String userId = client.getUserId();
            String orgId = client.getOrganizationId();
            System.out.println("userId is " + userId);
            System.out.println("orgId is " + orgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getEncoding() {
        return this.encoding;
    }
    public Client setEncoding(String encoding) {
        this.encoding = encoding;
        // Before the client exists, the encoding is only stored; setURL applies it later.
        if (client != null) client.setEncoding(this.encoding);
        return this;
    }

    public void setHeader(String name, String value) {
        // Headers are kept in the map as well, so they carry over when setURL builds a new client.
        headers.put(name, value);
        if (client != null) client.setHeader(name, value);
    }

    public void removeHeader(String name) {
        headers.remove(name);
        if (client != null) client.removeHeader(name);
    }

    public void setDebug(boolean d) {
        if (client != null) client.setDebug(d);
    }
    
}
