// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.DataEntityProperty;

/**
 * 多选基础资料字段
 */
public class MulBasedataProp extends DataEntityProperty {

    private String baseEntityId;

    public String getBaseEntityId() {
        return baseEntityId;
    }
}
