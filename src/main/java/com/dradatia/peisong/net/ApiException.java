package com.dradatia.peisong.net;

/**
 * 服务器返回 success 为 false 时抛出，消息为服务器的 msg
 */
public class ApiException extends RuntimeException {
    /**
     * Unchecked, so it can be thrown inside Rx functions, which cannot declare checked exceptions.
     */
    public ApiException(String msg) {
        super(msg);
    }
}
