/*
 * Lets a signed-in user top up a wallet through Razorpay checkout and records the credit in the
 * database. onCreate reads the session's user map, which startPayment later uses for the name,
 * email and phone in the checkout options. It also posts checkBalance, which shows the current
 * balance from the checkBalance procedure. The pay button opens checkout with the typed amount.
 * Razorpay then calls onPaymentSuccess, which calls the addMoneyToWallet procedure and moves to
 * ConfirmWalletPayment, or onPaymentError, which only shows a toast. The success callback reads
 * the amount from the text box again, so that text must stay as typed until checkout returns.
 */
package com.telsatec.videoapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;

import org.json.JSONObject;

public class AddMoneyWallet extends AppCompatActivity implements PaymentResultListener {

    private static final String TAG = "AddMoneyWallet";
    TextInputEditText mAmount;
    String userId;
    String description = "Money Added to Wallet";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money_wallet);

        // Loads the checkout resources ahead of time, so opening the payment screen later is
        // faster.
        Checkout.preload(getApplicationContext());
        mAmount = findViewById(R.id.add_money_amount_textbox);

        session = new UserSessionManager(getApplicationContext());
        user = session.getUserDetails();
        // userId is kept as a string and parsed to an int each time a procedure needs it.
        userId = user.get("userId");
        mBalanceView = findViewById(R.id.addmoney_wallet_balance_textview);

        // A zero delay still defers the balance query until onCreate has returned, because the
        // task is queued on the main looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkBalance();
            }
        },0);

        Button mPayButton = findViewById(R.id.btn_pay);

        mPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPayment();
            }
        });

        }

    public void checkBalance() {
        try {
            // With no network nothing is queried and the balance view keeps its layout text.
            if (CheckNetwork.isInternetAvailable(getApplicationContext())) //returns true if internet available
            {
                Connection connection = ConnectionClass.CONN(); //Connection Object
                String sql = "exec checkBalance ?";
                CallableStatement callableStatement = connection.prepareCall(sql);
                // A non-numeric userId throws here and is caught below, leaving the balance
                // unshown.
                callableStatement.setInt(1, Integer.parseInt(userId));
                ResultSet resultSet = callableStatement.executeQuery();
                // Only the first returned row is used.
                if (resultSet.next()) {
                    mBalanceView.setText(resultSet.getBigDecimal("wallet_balance").toString());
                }
                callableStatement.close();
                connection.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

        public void startPayment(){
        final Activity activity = this;
        final Checkout checkout = new Checkout();

        try {
            JSONObject options = new JSONObject();
            // user must already be set by onCreate; the name labels the checkout screen.
            options.put("name", user.get("name"));
            options.put("description", description);
            options.put("image", "http://videoapp.example/images/logo.png");
            options.put("currency", "INR");
            // Razorpay amounts are in the smallest currency unit, so appending two zeros turns
            // rupees into paise: typing 250 sends 25000.
            String payamount =  mAmount.getText().toString()+"00";
            options.put("amount", payamount);
            JSONObject preFill = new JSONObject();
            preFill.put("email", user.get("email"));
            preFill.put("contact", user.get("mobile"));
            options.put("prefill", preFill);

            // Opens the Razorpay screen; the result comes back through onPaymentSuccess or
            // onPaymentError on this activity.
            checkout.open(activity, options);
        } catch(Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    TextView mBalanceView;
    String vAmount;

    UserSessionManager session;
    HashMap<String, String> user;

    @SuppressWarnings("Deprecation")
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        try {
            Connection connection = ConnectionClass.CONN(); //Connection Object
            String sql = "exec addMoneyToWallet ?,?,?,?,?";
            CallableStatement callableStatement = connection.prepareCall(sql);
            callableStatement.setString(1, razorpayPaymentID);
            // The stored amount is the typed rupee value without the added zeros, so 250 is
            // recorded as 250.
            callableStatement.setInt(2, Integer.parseInt(mAmount.getText().toString()));
            callableStatement.setString(3, description);
            callableStatement.setInt(4, Integer.parseInt(userId));
            // The last argument marks the entry as a credit.
            callableStatement.setString(5, "+");

            callableStatement.executeUpdate();

            Intent intent = new Intent(AddMoneyWallet.this, ConfirmWalletPayment.class);
            intent.putExtra("amount", mAmount.getText().toString());
            intent.putExtra("transactionId", razorpayPaymentID);
            // CLEAR_TOP with NEW_TASK starts the confirmation screen, and finish removes this
            // screen so that back does not return to the payment form.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();

        } catch (Exception e) {
            // If recording fails, the user stays on this screen with no message; only the log
            // receives the error.
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }


    @Override
    public void onPaymentError(int code, String response) {
        try {
            Toast.makeText(this, "Payment failed: " + code + " " + response, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
