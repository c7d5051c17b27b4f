/*
 * Scans a QR code with the camera and, when it holds a payment code, opens SendMoney for the
 * mobile number in it. Scanning is one-shot: decodeSingle delivers one result to barcodeResult,
 * which hands its text to handleResult. An invalid code shows a toast and re-arms the scan; a
 * valid one starts SendMoney and finishes this screen. onResume and onPause start and stop the
 * camera preview along with the activity.
 */
package com.telsatec.videoapplication;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ScannerBarcodeActivity extends AppCompatActivity implements BarcodeCallback {

    DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_barcode);
        barcodeView = findViewById(R.id.barcode_scanner);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        barcodeView.decodeSingle(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        handleResult(result.getText());
    }

    // a code made by Profile is Base64 of mobile + "@LSI"
    public void handleResult(String text) {
        String value;
        try {
            // Text that is not Base64 makes decode throw. The empty string then fails the suffix
            // check below.
            value = new String(Base64.decode(text, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            value = "";
        }
        if (value.endsWith("@LSI")) {
            Intent intent = new Intent(ScannerBarcodeActivity.this, SendMoney.class);
            // Strips the four-character suffix, so a decoded "12345@LSI" becomes the mobile
            // "12345".
            intent.putExtra("mobile", value.substring(0, value.length() - 4));
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "Invalid QR Code", Toast.LENGTH_SHORT).show();
            barcodeView.decodeSingle(this);
        }
    }
}
