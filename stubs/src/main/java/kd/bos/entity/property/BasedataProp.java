// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.DataEntityProperty;

/**
 * 基础资料字段
 */
public class BasedataProp extends DataEntityProperty {

    private String baseEntityId;
    private boolean mustInput;

    public String getBaseEntityId() {
        return baseEntityId;
    }

    public boolean isMustInput() {
        return mustInput;
    }
}
