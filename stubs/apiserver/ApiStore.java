// Stand-in for the CRM vendor's API server (the servlet at /servlet/servlet.Api that
// com.salesforce.api.Client and SoapClient call), which can't be had here: the methods those two
// clients call, done on a small in-memory store. A login makes a session; insert, update and
// delete change records that query, search and batch see; describe answers from SCHEMA.
// Refusals carry the fault codes that ApiException.mapXmlRpcException maps.
package apiserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiStore {
    /** A refused call; code is one of the codes below. */
    public static class Fault extends Exception {
        public final int code;

        Fault(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final int INVALID_PARAMETERS = 1000;
    static final int INVALID_SESSION = 1005;
    /** With "username not" or "password not" in the message the clients take it as a failed login. */
    static final int BAD_LOGIN = 1100;
    static final int INVALID_TYPE = 1101;
    static final int INVALID_RECORD = 1201;

    /** Type, the prefix of its record ids, then its fields as name:type. */
    private static final String[][] SCHEMA = {
        {"account", "001", "id:id", "name:string", "phone:phone", "website:url"},
        {"contact", "003", "id:id", "lastName:string", "email:email", "accountId:reference"},
    };

    private final String orgId = "00D000000000001";
    private final Map<String, String[]> users = new HashMap<>();            // username -> {password, id}
    private final Map<String, String> sessions = new HashMap<>();           // session id -> username
    private final Map<String, Map<String, Object>> records = new LinkedHashMap<>(); // id -> fields
    private final Map<String, Date> modified = new HashMap<>();             // id -> last insert or update
    private final Map<String, Date> deleted = new LinkedHashMap<>();        // id -> time of delete
    private int lastId;

    public synchronized void addUser(String username, String password) {
        users.put(username, new String[] {password, newId("005")});
    }

    /** Runs one API method; args holds its parameters and, but for login, the session_id. */
    @SuppressWarnings("unchecked")
    public synchronized Object call(String method, Map<String, Object> args) throws Fault {
        if (method.equals("login")) {
            return login((String) args.get("username"), (String) args.get("password"));
        }
        String username = sessions.get(args.get("session_id"));
        if (username == null) {
            throw new Fault(INVALID_SESSION, "invalid session id: " + args.get("session_id"));
        }
        String type = (String) args.get("type");
        switch (method) {
            case "logout":
                sessions.remove(args.get("session_id"));
                return Boolean.TRUE;
            case "get_user_info":
                return userInfo(username);
            case "get_org_info":
                return map("id", orgId, "name", "Stand-in organization");
            case "describe":
                return describe(type);
            case "insert":
                return insert(type, (Map<String, Object>) args.get("record"));
            case "update":
                return update(type, (Map<String, Object>) args.get("record"));
            case "delete":
                return delete(type, (String) args.get("id"));
            case "query":
                return query(type, args);
            case "search":
                return search(type, (String) args.get("searchValue"), args.get("maxRows"));
            case "batch":
                return batch((String) args.get("operation"), type, (List<Object>) args.get("arguments"));
            default:
                throw new Fault(INVALID_PARAMETERS, "unknown method: " + method);
        }
    }

    private Map<String, Object> login(String username, String password) throws Fault {
        String[] user = users.get(username);
        if (user == null) {
            throw new Fault(BAD_LOGIN, "username not found: " + username);
        }
        if (!user[0].equals(password)) {
            throw new Fault(BAD_LOGIN, "password not valid for " + username);
        }
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, username);
        return map("session_id", sessionId);
    }

    /** Client reads id and organizationID, SoapClient user_id and org_id: both are given. */
    private Map<String, Object> userInfo(String username) {
        String id = users.get(username)[1];
        return map("id", id, "user_id", id, "organizationID", orgId, "org_id", orgId,
            "username", username, "is_admin", Boolean.TRUE);
    }

    private Object describe(String type) throws Fault {
        if ("global".equalsIgnoreCase(type)) {
            List<Object> types = new ArrayList<>();
            for (String[] t : SCHEMA) {
                types.add(t[0]);
            }
            return map("types", types);
        }
        List<Object> fields = new ArrayList<>();
        String[] t = schema(type);
        for (int i = 2; i < t.length; i++) {
            String[] f = t[i].split(":");
            fields.add(map("name", f[0], "type", f[1]));
        }
        return fields;
    }

    private Map<String, Object> insert(String type, Map<String, Object> record) throws Fault {
        String id = newId(schema(type)[1]);
        Map<String, Object> stored = new LinkedHashMap<>();
        stored.put("id", id);
        List<Object> unrecognized = write(type, record, stored);
        records.put(id, stored);
        modified.put(id, new Date());
        return map("id", id, "unrecognized", unrecognized);
    }

    private Map<String, Object> update(String type, Map<String, Object> record) throws Fault {
        String id = record == null ? null : (String) record.get("id");
        List<Object> unrecognized = write(type, record, find(type, id));
        modified.put(id, new Date());
        return map("id", id, "unrecognized", unrecognized);
    }

    private Map<String, Object> delete(String type, String id) throws Fault {
        find(type, id);
        records.remove(id);
        modified.remove(id);
        deleted.put(id, new Date());
        return map("id", id);
    }

    /** Copies the record's fields of the type into stored; returns the names the type lacks. */
    private List<Object> write(String type, Map<String, Object> record, Map<String, Object> stored) throws Fault {
        if (record == null) {
            throw new Fault(INVALID_PARAMETERS, "no record given");
        }
        List<Object> unrecognized = new ArrayList<>();
        for (Map.Entry<String, Object> e : record.entrySet()) {
            if (e.getKey().equals("id")) {
                continue;
            }
            if (hasField(type, e.getKey())) {
                stored.put(e.getKey(), e.getValue());
            } else {
                unrecognized.add(e.getKey());
            }
        }
        return unrecognized;
    }

    /**
     * Scopes: an idList picks records by id, "updated" and "deleted" those changed since
     * ifModifiedSince; otherwise each filter item's field must equal its value.
     */
    @SuppressWarnings("unchecked")
    private List<Object> query(String type, Map<String, Object> args) throws Fault {
        String prefix = schema(type)[1];
        Object scope = args.get("scope");
        List<Object> select = (List<Object>) args.get("select");
        List<Object> idList = (List<Object>) args.get("idList");
        Date since = args.get("ifModifiedSince") instanceof Date ? (Date) args.get("ifModifiedSince") : new Date(0);
        List<Object> out = new ArrayList<>();
        if ("deleted".equals(scope)) {
            for (Map.Entry<String, Date> e : deleted.entrySet()) {
                if (e.getKey().startsWith(prefix) && !e.getValue().before(since)) {
                    out.add(map("id", e.getKey()));
                }
            }
            return limit(out, args.get("maxRows"));
        }
        for (Map<String, Object> record : records.values()) {
            String id = (String) record.get("id");
            boolean picked = !id.startsWith(prefix) ? false
                : idList != null ? idList.contains(id)
                : "updated".equals(scope) ? !modified.get(id).before(since)
                : matches(record, (List<Object>) args.get("filter"));
            if (picked) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : record.entrySet()) {
                    if (select == null || select.isEmpty() || select.contains(e.getKey())) {
                        row.put(e.getKey(), e.getValue());
                    }
                }
                out.add(row);
            }
        }
        return limit(out, args.get("maxRows"));
    }

    private static boolean matches(Map<String, Object> record, List<Object> filter) {
        if (filter != null) {
            for (Object item : filter) {
                Map<?, ?> criterion = (Map<?, ?>) item;
                if (!String.valueOf(record.get(criterion.get("field"))).equals(String.valueOf(criterion.get("value")))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Ids of the records (of the type, or of every type for "all") with a value holding the text. */
    private List<Object> search(String type, String text, Object maxRows) throws Fault {
        String prefix = "all".equals(type) ? "" : schema(type)[1];
        String needle = String.valueOf(text).toLowerCase();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> record : records.values()) {
            String id = (String) record.get("id");
            for (Map.Entry<String, Object> e : record.entrySet()) {
                if (id.startsWith(prefix) && !e.getKey().equals("id")
                        && String.valueOf(e.getValue()).toLowerCase().contains(needle)) {
                    out.add(id);
                    break;
                }
            }
        }
        return limit(out, maxRows);
    }

    /** Runs insert, update or delete on each argument (a record, or an id for delete) in turn. */
    @SuppressWarnings("unchecked")
    private List<Object> batch(String operation, String type, List<Object> arguments) throws Fault {
        if (arguments == null) {
            throw new Fault(INVALID_PARAMETERS, "no arguments given");
        }
        List<Object> out = new ArrayList<>();
        for (Object a : arguments) {
            if ("insert".equals(operation)) {
                out.add(insert(type, (Map<String, Object>) a));
            } else if ("update".equals(operation)) {
                out.add(update(type, (Map<String, Object>) a));
            } else if ("delete".equals(operation)) {
                out.add(delete(type, a instanceof Map ? (String) ((Map<?, ?>) a).get("id") : (String) a));
            } else {
                throw new Fault(INVALID_PARAMETERS, "unknown batch operation: " + operation);
            }
        }
        return out;
    }

    private String[] schema(String type) throws Fault {
        for (String[] t : SCHEMA) {
            if (t[0].equalsIgnoreCase(type)) {
                return t;
            }
        }
        throw new Fault(INVALID_TYPE, "invalid type: " + type);
    }

    private boolean hasField(String type, String field) throws Fault {
        for (String f : schema(type)) {
            if (f.startsWith(field + ":")) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> find(String type, String id) throws Fault {
        Map<String, Object> record = id == null ? null : records.get(id);
        if (record == null || !id.startsWith(schema(type)[1])) {
            throw new Fault(INVALID_RECORD, "no " + type + " record with id " + id);
        }
        return record;
    }

    private String newId(String prefix) {
        return prefix + String.format("%012d", ++lastId);
    }

    private static List<Object> limit(List<Object> list, Object maxRows) {
        int max = maxRows instanceof Integer ? (Integer) maxRows : 0;
        return max > 0 && list.size() > max ? new ArrayList<>(list.subList(0, max)) : list;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }
}
