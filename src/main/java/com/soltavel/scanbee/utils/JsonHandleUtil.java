/*
 * Pretty-prints JSON text with Gson for logging, and returns the input unchanged when it isn't an
 * object or array or doesn't parse.
 */
package com.soltavel.scanbee.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * 日志用：把 JSON 文本格式化为缩进形式
 */
public class JsonHandleUtil {

    /**
     * 不是 JSON 对象或数组时原样返回
     */
    public static String jsonHandle(String json) {
        String s = json == null ? "" : json.trim();
        // Null input comes back as null, not the empty string.
        if (!s.startsWith("{") && !s.startsWith("[")) return json;
        try {
            return new GsonBuilder().setPrettyPrinting().create().toJson(new JsonParser().parse(s));
        } catch (JsonParseException e) {
            return json;
        }
    }
}
