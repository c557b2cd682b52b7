// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.entity.property;

import java.text.Format;
import java.text.SimpleDateFormat;

public class DateTimeProp extends FieldProp {

    private String formatPattern;

    public Format getDateFormat() {
        return new SimpleDateFormat(formatPattern);
    }
}
