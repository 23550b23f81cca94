package com.dradatia.peisong.bean;

/**
 * Reply of the action endpoints, which carry no payload.
 */
public class ApiNoResultBean {
    /**
     * Set from the reply by field name; there are no setters.
     */
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
