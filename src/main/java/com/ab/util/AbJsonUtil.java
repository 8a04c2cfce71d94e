/*
 * Converts between JSON text and objects with one shared Gson instance.
 */
package com.ab.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * JSON与对象互转（Gson）
 */
public class AbJsonUtil {

	private static final Gson gson = new Gson();

	public static <T> T fromJson(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}

	/** 接口应答: 失败(error非0)时content是提示文字, 不按cls的类型读(留为null), 提示由M_Base读 */
	public static <T> T fromReply(String json, Class<T> cls) {
		JsonObject reply = JsonParser.parseString(json).getAsJsonObject();
		// Example: {"error":1,"content":"msg"} leaves the content field null, while a reply with
		// error 0 or no error key keeps content.
		if (reply.has("error") && reply.get("error").getAsInt() != 0) {
			reply.remove("content");
		}
		return gson.fromJson(reply, cls);
	}

	public static <T> ArrayList<T> fromJsonArray(String json, Class<T> cls) {
		ArrayList<T> list = new ArrayList<T>();
		// Each element is mapped on its own, since a generic list type cannot be passed as a
		// Class; the text must be a JSON array.
		for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
			list.add(gson.fromJson(e, cls));
		}
		return list;
	}

	public static String toJson(Object obj) {
		return gson.toJson(obj);
	}
}
