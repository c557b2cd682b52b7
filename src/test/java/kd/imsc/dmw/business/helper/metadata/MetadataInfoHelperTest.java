/*
 * Runs the metadata, app list and business list rules through MigrateTaskController, with request
 * bodies parsed by fastjson, and checks both answers and failure messages. metadata keeps the raw
 * result so that null data and failures can be examined, and metadataData requires success and
 * unwraps the data. assertFailed checks status false, error code 500 and the whole message.
 */
package kd.imsc.dmw.business.helper.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.openapi.common.result.CustomApiResult;
import kd.imsc.dmw.common.apimodel.req.AppListQueryReq;
import kd.imsc.dmw.common.apimodel.req.BusinessListQueryReq;
import kd.imsc.dmw.common.apimodel.req.MetadataInfoQueryReq;
import kd.imsc.dmw.common.apimodel.resp.BusinessInfoResp;
import kd.imsc.dmw.common.apimodel.resp.MetadataEntityFieldResp;
import kd.imsc.dmw.common.apimodel.resp.MetadataEntityInfoResp;
import kd.imsc.dmw.common.apimodel.resp.MetadataInfoResp;
import kd.imsc.dmw.webapi.openapi.MigrateTaskController;

/**
 * MetadataInfoHelper 的规则与出错分支，经控制器调用，数据为 stubs/host-data.json
 */
class MetadataInfoHelperTest {

    private final MigrateTaskController controller = new MigrateTaskController();

    private CustomApiResult<MetadataInfoResp> metadata(String body) {
        return controller.queryMetadataInfo(JSON.parseObject(body, MetadataInfoQueryReq.class));
    }

    private MetadataInfoResp metadataData(String body) {
        CustomApiResult<MetadataInfoResp> result = metadata(body);
        assertTrue(result.isStatus(), result.getMessage());
        return result.getData();
    }

    /**
     * Messages are compared whole, so any change to their prefix or trailing punctuation breaks
     * these tests.
     */
    private static void assertFailed(CustomApiResult<?> result, String message) {
        assertFalse(result.isStatus());
        assertEquals("500", result.getErrorCode());
        assertEquals(message, result.getMessage());
    }

    /**
     * Sorting before joining keeps the check free of the order in which the list comes back.
     */
    private String businessIds(String body) {
        CustomApiResult<List<BusinessInfoResp>> result = controller.queryBusinessList(
                JSON.parseObject(body, BusinessListQueryReq.class));
        assertTrue(result.isStatus(), result.getMessage());
        return result.getData().stream().map(BusinessInfoResp::getBusinessId).sorted().collect(Collectors.joining(","));
    }

    @Test
    void queryInfoTypeDecidesTheDepth() {
        // With queryInfoType 1 the answer stops at the object itself: there is no entity list, and
        // businessType stays 0 even for a bill.
        MetadataInfoResp root = metadataData("{\"businessId\":\"ap_invoice\",\"queryInfoType\":1}");
        assertEquals(0, root.getBusinessType());
        assertNull(root.getEntityInfoList());

        List<MetadataEntityInfoResp> withAttachments = metadataData(
                "{\"businessId\":\"ap_invoice\",\"queryInfoType\":2}").getEntityInfoList();
        // Each entity appears as id:fieldId/fieldType; the head holds attachmentpanel with type 1,
        // and the entry holds attachfield with type 2.
        assertEquals("ap_invoice:attachmentpanel/1,entryentity:attachfield/2", withAttachments.stream()
                .map(e -> e.getEntityId() + ":" + e.getAttachmentFieldList().stream()
                        .map(a -> a.getFieldId() + "/" + a.getFieldType()).collect(Collectors.joining("+")))
                .collect(Collectors.joining(",")));
        assertTrue(withAttachments.stream().allMatch(e -> null == e.getFieldList()));

        // 3 stands for any value other than 1 and 2, so fields come back, here number and then
        // name.
        assertEquals("number,name", metadataData("{\"businessId\":\"gl_vouchertype\",\"queryInfoType\":3}")
                .getEntityInfoList().get(0).getFieldList().stream().map(MetadataEntityFieldResp::getFieldId)
                .collect(Collectors.joining(",")));
    }

    @Test
    void unchangedVersionGivesNullData() {
        // The caller already holds version 3, the stored one, so the call succeeds but sends no
        // data.
        CustomApiResult<MetadataInfoResp> result = metadata("{\"businessId\":\"ap_invoice\",\"version\":\"3\"}");
        assertTrue(result.isStatus());
        assertNull(result.getData());
        // An older version 2 gets the whole answer, with the current version 3.
        assertEquals("3", metadataData("{\"businessId\":\"ap_invoice\",\"version\":\"2\"}").getVersion());
    }

    @Test
    void rejectsEmptyIdAndEntityThatIsNeitherBaseDataNorBill() {
        assertFailed(metadata("{\"businessId\":\"\"}"), "查询元数据信息异常：业务对象标识不能为空。。");
        // ap report is neither base data nor a bill and fails on a full query, yet the type 1
        // query below returns its name, so the kind check does not apply to a root-only query.
        assertFailed(metadata("{\"businessId\":\"ap report\"}"), "查询元数据信息异常：存在未支持的业务对象类型。。");
        assertEquals("应付报表", metadataData("{\"businessId\":\"ap report\",\"queryInfoType\":1}").getBusinessName());
    }

    @Test
    void fieldsAreMappedByPropertyKind() {
        // No queryInfoType means 0, the full depth, so every entity comes with its fields.
        List<MetadataEntityInfoResp> entities = metadataData("{\"businessId\":\"ap_invoice\"}").getEntityInfoList();
        List<MetadataEntityFieldResp> fieldList = entities.stream().flatMap(e -> e.getFieldList().stream())
                .collect(Collectors.toList());
        // 日期范围拆成起止两个字段，附件字段不在字段列表中
        assertEquals("billno,bizdate,startdate,enddate,supplier,paytime,printcount,audited,extremark,taxtypes,amount,"
                + "srcbillid", fieldList.stream().map(MetadataEntityFieldResp::getFieldId).collect(Collectors.joining(",")));
        Map<String, MetadataEntityFieldResp> fields = fieldList.stream()
                .collect(Collectors.toMap(MetadataEntityFieldResp::getFieldId, Function.identity()));
        // describe gives fieldType/dataType/format/maxLen/mustInput/fieldName/secDev; billno is
        // required, so its name gets *, and it has a length of 30.
        assertEquals("text/1/null/30/1/*单据编号/0", describe(fields.get("billno")));
        assertEquals("datetime/1/yyyy-MM-dd/0/0/开始日期/0", describe(fields.get("startdate")));
        // A required base data field: kind 3, with the id of the referenced object in businessId.
        assertEquals("basedata/3/null/0/1/*供应商/0", describe(fields.get("supplier")));
        assertEquals("bd_supplier", fields.get("supplier").getBusinessId());
        // paytime and printcount both map to int with data kind 2, following the integer-or-time
        // rule.
        assertEquals("int/2/null/0/0/付款时间/0", describe(fields.get("paytime")));
        assertEquals("int/2/null/0/0/打印次数/0", describe(fields.get("printcount")));
        assertEquals("text/1/null/0/0/已审核/0", describe(fields.get("audited")));
        // extremark is the one field here marked as secondary development, with secDev 1.
        assertEquals("text/1/null/200/0/扩展备注/1", describe(fields.get("extremark")));
        assertEquals("basedata/3/null/0/0/税种/0", describe(fields.get("taxtypes")));
        // For a decimal the format holds the precision, here 2.
        assertEquals("decimal/4/2/0/0/金额/0", describe(fields.get("amount")));
        assertEquals("long/5/null/0/0/源单标识/0", describe(fields.get("srcbillid")));
        assertEquals("fsrcbillid", fields.get("srcbillid").getDataBaseField());
        assertEquals("multitext/1/null/50/0/名称/0", describe(metadataData("{\"businessId\":\"gl_vouchertype\"}")
                .getEntityInfoList().get(0).getFieldList().get(1)));
    }

    private static String describe(MetadataEntityFieldResp field) {
        return field.getFieldType() + "/" + field.getDataType() + "/" + field.getFormat() + "/" + field.getMaxLen()
                + "/" + field.getMustInput() + "/" + field.getFieldName() + "/" + field.getSecDev();
    }

    @Test
    void entitiesAreOrderedWithParentTableAndKeyType() {
        List<MetadataEntityInfoResp> entities = metadataData("{\"businessId\":\"ap_invoice\"}").getEntityInfoList();
        // Each entity reads as seq/id/parent/table/mainId/mainKey/keyType; the head is its own
        // parent, and both bill entities use keyType 0.
        assertEquals("1/ap_invoice/ap_invoice/t_ap_invoice/id/fid/0,2/entryentity/ap_invoice/t_ap_invoiceentry/id/fentryid/0",
                entities.stream().map(e -> e.getSeq() + "/" + e.getEntityId() + "/" + e.getParentEntityId() + "/"
                        + e.getTableName() + "/" + e.getMainId() + "/" + e.getMainKey() + "/" + e.getKeyType())
                        .collect(Collectors.joining(",")));
        MetadataInfoResp baseData = metadataData("{\"businessId\":\"gl_vouchertype\"}");
        assertEquals(1, baseData.getBusinessType());
        assertEquals("number/name", baseData.getNumberKey() + "/" + baseData.getNameKey());
        assertEquals(1, baseData.getEntityInfoList().get(0).getKeyType());
    }

    @Test
    void templateLinkDefaultsTheTemplateAndReplacesSpacesInTheFileName() {
        // LocalDate.toString gives ISO yyyy-MM-dd, so the expected file name carries the date of
        // the test run.
        String suffix = "_" + LocalDate.now() + ".xlsx";
        // The blank template id becomes 0. formid keeps the space in ap report, while the file
        // name turns it into an underscore, and access_token comes from the session of the request
        // context.
        assertEquals("http://localhost:8080/ierp/form/export.do?templateid=0&formid=ap report&plugin=&filename=ap_report"
                + suffix + "&extenddata=null&routeappid=iptm&a=templateId&access_token=local-session-1",
                metadataData("{\"businessId\":\"ap report\",\"templateId\":\" \",\"queryInfoType\":1}").getTemplateUrl());
        assertTrue(metadataData("{\"businessId\":\"ap_invoice\",\"templateId\":\"T1\",\"queryInfoType\":1}")
                .getTemplateUrl().contains("?templateid=T1&formid=ap_invoice&"));
    }

    @Test
    void appListRejectsEmptyWrongAndDuplicateCloudCodes() {
        // A missing list, an empty list, an unknown code beside a known one, and a repeated code
        // all fail with one message.
        for (String body : new String[]{"{}", "{\"cloudIdList\":[]}", "{\"cloudIdList\":[\"FI\",\"XX\"]}",
                "{\"cloudIdList\":[\"FI\",\"FI\"]}"}) {
            assertFailed(controller.queryAppList(JSON.parseObject(body, AppListQueryReq.class)), "查询应用列表异常。");
        }
    }

    @Test
    void businessListTurnsCloudsIntoAppsAndFilters() {
        // Cloud FI stands for gl and ap, which are merged with im, so base data and bills of all
        // three apps come back.
        assertEquals("ap_invoice,gl_vouchertype,im_transfer", businessIds("{\"cloudIdList\":[\"FI\"],\"appIdList\":[\"im\"]}"));
        assertEquals("ap_invoice", businessIds("{\"cloudIdList\":[\"FI\"],\"businessName\":\"应付发票\"}"));
        // The name must match whole, so 应付 finds nothing even though 应付发票 exists.
        assertEquals("", businessIds("{\"appIdList\":[\"ap\"],\"businessName\":\"应付\"}"));
        // No list at all, a repeated app, an unknown app, or an unknown cloud beside a valid app:
        // each of these fails.
        for (String body : new String[]{"{}", "{\"appIdList\":[\"ap\",\"ap\"]}", "{\"appIdList\":[\"xx\"]}",
                "{\"cloudIdList\":[\"XX\"],\"appIdList\":[\"ap\"]}"}) {
            assertFailed(controller.queryBusinessList(JSON.parseObject(body, BusinessListQueryReq.class)),
                    "查询业务对象列表异常。");
        }
    }
}
