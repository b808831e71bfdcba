/*
 * Lists song titles on the details screen, inflating a fresh row for each position. Odd positions
 * get white 18sp text.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

class DetailsAdapter extends ArrayAdapter{
    final Details details;
    List songs = new ArrayList();
    TextView titleView;
    LayoutInflater inflater;

    public DetailsAdapter(Details _details, Context context, List objects){
        super(context, R.id.textView_details_song_title,objects);
        details = _details;
        songs = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new layout and looks up its title view
        // again.
        inflater =(LayoutInflater)details.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.custom_details, parent, false);
        titleView = (TextView)customView.findViewById(R.id.textView_details_song_title);

        titleView.setText((CharSequence)songs.get(position));
        // Even rows keep the layout's own colour and size. Position 3, for example, is odd, so it
        // gets white text at 18sp.
        if(position%2!=0){
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(18);
        }
        // Selecting the view lets a marquee ellipsize, if the layout sets one, scroll titles that
        // are too long.
        titleView.setSelected(true);
        return customView;
    }
}
