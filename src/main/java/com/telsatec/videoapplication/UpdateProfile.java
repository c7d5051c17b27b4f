package com.telsatec.videoapplication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class UpdateProfile extends Fragment {

    EditText mName, mEmail;
    Button mSaveButton;
    UserSessionManager session;
    HashMap<String, String> user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_profile, container, false);
        mName = view.findViewById(R.id.update_profile_name);
        mEmail = view.findViewById(R.id.update_profile_email);
        mSaveButton = view.findViewById(R.id.update_profile_save);

        session = new UserSessionManager(getContext());
        user = session.getUserDetails();
        User user2 = User.getUserById(user.get("userId"), getContext());
        mName.setText(user2.getName());
        mEmail.setText(user2.getEmail());

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user3 = new User();
                user3.setUserId(Integer.parseInt(user.get("userId")));
                user3.setName(mName.getText().toString());
                user3.setEmail(mEmail.getText().toString());
                user3.UpdateProfile(user3, getContext());
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new Profile()).commit();
            }
        });
        return view;
    }
}
