/*
 * One field of an entity as the metadata query describes it, built from the entity's properties by
 * kind. The tests expect a date range to split into a start field and an end field. A required
 * field's name carries a leading *, and a base data field names the business object it points to,
 * such as bd_supplier for supplier.
 */
package kd.imsc.dmw.common.apimodel.resp;

/**
 * 元数据实体字段返回
 */
public class MetadataEntityFieldResp {

    /** 字段标识 */
    private String fieldId;
    /** 字段名称，必录字段前加 * */
    private String fieldName;
    /** 数据库字段 */
    private String dataBaseField;
    /** 是否二次开发：1 是，0 否 */
    private int secDev;
    /** 字段类型，见 MetaDataFieldTypeEnum */
    private String fieldType;
    /** 基础资料的业务对象标识 */
    private String businessId;
    /** 数据类型：1 文本或日期，2 整数或时间，3 基础资料，4 小数，5 长整数 */
    private int dataType;
    /** 格式：日期的格式串或小数的精度 */
    private String format;
    /** 最大长度 */
    private int maxLen;
    /** 是否必录：1 是，0 否 */
    private int mustInput;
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

    public String getDataBaseField() {
        return dataBaseField;
    }

    public void setDataBaseField(String dataBaseField) {
        this.dataBaseField = dataBaseField;
    }

    public int getSecDev() {
        return secDev;
    }

    public void setSecDev(int secDev) {
        this.secDev = secDev;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Numeric kind that goes with fieldType: text, multitext and datetime give 1, int gives 2,
     * basedata 3, decimal 4 and long 5, as paytime, amount and srcbillid show.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getFormat() {
        return format;
    }

    /**
     * Null unless the field is a date or a decimal: yyyy-MM-dd for startdate, and precision 2 for
     * amount.
     */
    public void setFormat(String format) {
        this.format = format;
    }

    public int getMaxLen() {
        return maxLen;
    }

    /**
     * 0 for many fields in the tests, 30 for billno and 200 for extremark.
     */
    public void setMaxLen(int maxLen) {
        this.maxLen = maxLen;
    }

    public int getMustInput() {
        return mustInput;
    }

    public void setMustInput(int mustInput) {
        this.mustInput = mustInput;
    }

    public String getFieldAttr() {
        return fieldAttr;
    }

    public void setFieldAttr(String fieldAttr) {
        this.fieldAttr = fieldAttr;
    }
}
