/*
 * Shows one header cell followed by one row per catalog item, so the adapter has cells.size() + 1
 * positions and position 0 is always the header. getItemViewType tags position 0 as type 0 and
 * every later position as type 1. onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder fills the header from the TopicTile and each row from the cell at its position
 * minus one. Both holders report taps to the same OnCellClickListener using adapter positions,
 * which include the header offset.
 */
package com.teltavik.internationalstudent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.content.CatalogItem;

import java.util.ArrayList;

public class SectionedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read again on every bind of position 0, so a changed header appears once that position is
     * rebound.
     */
    public TopicTile header;
    private ArrayList<CatalogItem> cells = new ArrayList<>();
    private Context context;
    private OnCellClickListener listener;

    public interface OnCellClickListener {
        public void onCellClick(int position);
    }

    /**
     * Only the first adapter position is the header; every later position is a data row.
     */
    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    public SectionedListAdapter(TopicTile header, ArrayList<CatalogItem> cells, Context context, OnCellClickListener listener) {
        this.header = header;
        this.cells = cells;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: three cells give four positions, and an empty cell list
        // still shows the header on its own.
        return cells.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        if (position == 0) {
            if (header.topicId == 0) {
                View itemView = LayoutInflater.
                        from(viewGroup.getContext()).
                        inflate(R.layout.header_cell, viewGroup, false);
                return new HeaderViewHolder(itemView, listener);
            } else {
                View itemView = LayoutInflater.
                        from(viewGroup.getContext()).
                        inflate(R.layout.header_cell, viewGroup, false);
                return new HeaderViewHolder(itemView, listener);

            }
        } else if (position == 1) {
            View itemView = LayoutInflater.
                    from(viewGroup.getContext()).
                    inflate(R.layout.table_view_row_layout, viewGroup, false);

            return new RowViewHolder(itemView, listener);

        } else {
            throw new RuntimeException("there is no type that matches the type " + position + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Shifts past the header, so adapter position 1 reads cells index 0. It is used only in
        // the row branch, because the header at position 0 would give -1.
        int listPosition = i - 1;
        if (viewHolder instanceof RowViewHolder) {
            CatalogItem page = cells.get(listPosition);
            RowViewHolder rowViewHolder = (RowViewHolder) viewHolder;
            rowViewHolder.mainTitleView.setText(cells.get(listPosition).title.toUpperCase());
            rowViewHolder.subtitleView.setText(cells.get(listPosition).subtitle);
            // The icon and tint come from the catalog item's resource ids, and the color id is
            // resolved through the context's resources on each bind.
            rowViewHolder.iconView.setImageResource(page.getIconRes());
            rowViewHolder.iconView.setColorFilter(context.getResources().getColor(page.getColorRes()));

            // The first data row gets a rounded top and the last data row, at position
            // cells.size(), a rounded bottom, and the rows between none. With a single cell, only
            // the top rounding applies.
            if (i == 1) {
                viewHolder.itemView.setBackgroundResource(R.drawable.rounded_top_cell);
            } else if (i == cells.size()) {
                viewHolder.itemView.setBackgroundResource(R.drawable.rounded_bottom_cell);
            } else {
                viewHolder.itemView.setBackgroundResource(0);
            }

        } else if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            headerViewHolder.titleView.setText(header.title);
            headerViewHolder.subtitleView.setText(header.subtitle);
            headerViewHolder.actionButton.setText(header.buttonLabel);
            headerViewHolder.heroIcon.setImageBitmap(header.loadIcon(context));
            if (header.topicId == 0) {

            } else {
            }
            // The header is drawn as a single cell rounded on all sides, apart from the data rows
            // below it.
            viewHolder.itemView.setBackgroundResource(R.drawable.rounded_cell);

        } else {
            return;
        }
    }


    class RowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mainTitleView;
        TextView subtitleView;
        ImageView iconView;
        private OnCellClickListener listener;

        /**
         * Looks up the title, subtitle and icon views once per holder so that every later bind
         * reuses them. The whole row is the click target.
         */
        public RowViewHolder(View itemView, OnCellClickListener listener) {
            super(itemView);
            mainTitleView = (TextView) itemView.findViewById(R.id.mainTitle);
            subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
            iconView = (ImageView) itemView.findViewById(R.id.cell_icon);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the adapter position, so the first data row gives 1. The listener must
            // subtract one to index cells.
            listener.onCellClick(getAdapterPosition());
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        TextView subtitleView;
        ImageView heroIcon;
        Button actionButton;
        OnCellClickListener listener;

        public HeaderViewHolder(View itemView, OnCellClickListener listener) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
            actionButton = (Button) itemView.findViewById(R.id.actionButton);
            heroIcon = (ImageView) itemView.findViewById(R.id.heroIcon);
            // The action button reports 0, the header's position, through the adapter's listener.
            // This holder's own field is assigned only after this block, but both refer to the
            // listener passed in by onCreateViewHolder.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SectionedListAdapter.this.listener.onCellClick(0);
                }
            });
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap on the header body outside the button also reports the header's adapter
            // position, normally 0, so both paths reach the listener with the same value.
            listener.onCellClick(getAdapterPosition());
        }
    }

}
