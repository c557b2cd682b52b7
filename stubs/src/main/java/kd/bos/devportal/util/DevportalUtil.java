// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.devportal.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.form.IFormView;
import kd.bos.host.HostData;
import kd.bos.orm.query.QFilter;

/**
 * 开发门户工具，取自宿主数据
 */
public class DevportalUtil {

    /**
     * 满足条件的应用：id、number、name 与所属云的 bizcloudid
     */
    public static JSONArray getAppsInfoByFilters(QFilter[] filters, IFormView view) {
        JSONArray apps = new JSONArray();
        HostData.rows("bos_devportal_bizapp", filters).forEach(row -> {
            JSONObject app = new JSONObject();
            app.put("id", row.get("id"));
            app.put("number", row.get("number"));
            app.put("name", row.get("name"));
            app.put("bizcloudid", row.get("bizcloud"));
            apps.add(app);
        });
        return apps;
    }

    public static JSONArray getDbInstanceList() {
        return HostData.get().dbInstances;
    }
}
