/*
 * Sends every server request for the app through one Retrofit client and hands each reply to the
 * caller's BaseSubscriber. Each public method runs the same chain: call the ApiInterface method,
 * map the reply through a check that throws ApiException with the server's message when success is
 * false, so the subscriber's onError gets it, apply TransformUtils.defaultSchedulers, then
 * subscribe. Replies wrapped in ApiResultBean are unwrapped to their data; the order-list and
 * no-data beans pass through whole. All requests share the header interceptor and the logging
 * interceptor set up in the private constructor.
 */
package com.dradatia.peisong.net;

import com.dradatia.peisong.base.BaseApplication;
import com.dradatia.peisong.base.Constant;
import com.dradatia.peisong.bean.ApiNoResultBean;
import com.dradatia.peisong.bean.ApiResultBean;
import com.dradatia.peisong.bean.MarkNameBean;
import com.dradatia.peisong.bean.OrderListBean;
import com.dradatia.peisong.bean.UserLoginBean;
import com.dradatia.peisong.bean.UserMessageBean;
import com.dradatia.peisong.bean.UserRegisterBean;
import com.dradatia.peisong.bean.VersionBean;
import com.dradatia.peisong.bean.orderCountBean;
import com.dradatia.peisong.utils.UserStringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.functions.Func1;

public class ApiManager {


    private Retrofit retrofit;
    private ApiInterface mApiService;

    public static ApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and the JVM's
     * class initialisation makes that happen once.
     */
    private static class SingletonHolder {
        private static final ApiManager INSTANCE = new ApiManager();
    }

    /**
     * Seconds; only the connect timeout uses it, so read and write keep OkHttp's defaults.
     */
    public static final int DEFAULT_TIMEOUT = 10;

    private ApiManager() {
        final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // A network interceptor sees the request after application interceptors, so the logged
        // request carries the headers added below.
        httpClientBuilder.addNetworkInterceptor(new LogInterceptor());

        // The token is read on every request, so a new login takes effect without rebuilding the
        // client.
        httpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // addHeader keeps any value already set for these names rather than replacing it.
                Request request = original.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Authorization", UserStringUtils.getUserToken(BaseApplication.mContext))
                        .build();
                return chain.proceed(request);
            }
        });

        // Gson turns reply bodies into the bean types and the RxJava adapter lets ApiInterface
        // methods return Observables.
        retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(Constant.BASE_URL)
                .build();
        // Retrofit builds the ApiInterface implementation once; every method below calls through
        // it.
        mApiService = retrofit.create(ApiInterface.class);
    }

    /**
     * 用户注册获取短信验证码
     */
    public void sendSMSforRegister(BaseSubscriber subscriber, String userName) {
        mApiService.sendSMSforRegister(userName)
                .map(new HttpResultFunc<String>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(subscriber);
    }

    /*
    用户注册
     */
    public void userRegister(BaseSubscriber subscriber, String data) {
        // getBody turns the JSON string into the request body; the rest of the chain matches
        // sendSMSforRegister.
        mApiService.userRegister(getBody(data))
                .map(new HttpResultFunc<UserRegisterBean>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(subscriber);
    }

    /**
     * 获取用户修改密码识别码
     */
    public void getModifyCode(BaseSubscriber subscriber, String phoneNumber) {
        mApiService.getModifyCode(phoneNumber)
                .map(new HttpResultFunc<String>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(subscriber);
    }

    /**
     * 重置密码
     */
    public void modifyPassWord(BaseSubscriber subscriber, String data) {
        mApiService.userModifyPassword(getBody(data))
                .map(new HttpResultFunc<String>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(subscriber);
    }

    /**
     * 登录
     */
    public void userLogin(BaseSubscriber subscriber, String data) {
        mApiService.userLogin(getBody(data))
                .map(new HttpResultFunc<UserLoginBean>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(subscriber);
    }


    /**
     * 获取列表
     */
    public void getOrder(BaseSubscriber subscriber, int page, String marketId) {
        mApiService.getOrder(page, marketId)
                .map(new Func1<OrderListBean, OrderListBean>() {
                    @Override
                    public OrderListBean call(OrderListBean orderBeanResultBean) {
                        if (!orderBeanResultBean.isSuccess()) {
                            throw new ApiException(orderBeanResultBean.getMsg());
                        }
                        return orderBeanResultBean;
                    }
                })
                .compose(TransformUtils.<OrderListBean>defaultSchedulers())
                .subscribe(subscriber);
    }


    /**
     * 接单
     */
    public void receiveOrder(BaseSubscriber subscriber, int userId, int oid) {
        // HttpNoResultFunc only checks success; the subscriber receives the bean itself.
        mApiService.receiveOrder(userId, oid)
                .map(new HttpNoResultFunc())
                .compose(TransformUtils.<ApiNoResultBean>defaultSchedulers())
                .subscribe(subscriber);
    }


    /**
     * 获取我的接单
     */
    public void getOrder4deliveryByState(BaseSubscriber subscriber, int userId, String state, int page) {
        mApiService.getOrder4deliveryByState(userId, state, page)
                .map(new Func1<OrderListBean, OrderListBean>() {
                    @Override
                    public OrderListBean call(OrderListBean orderBeanResultBean) {
                        if (!orderBeanResultBean.isSuccess()) {
                            throw new ApiException(orderBeanResultBean.getMsg());
                        }
                        return orderBeanResultBean;
                    }
                })

                .compose(TransformUtils.<OrderListBean>defaultSchedulers())
                .subscribe(subscriber);
    }

    /**
     * 确认送达
     */
    public void confirmArrived(BaseSubscriber subscriber, int orderId) {
        mApiService.confirmArrived(orderId)
                .map(new HttpNoResultFunc())
                .compose(TransformUtils.<ApiNoResultBean>defaultSchedulers())
                .subscribe(subscriber);
    }

    /**
     * 获取用户信息
     */
    public void getUserMessage(BaseSubscriber subscriber) {
        mApiService.getUserMessage()
                .map(new HttpResultFunc<ArrayList<UserMessageBean>>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(subscriber);
    }

    /**
     * 取消/接受配送
     */
    public void userSetting(BaseSubscriber subscriber, String data) {
        // Sent as PUT with a JSON body; only success is checked.
        mApiService.userSetting(getBody(data))
                .map(new HttpNoResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(subscriber);
    }

    /*
    更新手机号
     */
    public void updatePhone(BaseSubscriber subscriber, String data) {
        mApiService.updatePhone(getBody(data))
                .map(new HttpNoResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(subscriber);
    }

    /*
    校验原手机号
     */
    public void verifyCode(BaseSubscriber subscriber, String verify, String phoneNum) {
        mApiService.verifyCode(verify, phoneNum)
                .map(new HttpResultFunc<String>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(subscriber);
    }

    /*
    获取状态信息
     */
    public void getOrderCount(BaseSubscriber subscriber, String type) {
        // The page number is always 1, so callers cannot ask for another page.
        mApiService.getOrderCount(type, 1)
                .map(new HttpResultFunc<ArrayList<orderCountBean>>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(subscriber);
    }
    /*
    获取版本信息
    */
    public void getVersion(BaseSubscriber subscriber){
        mApiService.getVersion()
                .map(new HttpResultFunc<VersionBean>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(subscriber);
    }

    /*
    获取市场名称
     */
    public void getMarketName(BaseSubscriber subscriber,int id){
        // The unwrapped MarkNameBean reaches the subscriber, as ReceiveOrderFragment's onSuccess
        // expects.
        mApiService.getMarkName(id)
                .map(new HttpResultFunc<MarkNameBean>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(subscriber);
    }


    /**
     * Wraps an already-built JSON string as a UTF-8 JSON body; the string is not checked here.
     */
    private RequestBody getBody(String jsonString) {
        return RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"), jsonString);
    }

    /**
     * Used for replies without data: throws with the server message on failure, else returns the
     * bean unchanged.
     */
    private class HttpNoResultFunc implements Func1<ApiNoResultBean, ApiNoResultBean> {
        @Override
        public ApiNoResultBean call(ApiNoResultBean httpResult) {
            if (!httpResult.isSuccess()) {
                throw new ApiException(httpResult.getMsg());
            }
            return httpResult;
        }
    }

    /**
     * Unwraps ApiResultBean to its data on success; a successful reply with no data passes null on
     * to the subscriber.
     */
    private class HttpResultFunc<T> implements Func1<ApiResultBean<T>, T> {
        @Override
        public T call(ApiResultBean<T> httpResult) {
            if (!httpResult.isSuccess()) {
                throw new ApiException(httpResult.getMsg());
            }
            return httpResult.getData();
        }
    }


}
