// Stand-in for Umeng push's message entity (com.umeng.message.entity): the push server can't be
// reached here. It reads the message JSON:
// {"display_type":"notification"|"custom","body":{"title":..,"text":..,"ticker":..},"extra":{"i":".."}}
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String display_type;
    public String title;
    public String text;
    public String ticker;
    public Map<String, String> extra = new HashMap<>();
    private final String mJson;

    /**
     * This stub reads only display_type, the title, text and ticker of body, and the extra map;
     * the library's UMessage reads further fields, such as the message id.
     */
    public UMessage(JSONObject json) throws JSONException {
        mJson = json.toString();
        display_type = json.getString("display_type");
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        ticker = body.optString("ticker");
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            Iterator<String> keys = extras.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }

    @Override
    public String toString() {
        return mJson;
    }
}
