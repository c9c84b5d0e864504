/*
 * Date subtype that the deserialization mapping binds to xsd:date.
 */
package shared.xml.soap;

import java.util.Date;

public class DateOnlyWrapper extends Date {

    public DateOnlyWrapper(long time) {
        super(time);
    }

}
