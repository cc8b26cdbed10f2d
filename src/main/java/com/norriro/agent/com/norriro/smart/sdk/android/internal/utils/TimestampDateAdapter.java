/*
 * Converts java.util.Date to and from a JSON number of epoch milliseconds for Gson, in both
 * directions, and returns null when given a null element or date.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class TimestampDateAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {
	
	@Override
	public Date deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) {
		// The element must hold a number: 1500 becomes a Date 1.5 seconds after the epoch.
		return element!=null?(new Date(element.getAsLong())):null;
	}

	@Override
	public JsonElement serialize(Date date, Type type,
			JsonSerializationContext context) {
		// Emits the millisecond count, so a Date 1.5 seconds after the epoch serializes to 1500.
		return date!=null?(new JsonPrimitive(date.getTime())):null;
	}
}
