// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;

import kd.bos.context.RequestContext;
import kd.bos.entity.MainEntityType;
import kd.bos.metadata.entity.EntityMetadata;
import kd.bos.metadata.form.FormMetadata;
import kd.bos.orm.query.QFilter;

/**
 * 宿主数据：平台本应持有的请求上下文、表、数据库实例与业务对象元数据。
 * 首次使用时从 stubs/host-data.json 装入，系统属性 host.data 可指定另一个文件。
 */
public class HostData {

    public RequestContext context;
    /** 表名 -> 行 */
    public Map<String, List<JSONObject>> tables;
    /** 引用属性 -> 所引用的表 */
    public Map<String, String> references;
    public JSONArray dbInstances;
    /** 业务对象标识 -> 其元数据 */
    public Map<String, BusinessMeta> metadata;

    private static HostData current;

    /**
     * 一个业务对象的元数据：元数据 id、运行时实体类型、表单与实体的设计时元数据
     */
    public static class BusinessMeta {
        public String id;
        public MainEntityType type;
        public FormMetadata form;
        public EntityMetadata entity;
    }

    public static synchronized HostData get() {
        if (null == current) {
            load(System.getProperty("host.data", "stubs/host-data.json"));
        }
        return current;
    }

    /**
     * 装入宿主数据文件；元数据对象按其 "@type" 建成 kd.bos 下的类
     */
    public static synchronized void load(String file) {
        ParserConfig.getGlobalInstance().addAccept("kd.bos.");
        try {
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            current = JSON.parseObject(text, HostData.class, Feature.SupportNonPublicField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 表中满足全部条件的行；条件为 null 时全部
     */
    public static Stream<JSONObject> rows(String table, QFilter[] filters) {
        return get().tables.getOrDefault(table, Collections.emptyList()).stream()
                .filter(row -> null == filters || Arrays.stream(filters).allMatch(filter -> filter.test(row)));
    }
}
