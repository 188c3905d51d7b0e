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
                        bindingMap.put(key, (Long)obj);
                    else
                    if(obj instanceof Integer)
                        bindingMap.put(key, (Integer)obj);
                    else
                    if(obj instanceof String)
                        bindingMap.put(key, (String)obj);
                    else
                    if(obj instanceof Double)
                        bindingMap.put(key, (Double)obj);
                    else
                    if(obj instanceof Float)
                        bindingMap.put(key, (Float)obj);
                    else
                    if("datas".equalsIgnoreCase(key))
                    {
                        if(obj instanceof JSONArray)
                        {
                            JSONArray jArray = (JSONArray)obj;
                            List beanList = new ArrayList();
                            int i = 0;
                            do
                            {
                                if(i >= jArray.length())
                                    break;
                                Object oo = jArray.get(i);
                                if(oo instanceof JSONObject)
                                {
                                    Object bean = jsonToBean(type, (JSONObject)oo);
                                    beanList.add(bean);
                                }
                                i++;
                            } while(true);
                            bindingMap.put("datas", beanList);
                        }
                    } else
                    if(obj instanceof JSONArray)
                    {
                        JSONArray oArray = (JSONArray)obj;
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
                AppLog.warning(e.getMessage(), e);
            }
        return bindingMap;
    }

    public static Object jsonToBean(Class clz, JSONObject jsonToBeatObj)
        throws IllegalAccessException, InstantiationException
    {
        Object obj = null;
        Iterator iter = null;
        obj = clz.newInstance();
        iter = jsonToBeatObj.keys();
        java.lang.reflect.Method methods[] = clz.getMethods();
        java.lang.reflect.Method methodList[] = methods;
        int count = methodList.length;
        for(int index = 0; index < count; index++)
        {
            java.lang.reflect.Method m = methodList[index];
            try
            {
                String mname = m.getName();
                if(mname.startsWith("set"))
                {
                    StringBuilder builder = new StringBuilder(String.valueOf(mname.substring(3, 4).toLowerCase()));
                    builder.append(mname.substring(4));
                    String fname = builder.toString();
                    if(!jsonToBeatObj.isNull(fname))
                    {
                        Object fobj = jsonToBeatObj.get(fname);
                        if(fobj != null)
                        {
                            Class cls[] = m.getParameterTypes();
                            if(cls != null && cls.length == 1)
                            {
                                if(cls[0].isAssignableFrom(Long.class))
                                    fobj = Long.valueOf(Long.parseLong(String.valueOf(fobj)));
                                else
                                if(cls[0].isAssignableFrom(Integer.class))
                                    fobj = Integer.valueOf(Integer.parseInt(String.valueOf(fobj)));
                                m.invoke(obj, new Object[] {
                                    fobj
                                });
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

    public static List toNameValuePairs(Object request)
    {
        List httpParams = new ArrayList();
        Class cls = request.getClass();
        java.lang.reflect.Method methods[] = cls.getMethods();
        try
        {
            java.lang.reflect.Method methodList[] = methods;
            int count = methodList.length;
            for(int index = 0; index < count; index++)
            {
                java.lang.reflect.Method m = methodList[index];
                String methodName = m.getName();
                if(methodName.startsWith("get"))
                {
                    StringBuilder builder = new StringBuilder(String.valueOf(methodName.substring(3, 4).toLowerCase()));
                    builder.append(methodName.substring(4));
                    String fieldName = builder.toString();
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

    public static String toQueryString(Object request)
    {
        StringBuilder queryStr = new StringBuilder("");
        Class cls = request.getClass();
        java.lang.reflect.Method methods[] = cls.getMethods();
        try
        {
            java.lang.reflect.Method methodList[] = methods;
            int count = methodList.length;
            for(int index = 0; index < count; index++)
            {
                java.lang.reflect.Method m = methodList[index];
                String mname = m.getName();
                if(mname.startsWith("get"))
                {
                    StringBuilder builder = new StringBuilder(String.valueOf(mname.substring(3, 4).toLowerCase()));
                    builder.append(mname.substring(4));
                    String fieldName = builder.toString();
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
