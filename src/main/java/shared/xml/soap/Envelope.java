/*
 * Holds one parsed SOAP request: its headers indexed both by qualified name and by runtime class,
 * the operation's name and namespace, its parameter list, and the class and method to call.
 * Callers set the operation class, method and parameters. execute() then creates the operation
 * instance on first need, invokes the method reflectively, and wraps its return value in an
 * OperationResult. It records the elapsed time in EngineContext.
 */
package shared.xml.soap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.namespace.QName;

/**
 * For internal use only. Represents the Envelope element in a SOAP message.
 *
 */
public class Envelope {

    /**
     * Both header maps stay null until the first addHeader call. headersByType is keyed by each
     * header's exact runtime class, so a later header of the same class replaces the earlier one
     * there, while headers keeps both under their own names.
     */
    private HashMap<QName, Object> headers = null;
    private HashMap<Class<?>, Object> headersByType = null;
    private ArrayList<?> parameters;
    private String operationNamespaceURI;
    private String operationName;
    private Class<?> operationClass;
    private Method operationMethod;
    private Object operationInstance;

    public void addHeader(QName name, Object h) {
        if (headers == null) {
            headers = new HashMap<QName, Object>();
            headersByType = new HashMap<Class<?>, Object>();
        }
        headers.put(name, h);
        headersByType.put(h.getClass(), h);
    }

    /**
     * Returns null, not an empty map, when no header has been added.
     */
    public HashMap<QName, Object> getHeaders() {
        return headers;
    }

    public Object getHeaderByName(QName n) {
        return headers == null ? null : headers.get(n);
    }

    public <T> T getHeaderByType(Class<T> type) {
        if (headersByType == null)
            return null;
        // Lookup is by exact class: a header whose class is a subclass of type is not found, and
        // null comes back.
        return type.cast(headersByType.get(type));
    }

    public Class<?> getOperationClass() {
        return operationClass;
    }

    public void setOperationClass(Class<?> cls) {
        operationClass = cls;
    }

    public void setParameters(ArrayList<?> params) {
        parameters = params;
    }

    public ArrayList<?> getParameters() {
        return parameters;
    }

    public int getParameterCount() {
        return parameters == null ? 0 : parameters.size();
    }

    public void setOperationNamespaceURI(String operationNamespaceURI) {
        this.operationNamespaceURI = operationNamespaceURI;
    }

    public String getOperationNamespaceURI() {
        return operationNamespaceURI;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationMethod(Method operationMethod) {
        this.operationMethod = operationMethod;
    }

    public Method getOperationMethod() {
        return operationMethod;
    }

    public Object getOperationInstance() {
        // The instance is created once through the no-arg constructor and cached, so later calls
        // reuse it. With no operation class set, null is returned.
        if (operationInstance == null && operationClass != null) {
            try {
                operationInstance = operationClass.newInstance();
            } catch (InstantiationException x) {
                throw new EngineException(x);
            } catch (IllegalAccessException x) {
                throw new EngineException(x);
            }
        }
        return operationInstance;
    }

    public void setOperation(String namespace, String localname) {
        operationName = localname;
        operationNamespaceURI = namespace;
    }

    /**
     * Execute the current operation and instance. Returns {@link OperationResult}.
     * @throws Throwable The result operation Exception.
     */
    public OperationResult execute() throws Throwable {
        long ts = System.nanoTime();
        try {
            if (operationMethod == null)
                throw new SoapFault(Soap11Constants.FAULT_CLIENT, "No operation found in request.");
            return new OperationResult(operationMethod.invoke(getOperationInstance(), parameters.toArray())
                    , hasResultValue());
        } catch (InvocationTargetException x) {
            // Unwraps the reflection wrapper so the caller sees the exception the operation itself
            // threw, such as a SoapFault, rather than InvocationTargetException.
            throw x.getCause();
        } catch (IllegalArgumentException x) {
            throw new EngineException(x);
        } catch (IllegalAccessException x) {
            throw new EngineException(x);
        } finally {
            // Runs on success and failure alike, so a failed invocation's elapsed nanoseconds are
            // recorded too.
            EngineContext.setExecuteTime(System.nanoTime() - ts);
        }
    }

    private boolean hasResultValue() {
        // A void method yields hasResult false, which tells the response writer to leave out the
        // result element.
        return !operationMethod.getReturnType().equals(void.class);
    }

}
