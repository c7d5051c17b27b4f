/*
 * Shows the amount and transaction id of a completed wallet top-up and sends the user back to
 * MainActivity. AddMoneyWallet starts it with amount and transactionId extras; both must be
 * present, or the views keep their layout text. The back button and the system back key both start
 * MainActivity with CLEAR_TOP and NEW_TASK.
 */
package com.telsatec.videoapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ConfirmWalletPayment extends AppCompatActivity {

    TextView mAmountTextview;
    TextView mTransactionIdView;
    Button mBackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_wallet_payment);
        mAmountTextview = findViewById(R.id.confirm_amount_Textview);
        mTransactionIdView = findViewById(R.id.confirm_wallet_transactionIdView);
        mBackButton = findViewById(R.id.confirm_wallet_backButton);

        if (getIntent().hasExtra("amount") && getIntent().hasExtra("transactionId")) {
            mAmountTextview.setText(getIntent().getStringExtra("amount"));
            mTransactionIdView.setText(getIntent().getStringExtra("transactionId"));
        }

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first; MainActivity is then started, and any
        // screens above an existing instance are cleared.
        super.onBackPressed();
        Intent intent = new Intent(ConfirmWalletPayment.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
