/*
 * One database instance from the host's instance list, as a code and display name such as fi and
 * 财务库.
 */
package kd.imsc.dmw.common.apimodel.resp;

/**
 * 数据库分库标识返回
 */
public class DbInstanceResp {

    /** 分库标识 */
    private String number;
    /** 分库名称 */
    private String name;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
