// Stand-in for the LianLian Pay SDK's secure payer, which can't be had here: billing answers unpaid.
// No payment is made; the handler gets the SDK's result message with a ret_code other than "0000".
package com.bratetix.commonapp.llpay;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayer {

    /**
     * Hands handler a Message(what, JSON {ret_code, ret_msg, result_pay}) saying the order is unpaid.
     */
    public boolean pay(String orderJson, Handler handler, int what, Activity activity, boolean isTest) {
        JSONObject result = new JSONObject();
        try {
            result.put("ret_code", "1006");
            result.put("ret_msg", "支付未完成");
            result.put("result_pay", "UNPAID");
        } catch (JSONException e) {
            return false;
        }
        handler.sendMessage(handler.obtainMessage(what, result.toString()));
        return true;
    }
}
