/*
 * Activity where the user enters a referral code or skips straight to MainActivity. Mobile, email
 * and via come from the launching intent. Submit lowercases the code, stores it on a User, and
 * then sends it through User's email method when via is "email", or through its mobile method
 * otherwise. SubmitReferCode is a separate path: it passes a user id and a code to a stored
 * procedure through ConnectionClass and closes the connection in a finally block.
 */
package com.telsatec.videoapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.sql.CallableStatement;

public class refer_code extends AppCompatActivity {

    Button mSkipButton;
    Button mSubmitButton;
    EditText mReferCodeTextbox;
    /**
     * Stays null unless the launching intent carries a mobile extra.
     */
    private String mobile = null;
    private String email = null;
    String via = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_code);

        mSkipButton = findViewById(R.id.refer_skip_button);


        if (getIntent().hasExtra("mobile")) {
            mobile = getIntent().getStringExtra("mobile");
        }

        // Email is read only when a via extra exists, so an intent that carries email but no via
        // leaves email null.
        if(getIntent().hasExtra("via")){
            email = getIntent().getStringExtra("email");
            via = getIntent().getStringExtra("via");
        }

        mSubmitButton = findViewById(R.id.refer_submit_button);
        mReferCodeTextbox = findViewById(R.id.referral_code_editText);

        mSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(refer_code.this,MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final User user = new User();

                // The code is lowercased before sending, so "ABC12" is submitted as "abc12".
                user.setPromocode(mReferCodeTextbox.getText().toString().toLowerCase());

                // The click listener already runs on the UI thread, so runOnUiThread executes this
                // Runnable immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Nothing is submitted when the intent has no via extra; any via value
                        // other than "email" takes the mobile path.
                        if(getIntent().hasExtra("via")){

                            String via = getIntent().getStringExtra("via");

                            if(via.equals("email")) {
                                user.setEmail(email);
                                user.EmailPromocodeSubmit(user,getApplicationContext());
                            }else{

                                user.setMobile(mobile);
                                user.SoapUserPromocodeSubmit(user,getApplicationContext());
                            }

                        }



                    }
                });


            }
        });

    }

    public void SubmitReferCode(int userId,String referCode){
        try{
            // The two placeholders take the user id and then the code, in that order.
            CallableStatement cs = ConnectionClass.CONN().prepareCall("exec submitReferCode ?,?");
            cs.setInt(1,userId);
            cs.setString(2,referCode);
            cs.executeUpdate();

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Runs after both success and exceptions, so the connection is closed on either path.
            ConnectionClass.CloseConnection();
        }
    }
}
