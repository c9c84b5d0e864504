/*
 * Bundles the executor, the deserialization and serialization mappings and the
 * unexpected-exception handler used by the SOAP engine, and freezes both mappings as soon as it is
 * built, so all registrations must be made before construction.
 */
package shared.xml.soap;

public class Configuration {

    private final SoapExecutor executor;
    private final DeserializationMapping deserMap;
    private final SerializerFactory serMap;
    private final UnexpectedExceptionHandler handler;

    public Configuration (SoapExecutor executor, DeserializationMapping deserMap, SerializerFactory serMap, UnexpectedExceptionHandler handler) {

        this.executor = executor;
        this.deserMap = deserMap;
        this.serMap = serMap;
        this.handler = handler;

        // make the configurations unmodifiable.
        freezeConfigs();
    }
 
    private void freezeConfigs() {
        // Both mappings must be non-null; after this the DeserializationMapping maps are
        // unmodifiable and further registrations on it throw UnsupportedOperationException.
        serMap.freezeConfiguration();
        deserMap.freezeConfiguration();
    }

    
    public SoapExecutor getExecutor() {
        return executor;
    }

    public DeserializationMapping getDeserializers() {
        return deserMap;
    }

    public SerializerFactory getSerializers() {
        return serMap;
    }
    
    public UnexpectedExceptionHandler getExceptionHandler() {
        return handler;
    }
    
    public void notify(Throwable t) {
        // A null handler is allowed, in which case the throwable is dropped.
        if (handler != null) {
            handler.notify(t);
        }
    }

}
