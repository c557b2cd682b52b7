/*
 * One business object in the business list answer. Besides its own id, name and type, it carries
 * the codes and names of its cloud and app; ap_invoice comes back as FI/财务云/ap/应付/ap_invoice/应付发票.
 */
package kd.imsc.dmw.common.apimodel.resp;

/**
 * 业务对象信息返回
 */
public class BusinessInfoResp {

    /** 云简码 */
    private String cloudId;
    /** 云名称 */
    private String cloudName;
    /** 应用编码 */
    private String appId;
    /** 应用名称 */
    private String appName;
    /** 业务对象标识 */
    private String businessId;
    /** 业务对象名称 */
    private String businessName;
    /** 业务对象类型 */
    private String businessType;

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

    public String getBusinessType() {
        return businessType;
    }

    /**
     * A model name string, BillFormModel for a bill in the tests, unlike the numeric 1 or 2 that
     * MetadataInfoResp.businessType uses for the same object.
     */
    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
