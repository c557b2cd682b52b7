/*
 * One cloud of the cloud list, which takes no input; the tests expect FI=财务云 and then SCM=供应链云.
 */
package kd.imsc.dmw.common.apimodel.resp;

/**
 * 云信息返回
 */
public class CloudInfoResp {

    /** 云简码 */
    private String cloudId;
    /** 云名称 */
    private String cloudName;

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getCloudName() {
        return cloudName;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
    }
}
