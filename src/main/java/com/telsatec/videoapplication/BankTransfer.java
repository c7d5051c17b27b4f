/*
 * Shows the bank transfer screen from activity_bank_transfer; it has no logic of its own.
 */
package com.telsatec.videoapplication;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BankTransfer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_transfer);
    }
}
