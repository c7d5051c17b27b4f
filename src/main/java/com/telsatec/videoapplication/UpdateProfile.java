/*
 * Edits the logged-in user's name and email. On creation it reads the userId from the session,
 * loads that user through User.getUserById and fills both fields. The save button sends a new User
 * carrying only that id, name and email to UpdateProfile, then swaps the Profile fragment into
 * fragment_container.
 */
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
        User profileUser = User.getUserById(user.get("userId"), getContext());
        mName.setText(profileUser.getName());
        mEmail.setText(profileUser.getEmail());

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User updatedUser = new User();
                // The session must hold a numeric userId: parseInt throws on a null or non-numeric
                // value, while "42" becomes 42.
                updatedUser.setUserId(Integer.parseInt(user.get("userId")));
                updatedUser.setName(mName.getText().toString());
                updatedUser.setEmail(mEmail.getText().toString());
                updatedUser.UpdateProfile(updatedUser, getContext());
                // Replaces this fragment in the same container MainActivity uses, so the host
                // activity must have a fragment_container view.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new Profile()).commit();
            }
        });
        return view;
    }
}
