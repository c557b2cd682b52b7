/*
 * Answer of the metadata query. It gives the business object with its cloud, app, version,
 * database route and key fields, an export link for its import template, and the list of entities,
 * whose depth depends on queryInfoType. For ap_invoice the tests expect version 3, route fi,
 * number key billno, and the entities ap_invoice and then entryentity.
 */
package kd.imsc.dmw.common.apimodel.resp;

import java.util.List;

/**
 * 元数据信息返回
 */
public class MetadataInfoResp {

    /** 业务对象标识 */
    private String businessId;
    /** 业务对象名称 */
    private String businessName;
    /** 引入模板导出链接 */
    private String templateUrl;
    /** 业务对象类型：1 基础资料，2 单据 */
    private int businessType;
    /** 元数据版本号 */
    private String version;
    /** 数据库路由标识 */
    private String routeKey;
    /** 应用编码 */
    private String appId;
    /** 应用名称 */
    private String appName;
    /** 云简码 */
    private String cloudId;
    /** 云名称 */
    private String cloudName;
    /** 编码字段 */
    private String numberKey;
    /** 名称字段 */
    private String nameKey;
    /** 实体信息列表 */
    private List<MetadataEntityInfoResp> entityInfoList;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    /**
     * Export link built from the request context's path and session. It holds the template id (0
     * when blank), the business id as form id, and a file name in which spaces become underscores,
     * followed by _, today's date and .xlsx, so ap report gives ap_report_<date>.xlsx.
     */
    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }

    public int getBusinessType() {
        return businessType;
    }

    /**
     * 2 for a bill and 1 for base data. It stays 0 when queryInfoType is 1, which also lets
     * through an object of neither kind, such as ap report.
     */
    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRouteKey() {
        return routeKey;
    }

    public void setRouteKey(String routeKey) {
        this.routeKey = routeKey;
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

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getCloudName() {
        return cloudName;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
    }

    public String getNumberKey() {
        return numberKey;
    }

    public void setNumberKey(String numberKey) {
        this.numberKey = numberKey;
    }

    public String getNameKey() {
        return nameKey;
    }

    /**
     * Null for the bill ap_invoice, and name for gl_vouchertype in the tests.
     */
    public void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }

    public List<MetadataEntityInfoResp> getEntityInfoList() {
        return entityInfoList;
    }

    public void setEntityInfoList(List<MetadataEntityInfoResp> entityInfoList) {
        this.entityInfoList = entityInfoList;
    }
}
