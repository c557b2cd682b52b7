// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.orm.query;

/**
 * 过滤条件的比较符
 */
public class QCP {

    public static final String equals = "=";
    public static final String in = "in";
}
