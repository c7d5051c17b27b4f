package com.telsatec.videoapplication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Home feed rows. A video row is made and bound by HorizontalRecyclerViewAdapter over the same list;
 * a null entry is the loading marker and shows a progress row.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private ArrayList<MyVideo> mItemList;
    private HorizontalRecyclerViewAdapter videoRowAdapter;

    public RecyclerViewAdapter(ArrayList<MyVideo> itemList) {
        mItemList = itemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_indeterminant_progress_layout, parent, false);
            return new RecyclerView.ViewHolder(view) {};
        }
        // Made here as the tap's animation needs a context
        if (videoRowAdapter == null) {
            videoRowAdapter = new HorizontalRecyclerViewAdapter(mItemList, parent.getContext());
        }
        return videoRowAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            videoRowAdapter.onBindViewHolder((HorizontalRecyclerViewAdapter.HrRecyclerViewHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }
}
