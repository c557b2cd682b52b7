/*
 * Request for one business object's metadata, in which queryInfoType chooses how much comes back
 * and version can suppress an unchanged answer.
 */
package kd.imsc.dmw.common.apimodel.req;

/**
 * 元数据信息查询入参
 */
public class MetadataInfoQueryReq {

    /** 业务对象标识 */
    private String businessId;
    /** 调用方已有的元数据版本号，与当前一致时不返回数据 */
    private String version;
    /** 引入模板标识，为空时取 0 */
    private String templateId;
    /** 查询类型：1 只查根实体，2 含附件实体，其他查全部实体与字段 */
    private int queryInfoType;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getVersion() {
        return version;
    }

    /**
     * When this equals the stored version (3 for ap_invoice in the tests), the call succeeds with
     * null data; with 2, the full answer comes back carrying 3.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public String getTemplateId() {
        return templateId;
    }

    /**
     * In the tests a blank value such as a single space still becomes 0 in the export link.
     */
    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public int getQueryInfoType() {
        return queryInfoType;
    }

    /**
     * Left out of the JSON it stays 0 and so gets all entities and fields; in the tests 1 gives no
     * entity list and 2 gives entities with attachment lists only.
     */
    public void setQueryInfoType(int queryInfoType) {
        this.queryInfoType = queryInfoType;
    }
}
