// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.servicehelper;

import kd.bos.entity.MainEntityType;
import kd.bos.host.HostData;

public class MetadataServiceHelper {

    public static MainEntityType getDataEntityType(String number) {
        HostData.BusinessMeta meta = HostData.get().metadata.get(number);
        if (null == meta) {
            throw new IllegalArgumentException("业务对象不存在：" + number);
        }
        return meta.type;
    }
}
