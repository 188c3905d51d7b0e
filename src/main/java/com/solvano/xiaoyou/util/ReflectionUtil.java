/*
 * Moves data between JSON and plain objects by reflection. jsonToMap turns a response object into
 * nested maps and lists, and builds beans of the given type from the elements of a "datas" array
 * through jsonToBean, which matches setters to JSON keys. The two request helpers go the other
 * way, reading every public getter of an object into URL-encoded parameters.
 */
package com.solvano.xiaoyou.util;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReflectionUtil
{

    /**
     * Scalars of the five listed types are kept as they are. Any other value that is not an array
     * or an object, such as a Boolean or JSONObject.NULL, is left out of the map.
     */
    public static Map jsonToMap(Class type, JSONObject jObj)
    {
        Map bindingMap = new HashMap();
        if(jObj != null)
            try
            {
                Iterator iter = jObj.keys();
                while(iter.hasNext())
                {
                    String key = (String)iter.next();
                    Object obj = jObj.get(key);
                    if(obj instanceof Long)
                        bindingMap.put(key, obj);
                    else
                    if(obj instanceof Integer)
                        bindingMap.put(key, obj);
                    else
                    if(obj instanceof String)
                        bindingMap.put(key, obj);
                    else
                    if(obj instanceof Double)
                        bindingMap.put(key, obj);
                    else
                    if(obj instanceof Float)
                        bindingMap.put(key, obj);
                    else
                    if("datas".equalsIgnoreCase(key))
                    {
                        // The "datas" key matches in any case but is stored as lowercase "datas",
                        // and only its object elements become beans. Recursive calls pass
                        // Object.class, so a "datas" array below the top level yields bare Object
                        // instances.
                        if(obj instanceof JSONArray)
                        {
                            JSONArray jArray = (JSONArray)obj;
                            List beanList = new ArrayList();
                            for(int i = 0; i < jArray.length(); i++)
                            {
                                Object element = jArray.get(i);
                                if(element instanceof JSONObject)
                                {
                                    Object bean = jsonToBean(type, (JSONObject)element);
                                    beanList.add(bean);
                                }
                            }
                            bindingMap.put("datas", beanList);
                        }
                    } else
                    if(obj instanceof JSONArray)
                    {
                        JSONArray oArray = (JSONArray)obj;
                        // Empty arrays are dropped. The first element decides the form: if it is
                        // an object, the object elements become maps and the others are skipped;
                        // otherwise every element, objects included, becomes its toString text.
                        if(oArray.length() > 0)
                        {
                            Object iterObj = oArray.get(0);
                            if(iterObj instanceof JSONObject)
                            {
                                List mapList = new ArrayList();
                                for(int i = 0; i < oArray.length(); i++)
                                {
                                    Object element = oArray.get(i);
                                    if(element instanceof JSONObject)
                                    {
                                        Map map = jsonToMap(Object.class, (JSONObject)element);
                                        mapList.add(map);
                                    }
                                }

                                bindingMap.put(key, mapList);
                            } else
                            {
                                List retList = new ArrayList();
                                for(int i = 0; i < oArray.length(); i++)
                                    retList.add(oArray.get(i).toString());

                                bindingMap.put(key, retList);
                            }
                        }
                    } else
                    if(obj instanceof JSONObject)
                    {
                        Map retMap = jsonToMap(Object.class, (JSONObject)obj);
                        bindingMap.put(key, retMap);
                    }
                }
            }
            catch(Exception e)
            {
                // Any exception, including one from building a bean, stops the walk, and the keys
                // gathered so far are returned.
                AppLog.warning(e.getMessage(), e);
            }
        return bindingMap;
    }

    /**
     * Needs a public no-argument constructor. Each public setter, inherited ones included, is
     * matched to the JSON key formed by lowercasing the letter after "set", so setNickName reads
     * "nickName". Missing and JSON-null keys are skipped. Each setter runs in its own try, so a
     * failed conversion or invoke leaves only that property unset.
     */
    public static Object jsonToBean(Class clz, JSONObject jsonObj)
        throws IllegalAccessException, InstantiationException
    {
        Object obj = clz.newInstance();
        java.lang.reflect.Method methods[] = clz.getMethods();
        for(java.lang.reflect.Method m : methods)
        {
            try
            {
                String mname = m.getName();
                if(mname.startsWith("set"))
                {
                    String fname = mname.substring(3, 4).toLowerCase() + mname.substring(4);
                    if(!jsonObj.isNull(fname))
                    {
                        Object fobj = jsonObj.get(fname);
                        if(fobj != null)
                        {
                            Class cls[] = m.getParameterTypes();
                            if(cls != null && cls.length == 1)
                            {
                                // The Long test comes first and is also true for supertypes such
                                // as Number or Object, so those parameters get the Long conversion
                                // too. Parsing uses the string form: 12 and "12" both give 12L,
                                // while 12.5 or "abc" throws and that setter is skipped.
                                if(cls[0].isAssignableFrom(Long.class))
                                    fobj = Long.valueOf(Long.parseLong(String.valueOf(fobj)));
                                else
                                if(cls[0].isAssignableFrom(Integer.class))
                                    fobj = Integer.valueOf(Integer.parseInt(String.valueOf(fobj)));
                                m.invoke(obj, fobj);
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                AppLog.warning("ReflectionUtil", e);
            }
        }
        return obj;
    }

    /**
     * Turns each public getter into a pair named by lowercasing the letter after "get"
     * (getPageSize gives pageSize), with the value URL-encoded as UTF-8. Null values and the Class
     * from getClass are left out. The try wraps the whole loop, so one throwing getter ends it and
     * the pairs collected so far are returned; their order follows getMethods, which has no fixed
     * order.
     */
    public static List toNameValuePairs(Object request)
    {
        List httpParams = new ArrayList();
        Class cls = request.getClass();
        java.lang.reflect.Method methods[] = cls.getMethods();
        try
        {
            for(java.lang.reflect.Method m : methods)
            {
                String methodName = m.getName();
                if(methodName.startsWith("get"))
                {
                    String fieldName = methodName.substring(3, 4).toLowerCase() + methodName.substring(4);
                    // A null argument array means no arguments, so a get method that takes
                    // parameters throws here and ends the loop.
                    Object fieldValue = m.invoke(request, null);
                    if(fieldValue != null && !(fieldValue instanceof Class))
                        httpParams.add(new BasicNameValuePair(fieldName, URLEncoder.encode(String.valueOf(fieldValue), "utf-8")));
                }
            }

        }
        catch(Exception e)
        {
            AppLog.warning("ReflectionUtil", e);
        }
        return httpParams;
    }

    /**
     * Reads the getters the same way as toNameValuePairs but joins them as name=value, each
     * followed by '&', so a getName returning "a b" adds "name=a+b&" and the result ends with '&'.
     * When no getter gives a value, the result is an empty string.
     */
    public static String toQueryString(Object request)
    {
        StringBuilder queryStr = new StringBuilder("");
        Class cls = request.getClass();
        java.lang.reflect.Method methods[] = cls.getMethods();
        try
        {
            for(java.lang.reflect.Method m : methods)
            {
                String mname = m.getName();
                if(mname.startsWith("get"))
                {
                    String fieldName = mname.substring(3, 4).toLowerCase() + mname.substring(4);
                    Object fobj = m.invoke(request, null);
                    if(fobj != null && !(fobj instanceof Class))
                        queryStr.append(fieldName).append("=").append(URLEncoder.encode(String.valueOf(fobj), "utf-8")).append("&");
                }
            }

        }
        catch(Exception e)
        {
            AppLog.warning("ReflectionUtil", e);
        }
        return queryStr.toString();
    }
}
