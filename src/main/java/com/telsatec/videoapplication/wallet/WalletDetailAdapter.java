/*
 * Shows wallet entries in a list, each as a two-line row on the platform's simple_list_item_2
 * layout. The top line holds the sign, amount and description, and the line below holds the date
 * and any payment id.
 */
package com.telsatec.videoapplication.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class WalletDetailAdapter extends ArrayAdapter<WalletDetail> {

    public WalletDetailAdapter(Context context, ArrayList<WalletDetail> walletDetails) {
        super(context, android.R.layout.simple_list_item_2, walletDetails);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row scrolled out of view comes back as convertView and is reused, so only a fresh row
        // is inflated. It is inflated without attaching to the parent, because the list adds the
        // returned view itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Worked example: with sign "-", amount 50 and no payment id, the rows read "- Rs.50
        // description" and the bare date. With a payment id, the date is followed by two spaces
        // and the id.
        WalletDetail detail = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(detail.getSign() + " Rs." + detail.getAmount() + "  " + detail.getDescription());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(detail.getPaymentId() == null ? detail.getDate() : detail.getDate() + "  " + detail.getPaymentId());
        return convertView;
    }
}
