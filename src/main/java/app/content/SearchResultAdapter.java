/*
 * Fills a list with one search_table_cell row per Article and shows its topic in cell_title.
 * Recycled row views are reused, and a new row is inflated only when none is passed in.
 */
package app.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavik.internationalstudent.Article;
import com.teltavik.internationalstudent.R;

import java.util.ArrayList;

public class SearchResultAdapter extends ArrayAdapter<Article> {

    public SearchResultAdapter(Context context, ArrayList<Article> articles) {
        super(context, 0, articles);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Article article = getItem(position);
        // Inflating against the parent without attaching lets the row get the parent's layout
        // params while the list view adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.search_table_cell, parent, false);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.cell_title);
        tvTitle.setText(article.topic);
        return convertView;
    }
}
