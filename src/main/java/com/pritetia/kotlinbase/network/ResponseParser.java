package com.pritetia.kotlinbase.network;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import rxhttp.wrapper.parse.Parser;

/**
 * Reads the server's envelope {code, msg, data} into T, the type argument of the subclass. A code
 * other than SUCCESS throws with the server's msg.
 */
public abstract class ResponseParser<T> implements Parser<T> {
    public static final int SUCCESS = 200;
    private final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

    @Override
    public T onParse(Response response) {
        try {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (body.get("code").getAsInt() != SUCCESS) throw new IllegalStateException(body.get("msg").getAsString());
            return new Gson().fromJson(body.get("data"), type);
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
