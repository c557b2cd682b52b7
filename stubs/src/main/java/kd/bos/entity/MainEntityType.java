// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;

/**
 * 主实体
 */
public class MainEntityType extends EntityType {

    private String version;
    private String dbRouteKey;
    private String bizAppNumber;

    public String getVersion() {
        return version;
    }

    public String getDBRouteKey() {
        return dbRouteKey;
    }

    public String getBizAppNumber() {
        return bizAppNumber;
    }

    /**
     * 主实体及其各级分录，按标识
     */
    public Map<String, EntityType> getAllEntities() {
        Map<String, EntityType> allEntities = new LinkedHashMap<>();
        collect(allEntities, new LinkedHashMap<>());
        return allEntities;
    }

    /**
     * 主实体及其各级分录的全部字段，按标识
     */
    public Map<String, IDataEntityProperty> getAllFields() {
        Map<String, IDataEntityProperty> allFields = new LinkedHashMap<>();
        collect(new LinkedHashMap<>(), allFields);
        return allFields;
    }
}
