/*
 * Field kinds with the lower-case codes that MetadataEntityFieldResp.fieldType carries, such as
 * basedata for supplier or multitext for a voucher type name.
 */
package kd.imsc.dmw.common.enums;

/**
 * 元数据字段类型
 */
public enum MetaDataFieldTypeEnum {

    /** 文本 */
    TEXT("text"),
    /** 多语言文本 */
    MULTI_TEXT("multitext"),
    /** 整数 */
    INT("int"),
    /** 长整数 */
    LONG("long"),
    /** 小数 */
    DECIMAL("decimal"),
    /** 日期时间 */
    DATE_TIME("datetime"),
    /** 基础资料 */
    BASE_DATA("basedata");

    private final String code;

    MetaDataFieldTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
