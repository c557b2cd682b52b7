// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.dataentity.entity;

/**
 * 多语言文本：替身只有一种语言
 */
public class LocaleString {

    private final String value;

    public LocaleString(String value) {
        this.value = value;
    }

    public String getLocaleValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
