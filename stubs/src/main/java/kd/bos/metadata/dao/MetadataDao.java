// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.metadata.dao;

import kd.bos.host.HostData;
import kd.bos.metadata.entity.EntityMetadata;
import kd.bos.metadata.form.FormMetadata;

/**
 * 设计时元数据，取自宿主数据；表单与实体元数据同用业务对象的元数据 id
 */
public class MetadataDao {

    public static String getIdByNumber(String number, MetaCategory category) {
        HostData.BusinessMeta meta = HostData.get().metadata.get(number);
        return null == meta ? null : meta.id;
    }

    public static FormMetadata readMeta(String id, MetaCategory category) {
        return byId(id).form;
    }

    public static EntityMetadata readRuntimeMeta(String id, MetaCategory category) {
        return byId(id).entity;
    }

    private static HostData.BusinessMeta byId(String id) {
        return HostData.get().metadata.values().stream().filter(meta -> meta.id.equals(id)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("元数据不存在：" + id));
    }
}
