/*
 * Shows contacts in a ListView, one row per Contact with its name and phone. A tap opens SendMoney
 * for that contact, passing its phone as the "mobile" extra.
 */
package com.telsatec.videoapplication;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ContactListAdapter extends ArrayAdapter<Contact> {

    /**
     * Layout id used for each row; it must contain contact_name and contact_phone TextViews.
     */
    int resource;

    public ContactListAdapter(Context context, int resource, ArrayList<Contact> contacts) {
        super(context, resource, contacts);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are. The texts and the click listener are set again on
        // every call, so a reused row never keeps an earlier contact.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        final Contact contact = getItem(position);
        ((TextView) convertView.findViewById(R.id.contact_name)).setText(contact.getContactName());
        ((TextView) convertView.findViewById(R.id.contact_phone)).setText(contact.getPhone());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SendMoney.class);
                intent.putExtra("mobile", contact.getPhone());
                getContext().startActivity(intent);
            }
        });
        return convertView;
    }
}
