// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.metadata.entity.commonfield;

/**
 * 日期范围：本身没有属性，由起止两个日期属性组成
 */
public class DateRangeField extends Field<Object> {

    private String startDateFieldKey;
    private String endDateFieldKey;

    public String getStartDateFieldKey() {
        return startDateFieldKey;
    }

    public String getEndDateFieldKey() {
        return endDateFieldKey;
    }
}
