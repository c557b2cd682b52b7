// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 过滤条件：属性与值比较，and 的条件加在本条件上；引用属性比较所引用行的 id
 */
public class QFilter {

    private final String property;
    private final String cp;
    private final Object value;
    private final List<QFilter> ands = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        ands.add(filter);
        return this;
    }

    /**
     * 一行数据是否满足本条件及其 and 的各条件
     */
    public boolean test(Map<String, Object> row) {
        Object raw = row.get(property);
        String actual = null == raw ? null : raw.toString();
        // Every comparison except "in" is string equality here, while the platform's QFilter
        // becomes a database condition.
        boolean matched = QCP.in.equals(cp)
                ? ((Collection<?>) value).stream().anyMatch(v -> String.valueOf(v).equals(actual))
                : String.valueOf(value).equals(actual);
        return matched && ands.stream().allMatch(filter -> filter.test(row));
    }
}
