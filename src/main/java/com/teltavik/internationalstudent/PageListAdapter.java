/*
 * Shows a list of Location items in a RecyclerView, each row giving the location title and the
 * icon from getCheckIcon. Each row holder registers itself as its view's click listener. On a tap
 * it forwards the row's adapter position to the OnItemClickListener given to the adapter, so the
 * caller maps that position back into its own list.
 */
package com.teltavik.internationalstudent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.content.Location;

public class PageListAdapter extends RecyclerView.Adapter<PageListAdapter.RowViewHolder> {

    private ArrayList<Location> items = new ArrayList<>();
    private OnItemClickListener listener;
    private Context context;

    // Provide a suitable constructor (depends on the kind of dataset)
    public PageListAdapter(ArrayList<Location> items , Context context, OnItemClickListener listener) {
        // The caller's list is kept by reference in place of the empty initial list, so later
        // changes to it show only after the caller notifies the adapter.
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public PageListAdapter.RowViewHolder onCreateViewHolder(ViewGroup parent,
                                                                   int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.row_cell_with_accessory, parent, false);
        // Every holder gets the same adapter-wide listener.
        return new RowViewHolder(v, listener);

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(PageListAdapter.RowViewHolder holder, int position) {
        Location loc = items.get(position);
        holder.titleView.setText(loc.title);
        holder.iconView.setImageResource(loc.getCheckIcon());
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class RowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        ImageView iconView;
        OnItemClickListener itemListener;
        public RowViewHolder(View v, OnItemClickListener itemListener) {
            super(v);
            this.titleView = (TextView) v.findViewById(com.teltavik.internationalstudent.R.id.cellTitle);
            this.iconView = (ImageView) v.findViewById(com.teltavik.internationalstudent.R.id.disclosureIcon);
            this.itemListener = itemListener;
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so it reflects moves since binding; RecyclerView
            // reports NO_POSITION (-1) when the holder is no longer bound.
            itemListener.onItemClick(getAdapterPosition());
        }
    }
}
