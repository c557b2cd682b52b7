// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.servicehelper;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.HostData;
import kd.bos.orm.query.QFilter;

/**
 * 读宿主数据中的表
 */
public class BusinessDataServiceHelper {

    /**
     * 满足全部条件的行，每行只带 id 与所列属性（逗号分隔）
     */
    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        String[] properties = selectProperties.replace(" ", "").split(",");
        return HostData.rows(entityName, filters).map(row -> {
            Map<String, Object> values = new HashMap<>();
            values.put("id", row.get("id"));
            for (String property : properties) {
                values.put(property, row.get(property));
            }
            return new DynamicObject(values);
        }).toArray(DynamicObject[]::new);
    }

    /**
     * 满足全部条件的第一行，整行；没有则为 null
     */
    public static DynamicObject loadSingle(String entityName, QFilter[] filters) {
        return HostData.rows(entityName, filters).findFirst().map(DynamicObject::new).orElse(null);
    }
}
