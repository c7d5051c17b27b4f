/*
 * Shows the signed-in user's wallet balance and a list of wallet entries, both keyed by the
 * session's "userId". The balance is fetched by a callback posted to the main thread. The entries
 * are loaded by SyncPassbookData, which replaces arrayList in the background and binds the list
 * view through initAdapter once it finishes.
 */
package com.telsatec.videoapplication;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telsatec.videoapplication.wallet.Wallet;
import com.telsatec.videoapplication.wallet.WalletDetail;
import com.telsatec.videoapplication.wallet.WalletDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class PassBookActivity extends AppCompatActivity {

    TextView mAvailableBalance;
    ListView mHistoryListView;
    UserSessionManager session;
    /**
     * Session details map; its "userId" value must be a decimal integer string, or
     * Integer.parseInt throws NumberFormatException in both loaders.
     */
    HashMap<String,String> user;
    String vAmount;
    /**
     * Starts empty and is replaced wholesale in doInBackground, so the adapter is only built after
     * the task has finished.
     */
    ArrayList<WalletDetail> arrayList;
    WalletDetailAdapter walletDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_book);
        mAvailableBalance=findViewById(R.id.passbook_wallet_textView);
        mHistoryListView=findViewById(R.id.passbook_history_listview);
        session=new UserSessionManager(getApplicationContext());
        user=session.getUserDetails();
        arrayList=new ArrayList<>();
        // Handler() binds to the calling thread's looper, so this runnable runs on the main thread
        // 100 ms after onCreate, and the balance lookup runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vAmount = Wallet.getWalletBalance(Integer.parseInt(user.get("userId")));
                mAvailableBalance.setText(" Rs." + vAmount + "/-");
            }
        },100);
        new SyncPassbookData().execute("");
    }

    /**
     * Wraps whatever list arrayList points to now; it is called from onPostExecute after loading.
     */
    public void initAdapter(){
        walletDetailAdapter=new WalletDetailAdapter(this,arrayList);
        mHistoryListView.setAdapter(walletDetailAdapter);
    }

    private class SyncPassbookData extends AsyncTask<String,String,String> {

        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            progress=ProgressDialog.show(PassBookActivity.this,"Loading","Please Wait...",true);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs off the UI thread and writes the outer field, which onPostExecute reads
            // afterwards.
            arrayList=WalletDetail.getUserWalletDetail(Integer.parseInt(user.get("userId")));
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            if(progress.isShowing()){
                progress.dismiss();
            }
            // A null result leaves the list view without an adapter, so it shows nothing.
            if(arrayList!=null) initAdapter();
        }
    }
}
