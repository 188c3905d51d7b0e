/*
 * Stand-in for the outside HTTP helper library's parser: a Response body as a JSONObject, or
 * null when there is no Response, no body, or the body is not a JSON object.
 */
package com.net.http;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    public static JSONObject toJsonObject(Response response) {
        if (response == null || response.getBody() == null) {
            return null;
        }
        try {
            return new JSONObject(response.getBody());
        } catch (JSONException e) {
            return null;
        }
    }
}
