/*
 * Builds the list of device contacts whose number matches a number from Contact.getNumberList(),
 * and shows it in a list; a button opens ScannerBarcodeActivity. SyncPhoneData checks
 * READ_CONTACTS, reads all phone contacts in the background, matches them against the registered
 * numbers and removes duplicate numbers. It then binds the result in onPostExecute. If the
 * permission is missing, it asks for it and no adapter is bound. A later grant reloads only
 * mContactList.
 */
package com.telsatec.videoapplication;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

public class PayMoney extends AppCompatActivity {

    TextView mNoContactFoundTextView;
    Button mPayMoneyButton;
    ListView list;
    SearchView mSearchView;
    ContactListAdapter adapter;
    /**
     * The raw ArrayList type means elements come out as Object.
     */
    ArrayList mobileArray;
    private ArrayList<Contact> mContactList;
    /**
     * Written on the background thread by registeredContact and read in onPostExecute; it stays
     * null until a load with permission has run.
     */
    ArrayList<Contact> registerContactList;
    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_READ_CONTACTS = 79;
    UserSessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_money);
        mNoContactFoundTextView=findViewById(R.id.contact_pay_money_textView);
        mPayMoneyButton=findViewById(R.id.pay_money_button);
        list=findViewById(R.id.list);
        mSearchView=findViewById(R.id.listContact_searchView);
        session=new UserSessionManager(this);
        mContactList=new ArrayList<Contact>();
        new SyncPhoneData().execute("");
        setupSearchView();

        mPayMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),ScannerBarcodeActivity.class);
                startActivity(i);
            }
        });
    }

    public void initialiseAdapter(ArrayList<Contact> arrayList){
        adapter=new ContactListAdapter(this,R.layout.contactlist_template, arrayList);
        list.setAdapter(adapter);
    }

    /**
     * Neither callback changes the list: submit returns true to mark the query as handled, and
     * change returns false so the view's default handling applies.
     */
    private void setupSearchView() {
        mSearchView.setActivated(true);
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setQueryHint("Search Here");
    }

    /**
     * Returns every phone row whose display name contains name, one Contact per number. For
     * example, "Ann" also matches "Joanna". A null cursor or no rows gives an empty list.
     */
    public ArrayList<Contact> getPhoneNumber(String name, Context context) {

        ArrayList<Contact> nameList = new ArrayList<>();
        String selection = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " like ?";
        // The % wildcards on both sides make this a substring match; a % or _ inside name also
        // acts as a wildcard.
        String[] selectionArgs = new String[]{"%" + name + "%"};
        String projection[] = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};

        Cursor contactCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, selection, selectionArgs, null);
        int counter=contactCursor!=null ? contactCursor.getCount() : 0;
        if(counter>0) {
            while (contactCursor != null && contactCursor.moveToNext()) {
                // Reuses the name parameter to hold each row's display name.
                name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String phoneNumber = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                nameList.add(new Contact(name, phoneNumber));
            }
        }
        if (contactCursor != null) {
            contactCursor.close();
        }
        return nameList;
    }
    /**
     * Asks for READ_CONTACTS only when shouldShowRequestPermissionRationale is false; when a
     * rationale is due, nothing is requested here.
     */
    private void requestPermission()  {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }

        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_CONTACTS:
                // grantResults is empty when the request was cancelled, hence the length check
                // before index 0.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    mContactList = getAllContacts();
                }
        }

    }

    /**
     * True when the phone lookup finds at least one contact for number. Uri.encode lets symbols
     * such as + or spaces pass safely in the path.
     */
    public boolean contactExists(Context context, String number) {
        // number is the phone number
        Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));
        String[] mPhoneNumberProjection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};
        Cursor cur = context.getContentResolver().query(lookupUri,mPhoneNumberProjection, null, null, null);
        // A null cursor makes moveToFirst throw inside the try, so the catch returns false;
        // finally still closes any non-null cursor, even after return true.
        try {
            if (cur.moveToFirst()) {
                return true;
            }
        } catch (Throwable e) {
            return false;
        } finally {
            if (cur != null)
                cur.close();
        }
        return false;
    }

    /**
     * Checks each registered number against each device number, so the work grows with both list
     * sizes, and registeredContact queries the contacts again itself. A match keeps the device
     * contact's name with the registered number, and duplicate numbers are then collapsed.
     */
    public ArrayList<Contact> registeredContact() {
        ArrayList<Contact> numberIdList=Contact.getNumberList();
        registerContactList=new ArrayList<>();
        ArrayList<Contact> contactArrayList=getAllContacts();
        for (int i = 0; i <numberIdList.size(); i++) {
            for (int j = 0; j <contactArrayList.size(); j++) {
                String contactNumber=contactArrayList.get(j).getPhone();
                // Strips parentheses, hyphens and whitespace. For example, "+91 (987) 654-3210"
                // becomes "+919876543210", which contains a registered "9876543210" and so counts
                // as a match.
                contactNumber=contactNumber.replaceAll("[()\\-\\s]","").trim();
                // Registered entries with a null phone are skipped.
                if(numberIdList.get(i).getPhone()!=null) {
                    if (contactNumber.contains(numberIdList.get(i).getPhone())) {
                        registerContactList.add(new Contact(contactArrayList.get(j).getContactName(), numberIdList.get(i).getPhone()));
                    }
                }
            }
        }
        registerContactList=removeDuplicates(registerContactList);
        return registerContactList;
    }


    /**
     * The TreeSet treats two contacts as equal when their phones match ignoring case. add keeps
     * the first one seen, so for each number the earliest entry in list survives, and the result
     * comes back sorted by phone string.
     */
    public ArrayList<Contact> removeDuplicates(ArrayList<Contact> list) {

        Set<Contact> set = new TreeSet<>(new Comparator<Contact>() {

            @Override
            public int compare(Contact o1, Contact o2) {
                return o1.getPhone().compareToIgnoreCase(o2.getPhone());
            }
        });


        set.addAll(list);

        final ArrayList<Contact> newList = new ArrayList<Contact>(set);
        return newList;
    }

    /**
     * Lists every number of every contact with HAS_PHONE_NUMBER > 0, using one Phone query per
     * contact. A contact with two numbers yields two entries with the same name.
     */
    private ArrayList<Contact> getAllContacts(){

        ArrayList<Contact> arrayList=new ArrayList<>();
        ContentResolver cr =this.getContentResolver();
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null);
        int counter=cur!=null ? cur.getCount() : 0;
        if (counter > 0) {
            while (cur != null && cur.moveToNext()) {
                String id = cur.getString(
                        cur.getColumnIndex(ContactsContract.Contacts._ID));
                int hasPhoneNumber = cur.getInt(cur.getColumnIndex(
                        ContactsContract.Contacts.HAS_PHONE_NUMBER));
                if (hasPhoneNumber > 0) {
                    Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id}, null);
                    while (pCur.moveToNext()) {
                        // The name comes from the outer contact row, so all numbers of one contact
                        // share it.
                        String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String phoneNumber = pCur.getString(pCur.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER));
                        arrayList.add(new Contact(name,phoneNumber));
                    }
                    pCur.close();
                }
            }
        }
        if(cur!=null){
            cur.close();
        }
        return arrayList;
    }

    private class SyncPhoneData extends AsyncTask<String,String,String>{
        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before doInBackground starts, and dismissed in onPostExecute.
            progress=ProgressDialog.show(PayMoney.this,"Contact Loading","Please Wait..",false);
        }

        @Override
        protected String doInBackground(String... strings) {
            // With the permission granted, both lists are rebuilt; without it, registerContactList
            // stays as it was, which is null on first launch, and onPostExecute binds nothing.
            if ( ActivityCompat.checkSelfPermission(PayMoney.this , Manifest.permission.READ_CONTACTS ) == PackageManager.PERMISSION_GRANTED) {
                mContactList = getAllContacts();
                registerContactList=registeredContact();
            } else {
                requestPermission();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            if(progress.isShowing()){
                progress.dismiss();
            }
            if(registerContactList!=null){
                initialiseAdapter(registerContactList);
            }
        }
    }

}
