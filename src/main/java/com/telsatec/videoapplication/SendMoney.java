/*
 * Shows a money-transfer form for the recipient whose mobile number arrives in the "mobile" intent
 * extra. In onCreate it reads the signed-in user's id from the session, then loads that user's
 * wallet balance, the recipient record and the sender record. A button press calls a database
 * stored procedure to move the typed amount and then opens SendSuccessPayment with the recipient's
 * name and amount. Any exception in that call shows one toast about the available balance, and the
 * shared connection is closed in finally either way.
 */
package com.telsatec.videoapplication;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.telsatec.videoapplication.wallet.Wallet;

import java.sql.CallableStatement;
import java.util.HashMap;

public class SendMoney extends AppCompatActivity {

    /**
     * Views bound in onCreate; mAmountTextbox is read again each time SendMoney() runs.
     */
    TextView mSendName,mSenderMobile,mAvailableBalance;
    TextInputEditText mAmountTextbox;
    Button mSendButton;
    String[] vSenderDetail = null;
    /**
     * SenderUser is the recipient found by mobile number and myUser the signed-in user;
     * SendMoney() uses both ids and names, so both must be set by onCreate first.
     */
    User SenderUser,myUser;
    String bal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_money);
        mSendName = findViewById(R.id.send_money_nameTextView);
        mSenderMobile = findViewById(R.id.send_money_mobileTextView);
        mSendButton = findViewById(R.id.btn_sendmoney);
        mAmountTextbox = findViewById(R.id.send_money_amount_textbox);
        mAvailableBalance = findViewById(R.id.send_money_wallet_available_balance_textview);

        Intent myintent = getIntent();
        String senderMobile = myintent.getStringExtra("mobile");
        mSenderMobile.setText(senderMobile);
        // Session class instance
        UserSessionManager session = new UserSessionManager(getApplicationContext());

        // get user data from session
        HashMap<String, String> user = session.getUserDetails();
        // user id
        String userId = user.get("userId");
        // Integer.parseInt throws NumberFormatException when the session holds no "userId" or a
        // non-numeric one, which ends onCreate before any view text is set.
        int id = Integer.parseInt(userId);
         bal = Wallet.getWalletBalance(id);
        SenderUser = Wallet.getSenderDetail(senderMobile);
        myUser = User.getUserById(id);

        // The balance string is shown exactly as returned, prefixed with "Rs. ".
        mAvailableBalance.setText("Rs. "+bal);
        mSendName.setText(SenderUser.getName());

        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Handler is created on the main thread, so SendMoney() runs there 10 ms after
                // the click handler returns.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        SendMoney();
                    }
                }, 10);

            }
        });
    }
    /**
     * Procedure arguments in order: sender id, recipient id, integer amount, sender-side message,
     * recipient-side message. With amount "50" the fourth argument reads "<sender> send  Rs.50 to
     * <recipient>".
     */
    public void SendMoney(){
        try {
            String amount = mAmountTextbox.getText().toString();
            CallableStatement cs = ConnectionClass.CONN().prepareCall("exec sendMoney ?,?,?,?,?");
            cs.setInt(1,myUser.getUserId());
            cs.setInt(2,SenderUser.getUserId());
            // Empty or non-numeric text throws here, before executeUpdate, and lands in the catch
            // below.
            cs.setInt(3,Integer.parseInt(amount));
            cs.setString(4,myUser.getName()+" send  Rs."+amount+" to "+SenderUser.getName());
            cs.setString(5,SenderUser.getName()+" has received Rs."+amount+" from "+myUser.getName());
            cs.executeUpdate();
            Intent send = new Intent(SendMoney.this, SendSuccessPayment.class);
            send.putExtra("rName", SenderUser.getName());
            send.putExtra("rAmount", amount);
            // CLEAR_TOP plus NEW_TASK are also used by SendSuccessPayment when it returns to
            // MainActivity.
            send.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(send);
        }catch (Exception e){
            // Every exception in the try block, whether from parsing, the database or starting the
            // next screen, gets this same message.
            Toast.makeText(getApplicationContext(),"Amount is greater than Available Balance", Toast.LENGTH_SHORT).show();
        }finally {
            ConnectionClass.CloseConnection();
        }
    }
    /**
     * doInBackground returns a fixed string, and the pre and post hooks only call super.
     */
    private class SyncSendMoneyData extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String r) {
            super.onPostExecute(r);
        }

        @Override
        protected String doInBackground(String... params) {
            return "send money background ";
        }
    }
}
