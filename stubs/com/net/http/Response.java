/*
 * Stand-in for the outside HTTP helper library's response: the status code and body of one
 * finished request. A failed request is delivered as null instead of a Response.
 */
package com.net.http;

public class Response {
    private final int statusCode;
    private final String body;

    public Response(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
