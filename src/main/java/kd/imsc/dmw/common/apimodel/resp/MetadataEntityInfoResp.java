/*
 * One entity of a business object, with its table, keys and fields. The main entity gets seq 1 and
 * the entry of ap_invoice gets seq 2, and the entry points back to the main entity through
 * parentEntityId.
 */
package kd.imsc.dmw.common.apimodel.resp;

import java.util.List;

/**
 * 元数据实体信息返回
 */
public class MetadataEntityInfoResp {

    /** 实体顺序，主实体为 1 */
    private int seq;
    /** 实体标识 */
    private String entityId;
    /** 实体名称 */
    private String entityName;
    /** 主键字段 */
    private String mainId;
    /** 主键数据库字段 */
    private String mainKey;
    /** 表名 */
    private String tableName;
    /** 主键类型：1 字符串，0 其他 */
    private int keyType;
    /** 上级实体标识 */
    private String parentEntityId;
    /** 字段列表 */
    private List<MetadataEntityFieldResp> fieldList;
    /** 附件字段列表 */
    private List<MetadataEntityAttachmentFieldResp> attachmentFieldList;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getMainKey() {
        return mainKey;
    }

    /**
     * Database column of the key: fid for the head table and fentryid for the entry table, while
     * mainId stays id for both.
     */
    public void setMainKey(String mainKey) {
        this.mainKey = mainKey;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public int getKeyType() {
        return keyType;
    }

    /**
     * 1 for the base data gl_vouchertype, and 0 for both entities of the bill ap_invoice in the
     * tests.
     */
    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public String getParentEntityId() {
        return parentEntityId;
    }

    /**
     * The main entity names itself here, as ap_invoice does, so in the tests no entity has an
     * empty parent.
     */
    public void setParentEntityId(String parentEntityId) {
        this.parentEntityId = parentEntityId;
    }

    public List<MetadataEntityFieldResp> getFieldList() {
        return fieldList;
    }

    /**
     * Null when queryInfoType is 2, which fills only attachment fields.
     */
    public void setFieldList(List<MetadataEntityFieldResp> fieldList) {
        this.fieldList = fieldList;
    }

    public List<MetadataEntityAttachmentFieldResp> getAttachmentFieldList() {
        return attachmentFieldList;
    }

    public void setAttachmentFieldList(List<MetadataEntityAttachmentFieldResp> attachmentFieldList) {
        this.attachmentFieldList = attachmentFieldList;
    }
}
