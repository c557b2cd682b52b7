/*
 * One attachment field of an entity, filled when queryInfoType is 2 and kept out of the ordinary
 * field list; the head of ap_invoice has attachmentpanel with type 1, and its entry has
 * attachfield with type 2.
 */
package kd.imsc.dmw.common.apimodel.resp;

/**
 * 元数据实体附件字段返回
 */
public class MetadataEntityAttachmentFieldResp {

    /** 字段标识 */
    private String fieldId;
    /** 字段名称 */
    private String fieldName;
    /** 附件类型：1 附件面板，2 附件字段 */
    private int fieldType;
    /** 字段属性类名 */
    private String fieldAttr;

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public String getFieldAttr() {
        return fieldAttr;
    }

    public void setFieldAttr(String fieldAttr) {
        this.fieldAttr = fieldAttr;
    }
}
