// Stand-in for UMVerify's UMTokenRet (com.umeng.umverify.model): a parsed answer; fromJson gives empty fields
// (null) for text that is not a JSON object.
package com.umeng.umverify.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UMTokenRet {
    private String code;
    private String token;

    public static UMTokenRet fromJson(String json) {
        UMTokenRet ret = new UMTokenRet();
        try {
            JSONObject object = new JSONObject(json);
            ret.code = object.optString("code", null);
            ret.token = object.optString("token", null);
        } catch (JSONException | NullPointerException ignored) {
            // not an answer: fields stay null
        }
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
