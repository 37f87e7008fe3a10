/*
 * Binds a list of articles into RecyclerView rows, each inflated from one row layout that shows
 * the article's topic as its title. A tap on any row goes to the supplied OnRowClickListener with
 * that row's adapter position, so the caller maps it back to its own list by index.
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

public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ArticleViewHolder> {

    /**
     * Reassigned by the constructor to the caller's list object, so later changes the caller makes
     * to that list appear once the adapter is notified.
     */
    private ArrayList<Article> items = new ArrayList<>();
    private Context context;
    private OnRowClickListener listener;

    public interface OnRowClickListener {
        public void onRowClick(int position);
    }

    public ArticleListAdapter(ArrayList<Article> items, Context context, OnRowClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder viewHolder, int i) {
        Article article = items.get(i);
        viewHolder.titleView.setText(article.topic);
        if(article.topic == "No Favourites") {
            viewHolder.iconView.setImageResource(android.R.color.transparent);
        }
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.row_cell_with_accessory, viewGroup, false);

        return new ArticleViewHolder(itemView, listener);
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        ImageView iconView;
        private OnRowClickListener listener;

        /**
         * The holder becomes the click handler for the whole row view, so a tap anywhere on the
         * cell reaches onClick.
         */
        public ArticleViewHolder(View itemView, OnRowClickListener listener) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.cellTitle);
            iconView = (ImageView) itemView.findViewById(R.id.disclosureIcon);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current index in this adapter, which is also its
            // index into items.
            listener.onRowClick(getAdapterPosition());
        }
    }
}
