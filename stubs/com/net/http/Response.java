/*
 * Stand-in for the outside HTTP helper library's response: the body of one finished
 * request. A failed request is delivered as null instead of a Response.
 */
package com.net.http;

public class Response {
    private final String body;

    public Response(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
