/*
 * Reads a bean the way BeanDeserializer does, but passes child elements marked xsi:nil to their
 * deserializers instead of dropping them.
 */
package shared.xml.soap.serialization;

import javax.xml.namespace.QName;

import shared.xml.soap.DeserializerFactory;
import shared.xml.soap.NamespaceContext;

/**
 * Bean deserializer that does not skip child elements
 * marked with xsi:nil.
 *
 */
public class CUDOptionsDeserializer extends BeanDeserializer {

    public CUDOptionsDeserializer() {
        super();
    }

    @Override
    public void init(DeserializerFactory fact,
                     NamespaceContext nsCtx, Class<?> type,
                     QName elementXsiType) {
        super.init(fact, nsCtx, type, elementXsiType);
        // Must come after super.init, which resets this flag to false.
        setDontSkipNils(true);
    }

}
