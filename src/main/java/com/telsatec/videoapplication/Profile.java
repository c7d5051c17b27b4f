/*
 * A fragment that shows the signed-in user's profile details and a QR code built from their mobile
 * number, and offers sign-out. When the network is available it wires the views and loads the User
 * on a worker thread, then fills the views via runOnUiThread. Otherwise it only starts
 * ErrorActivity. Sign-out clears Firebase, the Google client and the session, then restarts
 * MainActivity. ShowProfile fetches a user over a SOAP GetUserById call into profileUser, and
 * ProfileSync loads a User in the background to fill the name and email.
 */
package com.telsatec.videoapplication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.HashMap;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Profile extends Fragment{

    private String Tag;

    UserSessionManager session;
    /**
     * Session details map whose "userId" entry keys every profile load.
     */
    HashMap<String,String> user;

    TextView mEditProfile;
    TextView mName,mDiamond,mEmail,mMobile,mPromocode,mBarcodeValue;
    public static int WHITE = Color.WHITE;
    public static int BLACK = Color.BLACK;
    public static final int WIDTH = 500;
    Button mLogoutButton;

    GoogleSignInClient mGoogleSignInClient;
    GoogleSignInOptions gso;
    ImageView mProfileBackButton;
    private static final String TAG ="";

    String vName,vEmail,vPromocode,vDiamond;
    String vMobile="";
    String userId;

    User profileUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, and returned even on the offline path, where none of its
        // views are wired.
        View view=inflater.inflate(R.layout.activity_profile,container,false);

        // Configure Google Sign In
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(getContext(), gso);

        if(CheckNetwork.isInternetAvailable(getContext())) {

            session=new UserSessionManager(getContext());
            // When checkLogin() returns true, Signout runs at once. It needs session and
            // mGoogleSignInClient, which are both assigned above this line.
            if(session.checkLogin()){
                Signout();
            }
            mBarcodeValue=view.findViewById(R.id.profile_barcodevalue);
            mProfileBackButton=view.findViewById(R.id.profile_backButton);
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            mGoogleSignInClient = GoogleSignIn.getClient(getContext(), gso);
            mName = view.findViewById(R.id.profile_name);
            mDiamond = view.findViewById(R.id.profile_diamond);
            mEmail = view.findViewById(R.id.profile_email);
            mMobile = view.findViewById(R.id.profile_mobile);
            mPromocode = view.findViewById(R.id.profile_promocode);
            mLogoutButton = view.findViewById(R.id.profile_logout);
            mEditProfile = view.findViewById(R.id.profile_editTextView);
            mEditProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new UpdateProfile()).commit();
                }
            });
            ImageView imageView=view.findViewById(R.id.my_qrcode);
            session=new UserSessionManager(getContext());
            user=session.getUserDetails();
            profileUser=new User();
            // Captured on the main thread for the worker to use, since getActivity() returns null
            // once the fragment is detached.
            Activity activity = getActivity();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the worker thread; views are touched only inside runOnUiThread,
                    // because Android views must be changed on the main thread.
                    profileUser=User.getUserById(user.get("userId"),getContext());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mName.setText(profileUser.getName());
                            mEmail.setText(profileUser.getEmail());
                            mMobile.setText(profileUser.getMobile());
                            mDiamond.setText(profileUser.getDiamond());
                            // The promo code text is a fixed prefix followed by the user id.
                            mPromocode.setText("LSIU" + profileUser.getUserId());
                            // The QR payload is the Base64 text, without line breaks, of the
                            // mobile number plus the suffix, while the label shows the plain text.
                            // For example, mobile "9876543210" shows "9876543210@LSI" and encodes
                            // that string's Base64 form.
                            String url =Base64.encodeToString((profileUser.getMobile()+"@LSI").getBytes(),Base64.NO_WRAP);
                            String mobileStr=profileUser.getMobile()+"@LSI";
                            mBarcodeValue.setText(mobileStr);
                            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                            try {
                                // Encodes a 250 x 250 module matrix; on WriterException the image
                                // view stays empty.
                                BitMatrix bitMatrix = multiFormatWriter.encode(url, BarcodeFormat.QR_CODE, 250, 250);
                                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                                Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
                                imageView.setImageBitmap(bitmap);
                            } catch (WriterException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }).start();
            mLogoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Signout();
                }
            });
            mProfileBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }else{
            Intent i=new Intent(getContext(),ErrorActivity.class);
            startActivity(i);
        }
        return view;
    }

    /**
     * Signs out of Firebase synchronously and starts the Google sign-out asynchronously. It then
     * clears the session and starts MainActivity at once, without waiting for the Google callback.
     */
    private void Signout(){
        FirebaseAuth.
                getInstance().signOut();
        mGoogleSignInClient.signOut()
                .addOnCompleteListener((Activity) getContext(), new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        updateUI(null);
                    }
                });
        session.logoutUser();
        Intent i = new Intent(getContext(), MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity in the task, and NEW_TASK
        // lets it start in a new task if needed.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        getActivity().finish();
    }

    /**
     * Acts only for a null account; any non-null account leaves the screen as it is.
     */
    private void updateUI(GoogleSignInAccount account) {
        if (account == null) {
            session.logoutUser();
            Intent i = new Intent(getContext(), MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            getActivity().finish();
        }
    }

    /**
     * Makes a blocking SOAP 1.1 HTTP call, so it must run off the main thread. Any exception is
     * logged and leaves profileUser unchanged.
     */
    public void ShowProfile(final String userId){
        try{
            String NAMESPACE="http://videoapp.example/";
            String METHOD_NAME="GetUserById";
            String URL = "http://videoapp.example/VideoService.asmx";
            SoapObject request=new SoapObject(NAMESPACE,METHOD_NAME);
            request.addProperty("userId",userId);

            SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            // Marks the envelope for a .NET service so ksoap2 writes the parameters in the form
            // such a service expects.
            envelope.dotNet=true;
            envelope.setOutputSoapObject(request);

            Log.d(Tag," Show Profile UserId:"+userId);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            // The SOAPAction is the namespace followed by the method name.
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            // Only a response with exactly one property is read; any other count is ignored.
            if (response.getPropertyCount() == 1) {

                Log.d(Tag,"Response :"+response.toString());
                PropertyInfo info = new PropertyInfo();
                response.getPropertyInfo(0,info);
                Object property = response.getProperty(0);

                // The single property must be named "User" and be a complex object; the name,
                // email, mobile and "Blue_diamond" fields fill a new User.
                if (info.name.equals("User") && property instanceof SoapObject) {
                    SoapObject userObject = (SoapObject) property;
                    String name = userObject.getPrimitivePropertyAsString("Name");
                    Log.d("","Name:"+name);
                    String email = userObject.getPrimitivePropertyAsString("Email");
                    Log.d("","Email:"+email);
                    String mobile = userObject.getPrimitivePropertyAsString("Mobile");
                    userObject.getPrimitivePropertyAsString("Promocode");
                    String diamond = userObject.getPrimitivePropertyAsString("Blue_diamond");

                    profileUser=new User();
                    profileUser.setName(name);
                    profileUser.setEmail(email);
                    profileUser.setMobile(mobile);
                    profileUser.setDiamond(diamond);
                }
            }
        }catch(Exception e){
            Log.d(Tag,"Exception Error:"+e.toString());
        }
    }



    /**
     * Loads the user for the session's "userId" in the background and sets only the name and email
     * views afterwards. It needs user and the text views assigned, which only happens on the
     * online path of onCreateView.
     */
    public class ProfileSync extends AsyncTask<String,String,String>{

        /**
         * A blank User until doInBackground replaces it with the loaded one.
         */
        User loadedUser=new User();

        @Override
        protected String doInBackground(String... strings) {
            loadedUser=User.getUserById(user.get("userId"),getContext());
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mName.setText(loadedUser.getName());
            mEmail.setText(loadedUser.getEmail());
        }
    }

}
