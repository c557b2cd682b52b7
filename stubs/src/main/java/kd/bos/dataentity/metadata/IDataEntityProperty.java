// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.dataentity.metadata;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.EntityType;

public interface IDataEntityProperty {

    String getName();

    LocaleString getDisplayName();

    /**
     * 数据库字段
     */
    String getAlias();

    /**
     * 属性所在的实体
     */
    EntityType getParent();
}
