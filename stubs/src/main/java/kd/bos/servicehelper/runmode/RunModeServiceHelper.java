// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.servicehelper.runmode;

import kd.bos.orm.query.QFilter;

public class RunModeServiceHelper {

    /**
     * 替身中没有被列入黑名单的云，过滤条件原样返回
     */
    public static QFilter[] getCloudIdBlacklistFilters(QFilter[] filters, String cloudField) {
        return filters;
    }
}
