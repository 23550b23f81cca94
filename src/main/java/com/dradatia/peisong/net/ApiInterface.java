/*
 * Declares the app's HTTP endpoints for Retrofit, each path relative to the base URL set in
 * ApiManager, which builds the implementation. Every method returns an RxJava Observable that
 * sends the request when subscribed. Most replies are ApiResultBean wrappers around a data value;
 * order lists and calls without data come back as their own beans, and ApiManager checks each
 * one's success flag before passing it on.
 */
package com.dradatia.peisong.net;

import com.dradatia.peisong.bean.ApiNoResultBean;
import com.dradatia.peisong.bean.ApiResultBean;
import com.dradatia.peisong.bean.MarkNameBean;
import com.dradatia.peisong.bean.OrderListBean;
import com.dradatia.peisong.bean.UserLoginBean;
import com.dradatia.peisong.bean.UserMessageBean;
import com.dradatia.peisong.bean.UserRegisterBean;
import com.dradatia.peisong.bean.VersionBean;
import com.dradatia.peisong.bean.orderCountBean;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiInterface {

    /*
    获取短信验证码
     */
    @GET("anon/sendSMSforRegister")
    Observable<ApiResultBean<String>> sendSMSforRegister(@Query("username") String username);

    /**
     * The body is a JSON string the caller has already built; ApiManager wraps it as a
     * RequestBody.
     */
    @POST("anon/delivery/register")
    Observable<ApiResultBean<UserRegisterBean>> userRegister(@Body RequestBody body);

    @GET("anon/sendSMSforModify")
    Observable<ApiResultBean<String>> getModifyCode(@Query("username") String username);

    @POST("anon/modifyPassword")
    Observable<ApiResultBean<String>> userModifyPassword(@Body RequestBody body);

    @POST("anon/delivery/login")
    Observable<ApiResultBean<UserLoginBean>> userLogin(@Body RequestBody body);

    /**
     * pageNum is one-based, as ReceiveOrderFragment starts at 1; marketId goes as text.
     */
    @GET("delivery/getorder")
    Observable<OrderListBean> getOrder(
            @Query("pageNum") int pageNum,
            @Query("marketId") String marketId);

    /**
     * Accepting an order is a GET with both ids in the query string.
     */
    @GET("delivery/receiveOrder")
    Observable<ApiNoResultBean> receiveOrder(@Query("userId") int userId,
                                             @Query("orderId") int orderId);


    /**
     * Same list bean as getOrder, filtered by a state string and paged by pageNum.
     */
    @GET("delivery/getOrder4deliveryByState")
    Observable<OrderListBean> getOrder4deliveryByState(@Query("userId") int userId,
                                                       @Query("state") String state,
                                                       @Query("pageNum") int pageNum);

    /**
     * The reply carries only a success flag and message, which ApiManager checks.
     */
    @GET("delivery/confirmArrived")
    Observable<ApiNoResultBean> confirmArrived(@Query("orderId") int orderId);

    /**
     * 获取用户信息
     */
    @GET("delivery/selectNotice")
    Observable<ApiResultBean<ArrayList<UserMessageBean>>> getUserMessage();

    /**
     * 取消/接受配送
     */
    @PUT("user/setting")
    Observable<ApiNoResultBean> userSetting(@Body RequestBody body);

    /*
    更新手机号
     */
    @PUT("anon/changePhoneNum")
    Observable<ApiNoResultBean> updatePhone(@Body RequestBody body);

    /*
    校验原手机号
     */
    @GET("anon/verifiPastPhoneNum")
    Observable<ApiResultBean<String>> verifyCode(@Query("verifyCode") String verifyCode, @Query("phoneNum") String phoneNum);


    /*
    获取完成订单数，送货中订单等状态
     */
    @GET("delivery/orderCount")
    Observable<ApiResultBean<ArrayList<orderCountBean>>> getOrderCount(@Query("type") String type, @Query("pageNum") int pageNum);

    /*
    获取版本信息
     */
    @GET("getAppEdition/2")
    Observable<ApiResultBean<VersionBean>> getVersion();

    /*
   获取市场名称
    */
    @GET("anon/getMarketNameById")
    Observable<ApiResultBean<MarkNameBean>> getMarkName(@Query("marketId") int marketId);

}
