package shared.xml.soap;

/**
 * For internal use only. An interface implemented by serializers to notify them that they have been registered to serializer instances of the given type.
 */
public interface SerializerRegistration {
    /**
     * Called once for each type this serializer is registered for, including null for the
     * null-value registration.
     */
    void registered(Class<?> type);
}
