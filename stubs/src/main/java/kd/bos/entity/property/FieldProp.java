// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.DataEntityProperty;

/**
 * 普通字段
 */
public class FieldProp extends DataEntityProperty {

    private boolean mustInput;

    public boolean isMustInput() {
        return mustInput;
    }
}
