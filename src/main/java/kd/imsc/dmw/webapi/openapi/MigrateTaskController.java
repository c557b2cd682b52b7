/*
 * Exposes open-API POST endpoints under /dmw_migratetask that return metadata, cloud, app,
 * business-object and database-instance lists for cloud-to-cloud migration. Each method follows
 * the same path: log the request, call one static MetadataInfoHelper method, and wrap its result
 * in CustomApiResult.success. Any Exception from that call is logged with its stack trace and
 * becomes a fail result whose code is the string "500" and whose message is a localized text
 * loaded through ResManager under its own resource key. The methods share no state except the
 * static logger, so no call order is required.
 */
package kd.imsc.dmw.webapi.openapi;

import com.alibaba.fastjson.JSON;

import java.net.HttpURLConnection;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiMapping;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.custom.annotation.ApiRequestBody;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.imsc.dmw.business.helper.metadata.MetadataInfoHelper;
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
 * @Title: MigrateTaskController
 * @Description:云到云迁移任务webapi
 **/
@ApiMapping("/dmw_migratetask")
@ApiController(value = "dmw", desc = "")
public class MigrateTaskController {

    private static final Log logger = LogFactory.getLog(MigrateTaskController.class);

    /**
     * 查询元数据表信息
     *
     * @param req 请求参数，{@link MetadataInfoQueryReq}
     * @return CustomApiResult<MetadataInfoResp> 统一返回参数，封装{@link MetadataInfoResp}
     */
    @ApiPostMapping("/queryMetadataInfo")
    public CustomApiResult<MetadataInfoResp> queryMetadataInfo(@ApiRequestBody MetadataInfoQueryReq req) {
        // The whole request body is serialized to JSON for the info log, so every request field
        // appears in the logs.
        logger.info("查询元数据信息|入参：{}", JSON.toJSONString(req));

        // Catching Exception keeps helper failures from reaching the framework; they always come
        // back as a fail result instead.
        try {
            // 执行查询元数据信息
            MetadataInfoResp metadataInfoQueryResult = MetadataInfoHelper.queryMetadataInfoList(req);
            return CustomApiResult.success(metadataInfoQueryResult);
        } catch (Exception e) {
            logger.error("查询元数据信息|异常：", e);
            // String.valueOf(HTTP_INTERNAL_ERROR) yields "500". Unlike the other endpoints, this
            // one inserts e.getMessage() into the %1$s placeholder, so the caller sees the
            // exception text, for example "...异常：timeout。".
            return CustomApiResult.fail(String.valueOf(HttpURLConnection.HTTP_INTERNAL_ERROR), String.format(ResManager.loadKDString("查询元数据信息异常：%1$s。", "MigrateTaskController_18", "imsc-dmw-business"), e.getMessage()));
        }
    }

    /**
     * 查询所有云信息列表
     *
     * @return CustomApiResult<List < CloudInfoResp>> 统一返回参数，封装{@link List<CloudInfoResp>}
     */
    @ApiPostMapping("/queryCloudList")
    public CustomApiResult<List<CloudInfoResp>> queryCloudList() {
        // This endpoint takes no request body, so no argument is supplied for the {} placeholder.
        logger.info("查询所有云信息列表|入参：{}");

        try {
            // 执行查询所有云信息列表
            List<CloudInfoResp> cloudInfoList = MetadataInfoHelper.queryCloudInfoList();
            return CustomApiResult.success(cloudInfoList);
        } catch (Exception e) {
            logger.error("查询所有云信息列表|异常：", e);
            // The fail message is fixed text; the exception detail appears only in the error log
            // above.
            return CustomApiResult.fail(String.valueOf(HttpURLConnection.HTTP_INTERNAL_ERROR), ResManager.loadKDString("查询所有云信息列表异常。", "MigrateTaskController_22", "imsc-dmw-business"));
        }
    }

    /**
     * 查询应用列表
     *
     * @param req 请求参数，{@link AppListQueryReq}
     * @return CustomApiResult<List < AppInfoResp>> 统一返回参数，封装{@link List<AppInfoResp>}
     */
    @ApiPostMapping("/queryAppList")
    public CustomApiResult<List<AppInfoResp>> queryAppList(@ApiRequestBody AppListQueryReq req) {
        logger.info("查询应用列表|入参：{}", JSON.toJSONString(req));

        try {
            // 执行查询应用列表
            List<AppInfoResp> appInfoList = MetadataInfoHelper.queryAppInfoList(req);
            return CustomApiResult.success(appInfoList);
        } catch (Exception e) {
            logger.error("查询应用列表|异常：", e);
            return CustomApiResult.fail(String.valueOf(HttpURLConnection.HTTP_INTERNAL_ERROR), ResManager.loadKDString("查询应用列表异常。", "MigrateTaskController_19", "imsc-dmw-business"));
        }
    }

    /**
     * 查询业务对象列表
     *
     * @param req 请求参数，{@link BusinessListQueryReq}
     * @return CustomApiResult<List < BusinessInfoResp>> 统一返回参数，封装{@link List<BusinessInfoResp>}
     */
    @ApiPostMapping("/queryBusinessList")
    public CustomApiResult<List<BusinessInfoResp>> queryBusinessList(@ApiRequestBody BusinessListQueryReq req) {
        logger.info("查询业务对象列表|入参：{}", JSON.toJSONString(req));

        try {
            // 执行查询业务对象列表
            List<BusinessInfoResp> businessInfoList = MetadataInfoHelper.queryBusinessList(req);
            return CustomApiResult.success(businessInfoList);
        } catch (Exception e) {
            logger.error("查询业务对象列表|异常：", e);
            return CustomApiResult.fail(String.valueOf(HttpURLConnection.HTTP_INTERNAL_ERROR), ResManager.loadKDString("查询业务对象列表异常。", "MigrateTaskController_20", "imsc-dmw-business"));
        }
    }

    /**
     * 查询数据库分库标识列表
     *
     * @param req 请求参数，{@link DbInstanceListReq}
     * @return CustomApiResult<List < DbInstanceResp>> 统一返回参数，封装{@link List<DbInstanceResp>}
     */
    @ApiPostMapping("/queryDbInstanceList")
    public CustomApiResult<List<DbInstanceResp>> queryDbInstanceList(@ApiRequestBody DbInstanceListReq req) {
        logger.info("查询数据库分库标识列表|入参：{}", JSON.toJSONString(req));

        try {
            // 执行查询数据库分库标识列表
            List<DbInstanceResp> list = MetadataInfoHelper.queryDbInstanceList();
            return CustomApiResult.success(list);
        } catch (Exception e) {
            logger.error("查询数据库分库标识列表|异常：", e);
            // A failure here uses the same "500" code pattern, with resource key
            // MigrateTaskController_21 for its message.
            return CustomApiResult.fail(String.valueOf(HttpURLConnection.HTTP_INTERNAL_ERROR), ResManager.loadKDString("查询数据库分库标识列表异常。", "MigrateTaskController_21", "imsc-dmw-business"));
        }
    }
}
