/*
 * Shows a single scan button that starts ScannerBarcodeActivity; the activity keeps no state.
 */
package com.telsatec.videoapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class PayScan extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_scan);
        Button mScanButton=findViewById(R.id.buttonScanBarcode);
        mScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so Back from the scanner returns here.
                Intent i=new Intent(getApplicationContext(),ScannerBarcodeActivity.class);
                startActivity(i);
            }
        });
    }
}
