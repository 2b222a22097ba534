package com.renvenix.framework.network.http;

/**
 * A request that failed.
 */
public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
