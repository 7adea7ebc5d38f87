/*
 * Lays out a one-column payment screen in code and sends the typed link to any app that handles
 * it. Pay fires an ACTION_VIEW intent for result with request code 1. onActivityResult hands the
 * returned intent to a BackendTask of kind 8, with this activity as the callback, and the answer
 * comes back through onResult into the result view.
 */
package com.ramaco.rama567;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActivityOutcome;
import unnamed.BackendTask;
import unnamed.PaymentCallback;

/** The payment screen: a UPI payment link, Pay, and the payment's result. */
public class MainActivity extends Activity implements PaymentCallback, View.OnClickListener {
    public PaymentCallback paymentCallback;

    public EditText link;

    public Button pay;

    public TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        this.link = new EditText(this);
        this.link.setHint("upi://pay?pa=…&am=…");
        this.pay = new Button(this);
        this.pay.setText("Pay");
        this.pay.setOnClickListener(this);
        this.result = new TextView(this);
        layout.addView(this.link);
        layout.addView(this.pay);
        layout.addView(this.result);
        setContentView(layout);
    }

    @Override
    public void onClick(View view) {
        this.paymentCallback = this;
        startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(this.link.getText().toString())), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither the request code nor the result code is checked, so every answer goes on,
        // including a cancelled one with null data. The test expects null data to show FAILURE
        // with a cancellation text.
        new BackendTask(8, this).handleResult(new ActivityOutcome(data));
    }

    @Override
    public void onResult(String status, String response, String txnId) {
        this.result.setText("Status: " + status + ", TxnId: " + txnId + "\n" + response);
    }
}
