/*
 * Cloud codes whose apps the app list query returns; the tests expect a missing, empty, unknown or
 * repeated code to fail.
 */
package kd.imsc.dmw.common.apimodel.req;

import java.util.List;

/**
 * 应用列表查询入参
 */
public class AppListQueryReq {

    /** 云简码列表 */
    private List<String> cloudIdList;

    public List<String> getCloudIdList() {
        return cloudIdList;
    }

    public void setCloudIdList(List<String> cloudIdList) {
        this.cloudIdList = cloudIdList;
    }
}
