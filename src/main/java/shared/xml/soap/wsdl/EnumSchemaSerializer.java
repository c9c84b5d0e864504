/*
 * Writes an XML Schema simpleType restricting xsd:string to the constant names of an enum class.
 * The type name comes from a WsdlName annotation when present, otherwise the simple class name.
 * Constants whose field carries HideInWsdl are skipped, names may be case-tidied, names with a
 * space after the first character are dropped, and repeated names are written once. getItemName,
 * tidy and isInternal are protected so subclasses can change naming or filtering.
 */
package shared.xml.soap.wsdl;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import shared.util.TextUtil;
import shared.xml.Namespace;

public class EnumSchemaSerializer implements SchemaSerializer {
    protected final Class<? extends Enum> enumType;
    protected final boolean shouldTidyCase;

    public EnumSchemaSerializer(Class<? extends Enum> enumType) {
        this(enumType, false);
    }

    public EnumSchemaSerializer(Class<? extends Enum> enumType, boolean tidyCase) {
        // Checked only when assertions are enabled.
        assert enumType.isEnum();
        this.enumType = enumType;
        this.shouldTidyCase = tidyCase;
    }

    protected String getEnumName() {
        WsdlName wn = enumType.getAnnotation(WsdlName.class);
        if (wn != null) {
            return wn.value();
        } else {
            return enumType.getSimpleName();
        }
    }

    protected String getItemName(Enum<?> e) {
        return e.name();  // override this to customize case
    }

    /**
     * Used only when shouldTidyCase is true; the name is lower-cased before TextUtil.initCap is
     * applied.
     */
    protected String tidy(String s){
        return TextUtil.initCap(s.toLowerCase());
    }

    @Override
    public void writeSchema(SchemaXmlWriter xw, Namespace nsTarget, SchemaSerializerContext ctx) throws IOException {
        Namespace nsSchema = xw.getSchemaNamespace();
        // Both simpleType and restriction are left open so the enumeration entries nest inside;
        // the two writeEndElement calls at the end close them.
        xw.writeSingleAttributeElement(nsSchema, "simpleType", null, "name", getEnumName(), false);
        xw.writeSingleAttributeElement(nsSchema, "restriction", null, "base", nsSchema, "string", false);
        Set<String> dups = new HashSet<String>();
        for (Enum<?> ev : enumType.getEnumConstants()) {
            try {
                if (isInternal(ev)) {
                    continue;
                }
                String n = getItemName(ev);
                if(shouldTidyCase){
                    n = tidy(n);
                }
                // Skip values that contain a space after the first character
                if (n.indexOf(' ') > 0){
                    continue;
                }

                // HashSet.add returns false for a name already seen, for example two constants
                // that tidy to the same text, so only the first is written.
                if (dups.add(n)){
                	xw.writeSingleAttributeElement(nsSchema, "enumeration", null, "value", n, true);
                }
            } catch (NoSuchFieldException ex) {
                // The checked exception from isInternal is wrapped unchecked, naming the constant
                // and the enum.
                throw new RuntimeException("Unable to find field "+ev.name()+" on enum "+enumType, ex);
            }
        }
        xw.writeEndElement();
        xw.writeEndElement();
    }

    protected boolean isInternal(Enum<?> ev) throws SecurityException, NoSuchFieldException {
    	// Annotations on an enum constant are read from the public field of the same name on its
    	// declaring class.
    	HideInWsdl hidden = ev.getDeclaringClass().getField(ev.name()).getAnnotation(HideInWsdl.class);
        return hidden != null;
    }
}
