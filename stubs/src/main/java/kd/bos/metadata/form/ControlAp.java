// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.metadata.form;

import kd.bos.dataentity.entity.LocaleString;

/**
 * 表单上的控件
 */
public class ControlAp {

    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public LocaleString getName() {
        return new LocaleString(name);
    }
}
