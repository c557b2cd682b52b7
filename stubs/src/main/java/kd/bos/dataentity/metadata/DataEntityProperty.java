// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.dataentity.metadata;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.EntityType;

/**
 * 各属性的公共部分，由宿主数据填写
 */
public abstract class DataEntityProperty implements IDataEntityProperty {

    private String name;
    private String displayName;
    private String alias;
    private EntityType parent;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public LocaleString getDisplayName() {
        return new LocaleString(displayName);
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public EntityType getParent() {
        return parent;
    }

    public void setParent(EntityType parent) {
        this.parent = parent;
    }
}
