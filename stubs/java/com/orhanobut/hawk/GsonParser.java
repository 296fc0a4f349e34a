/*
 * Stand-in for Hawk 1.x's GsonParser (see Hawk.java): Hawk's values go to text through the Gson
 * the app hands in.
 */
package com.orhanobut.hawk;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class GsonParser implements Hawk.Parser {
    private final Gson gson;

    public GsonParser(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <T> T fromJson(String content, Type type) {
        return gson.fromJson(content, type);
    }

    @Override
    public String toJson(Object body) {
        return gson.toJson(body);
    }
}
