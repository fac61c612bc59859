package com.syvania.ctp.network;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import java.util.Map;

public class SafeTypeAdapterFactoryTest {

    static class Reply {
        Map<String, Integer> counts;
        String name;
    }

    /** A value that fails part way through (a map with a key twice) leaves the fields after it to read. */
    @Test(timeout = 10000)
    public void theFieldsAfterAValueFailingPartWayStillRead() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new SafeTypeAdapterFactory()).create();
        Reply reply = gson.fromJson("{\"counts\":{\"a\":1,\"a\":2},\"name\":\"x\"}", Reply.class);
        assertEquals("x", reply.name);
    }
}
