/*
 * Shows a booked call's details from the intent extras and, when the pay button is tapped, builds
 * Razorpay options and opens the checkout. The activity also acts as the checkout's
 * PaymentResultListener. Both result callbacks, and any failure while building the options, write
 * the outcome into resultTv.
 */
package com.talbenor.freeco.Payment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.talbenor.freeco.R;

import org.json.JSONObject;

/**
 * Pays for a booked call: shows the booking and opens the Razorpay checkout for its price.
 */
public class PaymentActivity extends AppCompatActivity implements PaymentResultListener {

    private TextView resultTv;
    /**
     * These extras are kept in fields because startPayment reads them later, when the button is
     * tapped.
     */
    private String collegename, price, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        collegename = getIntent().getStringExtra("collegename");
        price = getIntent().getStringExtra("price");
        phone = getIntent().getStringExtra("phone");

        ((TextView) findViewById(R.id.paymentCollegeTv)).setText(collegename);
        ((TextView) findViewById(R.id.paymentPriceTv)).setText("Price: " + price);
        ((TextView) findViewById(R.id.paymentDateTv)).setText("Date: " + getIntent().getStringExtra("date"));
        ((TextView) findViewById(R.id.paymentTimeTv)).setText("Time: " + getIntent().getStringExtra("time"));
        ((TextView) findViewById(R.id.paymentPhoneTv)).setText("Phone: " + phone);
        resultTv = findViewById(R.id.paymentResultTv);

        findViewById(R.id.payBt).setOnClickListener(v -> startPayment());
    }

    /** Razorpay takes the amount in paise. */
    private void startPayment() {
        try {
            JSONObject options = new JSONObject();
            options.put("name", "FreeCo");
            options.put("description", "Counselling call: " + collegename);
            options.put("currency", "INR");
            // Rounding removes binary floating-point error. For example, "19.99" gives
            // 1998.9999999999998 when multiplied by 100, which rounds to 1999 paise. A missing or
            // non-numeric price throws here and lands in the catch below.
            options.put("amount", Math.round(Double.parseDouble(price) * 100));
            JSONObject prefill = new JSONObject();
            // Prefilling the contact puts the booking's phone number into the checkout form.
            prefill.put("contact", phone);
            options.put("prefill", prefill);
            new Checkout().open(this, options);
        } catch (Exception e) {
            // Any exception while building the options or opening the checkout is reported through
            // the same path as a checkout failure, with the INVALID_OPTIONS code and the
            // exception's message.
            onPaymentError(Checkout.INVALID_OPTIONS, e.getMessage());
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        resultTv.setText("Payment successful: " + razorpayPaymentId);
    }

    @Override
    public void onPaymentError(int code, String response) {
        resultTv.setText("Payment failed: " + response);
    }
}
