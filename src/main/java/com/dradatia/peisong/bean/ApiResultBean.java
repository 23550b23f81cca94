package com.dradatia.peisong.bean;

/**
 * Reply wrapper of most endpoints: the success flag, a message and the payload.
 */
public class ApiResultBean<T> {
    private boolean success;
    private String msg;
    /**
     * Its JSON shape is set by T, which the caller picks for each endpoint.
     */
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
