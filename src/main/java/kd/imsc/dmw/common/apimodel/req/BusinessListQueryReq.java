/*
 * Filter for the business object list. The tests show a cloud code standing for the apps of that
 * cloud, merged with any app codes given. A request with neither list, an unknown code or a
 * repeated app fails.
 */
package kd.imsc.dmw.common.apimodel.req;

import java.util.List;

/**
 * 业务对象列表查询入参
 */
public class BusinessListQueryReq {

    /** 云简码列表 */
    private List<String> cloudIdList;
    /** 应用编码列表 */
    private List<String> appIdList;
    /** 业务对象名称，精确匹配 */
    private String businessName;

    public List<String> getCloudIdList() {
        return cloudIdList;
    }

    public void setCloudIdList(List<String> cloudIdList) {
        this.cloudIdList = cloudIdList;
    }

    public List<String> getAppIdList() {
        return appIdList;
    }

    public void setAppIdList(List<String> appIdList) {
        this.appIdList = appIdList;
    }

    public String getBusinessName() {
        return businessName;
    }

    /**
     * Matched as a whole name: 应付 finds nothing, while 应付发票 finds ap_invoice.
     */
    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }
}
