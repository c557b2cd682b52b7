// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.metadata.entity;

/**
 * 实体元数据中的一项
 */
public class EntityItem<T> {

    private String key;
    private boolean ext;

    public String getKey() {
        return key;
    }

    /**
     * 是否为扩展（二次开发）的项
     */
    public boolean isExt() {
        return ext;
    }
}
