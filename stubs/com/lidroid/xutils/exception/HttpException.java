// Stand-in for the xUtils library (com.lidroid.xutils), which is not served here.
package com.lidroid.xutils.exception;

/** A failed HTTP exchange: no connection, or a reply with an error status. */
public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
