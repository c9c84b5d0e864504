/*
 * Implements a client that talks to a remote API over SOAP, with every call sent as one message to
 * the URL given at construction. Requests put a header struct with the version, session id and
 * debug flag into the envelope (setBaseArgs(SOAPMessage)), then add a body element named after the
 * remote method (setMethod), then send it through makeRequest(SOAPMessage). Arguments and replies
 * use a "type" attribute (int, boolean, string, map, array): addValue writes it and getObject
 * reads it back into Integer, Boolean, String, Map or List. The session id is shared state: login
 * sets it, setBaseArgs sends it on each later request, and logout clears it.
 */
package com.salesforce.api;

import com.salesforce.api.exception.ApiException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.messaging.URLEndpoint;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;

public class SoapClient implements BaseClient {
    /*
     * static final members
     */
    public final static String METHOD_CALL_URI = "sfconnector:SalesforceConnector";
    /**
     * Value of the "type" attribute that setMethod puts on each method element.
     */
    public final static String METHOD_CALL_ATTRIB = "methodCall";
    /**
     * Namespace bound to the "jaxm" prefix for the select, filter and item elements that query
     * builds.
     */
    public final static String PHONY_URI = "http://blahblah.com";

    /**
     * Created once in init and reused for every request this client sends.
     */
    SOAPConnection soapConn = null;
    MessageFactory messageFactory = null;
    /**
     * Unqualified "type" attribute name that getObject uses to read the type of each reply
     * element.
     */
    Name typeName = null;

    /**
     * When true, setBaseArgs adds a debug header field and formatXML prints each response.
     */
    boolean debug = false;

    protected final static String LOGIN_METHOD = "login";
    protected final static String LOGOUT_METHOD = "logout";
    protected final static String USER_INFO_METHOD = "get_user_info";
    protected final static String ORG_INFO_METHOD = "get_org_info";
    protected final static String INSERT_METHOD = "insert";
    protected final static String UPDATE_METHOD = "update";
    protected final static String DELETE_METHOD = "delete";
    protected final static String DESCRIBE_METHOD = "describe";
    protected final static String QUERY_METHOD = "query";
    protected final static String BATCH_METHOD = "batch";
    protected final static String SEARCH_METHOD = "search";
    
    /**
     * Endpoint used by makeRequest(SOAPMessage) for every call.
     */
    private URL urlObj = null;
    private String version = null;
    private String clientName = null;
    private String username = null;
    private String password = null;
    /**
     * Sent in the header by setBaseArgs when non-null; null before login and after logout.
     */
    private String sessionId = null;
    /**
     * Cache filled by the first call to getUserId, getOrganizationId or isUserAdmin; nothing in
     * this class clears it, so it keeps the first user's data even after a later login.
     */
    private Entity userInfo = null;
    /**
     * Only stored and returned here; no request reads it.
     */
    private boolean isValidating = false;
    
    /**
     * Element name looked for inside valueMap in the login reply.
     */
    public final static String SESSION_ID_FLD = "session_id";
    /**
     * Compared ignoring case by describe, which returns null for it, and sent as the type by
     * describeGlobal.
     */
    public final static String GLOBAL_FLD = "global";


    /**
     * Shared setup for both constructors, so it must run before any request is built. The asserts
     * are checked only when assertions are enabled, and new URL throws MalformedURLException on a
     * malformed url.
     */
    private void init(String version, String clientName, String url)
        throws Exception
    {
        // Create a new SOAP connection object in the JAXM soapConnection factory. 
        //This is just like how createMessage() comes from MessageFactory    
    	soapConn = SOAPConnectionFactory.newInstance().createConnection();

    	messageFactory = MessageFactory.newInstance(); 	
    	// The message exists only to get an envelope that can create the "type" Name; it is never
    	// sent.
    	SOAPMessage msg = messageFactory.createMessage();

        SOAPEnvelope env = msg.getSOAPPart().getEnvelope();
        typeName = env.createName("type");
        
        assert version != null;
        assert clientName != null;
        assert url != null;
        this.version = version;
        this.clientName = clientName;
        this.urlObj = new URL( url );
    }
    
    /**
     * Constructs a new salesforce.com API client and logs in.
     * 
     * @param url a <code>String</code> value
     * @param username a <code>String</code> value
     * @param password a <code>String</code> value
     * @param clientName a <code>String</code> value
     * @exception Exception if an error occurs
     */
    public SoapClient(String version, String clientName, String url, String username, String password)
            throws Exception 
    {
        // init must come first, because login needs messageFactory, soapConn and urlObj.
        init( version, clientName, url );

    	this.username = username;
        this.password = password;
        // Only ApiException and IOException are printed and swallowed, so a failed login still
        // yields a client whose getSessionId() is null. Runtime exceptions, such as the
        // IllegalStateException for a null reply, still escape the constructor.
        try {
            login(username, password);
        }
        catch (ApiException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructs a new salesforce.com API client using a session ID.
     * 
     * @param url a <code>String</code> value
     * @param sessionId a <code>String</code> value
     * @param clientName a <code>String</code> value
     * @exception Exception if an error occurs
     */
    public SoapClient(String version, String clientName, String url, String sessionId)
            throws Exception 
    {
        // No login is made here; the given session id is used as it is.
        init( version, clientName, url );
        this.sessionId = sessionId;
    }

    /* (non-Javadoc)
     * @see com.salesforce.api.BaseClient#setDebug(boolean)
     */
    @Override
    public void setDebug(boolean d) {
    	this.debug = d;
    }

    /* (non-Javadoc)
     * @see com.salesforce.api.BaseClient#login(java.lang.String, java.lang.String)
     */
    @Override
    public String login(String username, String password)
            throws IOException, ApiException 
    {
    	// Clearing the id first means setBaseArgs sends no session_id header with the login
    	// request, and the id stays null if the reply has none.
    	this.setSessionId(null);
    	
    	SOAPBody respbody = null;
    	
    	try {
    		SOAPMessage msg = messageFactory.createMessage();
    		SOAPEnvelope envelope = this.setBaseArgs(msg);

    		SOAPElement method = this.setMethod(envelope, LOGIN_METHOD);
    		
    		// Credentials go as string-typed child elements of the login method element.
    		method.addChildElement("username")
    			  .addTextNode(username)
    			  .addAttribute(envelope.createName("type"), "string");
    		method.addChildElement("password")
    		      .addTextNode(password)
    		      .addAttribute(envelope.createName("type"), "string");
    		SOAPMessage response = makeRequest(msg);
    		if (response == null)
    			throw new IllegalStateException("Server response is null");
    		respbody = response.getSOAPPart().getEnvelope().getBody();
    	} catch (SOAPException e) {
    		ApiException.mapSOAPException(e);
    	}

    	// Walks body > return > valueMap > session_id; if several session_id elements appear, the
    	// last one wins.
    	Iterator i = respbody.getChildElements();      			            
    	while (i.hasNext()) {
    		SOAPElement element = (SOAPElement) i.next();
    		if (element.getElementName().getLocalName().equals("return")) {
    			Iterator j = element.getChildElements();
    			while (j.hasNext()) {
    				SOAPElement returnChild = (SOAPElement)j.next();
    				if (returnChild.getElementName().getLocalName().equals("valueMap")) {
    					Iterator k = returnChild.getChildElements();
    					while (k.hasNext()) {
    						SOAPElement child = (SOAPElement)k.next();
                            if (child.getElementName().getLocalName().equals(SESSION_ID_FLD)) {
                                setSessionId(child.getValue());
                            }
    					}
    				}
    			}
    		}
    	}

        if (getUsername() != null) {
            setUsername(username);
        }
        if (getPassword() != null) {
            setPassword(password);
        }
        
        // Returns null when the reply held no session id.
        return getSessionId();
    }

	public void setUserAgent(String userAgent) {
		// This is not implemented for a SOAP connection
	}

	/**
	 * Generic request: each map entry becomes a typed child of the method element through
	 * addValue. Since the map may be a HashMap, the order of child elements follows its iteration
	 * order, not insertion order.
	 */
	public Object makeRequest(String methodName, Map arguments)
            throws IOException, ApiException 
    {
        Object response = null;
        SOAPBody respbody = null;

        try {
            SOAPMessage msg = messageFactory.createMessage();
            SOAPEnvelope envelope = setBaseArgs(msg);

            SOAPElement method = this.setMethod(envelope, methodName);
            addValues(envelope, method, arguments);
            respbody = makeRequest(msg).getSOAPPart().getEnvelope().getBody();
        } catch (SOAPException e) {
            ApiException.mapSOAPException(e);
        }

        // As in describe, the last child of "return" is the reply.
        Iterator i = respbody.getChildElements();
        // Each child of "return" overwrites response, so with children a and b the result is
        // getObject(b); it is null when there is no return element or it has no children.
        while (i.hasNext()) {
            SOAPElement element = (SOAPElement) i.next();
            if (element.getElementName().getLocalName().equals("return")) {
                Iterator j = element.getChildElements();
                while (j.hasNext())
                    response = getObject((SOAPElement) j.next());
            }
        }
        return response;
    }

    /**
     * Entry keys become element names, so each key is cast to String and a non-String key throws
     * ClassCastException.
     */
    private void addValues(SOAPEnvelope envelope, SOAPElement parent, Map values) throws SOAPException {
        Iterator i = values.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            addValue(envelope, parent, (String) entry.getKey(), entry.getValue());
        }
    }

    // The reverse of getObject: the "type" attribute tells the server how to read the value.
    private void addValue(SOAPEnvelope envelope, SOAPElement parent, String name, Object value) throws SOAPException {
        // Recursive: maps and lists nest. A null value leaves an empty element with no type
        // attribute, which getObject reads back as null.
        SOAPElement element = parent.addChildElement(name);
        if (value instanceof Map) {
            element.addAttribute(envelope.createName("type"), "map");
            addValues(envelope, element, (Map) value);
        } else if (value instanceof List) {
            element.addAttribute(envelope.createName("type"), "array");
            for (Object item : (List) value)
                addValue(envelope, element, "item", item);
        } else if (value != null) {
            // Only Integer and Boolean get their own types; any other value goes as string via
            // toString, so Long 5 is sent as "5" with type string.
            String type = value instanceof Integer ? "int" : value instanceof Boolean ? "boolean" : "string";
            element.addTextNode(value.toString())
                   .addAttribute(envelope.createName("type"), type);
        }
    }
    
    /**
     * Low-level send used by every request method; SOAPException is turned into an ApiException by
     * ApiException.mapSOAPException.
     */
    public SOAPMessage makeRequest(SOAPMessage msg) throws IOException, ApiException {
    	SOAPMessage response = null;
    	try {
			// saveChanges brings the message's internal structure up to date after the envelope
			// edits, before the call serialises it.
			msg.saveChanges();			
			response = soapConn.call(msg, new URLEndpoint(getURL().toString()));
			// The response is serialised and indented on every call, but formatXML prints it only
			// when debug is on.
			String r = this.convertToString(response);
	    	this.formatXML(r);				
		} catch (SOAPException e) {
			ApiException.mapSOAPException(e);
		}
		return response;
    }

    /* (non-Javadoc)
	 * @see com.salesforce.api.BaseClient#logout()
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void logout() 
            throws IOException, ApiException
    {
        // setBaseArgs(Map) returns the map unchanged, so logout sends no arguments; the session id
        // reaches the server through the header.
        Map sendMap = new HashMap();
        sendMap = this.setBaseArgs(sendMap);

        this.makeRequest(LOGOUT_METHOD, sendMap);

        // Cleared after the request so later requests from this client carry no session_id header.
        setSessionId(null);
    }

    /**
     * Keeps document order: each child of the element, whatever its name, becomes one list entry
     * through getObject.
     */
    private List <Object> getArray(SOAPElement element)
            throws IOException
    {
        ArrayList <Object> list = new ArrayList <Object>();
        Iterator i = element.getChildElements();
        while (i.hasNext()) {
        	SOAPElement child = (SOAPElement)i.next();
        	list.add(getObject( child ) );
        }
        return list;
    }

    /**
     * Keys are local names, so namespace prefixes are dropped and a repeated child name keeps only
     * its last value.
     */
    private  Map <String, Object> getMap(SOAPElement element)
            throws IOException
    {
        Map <String, Object> map = new HashMap <String, Object> ();

        Iterator i = element.getChildElements();
        while (i.hasNext()) {
        	SOAPElement child = (SOAPElement)i.next(); 
        	map.put(child.getElementName().getLocalName(), getObject( child ) );
        }
        return map;
    }

    /**
     * Maps one reply element to a Java value by its "type" attribute, recursing through getMap and
     * getArray. For example <count type="int">3</count> gives Integer 3, and an element with no
     * type attribute gives null.
     */
    private Object getObject(SOAPElement element)
            throws IOException
    {
    	Object obj = null;
    	String type = element.getAttributeValue(typeName);
    	if (type != null) {
    		if (type.equals("int")) {
    			// Integer.valueOf throws NumberFormatException if the text is not a decimal int.
    			obj = Integer.valueOf(element.getValue());
    		} else if (type.equals("boolean")) {
    			// Only the exact text "true" yields TRUE; "TRUE" or "1" yield FALSE.
    			obj = Boolean.valueOf(element.getValue().equals("true"));
    		} else if (type.equals("map")) {
    			obj = getMap(element);
    		} else if (type.equals("array")) {
    			obj = getArray(element);
    		} else {
    			// Any other type, such as "string", returns the raw text.
    			obj = element.getValue();
    		}
    	}

        return obj;
    }

    /* (non-Javadoc)
	 * @see com.salesforce.api.BaseClient#describe(java.lang.String)
	 */
    @Override
    public Object describe(String entityType) 
            throws IOException, ApiException
    {
        // Stays null for the "global" type, which returns without sending a request.
        Object values = null;
        
        // global is not described here; use the describeGlobal call
        if (! entityType.equalsIgnoreCase(GLOBAL_FLD)) {
        	SOAPBody respbody = null;
        	
        	try {
        		SOAPMessage msg = messageFactory.createMessage();
        		SOAPEnvelope envelope = setBaseArgs(msg);

        		SOAPElement method = this.setMethod(envelope, DESCRIBE_METHOD);
        		
        		method.addChildElement("type")
        			  .addTextNode(entityType)
        			  .addAttribute(envelope.createName("type"), "string");
        		SOAPMessage response = makeRequest(msg);
        		SOAPEnvelope respenv = response.getSOAPPart().getEnvelope();
    			respbody = respenv.getBody();
        	} catch (SOAPException e) {
        		ApiException.mapSOAPException(e);
        	}

        	// As in makeRequest(String, Map), the last child of "return" becomes the result.
        	Iterator i = respbody.getChildElements();      			            
        	while (i.hasNext()) {
        		SOAPElement element = (SOAPElement) i.next();
        		if (element.getElementName().getLocalName().equals("return")) {
        			Iterator j = element.getChildElements();
        			while (j.hasNext()) {
        				SOAPElement returnChild = (SOAPElement)j.next();
        				values = getObject(returnChild);
        			}
        		}
        	}
        }
        return values;
    }

    /* (non-Javadoc)
	 * @see com.salesforce.api.BaseClient#describeGlobal()
	 */
    @Override
    public Map describeGlobal() 
            throws IOException, ApiException
    {
        // Sends the same describe method as describe, but with "global" as the type, and reads a
        // different part of the reply.
        Map values = null;
        SOAPBody respbody = null;
        	
        try {
        	SOAPMessage msg = messageFactory.createMessage();
        	SOAPEnvelope envelope = setBaseArgs(msg);

        	SOAPElement method = this.setMethod(envelope, DESCRIBE_METHOD);
        		
        	method.addChildElement("type")
        		  .addTextNode(GLOBAL_FLD)
        		  .addAttribute(envelope.createName("type"), "string");
        	SOAPMessage response = makeRequest(msg);
        	SOAPEnvelope respenv = response.getSOAPPart().getEnvelope();
    		respbody = respenv.getBody();
        } catch (SOAPException e) {
        	ApiException.mapSOAPException(e);
        }

        // Only a child of "return" named valueMap is used; if there is none the result is null.
        // The cast expects that element to carry type "map".
        Iterator i = respbody.getChildElements();      			            
        while (i.hasNext()) {
        	SOAPElement element = (SOAPElement) i.next();
        	if (element.getElementName().getLocalName().equals("return")) {
        		Iterator j = element.getChildElements();
        		while (j.hasNext()) {
        			SOAPElement returnChild = (SOAPElement)j.next();
        			if (returnChild.getElementName().getLocalName().equals("valueMap"))
        				values = (Map)getObject(returnChild);
        		}
        	}
        }
            
        return values;
    }

    /* (non-Javadoc)
	 * @see com.salesforce.api.BaseClient#insert(com.salesforce.api.Entity, java.util.List)
	 */
    @Override
    @SuppressWarnings("unchecked")
	public String insert(Entity entity, List<String> oUnrecognized) 
            throws IOException, ApiException 
    {
        // Sends type and record; record is the entity's field map, written through addValue as a
        // nested map.
        Map fields = null;
        
    	Map <String, Object> args = new HashMap <String, Object> ();
    	args.put("type" , entity.getType());
        args.put("record" , entity.getFields());
        String id = null;
        fields = (Map)this.makeRequest(INSERT_METHOD, args);
        // The reply map may hold "unrecognized", a list of names that are appended to the caller's
        // list when one was given, and "id", the new record's id.
        if (fields != null) {
            if (oUnrecognized != null) {
                List u = (List)fields.get("unrecognized");
                if (u != null) {
                    for (int i = 0; i < u.size(); i++)
                        oUnrecognized.add((String)u.get(i));
                }
            }
            
            id = (String)fields.get("id");
        }
        else
        	throw new IllegalStateException("Server response is null");

        return id;
    }

    /* (non-Javadoc)
	 * @see com.salesforce.api.BaseClient#insert(com.salesforce.api.Entity)
	 */
    @Override
    public String insert(Entity entity) 
            throws IOException, ApiException
    {
        // Passing null skips collecting unrecognized names.
        return insert(entity, null);
    }

    /* (non-Javadoc)
	 * @see com.salesforce.api.BaseClient#update(com.salesforce.api.Entity, java.util.List)
	 */
    @Override
    @SuppressWarnings("unchecked")
	public String update(Entity entity, List<String> oUnrecognized) 
            throws IOException, ApiException 
    {
        String id = null;
        Map fields = null;
        
        Map <String, Object> args = new HashMap <String, Object> ();
        args.put("type" , entity.getType());
        // Fields are copied so that adding "id" to the record does not alter the entity's own
        // field map.
        Map <String, Object> record = new HashMap <String, Object> (entity.getFields());
        record.put("id", entity.getId());
        args.put("record" , record);
        fields = (Map)this.makeRequest(UPDATE_METHOD, args);
        if (fields != null) {            
            if (oUnrecognized != null) {
                List u = (List)fields.get("unrecognized");
                if (u != null) {
                    for (int i = 0; i < u.size(); i++)
                        oUnrecognized.add((String)u.get(i));
                }
            }
            
            id = (String)fields.get("id");
        }
        else
        	throw new IllegalStateException("Server response is null");
        
        return id;
    }

    /* (non-Javadoc)
	 * @see com.salesforce.api.BaseClient#update(com.salesforce.api.Entity)
	 */
    @Override
    public String update(Entity entity) 
            throws IOException, ApiException
    {
        // Passing null skips collecting unrecognized names.
        return update(entity, null);
    }
    
    /* (non-Javadoc)
	 * @see com.salesforce.api.BaseClient#delete(java.lang.String, java.lang.String)
	 */
    @Override
    public void delete(String type, String ID)
            throws IOException, ApiException
    {
    	// The reply is not read; failures show up only as exceptions from makeRequest or
    	// mapSOAPException.
    	try {
    		SOAPMessage msg = messageFactory.createMessage();
    		SOAPEnvelope envelope = setBaseArgs(msg);

    		SOAPElement method = this.setMethod(envelope, DELETE_METHOD);
    		
    		method.addChildElement("type")
    			  .addTextNode(type)
    			  .addAttribute(envelope.createName("type"), "string");
    		method.addChildElement("id")
    		      .addTextNode(ID)
    		      .addAttribute(envelope.createName("type"), "string");
    		makeRequest(msg);
    	} catch (SOAPException e) {
    		ApiException.mapSOAPException(e);
    	}

    }
    
    /* (non-Javadoc)
	 * @see com.salesforce.api.BaseClient#delete(com.salesforce.api.Entity)
	 */
    @Override
    public void delete(Entity entity)
            throws IOException, ApiException
    {
        // Uses the entity's type and id as the delete arguments.
        delete(entity.getType(), entity.getId());
    }

    /* (non-Javadoc)
	 * @see com.salesforce.api.BaseClient#query(java.lang.String, java.util.List, java.util.List, int)
	 */
    @Override
    @SuppressWarnings("unchecked")
	public List <Map <String, Object>> query(String type, List selectList, List filterList, int maxRows) 
			throws IOException, ApiException
	{
    	List <Map<String, Object>> list = null;
        SOAPBody respbody = null;
        	
    	try {
    		SOAPMessage msg = messageFactory.createMessage();
    		SOAPEnvelope envelope = setBaseArgs(msg);

    		SOAPElement method = this.setMethod(envelope, QUERY_METHOD);
    		SOAPBody body = envelope.getBody();
    		
    		method.addChildElement("type")
    			  .addTextNode(type)
    			  .addAttribute(envelope.createName("type"), "string");
    		// A maxRows of zero or less omits the element, leaving the row limit to the server.
    		if (maxRows > 0) {
            	method.addChildElement("maxRows")
            		  .addTextNode(Integer.toString(maxRows))
            		  .addAttribute(envelope.createName("type"), "int");
            }      
    		
    		// select and filter are added as children of the body itself, next to the method
    		// element rather than inside it.
    		SOAPElement select = body.addChildElement(envelope.createName("select", "jaxm", PHONY_URI));
    		select.addAttribute(envelope.createName("type"), "array");
    		
    		// Each entry of selectList is cast to String, so a non-String entry throws
    		// ClassCastException.
    		Object [] fields = selectList.toArray();
    		for (int i=0; i < fields.length; i++) {
    			select.addChildElement("field")
    			      .addTextNode((String)fields[i])
    			      .addAttribute(envelope.createName("type"), "string");
    		}
    		
    		SOAPElement filter = body.addChildElement(envelope.createName("filter", "jaxm", PHONY_URI));
    		filter.addAttribute(envelope.createName("type"), "array");
    		
    		// Each filter entry must be a Map with String "field" and "value" entries; both are
    		// sent as strings inside one map-typed item.
    		Object [] criteria = filterList.toArray();
    		for (int i=0; i < criteria.length; i++) {
    			SOAPElement filterItem = filter.addChildElement(envelope.createName("item", "jaxm", PHONY_URI));
    			filterItem.addAttribute(envelope.createName("type"), "map");
    			Map map = (Map)criteria[i];
    			filterItem.addChildElement("field")
    		      		  .addTextNode((String)map.get("field"))
    		      		  .addAttribute(envelope.createName("type"), "string");
    			filterItem.addChildElement("value")
      		  		      .addTextNode((String)map.get("value"))
      		  		      .addAttribute(envelope.createName("type"), "string");
    		}
    		
    		
    		SOAPMessage response = makeRequest(msg);
    		SOAPEnvelope respenv = response.getSOAPPart().getEnvelope();
			respbody = respenv.getBody();
    	} catch (SOAPException e) {
    		ApiException.mapSOAPException(e);
    	}

    	// Unlike search, the result is not read from "return": each body child is converted and
    	// the last one, cast to List, is returned.
    	Iterator i = respbody.getChildElements();      			            
    	while (i.hasNext()) {
    		SOAPElement element = (SOAPElement) i.next();
    		list = (List)getObject(element);
    	}
    	
    	return list;
	}

    /* (non-Javadoc)
	 * @see com.salesforce.api.BaseClient#query(java.lang.String, java.util.List, java.util.List)
	 */
    @Override
    public List <Map <String, Object>> query(String type, List selectList, List filterList) 
            throws IOException, ApiException 
    {
        // A maxRows of 0 sends no row limit.
        return query(type, selectList, filterList, 0);
    }

    /* (non-Javadoc)
	 * @see com.salesforce.api.BaseClient#search(java.lang.String, java.lang.String, java.lang.String, int)
	 */
    @Override
    @SuppressWarnings("unchecked")
	public List search(String scope, String type, String searchValue, int maxRows)
			throws IOException, ApiException 
	{
    	SOAPBody respbody = null;
    	
    	try {
    		SOAPMessage msg = messageFactory.createMessage();
    		SOAPEnvelope envelope = setBaseArgs(msg);

    		SOAPElement method = this.setMethod(envelope, "search");
    		
    		// the type sent is always 'all'; the type argument is not used
    		method.addChildElement("type")
  			  	  .addTextNode("all")
  			  	  .addAttribute(envelope.createName("type"), "string");
    		// scope and searchValue are sent as strings; maxRows follows the same rule as in
    		// query.
    		method.addChildElement("scope")
    			  .addTextNode(scope)
    			  .addAttribute(envelope.createName("type"), "string");
    		method.addChildElement("searchValue")
    		  	  .addTextNode(searchValue)
    		  	  .addAttribute(envelope.createName("type"), "string");

            if (maxRows > 0) {
            	method.addChildElement("maxRows")
            		  .addTextNode(Integer.toString(maxRows))
            		  .addAttribute(envelope.createName("type"), "int");
            }
            
    		SOAPMessage response = makeRequest(msg);
    		SOAPEnvelope respenv = response.getSOAPPart().getEnvelope();
			respbody = respenv.getBody();
    	} catch (SOAPException e) {
    		ApiException.mapSOAPException(e);
    	}

    	List list = null;
    	
        // The last child of "return" becomes the list; it is null if there is none.
        Iterator i = respbody.getChildElements();
        while (i.hasNext()) {
        	SOAPElement element = (SOAPElement) i.next();
    		if (element.getElementName().getLocalName().equals("return")) {
    			Iterator j = element.getChildElements();
    			while (j.hasNext()) {
    				SOAPElement returnChild = (SOAPElement)j.next();
    				list = (List)getObject(returnChild);
    			}
    		}
        }
        
        return list;
	}

    /* (non-Javadoc)
	 * @see com.salesforce.api.BaseClient#batch(java.lang.String, java.lang.String, java.util.List)
	 */
    @Override
    @SuppressWarnings("unchecked")
	public List batch(String operation, String type, List arguments)
            throws IOException, ApiException
    {
        // Arguments are sent through makeRequest(String, Map), so each list entry becomes an
        // "item" element typed by addValue.
        Map <String, Object> args = new HashMap <String, Object> ();
        Object fields = null;
        
        args.put("operation", operation);
        args.put("type", type);
        args.put("arguments", arguments);
        fields = this.makeRequest(BATCH_METHOD, args);
        // A reply with no value under "return" is reported as a null response.
        if (fields == null)
        	throw new IllegalStateException("Server response is null");

        return (List)fields;
    }
    
    /* (non-Javadoc)
	 * @see com.salesforce.api.BaseClient#getUserInfo()
	 */
    @Override
    @SuppressWarnings("unchecked")
	public Entity getUserInfo() 
    		throws IOException, ApiException
    {
    	Entity entity = null;
    	
        SOAPBody respbody = null;
        	
    	try {
    		SOAPMessage msg = messageFactory.createMessage();
    		SOAPEnvelope envelope = setBaseArgs(msg);

    		// Takes no arguments; the method element is created only for its name.
    		this.setMethod(envelope, USER_INFO_METHOD);
    		
    		SOAPMessage response = makeRequest(msg);
    		SOAPEnvelope respenv = response.getSOAPPart().getEnvelope();
			respbody = respenv.getBody();
    	} catch (SOAPException e) {
    		ApiException.mapSOAPException(e);
    	}
    				
    	Map <String, Object> fields = null;

    	// The last child of "return" must be a map; its entries become the fields of an Entity
    	// with type "user".
    	Iterator i = respbody.getChildElements();
    	while (i.hasNext()) {
    		SOAPElement element = (SOAPElement) i.next();
    		if (element.getElementName().getLocalName().equals("return")) {
    			Iterator j = element.getChildElements();
    			while (j.hasNext()) {
    				SOAPElement returnChild = (SOAPElement)j.next();
    				fields = (Map)getObject(returnChild);
    			}
    		}
    	}
    	       
        if (fields != null) {
            entity = new Entity("user", fields);
        }
        else
        	throw new IllegalStateException("Server response is null");
        
        return entity;
    }
    
    /* (non-Javadoc)
	 * @see com.salesforce.api.BaseClient#getOrganizationInfo()
	 */
    @Override
    @SuppressWarnings("unchecked")
	public Map getOrganizationInfo() 
    		throws IOException, ApiException
    {
        SOAPBody respbody = null;
        	
    	try {
    		SOAPMessage msg = messageFactory.createMessage();
    		SOAPEnvelope envelope = setBaseArgs(msg);

    		this.setMethod(envelope, ORG_INFO_METHOD);
    		
    		SOAPMessage response = makeRequest(msg);
    		SOAPEnvelope respenv = response.getSOAPPart().getEnvelope();
			respbody = respenv.getBody();
    	} catch (SOAPException e) {
    		ApiException.mapSOAPException(e);
    	}
	
    	// As in query, the last body child, not a child of "return", is cast to Map and returned.
    	Map fields = null;
    	Iterator i = respbody.getChildElements();
    	while (i.hasNext()) {
    		SOAPElement element = (SOAPElement) i.next();
    		fields = (Map)getObject(element);
    	}
    	        
        if (fields == null)
        	throw new IllegalStateException("Server response is null");
        
        return fields;
    }
    

    /******************************** UTILITIES *********************************/
    
    @SuppressWarnings("unchecked")
	public SOAPEnvelope setBaseArgs(SOAPMessage msg) throws IOException, ApiException {
    	// Fills in the envelope and header of a new message; call it once per message, before
    	// setMethod, since each call adds another headerStruct.
    	SOAPEnvelope envelope = null;
    	try {

    		envelope = msg.getSOAPPart().getEnvelope();
    		// Sets the SOAP 1.1 encoding style and declares the tns, types, xsd and xsi prefixes
    		// on the envelope.
    		envelope.setEncodingStyle("http://schemas.xmlsoap.org/soap/encoding/");
    		envelope.addNamespaceDeclaration("tns", "salesforce");
    		envelope.addNamespaceDeclaration("types", "salesforce/encodedTypes");
    		envelope.addNamespaceDeclaration("xsd", "http://www.w3.org/2001/XMLSchema");
    		envelope.addNamespaceDeclaration("xsi", "http://www.w3.org/2001/XMLSchema-instance");

    		SOAPHeader header = envelope.getHeader();
    		SOAPHeaderElement headerElement = header.addHeaderElement(envelope.createName("headerStruct"));
    		headerElement.addChildElement("version")
    		             .addTextNode(this.getVersion())
    		             .addAttribute(envelope.createName("type"), "string");
    		// The session id is sent only once login or the session-id constructor has set it.
    		if (this.getSessionId() != null)
    			headerElement.addChildElement("session_id")
    	                     .addTextNode(this.getSessionId())
    	                     .addAttribute(envelope.createName("type"), "string");
    		if (debug)
    			headerElement.addChildElement("debug")
    	                     .addTextNode("1")
    	                     .addAttribute(envelope.createName("type"), "string");

    	} catch (SOAPException e) {
			ApiException.mapSOAPException(e);
		}
        return envelope;
    }
    
    /**
     * Adds the method element to the body. Its own tns declaration, bound to METHOD_CALL_URI,
     * overrides the envelope-level tns binding from setBaseArgs for this element and its children.
     */
    public SOAPElement setMethod(SOAPEnvelope envelope, String methodName) throws IOException, ApiException {
    	SOAPElement method = null;
    	try {
    		SOAPBody body = envelope.getBody();
    		method = body.addChildElement(envelope.createName(methodName, "tns", METHOD_CALL_URI));
    		method.addAttribute(envelope.createName("type"), METHOD_CALL_ATTRIB);
    	} catch (SOAPException e) {
			ApiException.mapSOAPException(e);
		}
        return method;
    }
    

    /**
     * Triggers one getUserInfo request on first use, then reads the cached entity.
     */
    public String getUserId() throws Exception {
        if (userInfo == null) {
            userInfo = getUserInfo();
        }
        return (String)userInfo.get("user_id");
    }

    public String getOrganizationId() throws Exception {
        if (userInfo == null) {
            userInfo = getUserInfo();
        }
        return (String)userInfo.get("org_id");
    }

    public boolean isUserAdmin() throws Exception {
        if (userInfo == null) {
            userInfo = getUserInfo();
        }
        // If the user info has no is_admin value, unboxing the null throws NullPointerException.
        return ((Boolean)userInfo.get("is_admin")).booleanValue();
    }

    public void setValidating(boolean validating) {
        this.isValidating = validating;
    }

	public boolean isValidating() {
		return this.isValidating;
	}

	// The base values go in the SOAP header (setBaseArgs(SOAPMessage)), so the map is kept as it is.
	public Map setBaseArgs(Map args) {
		return args;
	}

	/**
	 * Serialises the whole SOAP message. ByteArrayOutputStream.toString decodes with the platform
	 * default charset, and closing that stream has no effect.
	 */
	private String convertToString(SOAPMessage msg) throws IOException, SOAPException {
		ByteArrayOutputStream bstream = null;
		try {
			bstream = new ByteArrayOutputStream();
			msg.writeTo(bstream);
			
			return bstream.toString();
		} finally {
			if (bstream != null) bstream.close();
		}
				
	}
	
	// Indents the XML text and prints it when debug is on
	private void formatXML(String r) {
		// Breaks the line before each '<' that directly follows '>' and indents by tabSize spaces.
		// tabSize goes up before an opening tag and down for "</" and "/>". For "<a><b/></a>" this
		// gives "<a>", then " <b/>" at depth 1, then "</a>" at depth 0.
		char[] chars = r.toCharArray();
		StringBuilder buff = new StringBuilder();
		// Any character other than '>' or '<' would do as a start value, so the first '<' never
		// starts a new line.
		char last = '0';
		int tabSize = 0;
		for (int i=0; i < chars.length; i++) {
			char c = chars[i];

			if (c == '<') {
				if (last == '>') {
					// A closing tag keeps the current depth for its own line; only a new opening
					// tag goes one deeper.
					if ((i+1 < chars.length) && (chars[i+1] != '/'))
						tabSize++;
					
					buff.append('\n');
					
					// A negative tabSize, which closing tags can produce, just means no indent.
					for (int j = 0; j < tabSize; j++)
						buff.append(' ');
				}
			} else if (c == '/') {
				if (last == '<') {
					tabSize--;
				}
				if ((i+1 < chars.length) && (chars[i+1] == '>'))
					tabSize--;
			}
			buff.append(chars[i]);
			last = c;
		}

		if (debug) {
			System.out.println("============================================================");
			System.out.println(buff.toString());
			System.out.println("============================================================");
		}
	}
	
	
	
	
	/**************************** GETTERS AND SETTERS ***********************************/
  
    /**
     * @return Returns the username.
     */
    public String getUsername() {
        return username;
    }
    /**
     * @param username The username to set.
     */
    public void setUsername(String username) {
        this.username = username;
    }
    /**
     * @return Returns the password.
     */
    public String getPassword() {
        return password;
    }
    /**
     * @param password The password to set.
     */
    public void setPassword(String password) {
        this.password = password;
    }
    /**
     * @return Returns the sessionId.
     */
    @Override
    public String getSessionId() {
        return sessionId;
    }
    /**
     * @param sessionId The sessionId to set.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    /**
     * @return Returns the url.
     */
    public URL getURL() {
        return urlObj;
    }

    /**
     * @return clientName
     */
    public String getClientName() {
        return this.clientName;
    }

    public String getVersion() {
        return this.version;
    }
    
    
    /**
     * Demonstration: log in with a username and password, print the session id, then build a
     * second client from that id alone and print each entry of the account description.
     */
    public static void main(String[] args) {
    	SoapClient client = null;
    	// Version and client name go to the constructors; only the version is written into request
    	// headers.
    	String version = "1.5";
    	String clientName = "DataJunction/1.0";
        // The API URL may be given as the first argument.
        String url = args.length > 0 ? args[0] : "http://api-host.example:80/servlet/servlet.Api";
        String username = "apiuser@example.com";
        String password = "<password>";
        
    	try {
    		// login to get the session id
    		client = new SoapClient(version, clientName, url, username, password);
    		// Null if the constructor's login failed, since that constructor prints and swallows
    		// the failure.
    		String sessionId = client.getSessionId();

    		System.out.println("Session id is " + sessionId );
    		
    		// connect again using the session id
    		client = null;
    		// A second client reuses the session id without logging in again.
    		client = new SoapClient(version, clientName, url, sessionId);
    			
            // get all of the fields on the account object
            List acctDesc = null;
        	// The cast assumes the describe reply converts to a List; any other type throws
        	// ClassCastException, which the catch below prints.
        	acctDesc = (List)client.describe("account");
        	for (int i = 0; i < acctDesc.size(); i++)
        		System.out.println(acctDesc.get(i).toString());
    	} catch (Exception e) { e.printStackTrace(); }
    }
}
