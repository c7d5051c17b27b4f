/*
 * Static helpers shared across screens: two loader dialogs, a short toast, and runtime permission
 * checks. Each loader is held in a static field, so only the most recent dialog of each kind can
 * be updated or cancelled, and Show_loading_progress does nothing until Show_determinent_loader
 * has run. The permission helpers check grants and, when one is missing on API 23 or later, start
 * a system request and return false; the outcome then arrives through the activity's permission
 * callback.
 */
package com.telsatec.videoapplication;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Functions
{
    /**
     * Progress bar inside the current determinate dialog; null before the first show and after
     * cancel_determinent_loader.
     */
    public static ProgressBar determinant_progress;
    public static Dialog determinant_dialog;
    public static Dialog indeterminant_dialog;

    /**
     * Sets the bar to loading_state; does nothing when no determinate loader is active, so calls
     * made after a cancel are dropped without failing.
     */
    public static void Show_loading_progress(int loading_state)
    {
        if(determinant_progress!=null)
        {
            determinant_progress.setProgress(loading_state);
        }
    }

    /**
     * The progress reference is cleared before cancelling so late progress updates are ignored;
     * the dialog field itself stays set.
     */
    public static void cancel_determinent_loader()
    {
        if(determinant_dialog!=null)
        {
            determinant_progress=null;
            determinant_dialog.cancel();
        }

    }

    /**
     * Each call builds a new dialog and overwrites both static fields, so a dialog shown earlier
     * can no longer be reached through them. outside_touchable false stops taps outside from
     * closing it, and cancelable false also stops the back key.
     */
    public static void Show_determinent_loader(Context context,boolean outside_touchable,boolean cancelable)
    {
        determinant_dialog=new Dialog(context);
        determinant_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        determinant_dialog.setContentView(R.layout.item_determinant_progress_layout);
        determinant_dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.d_round_white_background));
        determinant_progress=determinant_dialog.findViewById(R.id.pbar);
        if(!outside_touchable)
        {
            determinant_dialog.setCanceledOnTouchOutside(false);
        }
        if(!cancelable)
        {
            determinant_dialog.setCancelable(false);
        }
        determinant_dialog.show();
    }

    /**
     * Same pattern as the determinate loader, but there is no progress bar to update.
     */
    public static void Show_indeterminent_loader(Context context,boolean outside_touchable,boolean cancelable)
    {
        indeterminant_dialog=new Dialog(context);
        indeterminant_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        indeterminant_dialog.setContentView(R.layout.item_indeterminant_progress_layout);
        indeterminant_dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.d_round_white_background));
        if(!outside_touchable)
        {
            indeterminant_dialog.setCanceledOnTouchOutside(false);
        }
        if(!cancelable)
        {
            indeterminant_dialog.setCancelable(false);
        }
        indeterminant_dialog.show();
    }

    public static void cancel_indeterminent_loader()
    {
        if(indeterminant_dialog!=null)
        {
            indeterminant_dialog.cancel();
        }
    }

    public static void show_toast(Context context,String message)
    {
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }


    /**
     * Returns true below API 23 or when the write permission is already granted; otherwise it
     * requests it with request code 1 and returns false, so the caller learns the result only
     * through the permission callback.
     */
    public static boolean Checkstoragepermision(final Activity activity)
    {
        boolean checkValue=true;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
        {
            if(activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
            {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                checkValue=false;
            }
        }
        return checkValue;
    }

    /**
     * All four permissions are required; if any is missing it requests the whole set with request
     * code 2 on API 23 or later and returns false.
     */
    public static boolean check_permissions(final Activity activity)
    {
        String Permission[] = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA};

        if(hasPermissions(activity, Permission)){
            return true;
        }else{
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                activity.requestPermissions(Permission, 2);
            }

            return false;
        }
    }


    /**
     * Returns false at the first permission not granted; a null context, a null array or an empty
     * list skips the check and yields true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }



}
