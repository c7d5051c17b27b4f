/*
 * Fragment showing a wallet dashboard of four cards, each of which opens its own activity.
 * onCreateView inflates the layout and looks up the cards. It then attaches a click listener to
 * each card that starts the matching activity with FLAG_ACTIVITY_NEW_TASK.
 */
package com.telsatec.videoapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

public class WalletDashboard extends Fragment {

    /**
     * Card views are held only so that onCreateView can attach listeners to them.
     */
    CardView mPayCardView,mAddMoneyCardView,mPassbookCardView,mHistoryCardView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.wallet_dasboard, container, false);

        mPayCardView = view.findViewById(R.id.dashboard_wallet_pay_cardView);
        mAddMoneyCardView = view.findViewById(R.id.dashboard_wallet_addMoney_cardView);
        // The passbook card's id is spelled dasboard in the layout, unlike the other three.
        mPassbookCardView = view.findViewById(R.id.dasboard_wallet_passbook_cardView);
        mHistoryCardView = view.findViewById(R.id.dashboard_wallet_history_cardView);


        mPayCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() returns the host activity while the fragment is attached.
                Intent intent = new Intent(getContext(),PayMoney.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        mAddMoneyCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),AddMoneyWallet.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        mPassbookCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),PassBookActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


        // The history card opens BankTransfer.
        mHistoryCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),BankTransfer.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });




        return view;
    }
}
