/*
 * Lets the user look up a device contact by name and fills the mobile field with its number.
 * Submitting a search query calls getPhoneNumber, which returns at most one match, and that number
 * is written into the EditText. Text changes alone do nothing.
 */
package com.telsatec.videoapplication;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;

public class PayUserMoney extends AppCompatActivity {
    EditText mMobile;
    ArrayList<Contact> contactList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_user_money);
        SearchView mSearchView=findViewById(R.id.contact_searchView);
        mMobile=findViewById(R.id.pay_user_mobileTextbox);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                contactList=getPhoneNumber(query,getApplicationContext());
                // When nothing matches, the field keeps its earlier content.
                if (!contactList.isEmpty()) {
                    mMobile.setText(contactList.get(0).getPhone());
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    /**
     * Matches display names containing name, using LIKE with % on both sides, and returns a list
     * of zero or one Contact. With no sort order given, which row comes first is left to the
     * contacts provider.
     */
    public ArrayList<Contact> getPhoneNumber(String name, Context context) {

        ArrayList<Contact> nameList = new ArrayList<>();
        String ContactName = null, ContactNumber=null;
        String selection = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " like ?";
        String[] selectionArgs = new String[]{"%" + name + "%"};
        String projection[] = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};

        Cursor contactCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, selection, selectionArgs, null);

        // only the first matching contact is taken
        if (contactCursor.moveToFirst()) {
            // Indexes 0 and 1 follow the projection order: display name, then number.
            ContactName = contactCursor.getString(0);
            ContactNumber = contactCursor.getString(1);
            nameList.add(new Contact(ContactName, ContactNumber));
        }
        contactCursor.close();
        return nameList;
    }
}
