/*
 * Declares each server route as a Retrofit method that returns an RxJava 1 Observable of the
 * decoded reply. Routes are relative paths, so they resolve against the base URL of whichever
 * Retrofit instance creates the implementation. Arguments travel four ways: query parameters, path
 * segments, a RequestBody the caller builds in full and sends unchanged, and form-encoded field
 * maps on the oauth2 routes. Replies decode into BasisInfo for plain outcome calls, into a list or
 * object response wrapper, or into model types such as RegisterInfo and HospitalAlarmScope that
 * carry their own code and msg.
 */
package com.caltatro.abpassistant.common.core.http.api;

import com.caltatro.abpassistant.common.core.http.response.SmoListHttpResponse;
import com.caltatro.abpassistant.common.core.http.response.SmoObjectHttpResponse;
import com.caltatro.abpassistant.common.core.module.BasisInfo;
import com.caltatro.abpassistant.common.core.module.BpEditEntity;
import com.caltatro.abpassistant.common.core.module.BpRecordDetail;
import com.caltatro.abpassistant.common.core.module.BpRecordList;
import com.caltatro.abpassistant.common.core.module.BpRecordSummary;
import com.caltatro.abpassistant.common.core.module.BpmData;
import com.caltatro.abpassistant.common.core.module.HosDepartment;
import com.caltatro.abpassistant.common.core.module.HospitalAlarmScope;
import com.caltatro.abpassistant.common.core.module.Oauth2AccessToken;
import com.caltatro.abpassistant.common.core.module.Oauth2Code;
import com.caltatro.abpassistant.common.core.module.RegisterInfo;
import com.caltatro.abpassistant.common.core.module.StaffRelatedUnitEntity;
import com.caltatro.abpassistant.common.core.module.VersionInfo;
import com.caltatro.abpassistant.common.core.module.WearMachineRecordList;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface SmoApis {


    /**
     *
     * 心跳检测
     * @return
     */
    @GET("api/v2/common/getHeartbeat")
    Observable<BasisInfo> getHeartbeat();

    /**
     * 获取APP版本信息
     *
     * @param application
     * @return
     */
    @GET("api/v2/common/getAppVersion")
    Observable<SmoListHttpResponse<VersionInfo>> getAppVersion(@Query("application") String application);

    /**
     * 获取APP版本信息
     *
     * @param application
     * @return
     */
    @GET("api/v1/common/download_mobile_app")
    Observable<SmoListHttpResponse<VersionInfo>> downloadMobileApp(@Query("application") String application);

    /**
     * 验证码校验
     *
     * @param phoneNumber
     * @param messageContent
     * @return
     */
    @GET("api/v2/common/checkCaptcha")
    Observable<BasisInfo> checkCaptcha(@Query("phoneNumber") String phoneNumber, @Query("messageContent") String messageContent);

    /**
     * 找回密码
     *
     * @param params
     * @return
     */
    @PUT("api/v2/common/forgetLoginPassword")
    Observable<BasisInfo> setForgetLoginPasswordV2(@Body RequestBody params);

    /**
     * 更新登录密码
     *
     * @param params
     * @return
     */
    @PUT("api/v2/common/updateLoginPassword")
    Observable<BasisInfo> setUpdLoginPasswordV2(@Body RequestBody params);

    /**
     * Works like the other password PUTs above: the caller owns the whole body, including its
     * fields and content type, because Retrofit applies no converter to a RequestBody argument.
     */
    @PUT("api/v2/common/updateFirstLoginPassword")
    Observable<BasisInfo> updateFirstLoginPassword(@Body RequestBody params);

    /**
     * 获取验证码
     *
     * @param phoneNumber
     * @return
     */
    @GET("api/v2/common/getCaptcha")
    Observable<BasisInfo> getCaptcha(@Query("phoneNumber") String phoneNumber);

    /**
     * 上传血压记录
     *
     * @param params
     * @return
     */
    @POST("api/v2/wearMachine/addBpRecord")
    Observable<BasisInfo> addBpRecord(@Body RequestBody params);

    /**
     * 修改血压记录
     *
     * @param params
     * @return
     */
    @PUT("api/v2/wearMachine/updateBpRecord")
    Observable<BasisInfo> updateBpRecord(@Body RequestBody params);

    /**
     * 摘除马甲
     *
     * @param recordId
     * @return
     */
    @PUT("api/v2/wearMachine/takeOffBpMachine/{recordId}")
    Observable<BasisInfo> takeOffBpMachine(@Path("recordId") int recordId);

    /**
     * 获取血压测量参数配置
     *
     * @param hosId
     * @param deptId
     * @return
     */
    @GET("api/v2/bpView/getAddConfig4App/{hosId}/{deptId}")
    Observable<RegisterInfo> getConfig(@Path(value = "hosId", encoded = true) int hosId, @Path(value = "deptId", encoded = true) int deptId);

    /**
     * 获取血压监测记录表
     *
     * @param recordId
     * @param orderBy
     * @param isAsc
     * @param limit
     * @param page
     * @return
     */
    @GET("api/v2/wearMachine/getBpData/{recordId}")
    Observable<SmoObjectHttpResponse<BpmData>> getBpData(@Path(value = "recordId", encoded = true) int recordId,
                                                         @Query("$orderBy") String orderBy,
                                                         @Query("$isAsc") String isAsc,
                                                         @Query("limit") int limit,
                                                         @Query("page") int page);

    /**
     * 获取血压编辑视图
     */
    @GET("api/v2/wearMachine/getBpEditView4App/{id}")
    Observable<SmoObjectHttpResponse<BpEditEntity>> getBpEditView4App(@Path("id") int id);

    /**
     * 获取血压单条监测记录汇总
     */
    @GET("api/v2/wearMachine/getBpRecordSummary4App/{recordId}")
    Observable<SmoObjectHttpResponse<BpRecordSummary>> getBpRecordSummary4App(@Path("recordId") int recordId);

    /**
     * 获取医院、科室名称列表
     */
    @GET("api/v2/hospitalDepartmentManage/getDepartmentNameList")
    Observable<SmoListHttpResponse<HosDepartment>> getDepartmentNameList(@Query("hosId") int hosId);


    /**
     * 获取医院报警设置表
     */
    @GET("api/v2/hospitalManage/getHospitalAlarmScope")
    Observable<HospitalAlarmScope> getHospitalAlarmScope(@Query("hosId") int hosId, @Query("departmentId") String departmentId);



    /**
     * 获客户跟当前员工相关联的单位信息
     *
     * @param accessToken
     * @return
     */
    @GET("api/v2/staff/getStaffRelatedUnit")
    Observable<SmoObjectHttpResponse<StaffRelatedUnitEntity>> getStaffRelatedUnitV2(@Query("accessToken") String accessToken);

    /**
     * 获取血压记录
     */
    @GET("api/v2/wearMachine/getBpRecordList4App")
    Observable<SmoObjectHttpResponse<BpRecordList>> getBpRecordList4App(@Query("unitId") int unitId,
                                                                        @Query("departmentId") int departmentId,
                                                                        @Query("unitType") String unitType,
                                                                        @Query("$page") int $page,
                                                                        @Query("$limit") int $limit,
                                                                        @Query("fuzzyPartyName") String fuzzyPartyName);

    /**
     * 获取血压监测记录测量值列表
     */
    @GET("api/v2/wearMachine/getBpRecordDetail4App/{id}")
    Observable<SmoListHttpResponse<BpRecordDetail>> getBpRecordDetail4App(@Path("id") int id);


    /**
     * Form-encoded POST: each map entry becomes one URL-encoded name=value field of the body, so
     * the map must already hold every field the authorize route needs. Retrofit refuses to build
     * the request if the map, a key or a value is null.
     */
    @FormUrlEncoded
    @POST("oauth2/client/authorize")
    Observable<Oauth2Code> getOauth2Code(@FieldMap Map<String, String> params);

    /**
     * Uses the same form-encoded field-map handling as getOauth2Code, posts to the token route and
     * decodes into Oauth2AccessToken. Nothing in this interface links the two calls, so any order
     * between them is kept by the caller.
     */
    @FormUrlEncoded
    @POST("oauth2/accessToken")
    Observable<Oauth2AccessToken> getOauth2AccessToken(@FieldMap Map<String, String> params);

    /**
     * Unlike the v2 list route, this v1 route takes its query as a POST body rather than as URL
     * parameters. The Content-Type header comes from the RequestBody itself, and the reply decodes
     * as an object wrapper around WearMachineRecordList.
     */
    @POST("api/v1/data/get_wear_machine_record")
    Observable<SmoObjectHttpResponse<WearMachineRecordList>> getWearMachineRecord(@Body RequestBody params);

    /**
     * Posts an update to the v1 wear-machine record path.
     */
    @POST("api/v1/data/upd_wear_machine_record")
    Observable<BasisInfo> updWearMachineRecord(@Body RequestBody params);

    /**
     * Form-encoded like the other oauth2 calls, but the reply is read only as BasisInfo, so the
     * caller learns the outcome from its code and msg rather than from a token object.
     */
    @FormUrlEncoded
    @POST("oauth2/revokeToken")
    Observable<BasisInfo> revokeToken(@FieldMap Map<String, String> params);



}
