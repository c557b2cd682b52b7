// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.dataentity.resource;

/**
 * 多语言资源：替身不翻译，原文返回
 */
public class ResManager {

    public static String loadKDString(String text, String resourceKey, String project, Object... args) {
        return text;
    }
}
