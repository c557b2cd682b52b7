// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.DataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityProperty;

/**
 * 实体：主实体或分录，字段与下级分录由宿主数据写在其中
 */
public class EntityType {

    private String name;
    private String displayName;
    private String alias;
    private IDataEntityProperty primaryKey;
    private List<DataEntityProperty> fields = new ArrayList<>();
    private List<EntityType> entries = new ArrayList<>();
    private EntityType parent;

    public String getName() {
        return name;
    }

    public LocaleString getDisplayName() {
        return new LocaleString(displayName);
    }

    /**
     * 表名
     */
    public String getAlias() {
        return alias;
    }

    public IDataEntityProperty getPrimaryKey() {
        return primaryKey;
    }

    public EntityType getParent() {
        return parent;
    }

    /**
     * 收集本实体及下级分录、它们的字段，并为它们记下所在的上级
     */
    void collect(Map<String, EntityType> allEntities, Map<String, IDataEntityProperty> allFields) {
        allEntities.put(name, this);
        for (DataEntityProperty field : fields) {
            field.setParent(this);
            allFields.put(field.getName(), field);
        }
        for (EntityType entry : entries) {
            entry.parent = this;
            entry.collect(allEntities, allFields);
        }
    }
}
