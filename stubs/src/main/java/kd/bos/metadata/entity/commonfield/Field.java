// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.metadata.entity.commonfield;

import kd.bos.metadata.entity.EntityItem;

/**
 * 字段项，按 key 对应实体的属性
 */
public class Field<T> extends EntityItem<T> {
}
