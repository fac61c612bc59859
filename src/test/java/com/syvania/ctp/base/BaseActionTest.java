/*
 * Feeds JSON replies parsed by Gson into a BaseAction whose onSuc and onFail only record their
 * arguments. It then checks from the record which handler each reply reached and in what order.
 */
package com.syvania.ctp.base;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * BaseAction routes a reply by its code, as every screen's request relies on: "0" goes to
 * onSuc(message, data), any other code to onFail(code, message).
 */
public class BaseActionTest {

    /**
     * Each handler appends one line here, so both the order of calls and their count can be
     * checked.
     */
    private final List<String> mCalls = new ArrayList<>();

    private final BaseAction<Map<String, String>> mAction = new BaseAction<Map<String, String>>() {
        @Override
        protected void onSuc(String message, Map<String, String> data) {
            mCalls.add("suc " + message + " " + data);
        }

        @Override
        protected void onFail(String code, String message) {
            mCalls.add("fail " + code + " " + message);
        }
    };

    private void reply(String json) {
        // The TypeToken keeps the generic Map type that erasure would otherwise lose, so data is
        // parsed as a Map<String, String>.
        BaseModel<Map<String, String>> model = new Gson().fromJson(json,
                new TypeToken<BaseModel<Map<String, String>>>() {
                }.getType());
        mAction.call(model);
    }

    @Test
    public void successCodeGoesToOnSucAndAnyOtherToOnFail() {
        reply("{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"order_id\":\"7\"}}");
        // A failing reply may carry data, but onFail gets only code and message, so order_id 8
        // never appears in the record.
        reply("{\"code\":\"4\",\"message\":\"请先缴纳押金\",\"data\":{\"order_id\":\"8\"}}");
        // "00" is not treated as zero. Only the exact string "0" counts as success.
        reply("{\"code\":\"00\",\"message\":\"bad\"}");
        // With no code field, the code is null. It goes to onFail as null instead of throwing.
        reply("{\"message\":\"no code\"}");

        assertEquals("suc ok {order_id=7}", mCalls.get(0));
        assertEquals("fail 4 请先缴纳押金", mCalls.get(1));
        assertEquals("fail 00 bad", mCalls.get(2));
        assertEquals("fail null no code", mCalls.get(3));
        // Exactly four calls prove that no reply reached both handlers or was dropped.
        assertEquals(4, mCalls.size());
    }
}
