// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.entity.property;

public class DecimalProp extends FieldProp {

    private int scale;

    public int getScale() {
        return scale;
    }
}
