// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.dataentity.entity;

import java.util.Map;

import kd.bos.host.HostData;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;

/**
 * 表中一行数据；引用属性存所引用行的 id，按宿主数据的 references 找到所引用的表
 */
public class DynamicObject {

    private final Map<String, Object> values;

    public DynamicObject(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * 取属性值，带点的名称（如 bizcloud.number）经引用读取
     */
    public String getString(String name) {
        int dot = name.indexOf('.');
        if (dot > 0) {
            DynamicObject reference = getDynamicObject(name.substring(0, dot));
            return null == reference ? null : reference.getString(name.substring(dot + 1));
        }
        Object value = values.get(name);
        return null == value ? null : value.toString();
    }

    public DynamicObject getDynamicObject(String name) {
        // Looks up the referenced row on every call, while the platform's DynamicObject holds the
        // referenced object itself.
        QFilter[] byId = {new QFilter("id", QCP.equals, values.get(name))};
        return HostData.rows(HostData.get().references.get(name), byId).findFirst().map(DynamicObject::new)
                .orElse(null);
    }
}
