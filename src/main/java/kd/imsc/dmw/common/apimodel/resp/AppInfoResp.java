/*
 * One app in the app list answer, tagged with the code of its cloud; for clouds FI and SCM the
 * tests expect FI/gl/总账, FI/ap/应付, SCM/im/库存 in that order.
 */
package kd.imsc.dmw.common.apimodel.resp;

/**
 * 应用信息返回
 */
public class AppInfoResp {

    /** 云简码 */
    private String cloudId;
    /** 应用编码 */
    private String appId;
    /** 应用名称 */
    private String appName;

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
