/*
 * Forwards app-info and database-instance queries to the platform DevportalUtil and returns its
 * JSONArray unchanged.
 */
package kd.imsc.dmw.business.utils;

import com.alibaba.fastjson.JSONArray;

import kd.bos.form.IFormView;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;

public class DevportalUtil {

	private static final Log logger = LogFactory.getLog(DevportalUtil.class);

	public static JSONArray getAppsInfoByFilters(QFilter[] qFilters, IFormView view) {
		// The target class has the same simple name, so it is fully qualified here to avoid a
		// self-call.
		return kd.bos.devportal.util.DevportalUtil.getAppsInfoByFilters(qFilters, view);
	}

	public static JSONArray getDbInstanceList(){
		return kd.bos.devportal.util.DevportalUtil.getDbInstanceList();
	}
}
