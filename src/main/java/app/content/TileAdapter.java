/*
 * Shows the tile list in a GridView as square cells, each with an image and a label. Cells are
 * inflated once and sized to the grid's column width, then refilled for each position. The first
 * cell is treated as the location tile from Tile.loadTiles and is labelled "MY UNI" while the
 * stored LOCATION is 0. Images are decoded from the files at each tile's imagePath.
 */
package app.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavik.internationalstudent.R;

import java.io.File;
import java.util.ArrayList;

public class TileAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Tile> tiles;

    public TileAdapter(Context context, ArrayList<Tile> tiles) {
        this.context = context;
        this.tiles = tiles;
    }

    @Override
    public int getCount() {
        return tiles.size();
    }

    /**
     * Returns null for every position, so click handlers have to look up tiles in their own list.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only new cells are sized: the cell is inflated without a parent, so it is given explicit
        // params, using the column width for both sides. The parent must be a GridView for the
        // cast to work.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tile_layout, null);
            int gridWidth = ((GridView) viewGroup).getColumnWidth();
            convertView.setLayoutParams(new GridView.LayoutParams(gridWidth, gridWidth));
        }

        Tile tile = tiles.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        TextView label = (TextView) convertView.findViewById(R.id.label);
        // Cell 0 reads the same APP_SETTINGS "LOCATION" value that Tile.loadTiles used, so the
        // label follows the chosen location.
        if (position > 0) {
            label.setText(tile.label);
        } else {
            SharedPreferences settings = context.getSharedPreferences("APP_SETTINGS", 0);
            Integer location = settings.getInt("LOCATION", 0);
            if (location == 0) {
                label.setText("MY UNI");
            } else {
                label.setText(tile.label);
            }
        }
        File imgFile = new File(tile.imagePath);
        // When the image file is absent, the cell's ImageView is left as it was and only a message
        // is printed.
        if(imgFile.exists()){
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            image.setImageBitmap(myBitmap);
        } else {
            System.out.println("File: " + tiles.get(position).imagePath + " MISSING");
        }

        return convertView;
    }
}
