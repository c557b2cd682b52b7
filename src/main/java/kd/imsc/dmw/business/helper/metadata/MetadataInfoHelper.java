/*
 * Answers metadata queries by checking the request objects, reading cloud, app and business-object
 * records plus entity metadata from the platform, and mapping them into response objects.
 * queryMetadataInfoList is the main path. It loads the main entity type and returns null when the
 * caller's version is current. It then builds an export-template URL and, depending on
 * queryInfoType, adds the business type, app and cloud data, and per-entity attachment and field
 * lists. Entity entries live in a map keyed by entity name and are created on first use,
 * attachment pass first, so that pass fixes their order. Bad input raises KdDmwException with HTTP
 * 400.
 */
package kd.imsc.dmw.business.helper.metadata;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.BasedataEntityType;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.AttachmentProp;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.BigIntProp;
import kd.bos.entity.property.DateTimeProp;
import kd.bos.entity.property.DecimalProp;
import kd.bos.entity.property.FieldProp;
import kd.bos.entity.property.IntegerProp;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.entity.property.MuliLangTextProp;
import kd.bos.entity.property.TextProp;
import kd.bos.entity.property.TimeProp;
import kd.bos.entity.property.VarcharProp;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.metadata.dao.MetaCategory;
import kd.bos.metadata.dao.MetadataDao;
import kd.bos.metadata.entity.EntityItem;
import kd.bos.metadata.entity.EntityMetadata;
import kd.bos.metadata.entity.commonfield.AttachmentField;
import kd.bos.metadata.entity.commonfield.DateRangeField;
import kd.bos.metadata.entity.commonfield.Field;
import kd.bos.metadata.form.ControlAp;
import kd.bos.metadata.form.FormMetadata;
import kd.bos.metadata.form.control.AttachmentPanelAp;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.runmode.RunModeServiceHelper;
import kd.bos.util.CollectionUtils;
import kd.imsc.dmw.business.utils.DevportalUtil;
import kd.imsc.dmw.common.apimodel.req.AppListQueryReq;
import kd.imsc.dmw.common.apimodel.req.BusinessListQueryReq;
import kd.imsc.dmw.common.apimodel.req.MetadataInfoQueryReq;
import kd.imsc.dmw.common.apimodel.resp.AppInfoResp;
import kd.imsc.dmw.common.apimodel.resp.BusinessInfoResp;
import kd.imsc.dmw.common.apimodel.resp.CloudInfoResp;
import kd.imsc.dmw.common.apimodel.resp.DbInstanceResp;
import kd.imsc.dmw.common.apimodel.resp.MetadataEntityAttachmentFieldResp;
import kd.imsc.dmw.common.apimodel.resp.MetadataEntityFieldResp;
import kd.imsc.dmw.common.apimodel.resp.MetadataEntityInfoResp;
import kd.imsc.dmw.common.apimodel.resp.MetadataInfoResp;
import kd.imsc.dmw.common.enums.MetaDataFieldTypeEnum;
import kd.imsc.dmw.common.exception.KdDmwException;

/**
 * 元数据相关协助类
 *
 * @ClassName: MetadataInfoHelper
 */
public class MetadataInfoHelper {
    /**
     * Written to only from the catch block in getBillTemplate.
     */
    private static final Log logger = LogFactory.getLog(MetadataInfoHelper.class);

    // 开发门户 云实体属性
    private static final String BIZ_CLOUD = "bizcloud";
    // 开发门户 云 单据ID
    private static final String BIZ_CLOUD_ID = "bizcloudid";
    /**
     * Cloud records are read from this entity with the fields id, number and name.
     */
    private static final String BOS_DEVPORTAL_BIZCLOUD = "bos_devportal_bizcloud";

    // 开发门户 实体 应用实体属性
    private static final String BIZ_APP_ID = "bizappid";
    // 开发门户 实体 模型类型属性
    private static final String MODEL_TYPE = "modeltype";

    /**
     * App records hold a bizcloud reference, so cloud number and name can be read as
     * bizcloud.number and bizcloud.name.
     */
    private static final String BOS_DEVPORTAL_BIZAPP = "bos_devportal_bizapp";
    /**
     * Catalogue of business objects that queryBusinessList filters by owning app id and model
     * type.
     */
    private static final String BOS_ENTITYOBJECT = "bos_entityobject";

    /**
     * 根据实体id 获取实体元数据
     *
     * @param req
     */
    public static MetadataInfoResp queryMetadataInfoList(MetadataInfoQueryReq req) throws KdDmwException {
        // 校验参数合法性
        if (StringUtils.isEmpty(req.getBusinessId())) {
            // An empty business id is rejected before any metadata lookup, with message key
            // MetadataInfoHelper_12 and status 400.
            throw new KdDmwException(ResManager.loadKDString("业务对象标识不能为空。", "MetadataInfoHelper_12", "imsc-dmw-business"),
                    HttpURLConnection.HTTP_BAD_REQUEST);
        }
        // Filled step by step: type 1 stops after id, name and template URL; type 2 adds entities
        // with attachment fields only; any other value also adds ordinary field lists.
        MetadataInfoResp metadataInfo = new MetadataInfoResp();
        // 查询基础信息
        MainEntityType entityType = loadEntityType(req.getBusinessId());
        // 判断两次调取的版本号是否一致，一致直接不返回数据
        if (StringUtils.isNotEmpty(req.getVersion()) && req.getVersion().equals(entityType.getVersion())) {
            // Returns null rather than an empty response, so callers must read null as
            // "unchanged"; e.g. request version "v3" against entity version "v3" gives null, and
            // an empty request version never matches.
            return null;
        }
        metadataInfo.setBusinessId(req.getBusinessId());
        metadataInfo.setBusinessName(entityType.getDisplayName().getLocaleValue());
        metadataInfo.setTemplateUrl(
                getBillTemplate(metadataInfo.getBusinessId(), metadataInfo.getBusinessName(), req.getTemplateId()));

        // 只返回根实体的信息
        if (1 == req.getQueryInfoType()) {
            // Early return leaves business type, version, route key, app data and entity list
            // unset.
            return metadataInfo;
        }

        // getBusinessType throws for anything that is neither base data nor a bill, so such
        // objects fail here after the template URL was already built.
        metadataInfo.setBusinessType(getBusinessType(entityType));
        metadataInfo.setVersion(entityType.getVersion());
        // 获取租户数据库信息
        metadataInfo.setRouteKey(entityType.getDBRouteKey());
        // 应用信息
        setAppInfo(entityType.getBizAppNumber(), metadataInfo);
        // 根据业务信息 设置复制关键信息 number name key
        setByBusinessType(metadataInfo.getBusinessType(), metadataInfo);
        // 获取实体信息列表
        List<MetadataEntityInfoResp> entityInfoList = getEntityInfoList(entityType, req);
        // May store null when the entity type reports no entities.
        metadataInfo.setEntityInfoList(entityInfoList);
        return metadataInfo;
    }

    /**
     * 查询主实体
     *
     * @param businessId
     * @return
     */
    static MainEntityType loadEntityType(String businessId) {
        // Single lookup point for the main entity type, used by queryMetadataInfoList.
        return MetadataServiceHelper.getDataEntityType(businessId);
    }

    /**
     * 查询应用实体列表
     *
     * @param req 云和应用入参
     * @throws KdDmwException
     */
    public static List<AppInfoResp> queryAppInfoList(AppListQueryReq req) throws KdDmwException {
        // Null and empty cloud code lists are both rejected with 400.
        if (CollectionUtils.isEmpty(req.getCloudIdList())) {
            throw new KdDmwException(ResManager.loadKDString("云简码列表不能为空。", "MetadataInfoHelper_13", "imsc-dmw-business"),
                    HttpURLConnection.HTTP_BAD_REQUEST);
        }
        QFilter cloudQFilter = new QFilter("number", QCP.in, req.getCloudIdList());
        DynamicObject[] cloudList = loadCloudList(cloudQFilter);
        // Every requested code must match its own record; e.g. asking for ["a","b"] and finding
        // only "a" raises the error, as does repeating a code, since the IN filter returns one
        // record for it.
        if (null == cloudList || cloudList.length != req.getCloudIdList().size()) {
            throw new KdDmwException(ResManager.loadKDString("存在错误云简码，请检查后重试。", "MetadataInfoHelper_14", "imsc-dmw-business"),
                    HttpURLConnection.HTTP_BAD_REQUEST);
        }
        // Primary keys are collected because an app's bizcloud field refers to the cloud id, not
        // its code.
        List<String> cloudFidList = Arrays.stream(cloudList).map(c -> c.getString("id")).collect(Collectors.toList());
        QFilter appQFilter = new QFilter(BIZ_CLOUD, QCP.in, cloudFidList);
        QFilter[] appQFilterArr = new QFilter[]{appQFilter};
        // The platform helper rewrites the filters on the bizcloud field so apps of blacklisted
        // clouds drop out.
        appQFilterArr = RunModeServiceHelper.getCloudIdBlacklistFilters(appQFilterArr, BIZ_CLOUD);
        // Each returned JSON object is read for the keys bizcloudid, number and name.
        JSONArray bizAppItemArray = DevportalUtil.getAppsInfoByFilters(appQFilterArr, null);
        if (null == bizAppItemArray || bizAppItemArray.isEmpty()) {
            // No matching apps gives an empty list, not null.
            return new ArrayList<>(1);
        }
        // Cloud id to record, used to turn each app's bizcloudid back into the cloud code.
        Map<String, DynamicObject> cloudMap = Arrays.stream(cloudList)
                .collect(Collectors.toMap(c -> c.getString("id"), c -> c));
        List<AppInfoResp> result = new ArrayList<>(cloudList.length);
        bizAppItemArray.forEach(obj -> {
            JSONObject json = (JSONObject) obj;
            AppInfoResp appInfoResp = new AppInfoResp();
            // The response cloud id is the cloud's number (its code), not its primary key.
            appInfoResp.setCloudId(cloudMap.get(json.getString(BIZ_CLOUD_ID)).getString("number"));
            appInfoResp.setAppId(json.getString("number"));
            appInfoResp.setAppName(json.getString("name"));
            result.add(appInfoResp);
        });
        return result;
    }

    /**
     * 查询云简码数据
     *
     * @param cloudQFilter 过滤条件
     */
    static DynamicObject[] loadCloudList(QFilter cloudQFilter) {
        // Only id and number are needed: id for the app filter and mapping, number for the
        // response.
        return BusinessDataServiceHelper.load(BOS_DEVPORTAL_BIZCLOUD, "id,number", new QFilter[]{cloudQFilter});
    }

    /**
     * 查询所有云简码数据
     */
    static DynamicObject[] loadAllCloudList() {
        // A null filter loads every cloud record; name is included because the list response shows
        // it.
        return BusinessDataServiceHelper.load(BOS_DEVPORTAL_BIZCLOUD, "id,number,name", null);
    }

    /**
     * 查询所有云简码列表
     *
     * @throws KdDmwException
     */
    public static List<CloudInfoResp> queryCloudInfoList() throws KdDmwException {
        DynamicObject[] cloudList = loadAllCloudList();
        if (null == cloudList || cloudList.length == 0) {
            // No clouds gives an empty list, not null.
            return new ArrayList<>(1);
        }
        List<CloudInfoResp> result = new ArrayList<>(cloudList.length);
        for (DynamicObject cloud : cloudList) {
            CloudInfoResp cloudInfoResp = new CloudInfoResp();
            // As in queryAppInfoList, the cloud id sent back is the cloud's number.
            cloudInfoResp.setCloudId(cloud.getString("number"));
            cloudInfoResp.setCloudName(cloud.getString("name"));
            result.add(cloudInfoResp);
        }
        return result;
    }

    /**
     * 查询业务对象列表
     *
     * @param req 业务对象查询入参
     */
    public static List<BusinessInfoResp> queryBusinessList(BusinessListQueryReq req) throws KdDmwException {
        // At least one of cloud codes or app codes must be given; cloud codes are expanded into
        // app codes next.
        if (CollectionUtils.isEmpty(req.getCloudIdList()) && CollectionUtils.isEmpty(req.getAppIdList())) {
            throw new KdDmwException(ResManager.loadKDString("云简码和应用编码至少传其中一个。", "MetadataInfoHelper_15", "imsc-dmw-business"),
                    HttpURLConnection.HTTP_BAD_REQUEST);
        }
        // 数据转换出app
        setAppIdListByCloudId(req);
        // The list can still be empty when only cloud codes were sent and they resolved to no
        // apps.
        if (CollectionUtils.isEmpty(req.getAppIdList())) {
            throw new KdDmwException(ResManager.loadKDString("应用编码列表不能为空。", "MetadataInfoHelper_16", "imsc-dmw-business"),
                    HttpURLConnection.HTTP_BAD_REQUEST);
        }
        QFilter appQFilter = new QFilter("number", QCP.in, req.getAppIdList());
        DynamicObject[] appList = loadAppList(appQFilter);
        // Same exact-count rule as for clouds; repeated app codes are only merged away when cloud
        // codes were also given, otherwise they fail this check.
        if (null == appList || appList.length != req.getAppIdList().size()) {
            throw new KdDmwException(ResManager.loadKDString("存在错误应用编码，请检查后重试。", "MetadataInfoHelper_17", "imsc-dmw-business"),
                    HttpURLConnection.HTTP_BAD_REQUEST);
        }
        // App primary keys, matched against the business object's bizappid reference.
        List<String> appFidList = Arrays.stream(appList).map(c -> c.getString("id")).collect(Collectors.toList());
        // Only base-data and bill form models are listed; other model types are filtered out.
        List<String> modelTypeList = Arrays.asList("BaseFormModel", "BillFormModel");
        QFilter qFilter = new QFilter(BIZ_APP_ID, QCP.in, appFidList);
        qFilter.and(new QFilter(MODEL_TYPE, QCP.in, modelTypeList));
        if (StringUtils.isNotEmpty(req.getBusinessName())) {
            // The business name must match exactly when given; an empty name adds no condition.
            qFilter.and(new QFilter("name", QCP.equals, req.getBusinessName()));
        }
        // bizappid is loaded as a reference so its id can key into the app map below.
        DynamicObject[] businessDyList = BusinessDataServiceHelper.load(BOS_ENTITYOBJECT,
                "number, name, bizappid, modeltype", new QFilter[]{qFilter});
        if (null == businessDyList || businessDyList.length == 0) {
            return new ArrayList<>(1);
        }
        // App id to app record, giving each business object its app and cloud details.
        Map<String, DynamicObject> appMap = Arrays.stream(appList)
                .collect(Collectors.toMap(c -> c.getString("id"), c -> c));
        List<BusinessInfoResp> businessInfoList = new ArrayList<>(businessDyList.length);
        for (DynamicObject dynamicObject : businessDyList) {
            BusinessInfoResp businessInfoResp = new BusinessInfoResp();
            // The business object's bizappid reference id picks the app record loaded earlier.
            DynamicObject appInfo = appMap.get(dynamicObject.getDynamicObject(BIZ_APP_ID).getString("id"));
            // Reachable because loadAppList loads the bizcloud reference.
            businessInfoResp.setCloudId(appInfo.getString(BIZ_CLOUD + ".number"));
            businessInfoResp.setCloudName(appInfo.getString(BIZ_CLOUD + ".name"));
            businessInfoResp.setAppId(appInfo.getString("number"));
            businessInfoResp.setAppName(appInfo.getString("name"));
            businessInfoResp.setBusinessId(dynamicObject.getString("number"));
            businessInfoResp.setBusinessName(dynamicObject.getString("name"));
            // Here the business type is the raw model type string, e.g. "BillFormModel", unlike
            // the numeric type in queryMetadataInfoList.
            businessInfoResp.setBusinessType(dynamicObject.getString(MODEL_TYPE));
            businessInfoList.add(businessInfoResp);
        }
        return businessInfoList;
    }

    /**
     * 查询开发门户 app 列表
     *
     * @param appQFilter 过滤条件
     */
    static DynamicObject[] loadAppList(QFilter appQFilter) {
        // bizcloud is loaded so callers can read bizcloud.number and bizcloud.name.
        return BusinessDataServiceHelper.load(BOS_DEVPORTAL_BIZAPP, "id,number,name,bizcloud",
                new QFilter[]{appQFilter});
    }

    /**
     * Maps each database instance JSON entry to its number and name; nothing found gives an empty
     * list.
     */
    public static List<DbInstanceResp> queryDbInstanceList() throws KdDmwException {
        JSONArray dbInstanceList = loadDbInstanceList();
        if (null == dbInstanceList || dbInstanceList.isEmpty()) {
            return new ArrayList<>(1);
        }
        List<DbInstanceResp> dbInstanceRespList = new ArrayList<>(dbInstanceList.size());
        for (Object obj : dbInstanceList) {
            DbInstanceResp dbInstanceResp = new DbInstanceResp();
            JSONObject jsonObject = (JSONObject) obj;
            dbInstanceResp.setNumber(jsonObject.getString("number"));
            dbInstanceResp.setName(jsonObject.getString("name"));
            dbInstanceRespList.add(dbInstanceResp);
        }
        return dbInstanceRespList;
    }

    static JSONArray loadDbInstanceList() {
        // Kept apart from queryDbInstanceList so loading and mapping stay separate.
        return DevportalUtil.getDbInstanceList();
    }

    /**
     * 根据实体类型设置自不同的字段信息
     *
     * @param businessType 实体类型
     */
    private static void setByBusinessType(int businessType, MetadataInfoResp metadataInfo) {
        // 基础资料
        if (1 == businessType) {
            // Base data is keyed by number and name fields.
            metadataInfo.setNumberKey("number");
            metadataInfo.setNameKey("name");
        } else if (2 == businessType) {
            // Bills get only billno as number key; name key stays unset. No other type reaches
            // here, because getBusinessType throws first.
            metadataInfo.setNumberKey("billno");
        }
    }

    /**
     * 获取所有实体信息
     *
     * @param entityType 当前实体元数据
     */
    private static List<MetadataEntityInfoResp> getEntityInfoList(MainEntityType entityType,
                                                                  MetadataInfoQueryReq req) {
        // 所有实体元数据
        Map<String, EntityType> entityMap = entityType.getAllEntities();
        // Null here reaches the response as a null entity list.
        if (null == entityMap || entityMap.isEmpty()) {
            return null;
        }
        // All fields of the object by name, shared by the attachment and field passes to resolve
        // metadata keys.
        Map<String, IDataEntityProperty> allFieldsMap = entityType.getAllFields();
        Map<String, MetadataEntityInfoResp> entityInfoMap = new HashMap<>(entityMap.size());
        // 获取附件类字段列表
        Map<String, List<MetadataEntityAttachmentFieldResp>> attachmentFieldInfo = getAttachmentFieldInfo(entityType,
                allFieldsMap);
        // The attachment pass runs first, so the entities it touches are created, and given their
        // order numbers, before the field pass.
        for (Map.Entry<String, List<MetadataEntityAttachmentFieldResp>> entityFieldMapEntry : attachmentFieldInfo.entrySet()) {
            // 获取实体编码
            MetadataEntityInfoResp entityInfo = getEntityInfo(entityFieldMapEntry.getKey(), entityType, entityInfoMap,
                    entityMap);
            if (entityInfo != null) {
                entityInfo.setAttachmentFieldList(entityFieldMapEntry.getValue());
            }
        }

        // Type 2 returns only entities that own attachment panels or fields, without field lists.
        if (2 == req.getQueryInfoType()) {
            return coverEntityInfoList(entityInfoMap);
        }
        // 获取各实体字段
        Map<String, List<MetadataEntityFieldResp>> fieldMapInfo = getFieldMapInfo(entityType, allFieldsMap);
        // Entities already made by the attachment pass are reused; others are created now with the
        // next order numbers.
        for (Map.Entry<String, List<MetadataEntityFieldResp>> entityFieldMapEntry : fieldMapInfo.entrySet()) {
            // 获取实体编码
            MetadataEntityInfoResp entityInfo = getEntityInfo(entityFieldMapEntry.getKey(), entityType, entityInfoMap,
                    entityMap);
            if (entityInfo != null) {
                entityInfo.setFieldList(entityFieldMapEntry.getValue());
            }
        }
        return coverEntityInfoList(entityInfoMap);
    }

    /**
     * map转换list 排序
     *
     * @param entityInfoMap 实体map
     */
    private static List<MetadataEntityInfoResp> coverEntityInfoList(Map<String, MetadataEntityInfoResp> entityInfoMap) {
        // Copies the map values and sorts by seq; e.g. main entity 1, then children 2, 3 in
        // creation order.
        List<MetadataEntityInfoResp> entityInfoList = new ArrayList<>(entityInfoMap.values());
        entityInfoList.sort(Comparator.comparing(MetadataEntityInfoResp::getSeq));
        return entityInfoList;
    }

    /**
     * 获取附件类字段列表
     *
     * @param entityType 业务实体信息
     */
    private static Map<String, List<MetadataEntityAttachmentFieldResp>> getAttachmentFieldInfo(MainEntityType entityType,
                                                                                               Map<String, IDataEntityProperty> allFieldsMap) {
        // Keyed by entity name; form panels are filed under the main entity.
        Map<String, List<MetadataEntityAttachmentFieldResp>> entityAttachmentFieldMap = new HashMap<>(8);
        // The form's metadata id is resolved from the main entity's number.
        String formId = MetadataDao.getIdByNumber(entityType.getName(), MetaCategory.Form);
        FormMetadata formMetadata = (FormMetadata) MetadataDao.readMeta(formId, MetaCategory.Form);
        // Only attachment panel controls in the form layout are kept.
        List<ControlAp> attachmentPaneCollect = formMetadata.getItems().stream()
                .filter(item -> item instanceof AttachmentPanelAp).collect(Collectors.toList());
        for (Object obj : attachmentPaneCollect) {
            AttachmentPanelAp attachmentPanelAp = (AttachmentPanelAp) obj;
            MetadataEntityAttachmentFieldResp fieldResp = new MetadataEntityAttachmentFieldResp();
            fieldResp.setFieldId(attachmentPanelAp.getKey());
            // Panel names use toString, while attachment fields below use getLocaleValue.
            fieldResp.setFieldName(attachmentPanelAp.getName().toString());
            // Field type 1 marks a form panel; 2 marks an entity attachment field.
            fieldResp.setFieldType(1);
            fieldResp.setFieldAttr(attachmentPanelAp.getClass().getSimpleName());
            List<MetadataEntityAttachmentFieldResp> attachmentFieldList = getAttachmentFieldList(entityType.getName(),
                    entityAttachmentFieldMap);
            attachmentFieldList.add(fieldResp);
        }
        EntityMetadata entityMetadata = (EntityMetadata) MetadataDao.readRuntimeMeta(
                MetadataDao.getIdByNumber(entityType.getName(), MetaCategory.Entity), MetaCategory.Entity);
        List<EntityItem<?>> entityItems = entityMetadata.getItems().stream()
                .filter(item -> item instanceof AttachmentField).collect(Collectors.toList());
        for (EntityItem<?> entityItem : entityItems) {
            // Metadata items with no runtime property of the same key are skipped.
            IDataEntityProperty field = allFieldsMap.get(entityItem.getKey());
            if (null == field) {
                continue;
            }
            MetadataEntityAttachmentFieldResp fieldResp = new MetadataEntityAttachmentFieldResp();
            fieldResp.setFieldId(field.getName());
            fieldResp.setFieldName(field.getDisplayName().getLocaleValue());
            fieldResp.setFieldType(2);
            fieldResp.setFieldAttr(field.getClass().getSimpleName());
            // Each attachment field is filed under the entity that owns it, header or entry.
            String entityId = field.getParent().getName();
            List<MetadataEntityAttachmentFieldResp> attachmentFieldList = getAttachmentFieldList(entityId,
                    entityAttachmentFieldMap);
            attachmentFieldList.add(fieldResp);
        }
        return entityAttachmentFieldMap;
    }

    /**
     * 获取各实体字段
     *
     * @param entityType 业务实体信息
     */
    private static Map<String, List<MetadataEntityFieldResp>> getFieldMapInfo(MainEntityType entityType,
                                                                              Map<String, IDataEntityProperty> allFieldsMap) {
        // Entity name to its field list, filled through setEntityField.
        Map<String, List<MetadataEntityFieldResp>> entityFieldMap = new HashMap<>(8);
        EntityMetadata entityMetadata = (EntityMetadata) MetadataDao.readRuntimeMeta(
                MetadataDao.getIdByNumber(entityType.getName(), MetaCategory.Entity), MetaCategory.Entity);
        // Only Field items are kept; other entity items are ignored.
        List<EntityItem<?>> entityItems = entityMetadata.getItems().stream().filter(item -> item instanceof Field)
                .collect(Collectors.toList());
        for (EntityItem<?> entityItem : entityItems) {
            // The extension flag becomes secDev 1 or 0 on each produced field.
            boolean isSecDev = entityItem.isExt();
            // A date range is expanded into its start and end fields; the range item itself is not
            // listed.
            if (entityItem instanceof DateRangeField) {
                DateRangeField dateRangeField = (DateRangeField) entityItem;
                IDataEntityProperty startField = allFieldsMap.get(dateRangeField.getStartDateFieldKey());
                setEntityField(startField, entityFieldMap, isSecDev);
                IDataEntityProperty endField = allFieldsMap.get(dateRangeField.getEndDateFieldKey());
                setEntityField(endField, entityFieldMap, isSecDev);
            } else {
                IDataEntityProperty field = allFieldsMap.get(entityItem.getKey());
                setEntityField(field, entityFieldMap, isSecDev);
            }
        }
        return entityFieldMap;
    }

    /**
     * 获取附件列表
     *
     * @param entityId 实体编码
     * @param map      实体附件列表
     */
    private static List<MetadataEntityAttachmentFieldResp> getAttachmentFieldList(String entityId,
                                                                                  Map<String, List<MetadataEntityAttachmentFieldResp>> map) {
        // Get-or-create: the first attachment for an entity creates its list.
        List<MetadataEntityAttachmentFieldResp> attachmentFieldList = map.get(entityId);
        if (null == attachmentFieldList) {
            attachmentFieldList = new ArrayList<>(8);
            map.put(entityId, attachmentFieldList);
        }
        return attachmentFieldList;
    }

    /**
     * 设置实体字段列表
     *
     * @param field          基础字段元数据
     * @param entityFieldMap 实体字段列表
     */
    private static void setEntityField(IDataEntityProperty field,
                                       Map<String, List<MetadataEntityFieldResp>> entityFieldMap, boolean isSecDev) {
        // Lookups that found no property, such as a missing date-range end key, are ignored.
        if (null == field) {
            return;
        }
        // 附件没有用到这里了
        if (field instanceof AttachmentProp) {
            // Attachments are handled by getAttachmentFieldInfo, so they are kept out of ordinary
            // field lists.
            return;
        }
        MetadataEntityFieldResp entityField = new MetadataEntityFieldResp();
        entityField.setFieldId(field.getName());
        // Required fields get a "*" prefix; e.g. a required "Customer" becomes "*Customer".
        String fieldName = ((field instanceof FieldProp
                && ((FieldProp) field).isMustInput()) || (field instanceof BasedataProp && ((BasedataProp) field).isMustInput())) ? "*" + field.getDisplayName().getLocaleValue() : field.getDisplayName().getLocaleValue();
        entityField.setFieldName(fieldName);
        // The alias is the database column name for the field.
        entityField.setDataBaseField(field.getAlias());
        entityField.setSecDev(isSecDev ? 1 : 0);
        setByFieldType(field, entityField);
        // Fields are grouped by owning entity, the same key getEntityInfo uses.
        String entityId = field.getParent().getName();
        List<MetadataEntityFieldResp> fieldList = entityFieldMap.get(entityId);
        if (null == fieldList) {
            fieldList = new ArrayList<>(8);
            entityFieldMap.put(entityId, fieldList);
        }
        fieldList.add(entityField);
    }

    /**
     * 获取实体信息
     *
     * @param entityId      当前实体ID
     * @param entityType    当前主实体元数据
     * @param entityInfoMap 实体列表
     * @param entityMap     所有实体
     */
    private static MetadataEntityInfoResp getEntityInfo(String entityId, MainEntityType entityType,
                                                        Map<String, MetadataEntityInfoResp> entityInfoMap,
                                                        Map<String, EntityType> entityMap) {
        // Shared by both passes: the first call for an entity builds and registers it, later calls
        // reuse it.
        MetadataEntityInfoResp entityInfo = entityInfoMap.get(entityId);
        if (null == entityInfo) {
            entityInfo = new MetadataEntityInfoResp();
            EntityType value = entityMap.get(entityId);
            // 设置实体顺序 主实体设置为第1个，子实体顺序排列
            entityInfo.setSeq(entityId.equals(entityType.getName()) ? 1 : getEntitySeq(entityType, entityInfoMap));
            entityInfo.setEntityId(entityId);
            entityInfo.setEntityName(value.getDisplayName().getLocaleValue());
            // mainId is the primary key property name and mainKey its column alias.
            entityInfo.setMainId(value.getPrimaryKey().getName());
            entityInfo.setMainKey(value.getPrimaryKey().getAlias());
            entityInfo.setTableName(value.getAlias());
            // keyType is 1 for a varchar primary key and 0 for any other.
            entityInfo.setKeyType(value.getPrimaryKey() instanceof VarcharProp ? 1 : 0);
            // An entity with no parent gets the main entity's name as parent id.
            entityInfo.setParentEntityId(null == value.getParent() ? entityType.getName() : value.getParent().getName());
            entityInfoMap.put(entityId, entityInfo);
        }
        return entityInfo;
    }

    /**
     * 设置当前实体顺序
     *
     * @param entityType 当前主实体元数据
     */
    private static int getEntitySeq(MainEntityType entityType, Map<String, MetadataEntityInfoResp> entityInfoMap) {
        // With the main entity already present, the next entity follows the count; e.g. {main,
        // child} gives 3. Without it, slot 1 stays reserved; e.g. {child} gives 3, and main later
        // still gets 1.
        if (entityInfoMap.containsKey(entityType.getName())) {
            return entityInfoMap.size() + 1;
        }
        return entityInfoMap.size() + 2;
    }

    /**
     * 获取业务对象类型
     *
     * @param entityType 业务对象
     * @return 类型标识 1 基础资料 2 单据
     */
    private static int getBusinessType(MainEntityType entityType) throws KdDmwException {
        // 1 means base data and 2 means bill, matching setByBusinessType.
        if (entityType instanceof BasedataEntityType) {
            return 1;
        } else if (entityType instanceof BillEntityType) {
            return 2;
        }
        // Any other entity type is rejected with key MetadataInfoHelper_1 and status 400.
        throw new KdDmwException(ResManager.loadKDString("存在未支持的业务对象类型。", "MetadataInfoHelper_1", "imsc-dmw-business"),
                HttpURLConnection.HTTP_BAD_REQUEST);
    }

    /**
     * 根据类型设置返回字段信息
     *
     * @param field       字段元数据
     * @param entityField 返回实体
     */
    private static void setByFieldType(IDataEntityProperty field, MetadataEntityFieldResp entityField) {
        // Checks run in order and the first match wins, so reordering can change the type mapped
        // for a property that matches several branches. dataType codes: 1 text or date, 2 integer,
        // 3 base data, 4 decimal, 5 long.
        if (field instanceof BasedataProp) {
            BasedataProp prop = (BasedataProp) field;
            entityField.setFieldType(MetaDataFieldTypeEnum.BASE_DATA.getCode());
            entityField.setBusinessId(prop.getBaseEntityId());
            entityField.setDataType(3);
        } else if (field instanceof DateTimeProp) {
            DateTimeProp prop = (DateTimeProp) field;
            entityField.setFieldType(MetaDataFieldTypeEnum.DATE_TIME.getCode());
            // The cast to SimpleDateFormat lets the pattern string be exported as format.
            SimpleDateFormat dateFormat = (SimpleDateFormat) prop.getDateFormat();
            entityField.setFormat(dateFormat.toPattern());
            entityField.setDataType(1);
        } else if (field instanceof TimeProp) {
            // time和int都是2，这里特殊处理
            entityField.setFieldType(MetaDataFieldTypeEnum.INT.getCode());
            // Time fields are reported as integer with dataType 2.
            entityField.setDataType(2);
        } else if (field instanceof MuliLangTextProp) {
            MuliLangTextProp prop = (MuliLangTextProp) field;
            entityField.setFieldType(MetaDataFieldTypeEnum.MULTI_TEXT.getCode());
            entityField.setDataType(1);
            // Multilingual text carries its length limit like plain text.
            entityField.setMaxLen(prop.getMaxLenth());
        } else if (field instanceof TextProp) {
            TextProp prop = (TextProp) field;
            entityField.setFieldType(MetaDataFieldTypeEnum.TEXT.getCode());
            entityField.setDataType(1);
            entityField.setMaxLen(prop.getMaxLenth());
        } else if (field instanceof BigIntProp) {
            // 先判断长整型，再判断整型
            entityField.setFieldType(MetaDataFieldTypeEnum.LONG.getCode());
            // Long fields get dataType 5.
            entityField.setDataType(5);
        } else if (field instanceof IntegerProp) {
            entityField.setFieldType(MetaDataFieldTypeEnum.INT.getCode());
            entityField.setDataType(2);
        } else if (field instanceof DecimalProp) {
            entityField.setFieldType(MetaDataFieldTypeEnum.DECIMAL.getCode());
            entityField.setDataType(4);
            // For decimals, format holds the scale as text; e.g. scale 2 gives "2".
            entityField.setFormat(String.valueOf(((DecimalProp) field).getScale()));
        } else if (field instanceof MulBasedataProp) {
            MulBasedataProp prop = (MulBasedataProp) field;
            entityField.setFieldType(MetaDataFieldTypeEnum.BASE_DATA.getCode());
            entityField.setBusinessId(prop.getBaseEntityId());
            entityField.setDataType(3);
        } else {
            // Unrecognised property types fall back to text with maxLen 0.
            entityField.setFieldType(MetaDataFieldTypeEnum.TEXT.getCode());
            entityField.setDataType(1);
            entityField.setMaxLen(0);
        }

        // Same required-field rule as the "*" prefix in setEntityField.
        entityField.setMustInput(
                ((field instanceof FieldProp && ((FieldProp) field).isMustInput()) || (field instanceof BasedataProp && ((BasedataProp) field).isMustInput())) ? 1 : 0);
        // fieldAttr is the property's simple class name, for the caller to tell field kinds apart.
        entityField.setFieldAttr(field.getClass().getSimpleName());
    }

    /**
     * Builds a URL to the platform's form export endpoint for an Excel template; returns null for
     * an empty form id or on any exception.
     */
    private static String getBillTemplate(String billFormId, String billName, String templateId) {
        if (StringUtils.isEmpty(billFormId)) {
            return null;
        }
        if (StringUtils.isBlank(templateId)) {
            // A blank template id defaults to "0".
            templateId = "0";
        }
        // 动态生成导出路径入参
        LocalDate now = LocalDate.now();
        // The base path and session id come from the current request context, so this needs an
        // active request.
        String ctxPath = RequestContext.get().getClientFullContextPath();
        // Spaces become underscores; e.g. "my bill" gives a file name of my_bill, underscore,
        // today's ISO date, ".xlsx", URL-encoded.
        String fileName = billFormId.replace(' ', '_');
        try {
            // A slash is only added when the context path lacks a trailing one.
            return ctxPath + (ctxPath.endsWith("/") ? "" : "/")
                    + "form/export.do?templateid=" + templateId + "&formid=" + billFormId + "&plugin="
                    + "&filename=" + URLEncoder.encode(fileName + '_' + now + ".xlsx", "UTF-8")
                    + "&extenddata=null&routeappid=iptm&a=templateId&access_token=" + RequestContext.get()
                    .getGlobalSessionId();
        } catch (Exception e) {
            // Any failure is logged and yields null, so the response simply has no template URL.
            logger.error(e);
            return null;
        }
    }

    /**
     * 设置应用与云简码信息
     *
     * @param appId        应用id
     * @param metadataInfo 元数据
     */
    private static void setAppInfo(String appId, MetadataInfoResp metadataInfo) {
        // The app is found by code, the entity type's app number.
        QFilter appQFilter = new QFilter("number", QCP.equals, appId);
        DynamicObject appInfo = BusinessDataServiceHelper.loadSingle(BOS_DEVPORTAL_BIZAPP, new QFilter[]{appQFilter});
        // With no matching app, app and cloud fields stay unset and no error is raised.
        if (null == appInfo) {
            return;
        }
        metadataInfo.setAppId(appId);
        metadataInfo.setAppName(appInfo.getString("name"));
        // Cloud data comes through the app's bizcloud reference.
        metadataInfo.setCloudId(appInfo.getString(BIZ_CLOUD + ".number"));
        metadataInfo.setCloudName(appInfo.getString(BIZ_CLOUD + ".name"));
    }

    /**
     * 根据云简码查询应用编码， 组合应用编码
     *
     * @param req 业务对象入参 应用格式信息
     */
    private static void setAppIdListByCloudId(BusinessListQueryReq req) throws KdDmwException {
        // Without cloud codes the caller's app list is used as given.
        if (CollectionUtils.isEmpty(req.getCloudIdList())) {
            return;
        }
        AppListQueryReq appListQueryReq = new AppListQueryReq();
        appListQueryReq.setCloudIdList(req.getCloudIdList());
        // Reuses queryAppInfoList, so a wrong cloud code raises its 400 error here.
        List<AppInfoResp> appInfoRespList = queryAppInfoList(appListQueryReq);
        if (CollectionUtils.isEmpty(appInfoRespList)) {
            // No apps under the clouds leaves the app list unchanged; an empty list then fails the
            // caller's check.
            return;
        }
        // Ensures a non-null list before the union below.
        if (null == req.getAppIdList()) {
            req.setAppIdList(new ArrayList<>(10));
        }
        // Union through a set removes duplicates and does not keep order; e.g. cloud apps {a,b}
        // with request [b,c] gives a, b, c.
        Set<String> appIdSet = appInfoRespList.stream().map(AppInfoResp::getAppId).collect(Collectors.toSet());
        appIdSet.addAll(req.getAppIdList());
        req.setAppIdList(new ArrayList<>(appIdSet));
    }

}
