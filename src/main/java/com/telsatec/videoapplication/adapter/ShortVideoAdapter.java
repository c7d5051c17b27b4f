/*
 * Binds a list of MediaObject items into full-screen RecyclerView pages that show the description,
 * the username and the view count, plus back and share buttons. Sharing first makes sure the video
 * sits on disk as <post_id>.mp4 in Variables.app_showing_folder. If the file is missing,
 * PRDownloader fetches it while a determinate loader from Functions shows the percentage.
 * Scan_file then registers the file with the media scanner and opens a share chooser with the
 * content URI that comes back. The adapter keeps the list it was given by reference, so later
 * changes to that list show up on the next bind and count.
 */
package com.telsatec.videoapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.telsatec.videoapplication.Functions;
import com.telsatec.videoapplication.MainActivity;
import com.telsatec.videoapplication.Model.MediaObject;
import com.telsatec.videoapplication.R;
import com.telsatec.videoapplication.Variables;

import java.io.File;
import java.util.List;

public class ShortVideoAdapter extends RecyclerView.Adapter<ShortVideoAdapter.CustomViewHolder>{
    public Context context;
    private List<MediaObject> mediaObjectList;

    public ShortVideoAdapter(Context context, List<MediaObject> mediaObjectList) {
        this.context = context;
        this.mediaObjectList = mediaObjectList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root layout params from XML. That is why the lines
        // below set MATCH_PARENT in both directions, so each item fills the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vidu_item_home_layout, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, int position) {


        final MediaObject item = mediaObjectList.get(position);
        // Keeps this holder out of the recycled pool, so a page that scrolls away isn't rebound to
        // another item. RecyclerView inflates a fresh holder instead.
        holder.setIsRecyclable(false);

        try {

            holder.desc_txt.setText(item.getDescription());
            holder.username.setText("@" + item.getUsername());
            // For example, a view value of 42 is shown as "Views: 42".
            holder.mViews.setText("Views: " + item.getView());

            holder.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent startIntent = new Intent(context, MainActivity.class);
                    // setFlags replaces any earlier flags, and addFlags then adds NEW_TASK, which
                    // CLEAR_TASK requires. Together they clear the current task and start
                    // MainActivity as its new root, so Back from there doesn't return to these
                    // videos.
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(startIntent);
                }
            });

            holder.shareImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same path is built here, as the download target, and in Scan_file. All
                    // three must agree, which relies on the folder string ending in a path
                    // separator.
                    if (new File(Variables.app_showing_folder + item.getPost_id() + ".mp4").exists()) {

                        Scan_file(item.getPost_id());

                    } else {
                        Functions.Show_determinent_loader(context, false, false);
                        // PRDownloader must be initialized before download is used. Here that
                        // happens on every tap that needs a download.
                        PRDownloader.initialize(view.getContext());

                        PRDownloader.download(item.getMedia_url(), Variables.app_showing_folder, item.getPost_id() + ".mp4")
                                .build().setOnProgressListener(new OnProgressListener() {

                            @Override
                            public void onProgress(Progress progress) {
                                // Multiplying before dividing keeps whole-percent precision in
                                // long arithmetic. For example, 512000 of 2048000 bytes gives 25.
                                long per = progress.currentBytes * 100 / progress.totalBytes;
                                Functions.Show_loading_progress((int) per);
                            }
                        }).start(new OnDownloadListener() {

                            @Override
                            public void onDownloadComplete() {
                                // The loader closes before the scan starts, so the share chooser
                                // appears without it on top.
                                Functions.cancel_determinent_loader();
                                Scan_file(item.getPost_id());

                            }

                            @Override
                            public void onError(com.downloader.Error error) {
                                // On failure the loader closes and a toast names the error.
                                // Nothing is scanned, so no share sheet opens.
                                Functions.show_toast(context, "Error:" + error);
                                Functions.cancel_determinent_loader();
                            }
                        });

                    }
                }
            });

        } catch (Exception ee) {
            // Any exception while binding is only logged, which can leave this page partly bound.
            Log.d(Variables.tag, ee.toString());
        }
    }

    /**
     * Asks the media scanner to index the local copy of a video, then shares it. The share happens
     * only in the completion callback, because ACTION_SEND needs the content URI that the scan
     * returns. The intent carries that URI as EXTRA_STREAM with type video/mp4, plus a subject and
     * a promotional text.
     */
    public void Scan_file(String id) {
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{Variables.app_showing_folder + id + ".mp4"}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("video/mp4");
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "LET ShareIT");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Let shareIT \n\n" + "To Watch more videos like this and win exciting prizes and rewards.\n\n" + "Download from the below link !! \n\n" + " https://play.google.com/store/apps/details?id=com.telsatec.videoapplication");
                        // Wrapping the intent in a chooser makes the user pick a target app on
                        // every share, even if a default exists.
                        context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
                    }
                });
    }


    @Override
    public int getItemCount() {
        return mediaObjectList.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView username;
        TextView desc_txt;
        TextView sound_name;
        ImageView shareImageView;
        ImageView backButton;
        TextView mViews;

        LinearLayout duet_open_video;
        ImageView user_pic;
        RelativeLayout relativeLayout;

        public CustomViewHolder(View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.username);
            desc_txt = itemView.findViewById(R.id.vidu_description);
            mViews = itemView.findViewById(R.id.vidu_views);
            backButton = itemView.findViewById(R.id.vidu_back_button);
            shareImageView = itemView.findViewById(R.id.vidu_shareImageView);

        }
    }

}
