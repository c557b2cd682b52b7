// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.entity.property;

public class TimeProp extends FieldProp {
}
