// Stand-in for the Alipay SDK's pay screen, which can't be had here: billing answers unpaid.
// It takes the order the recharge screen hands it, pays nothing and finishes reporting it unpaid.
package com.bratetix.commonapp.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class AliPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String orderid = getIntent().getStringExtra("orderid");
        String price = getIntent().getStringExtra("price");
        Toast.makeText(this, "支付宝支付未完成：订单 " + orderid + "（" + price + "元）未支付", Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
