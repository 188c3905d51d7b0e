/*
 * Parses a Response into a JSONObject through ResponseParser; toStringMap flattens its top-level
 * keys into a map of strings, in which nested objects and arrays become their JSON text and JSON
 * null becomes "null".
 */
package com.solvano.xiaoyou.util;

import com.net.http.Response;
import com.net.http.ResponseParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil
{

    public static JSONObject toJsonObject(Response data)
    {
        return ResponseParser.toJsonObject(data);
    }

    public static Map toStringMap(Response data)
    {
        JSONObject jObj = ResponseParser.toJsonObject(data);
        Map mapData = new HashMap();
        try
        {
            // A null parse result gives an empty map, not null; a JSONException quietly ends the
            // loop and keeps the keys read so far.
            if(jObj != null)
            {
                Iterator iter = jObj.keys();
                while(iter.hasNext())
                {
                    String keyName = (String)iter.next();
                    mapData.put(keyName, String.valueOf(jObj.get(keyName)));
                }
            }
        }
        catch(JSONException e) { }
        return mapData;
    }
}
