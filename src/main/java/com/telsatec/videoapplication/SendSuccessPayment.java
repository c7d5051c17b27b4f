/*
 * Confirmation screen that reads the "rName" and "rAmount" string extras put by SendMoney and
 * shows them unchanged in two text views. The on-screen back button and the system back key both
 * start MainActivity with CLEAR_TOP and NEW_TASK flags. The back key also finishes this screen
 * through super.onBackPressed() before doing so.
 */
package com.telsatec.videoapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SendSuccessPayment extends AppCompatActivity {
    Button back;
    TextView mRName,mRAmount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_success_payment);


        Intent intent = getIntent();
        // A missing extra gives null, and TextView.setText(null) shows empty text.
        String Amount = intent.getStringExtra("rAmount");
        String Name = intent.getStringExtra("rName");

        mRAmount = findViewById(R.id.send_success_amount_TextView);
        mRName = findViewById(R.id.send_success_userNameTextView);


        mRAmount.setText(Amount);
        mRName.setText(Name);

        // The button starts MainActivity but does not finish this activity itself.
        back = findViewById(R.id.send_money_success_wallet_backButton);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent main = new Intent(getApplicationContext(), MainActivity.class);
                main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(main);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // super finishes this activity first, and MainActivity is started afterwards.
        super.onBackPressed();
        Intent main = new Intent(this, MainActivity.class);
        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(main);
    }
}
