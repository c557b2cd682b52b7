/*
 * Calls each controller query once, the way the host would, and checks the answer built from stub
 * host data. ok fails the test with the server's message whenever status is false, and otherwise
 * unwraps the data.
 */
package kd.imsc.dmw.webapi.openapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.openapi.common.result.CustomApiResult;
import kd.imsc.dmw.common.apimodel.req.AppListQueryReq;
import kd.imsc.dmw.common.apimodel.req.BusinessListQueryReq;
import kd.imsc.dmw.common.apimodel.req.DbInstanceListReq;
import kd.imsc.dmw.common.apimodel.req.MetadataInfoQueryReq;
import kd.imsc.dmw.common.apimodel.resp.AppInfoResp;
import kd.imsc.dmw.common.apimodel.resp.BusinessInfoResp;
import kd.imsc.dmw.common.apimodel.resp.CloudInfoResp;
import kd.imsc.dmw.common.apimodel.resp.DbInstanceResp;
import kd.imsc.dmw.common.apimodel.resp.MetadataInfoResp;

/**
 * 每个接口一个测试：按宿主的方式调用控制器（请求体经 fastjson 读入），数据为 stubs/host-data.json
 */
class MigrateTaskControllerTest {

    private final MigrateTaskController controller = new MigrateTaskController();

    private static <T> T ok(CustomApiResult<T> result) {
        assertTrue(result.isStatus(), result.getMessage());
        return result.getData();
    }

    @Test
    void queryCloudListGivesEveryCloud() {
        List<CloudInfoResp> clouds = ok(controller.queryCloudList());
        // Every cloud of the host data comes back, since there is no input to narrow the list.
        assertEquals("FI=财务云,SCM=供应链云", clouds.stream().map(c -> c.getCloudId() + "=" + c.getCloudName())
                .collect(Collectors.joining(",")));
    }

    @Test
    void queryAppListGivesTheAppsOfTheCloudsWithTheirCloudCode() {
        List<AppInfoResp> apps = ok(controller.queryAppList(
                JSON.parseObject("{\"cloudIdList\":[\"FI\",\"SCM\"]}", AppListQueryReq.class)));
        // The two apps of FI come before the one app of SCM, and each app is tagged with its cloud
        // code.
        assertEquals("FI/gl/总账,FI/ap/应付,SCM/im/库存", apps.stream()
                .map(a -> a.getCloudId() + "/" + a.getAppId() + "/" + a.getAppName()).collect(Collectors.joining(",")));
    }

    @Test
    void queryBusinessListGivesBaseDataAndBillsOfTheApps() {
        List<BusinessInfoResp> list = ok(controller.queryBusinessList(
                JSON.parseObject("{\"appIdList\":[\"ap\"]}", BusinessListQueryReq.class)));
        // App ap owns a single object, the bill ap_invoice.
        assertEquals(1, list.size());
        BusinessInfoResp bill = list.get(0);
        // The row carries the names of the cloud and app as well as their codes, and gives the
        // type as the model name BillFormModel.
        assertEquals("FI/财务云/ap/应付/ap_invoice/应付发票/BillFormModel", String.join("/", bill.getCloudId(),
                bill.getCloudName(), bill.getAppId(), bill.getAppName(), bill.getBusinessId(), bill.getBusinessName(),
                bill.getBusinessType()));
    }

    @Test
    void queryDbInstanceListGivesEveryInstance() {
        List<DbInstanceResp> list = ok(controller.queryDbInstanceList(new DbInstanceListReq()));
        // Instances come from the host list and are shown as number=name.
        assertEquals("fi=财务库,scm=供应链库", list.stream().map(d -> d.getNumber() + "=" + d.getName())
                .collect(Collectors.joining(",")));
    }

    @Test
    void queryMetadataInfoDescribesTheBill() {
        MetadataInfoResp info = ok(controller.queryMetadataInfo(
                JSON.parseObject("{\"businessId\":\"ap_invoice\"}", MetadataInfoQueryReq.class)));
        assertEquals("应付发票", info.getBusinessName());
        assertEquals(2, info.getBusinessType());
        // For the bill ap_invoice: type 2, version 3, route key fi, number key billno and no name
        // key.
        assertEquals("3/fi/billno/null", String.join("/", info.getVersion(), info.getRouteKey(), info.getNumberKey(),
                info.getNameKey()));
        assertEquals("FI/财务云/ap/应付", String.join("/", info.getCloudId(), info.getCloudName(), info.getAppId(),
                info.getAppName()));
        // No queryInfoType means full depth, so both the head and entryentity are listed, head
        // first.
        assertEquals("ap_invoice,entryentity", info.getEntityInfoList().stream()
                .map(e -> e.getEntityId()).collect(Collectors.joining(",")));
    }
}
