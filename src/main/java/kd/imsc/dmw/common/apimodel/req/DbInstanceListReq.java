package kd.imsc.dmw.common.apimodel.req;

/**
 * 数据库分库标识列表查询入参，暂无参数
 */
public class DbInstanceListReq {
}
