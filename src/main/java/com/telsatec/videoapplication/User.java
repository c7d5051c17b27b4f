/*
 * Holds one user's profile fields and wraps the account calls an Android client makes:
 * registration, login, OTP and promocode submission, existence checks and profile lookups. Most
 * methods copy fields from the User passed in into a ksoap2 request for one .asmx endpoint, make a
 * blocking HTTP call, then read either a primitive number or a "User" element from the reply.
 * Successful lookups hand name, mobile, email and id to UserSessionManager and often start
 * MainActivity. Three methods query a database through ConnectionClass instead. Failures become
 * default return values, log lines, Util2 messages or Toasts posted to the main looper.
 */
package com.telsatec.videoapplication;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.telsatec.videoapplication.Model.Util2;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Instances act both as data carriers and as the receiver for service calls. The requests are
 * built from the User argument rather than from this, so even a new, empty instance can issue a
 * request on behalf of another.
 */
public class User {
    private String name, email, mobile, photo;
    private int userId;
    private String password;
    private String created_date;
    private String promocode;
    private String diamond;
    private String forgot_otp;
    private String mobile_verify;
    private String mobile_OTP;
    private String email_verity;
    /**
     * Held as an int, unlike mobile_OTP, and sent as an int property by EmailOTPSubmit. A User
     * whose email_OTP was never set sends 0, the field's default.
     */
    private int email_OTP;
    /**
     * Static so that the static getUserById(String, Context) can log with it. Instance methods log
     * with the instance field Tag instead.
     */
    private static final String TAG = "";
    private String Tag;
    private String FranchisePromocode;
    private String deviceId;

    /**
     * Assigned only by getUserDataByEmail, which replaces it with a fresh manager on each
     * successful lookup. Other methods in this class build their own local UserSessionManager and
     * do not read this field.
     */
    UserSessionManager session;



    public int getEmail_OTP() {
        return email_OTP;
    }

    public void setEmail_OTP(int email_OTP) {
        this.email_OTP = email_OTP;
    }

    public String getEmail_verity() {
        return email_verity;
    }

    public void setEmail_verity(String email_verity) {
        this.email_verity = email_verity;
    }

    public String getMobile_OTP() {
        return mobile_OTP;
    }

    public void setMobile_OTP(String mobile_OTP) {
        this.mobile_OTP = mobile_OTP;
    }

    public String getMobile_verify() {
        return mobile_verify;
    }

    public void setMobile_verify(String mobile_verify) {
        this.mobile_verify = mobile_verify;
    }

    public String getForgot_otp() {
        return forgot_otp;
    }

    public void setForgot_otp(String forgot_otp) {
        this.forgot_otp = forgot_otp;
    }

    public String getDiamond(){
        return diamond;
    }

    public void setDiamond(String diamond){
        this.diamond = diamond;
    }

    public void setPromocode(String Promocode){
        this.promocode = Promocode;
    }

    public String getPromocode(){
        return promocode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    /**
     * Sends mobile, deviceId and password to MobileRegister. The reply is only logged, so the
     * caller gets no result. A Toast must be shown from the main thread, so the error path posts
     * it through a Handler on the main looper. This lets the method itself be called from a worker
     * thread.
     */
    public void mobileRegister(User user, Context context){
        try {
            String METHOD_NAME = "MobileRegister";
            SoapObject request = new SoapObject("http://videoapp.example/", METHOD_NAME);
            request.addProperty("mobile", user.getMobile());
            request.addProperty("deviceId", user.getDeviceId());
            request.addProperty("password", user.getPassword());


            // SOAP 1.1 envelope with the dotNet flag set, so ksoap2 uses the encoding .NET
            // services use. Every method below repeats this same setup with the same endpoint URL
            // and namespace.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            String URL = "http://videoapp.example/VideoService.asmx";

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            // The SOAPAction is built as the namespace plus the operation name and matches
            // METHOD_NAME. A change to one needs the same change to the other.
            androidHttpTransport.call("http://videoapp.example/MobileRegister", envelope);
            // getResponse throws on a SOAP fault, and the cast throws on a primitive reply. Either
            // case lands in the catch below.
            SoapObject sup = (SoapObject) envelope.getResponse();

            Log.d(Tag, "mobile Register Response:" +sup);

        }catch (final Exception ef){

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The exception text is appended directly after the fixed message, so the user
                    // sees the exception class and message in the Toast.
                    Toast toast= Toast.makeText(context, "Something Went Wrong!!"+ef.toString(), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                }
            });
        }
    }

    /**
     * Sends the deviceId and the numeric userId of the given user to UpdateIMEINumber. The id goes
     * out as an int property, so a User whose id was never set sends 0. The reply is only logged.
     */
    public void UpdateIMEINumber(User user, Context context){
        try {
            String METHOD_NAME = "UpdateIMEINumber";
            SoapObject request = new SoapObject("http://videoapp.example/", METHOD_NAME);
            request.addProperty("deviceId", user.getDeviceId());
            request.addProperty("userId", user.getUserId());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            String URL = "http://videoapp.example/VideoService.asmx";


            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call("http://videoapp.example/UpdateIMEINumber", envelope);
            SoapObject sup = (SoapObject) envelope.getResponse();

            Log.d(Tag, "IMEI Number Updated!!:" +sup);

        }catch (final Exception ef){

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast toast= Toast.makeText(context, "Something Went Wrong!!"+ef.toString(), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                }
            });
        }
    }



    /**
     * Asks the CheckMobile operation about the given mobile and parses its primitive reply as an
     * int; for example, a reply of "1" returns 1. Returns 0 both when the service answers 0 and on
     * any failure, including a non-numeric reply, so 0 alone does not tell the two apart.
     */
    public int checkMobileNumber(User user, Context context){
        int count = 0;
        try {

                String METHOD_NAME = "CheckMobile";
                SoapObject request = new SoapObject("http://videoapp.example/", METHOD_NAME);
                request.addProperty("mobile", user.getMobile());
                Log.d(Tag, "Check Mobile Number:" +user.getMobile());

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                String URL = "http://videoapp.example/VideoService.asmx";


                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                androidHttpTransport.call("http://videoapp.example/CheckMobile", envelope);
                SoapPrimitive sup = (SoapPrimitive) envelope.getResponse();

            count = Integer.parseInt(sup.toString());
            Log.d(Tag, "Return Data of check Mobile:" +count);


        }catch (Exception e){
            // On failure the message is shown through Util2 with the given context, and count
            // stays at its initial 0.
            Util2.showMessage("Mobile No. Check Error !!", context);
        }
        return count;
    }

    /**
     * Sends only userId to UpdateVideoDiamond and does not use the reply. The reply is still cast
     * to SoapObject after the call, so a primitive reply raises ClassCastException and shows the
     * error message even though the request was already sent.
     */
    public void UpdateUserDiamond(User user, Context context){
        try{

            String METHOD_NAME = "UpdateVideoDiamond";
            SoapObject request = new SoapObject("http://videoapp.example/", METHOD_NAME);
            request.addProperty("userId", user.getUserId());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            String URL = "http://videoapp.example/VideoService.asmx";


            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call("http://videoapp.example/UpdateVideoDiamond", envelope);
            SoapObject sup = (SoapObject) envelope.getResponse();

        }catch (Exception e){
            Util2.showMessage("Something Went Wrong !!", context);
        }
    }


    /**
     * Sends userId, name and email. This method never reads the reply, so only errors raised by
     * the call itself reach the catch.
     */
    public void UpdateProfile(User user, Context context){
        try{

            String METHOD_NAME = "UpdateProfile";
            SoapObject request = new SoapObject("http://videoapp.example/", METHOD_NAME);
            request.addProperty("userId", user.getUserId());
            request.addProperty("name", user.getName());
            request.addProperty("email", user.getEmail());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            String URL = "http://videoapp.example/VideoService.asmx";


            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call("http://videoapp.example/UpdateProfile", envelope);

        }catch (Exception e){
            Util2.showMessage("Something Went Wrong !!", context);
        }
    }

    /**
     * Takes a MyVideo rather than a User and sends its videoId. For example, a reply of "12"
     * returns 12. A non-integer reply or any other failure shows the error message and returns 0.
     */
    public int ShareCount(MyVideo video, Context context){
        int count =0;
        try{

            String METHOD_NAME = "ShareCount";
            SoapObject request = new SoapObject("http://videoapp.example/", METHOD_NAME);
            request.addProperty("videoId", video.getVideoId());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            String URL = "http://videoapp.example/VideoService.asmx";


            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call("http://videoapp.example/ShareCount", envelope);
            SoapPrimitive sup = (SoapPrimitive) envelope.getResponse();

            count = Integer.parseInt(sup.toString());

        }catch (Exception e){
            Util2.showMessage("Something Went Wrong !!", context);
        }
        return count;
    }

    /**
     * Sends email, mobile and the int email_OTP to SubmitEmailOTP and returns the reply parsed as
     * an int. Failures are only logged and return 0, so a caller cannot tell a service answer of 0
     * from an error.
     */
    public int EmailOTPSubmit(User user, Context context){
        int otp = 0;
        try {
            String METHOD_NAME;
            SoapObject request;
            METHOD_NAME = "SubmitEmailOTP";
            request = new SoapObject("http://videoapp.example/", METHOD_NAME);
            request.addProperty("email", user.getEmail());
            Log.d(Tag, "Email:" +user.getEmail());

            request.addProperty("mobile", user.getMobile());
            Log.d(Tag, "Mobile" +user.getMobile());

            request.addProperty("email_otp", user.getEmail_OTP());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            String URL = "http://videoapp.example/VideoService.asmx";

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call("http://videoapp.example/SubmitEmailOTP", envelope);
            SoapPrimitive sup = (SoapPrimitive) envelope.getResponse();

            Log.d(Tag, "Data :" +sup);
            otp = Integer.parseInt(sup.toString());

        }catch (Exception e){
            Log.d(Tag, "EmailOTP Submit Error:" +e.toString());

        }
        return otp;
    }

    /**
     * Sends the deviceId under the property name "token" to getDeviceToken and returns the parsed
     * integer reply. count starts at -1, so a failed call or unparsable reply returns -1, while a
     * successful reply of 0 returns 0.
     */
    public int CheckDeviceId(User user, Context context){
        int count = -1;
        try{
            String METHOD_NAME;
            SoapObject request;

            METHOD_NAME = "getDeviceToken";
            request = new SoapObject("http://videoapp.example/", METHOD_NAME);
            request.addProperty("token", user.getDeviceId());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            String URL = "http://videoapp.example/VideoService.asmx";

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call("http://videoapp.example/getDeviceToken", envelope);
            SoapPrimitive sup = (SoapPrimitive) envelope.getResponse();

            Log.d(Tag, "Check Token Device Data :" +sup);
            count = Integer.parseInt(sup.toString());

        }catch (Exception e){
            Log.d(Tag, "CheckUserByEmail Error:"+e.toString());
        }
        return count;
    }

    /**
     * Reads the email field directly rather than through getEmail. Returns the parsed
     * CheckUserByEmail reply; for example, a reply of "2" gives 2. Returns -1 when the call or the
     * parsing fails.
     */
    public int checkUserByEmail(final User user, Context context){
        int c= -1;
        try {

            String METHOD_NAME;
            SoapObject request;
            METHOD_NAME = "CheckUserByEmail";
            request = new SoapObject("http://videoapp.example/", METHOD_NAME);
            request.addProperty("email", user.email);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            String URL = "http://videoapp.example/VideoService.asmx";

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call("http://videoapp.example/CheckUserByEmail", envelope);
            SoapPrimitive sup = (SoapPrimitive) envelope.getResponse();

            Log.d(Tag, "Check Email Data count :" +sup);
            c = Integer.parseInt(sup.toString());


        }catch (Exception e){
            Log.d(Tag, "CheckUserByEmail Error:"+e.toString());
        }
        return c;
    }

    /**
     * Calls GetUserByEmail and reports true when the reply object carries at least one property,
     * without inspecting what that property is. An empty reply gives false. A primitive reply
     * fails the cast and also gives false, as does any other error.
     */
    public boolean CheckEmailExists(final User user, Context context){
        boolean cont = false;
        try {

            String METHOD_NAME;
            SoapObject request;
            METHOD_NAME = "GetUserByEmail";
            request = new SoapObject("http://videoapp.example/", METHOD_NAME);
            request.addProperty("email", user.email);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            String URL = "http://videoapp.example/VideoService.asmx";

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call("http://videoapp.example/GetUserByEmail", envelope);
            SoapObject sup = (SoapObject) envelope.getResponse();

            Log.d(Tag, "Data :" +sup);
            cont = sup.getPropertyCount() > 0;


        }catch (Exception e){
            Log.d(Tag, "error:" +e.toString());

        }
        return cont;
    }

    /**
     * Stores the promocode against the email, then refreshes the session from the server before
     * opening MainActivity. The reply is not inspected beyond the cast to SoapObject, and a
     * failure anywhere shows a generic Toast and skips the activity start.
     */
    public void EmailPromocodeSubmit(User user, Context context){
        try{
            String METHOD_NAME;
            SoapObject request;
            METHOD_NAME = "UpdateEmailPromocode";
            request = new SoapObject("http://videoapp.example/", METHOD_NAME);
            request.addProperty("email", user.getEmail());
            Log.d(Tag, "Promocode Email submit:" +user.getEmail());

            request.addProperty("promocode", user.getPromocode());


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            String URL = "http://videoapp.example/VideoService.asmx";


            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call("http://videoapp.example/UpdateEmailPromocode", envelope);
            SoapObject soapObject = (SoapObject) envelope.getResponse();


            // The lookup runs on its own thread and join waits for it, so the session written by
            // getUserDataByEmail exists before MainActivity starts. join also blocks the calling
            // thread until that second network call ends. getUserDataByEmail catches its own
            // errors, so MainActivity starts even when the lookup found nothing. An interrupt
            // during join goes to the catch.
            Thread lookup = new Thread(new Runnable() {
                @Override
                public void run() {
                    user.getUserDataByEmail(user, context);
                }
            });
            lookup.start();
            lookup.join();
            Intent intent =  new Intent (context, MainActivity.class);
            // CLEAR_TASK together with NEW_TASK removes the existing task's activities, so
            // MainActivity becomes the only one. CLEAR_TASK has no effect without NEW_TASK, and
            // NEW_TASK is also required when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast toast= Toast.makeText(context, "Something Went Wrong!!", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                }
            });
        }
    }


    /**
     * Same flow as EmailPromocodeSubmit, but keyed by mobile through UpdatePromocode. The
     * follow-up lookup is getUserByMobile.
     */
    public void SoapUserPromocodeSubmit(User user, Context context){
        try{

            String METHOD_NAME;
            SoapObject request;
            METHOD_NAME = "UpdatePromocode";
            request = new SoapObject("http://videoapp.example/", METHOD_NAME);
            request.addProperty("mobile", user.getMobile());
            Log.d(Tag, "Soap User Promocode Mobile" +user.getMobile());

            Log.d(Tag, "Soap User Promocode:" +user.getPromocode());

            request.addProperty("promocode", user.getPromocode());


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            String URL = "http://videoapp.example/VideoService.asmx";


            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call("http://videoapp.example/UpdatePromocode", envelope);
            SoapObject soapObject = (SoapObject) envelope.getResponse();

            // The lookup is only queued on the main looper and is not awaited. When this method
            // runs on a worker thread, the startActivity below may run before the lookup.
            // getUserByMobile also starts MainActivity itself when it finds the user.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    user.getUserByMobile(user, context);
                }
            });
            Intent intent =  new Intent (context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast toast= Toast.makeText(context, "Something Went Wrong!!", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                }
            });
        }
    }




    /**
     * Looks the mobile up with GetUserByMobile. Returns false only when the reply's first property
     * is not a SoapObject named "User". An empty reply, a found user or any exception leaves the
     * result true. When a User element with a non-null UserId is found, a "User Already Exists"
     * Toast is also posted.
     */
    public boolean CheckMobile(final User user, Context context){
        boolean cont = true;
        try {

            String METHOD_NAME;
            SoapObject request;
            METHOD_NAME = "GetUserByMobile";
            request = new SoapObject("http://videoapp.example/", METHOD_NAME);
            request.addProperty("mobile", user.getMobile());
            Log.d(Tag, "Check Mobile:" +mobile);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            String URL = "http://videoapp.example/VideoService.asmx";

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call("http://videoapp.example/GetUserByMobile", envelope);
            SoapObject sup = (SoapObject) envelope.getResponse();


            // Only the first property of the reply is examined, and any later ones are ignored.
            if (sup.getPropertyCount() > 0) {
                PropertyInfo pi = new PropertyInfo();
                // getPropertyInfo fills pi with the first child's element name, which the check
                // below compares against "User".
                sup.getPropertyInfo(0, pi);

                Object property = sup.getProperty(0);
                if (pi.name.equals("User") && property instanceof SoapObject) {

                    SoapObject user_obj = (SoapObject) property;

                    String User_Id = user_obj.getPrimitivePropertyAsString("UserId");


                    if(User_Id != null){
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast toast= Toast.makeText(context, "User Already Exists !!", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
                                toast.show();
                            }
                        });
                    }

                }
                else{
                    cont = false;
                }

            }

        }catch (final Exception ef){

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast toast= Toast.makeText(context, "Error: Check Mobile Number " +ef.toString(), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                }
            });
        }

        return cont;
    }


    /**
     * Fetches the user record by email. When the reply's first element is a User, it writes name,
     * mobile, email and id into a new UserSessionManager held in the session field. Nothing is
     * returned, and a reply without a User element does nothing, so callers cannot tell whether a
     * session was created.
     */
    public void getUserDataByEmail(User user, Context context){
        User user1 = new User();

        String METHOD_NAME;
        SoapObject request;
        try {


            Log.d(Tag, "User Method email:" +user.getEmail());
            METHOD_NAME = "GetUserDataByEmail";


            request = new SoapObject("http://videoapp.example/", METHOD_NAME);
            request.addProperty("email", user.getEmail());
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            String URL = "http://videoapp.example/VideoService.asmx";

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call("http://videoapp.example/GetUserDataByEmail", envelope);
            SoapObject sup = (SoapObject) envelope.getResponse();


            if (sup.getPropertyCount() > 0) {
                PropertyInfo pi = new PropertyInfo();
                sup.getPropertyInfo(0, pi);
                Object property = sup.getProperty(0);

                Log.d(Tag,"KUTTA");
                if (pi.name.equals("User") && property instanceof SoapObject) {
                    SoapObject user_obj = (SoapObject) property;
                    String UserId = user_obj.getPrimitivePropertyAsString("UserId");


                    String Name = user_obj.getPrimitivePropertyAsString("Name");

                    String Email = user_obj.getPrimitivePropertyAsString("Email");
                    String Mobile = user_obj.getPrimitivePropertyAsString("Mobile");


                    // parseInt runs before the session is created, so a missing or non-numeric
                    // UserId throws into the catch and no session is written. For example, a
                    // UserId of "42" passes and is handed to the session as the string "42".
                    user1.setUserId(Integer.parseInt(UserId));
                    user1.setName(Name);
                    user1.setEmail(Email);
                    user1.setMobile(Mobile);
                    Log.d(Tag, " GName:"+Name);
                    Log.d(Tag, "GUserID:"+UserId);




                    session = new UserSessionManager(context);
                    // The arguments go in the order name, mobile, email, id, the same order every
                    // other createUserLoginSession call in this class uses.
                    session.createUserLoginSession(Name, Mobile, Email, UserId);
                    Log.d(Tag, "Session Created !!" );
                }



            }

        } catch (Exception e) {
            Log.d(Tag, "getUserByEmail Error:"+e.toString());
        }
    }

    /**
     * Static lookup through GetUserById that returns a new User filled from the reply's first User
     * element, including diamond and promocode, which the session-writing lookups do not read. On
     * an empty reply, a different element or any error, the returned User keeps its defaults:
     * userId 0 and null strings.
     */
    public static User getUserById(String userId, Context context) {
        User user = new User();
        String METHOD_NAME;
        SoapObject request;
        try {


            Log.d(TAG, "User on User class:"+userId);
            METHOD_NAME = "GetUserById";

            request = new SoapObject("http://videoapp.example/", METHOD_NAME);
            // userId goes out here as a string property, while UpdateIMEINumber, UpdateUserDiamond
            // and UpdateProfile send the int from getUserId.
            request.addProperty("userId", userId);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            String URL = "http://videoapp.example/VideoService.asmx";

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call("http://videoapp.example/GetUserById", envelope);
            SoapObject sup = (SoapObject) envelope.getResponse();

            if (sup.getPropertyCount() > 0) {
                PropertyInfo pi = new PropertyInfo();
                sup.getPropertyInfo(0, pi);

                Object property = sup.getProperty(0);

                if (pi.name.equals("User") && property instanceof SoapObject) {

                    SoapObject user_obj = (SoapObject) property;
                    String UserId = user_obj.getPrimitivePropertyAsString("UserId");
                    Log.d(TAG, "UserID:"+UserId);

                    String Name = user_obj.getPrimitivePropertyAsString("Name");
                    Log.d(TAG, "Name:"+Name);
                    String Email = user_obj.getPrimitivePropertyAsString("Email");
                    Log.d(TAG, "Email:"+Email);
                    String Mobile = user_obj.getPrimitivePropertyAsString("Mobile");
                    Log.d(TAG, "Mobile:"+Mobile);
                    String Blue_Diamond = user_obj.getPrimitivePropertyAsString("Blue_diamond");
                    String Promocode = user_obj.getPrimitivePropertyAsString("Promocode");


                    // Name is set before parseInt runs. A non-numeric UserId therefore returns a
                    // User with the name set but userId 0, and email, mobile, diamond and
                    // promocode null.
                    user.setName(Name);
                    user.setUserId(Integer.parseInt(UserId));
                    user.setEmail(Email);
                    user.setMobile(Mobile);
                    user.setDiamond(Blue_Diamond);
                    user.setPromocode(Promocode);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;

    }




    /**
     * Sends name, email, mobile, password and deviceId to SignUp. Nothing is returned and errors
     * are only logged, so the method gives its caller no sign of success or failure.
     */
    public void SoapUserRegister(User user, Context context) {
        try {

            String METHOD_NAME = "SignUp";
            SoapObject request = new SoapObject("http://videoapp.example/", METHOD_NAME);

            request.addProperty("name", user.getName());
            Log.d(Tag, "Name:" +user.getName());

            request.addProperty("email", user.getEmail());
            Log.d(Tag, "Email:" +user.getEmail());

            request.addProperty("mobile", user.getMobile());
            Log.d(Tag, "Mobile:" +user.getMobile());

            request.addProperty("password", user.getPassword());
            Log.d(Tag, "Password:" +user.getDeviceId());

            request.addProperty("deviceId", user.getDeviceId());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            String URL = "http://videoapp.example/VideoService.asmx";

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call("http://videoapp.example/SignUp", envelope);
            // The reply is cast to SoapObject before the success log line, so a primitive reply
            // goes to the catch instead and logs an error.
            SoapObject sup = (SoapObject) envelope.getResponse();
            Log.d(Tag, "Data Saved of User");


        } catch (Exception e) {
            Log.d(Tag, "Error user:"+e.toString());
        }

    }

    /**
     * Looks the user up by mobile. When the first reply element is a User, it creates the login
     * session and starts MainActivity with CLEAR_TASK and NEW_TASK. An empty reply or a different
     * element does nothing. Errors show a message that includes the exception text.
     */
    public void getUserByMobile(User user, Context context){
        User user1 = new User();

        String METHOD_NAME;
        SoapObject request;
        try {


            METHOD_NAME = "GetUserByMobile";
            request = new SoapObject("http://videoapp.example/", METHOD_NAME);
            request.addProperty("mobile", user.getMobile());
            Log.d(Tag, "Get User By Mobile"+user.getMobile());
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            String URL = "http://videoapp.example/VideoService.asmx";

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call("http://videoapp.example/GetUserByMobile", envelope);
            SoapObject sup = (SoapObject) envelope.getResponse();

            if (sup.getPropertyCount() > 0) {
                PropertyInfo pi = new PropertyInfo();
                sup.getPropertyInfo(0, pi);

                Object property = sup.getProperty(0);
                Log.d(Tag,"Dog");
                if (pi.name.equals("User") && property instanceof SoapObject) {

                    SoapObject user_obj = (SoapObject) property;
                    String UserId = user_obj.getPrimitivePropertyAsString("UserId");

                    String Name = user_obj.getPrimitivePropertyAsString("Name");

                    String Email = user_obj.getPrimitivePropertyAsString("Email");
                    String Mobile = user_obj.getPrimitivePropertyAsString("Mobile");

                    // As in getUserDataByEmail, parseInt runs first, so a bad UserId throws before
                    // the session is written or the activity is started.
                    user1.setUserId(Integer.parseInt(UserId));
                    user1.setName(Name);
                    user1.setEmail(Email);
                    user1.setMobile(Mobile);

                    UserSessionManager session = new UserSessionManager(context);
                    session.createUserLoginSession(Name, Mobile, Email, UserId);
                    Intent intent =  new Intent (context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);




                }

            }
        } catch (Exception e) {
            Util2.showMessage("Get User by Mobile Error:"+e.toString(), context);
        }

    }
    /**
     * Checks mobile and password with UserLogin. A User element in the reply creates the session,
     * starts MainActivity and returns true. A different first element posts a "User doesn't
     * Exists" Toast and returns false. An empty reply or any error returns false with no message.
     */
    public boolean SoapUserLogin(User user, Context context) {

        boolean cont = false;
        String METHOD_NAME;
        SoapObject request;
        try {


            METHOD_NAME = "UserLogin";
            request = new SoapObject("http://videoapp.example/", METHOD_NAME);
            request.addProperty("mobile", user.getMobile());

            request.addProperty("password", user.getPassword());


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            String URL = "http://videoapp.example/VideoService.asmx";

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            androidHttpTransport.call("http://videoapp.example/UserLogin", envelope);
            SoapObject sup = (SoapObject) envelope.getResponse();

            if (sup.getPropertyCount() > 0) {
                PropertyInfo pi = new PropertyInfo();
                sup.getPropertyInfo(0, pi);

                Object property = sup.getProperty(0);

                if (pi.name.equals("User") && property instanceof SoapObject) {

                    SoapObject user_obj = (SoapObject) property;
                    String UserId = user_obj.getPrimitivePropertyAsString("UserId");

                    String Name = user_obj.getPrimitivePropertyAsString("Name");

                    String Email = user_obj.getPrimitivePropertyAsString("Email");
                    String Mobile = user_obj.getPrimitivePropertyAsString("Mobile");





                    UserSessionManager session = new UserSessionManager(context);
                    session.createUserLoginSession(Name, Mobile, Email, UserId);

                    Intent intent =  new Intent (context, MainActivity.class);
                    // Uses CLEAR_TOP rather than CLEAR_TASK, so the rest of the task is kept. If a
                    // MainActivity instance is already in the target task, only the activities
                    // above it are removed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    cont = true;
                }
                else{
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast toast= Toast.makeText(context, "User doesn't Exists!!", Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
                            toast.show();
                        }
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cont;
    }
    /**
     * Registers through the registerUser procedure over ConnectionClass. When CheckNetwork reports
     * no connection, the call is skipped with no message, yet the finally block still calls
     * CloseConnection. Errors are only printed.
     */
    public void userRegister(User user, Context context) {
        try {
            if (CheckNetwork.isInternetAvailable(context)) {

                // The procedure is called with an exec statement. Its four placeholders are bound
                // by position, 1 to 4, in the order name, email, mobile, password.
                CallableStatement callableStatement = ConnectionClass.CONN().prepareCall("exec registerUser ?,?,?,?");
                callableStatement.setString(1, user.getName());
                callableStatement.setString(2, user.getEmail());
                callableStatement.setString(3, user.getMobile());
                callableStatement.setString(4, user.getPassword());


                callableStatement.executeUpdate();
                callableStatement.close();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            ConnectionClass.CloseConnection();
        }
    }

    /**
     * Overload that reads the same basic fields from the getUserById procedure over
     * ConnectionClass instead of the web service. Only the first row is used. No row or an error
     * returns a User with userId 0 and null strings. Unlike userRegister and userLogin, it does
     * not check the network first.
     */
    public static User getUserById(int userId) {
        User user = new User();
        try {
            CallableStatement callableStatement = ConnectionClass.CONN().prepareCall("exec getUserById ?");
            callableStatement.setInt(1, userId);


            ResultSet resultSet = callableStatement.executeQuery();

            if (resultSet.next()) {
                user.setUserId(resultSet.getInt("userId"));
                user.setName(resultSet.getString("name"));
                user.setEmail(resultSet.getString("email"));
                user.setMobile(resultSet.getString("mobile"));
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ConnectionClass.CloseConnection();
        }
        return user;
    }


    /**
     * Matches mobile and password against dx_user and, when a row is found, builds the session
     * from its name, mobile, email and userId columns. Returns true only in that case. No network,
     * no matching row or any exception returns false. cont starts true so the matched-row branch
     * needs no assignment.
     */
    public boolean userLogin(User user, Context context) {

        boolean cont = true;
        try {
            if (CheckNetwork.isInternetAvailable(context)) {

                // Both values are bound as statement parameters rather than concatenated into the
                // SQL text.
                String sql = "select * from dx_user where mobile=? and password=?";
                PreparedStatement preparedStatement = ConnectionClass.CONN().prepareStatement(sql);
                preparedStatement.setString(1, user.getMobile());
                preparedStatement.setString(2, user.getPassword());

                ResultSet resultSet = preparedStatement.executeQuery();
                if (resultSet.next()) {

                    UserSessionManager userSessionManager = new UserSessionManager(context);
                    userSessionManager.createUserLoginSession(resultSet.getString("name"), resultSet.getString("mobile"),
                            resultSet.getString("email"),resultSet.getString("userId"));

                } else {
                    resultSet.close();
                    preparedStatement.close();
                    cont = false;
                }

            } else {
                cont = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            cont = false;
        } finally {
            // Runs on every path, including the no-network branch, where no connection was
            // requested.
            ConnectionClass.CloseConnection();
        }

        return cont;
    }

    public String getFranchisePromocode() {
        return FranchisePromocode;
    }

    public void setFranchisePromocode(String franchisePromocode) {
        FranchisePromocode = franchisePromocode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }





}
