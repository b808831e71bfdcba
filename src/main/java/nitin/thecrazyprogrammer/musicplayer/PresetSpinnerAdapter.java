/*
 * Supplies preset names to the Eq screen's spinner. It uses the same custom_spinner layout for the
 * closed view and for each dropdown row.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import nitin.thecrazyprogrammer.musicplayer.plus.R;

class PresetSpinnerAdapter extends ArrayAdapter {
    final Eq eq;
    LayoutInflater inflater;
    TextView textView;
    List items;

    public PresetSpinnerAdapter(Eq _eq, Context context, List objects) {
        super(context, R.layout.custom_spinner, objects);
        eq = _eq;
        items = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view on each call and ignores convertView. The inflater and textView
        // fields are overwritten every time, so they only refer to the latest row.
        inflater = LayoutInflater.from(getContext());
        View customView = inflater.inflate(R.layout.custom_spinner, parent, false);
        textView = (TextView) customView.findViewById(R.id.textView_spinner_item);
        // Entries must be CharSequence, and the position must be inside the list or get throws.
        textView.setText((CharSequence) items.get(position));
        return customView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = LayoutInflater.from(getContext());
        View customView2 = inflater.inflate(R.layout.custom_spinner, parent, false);
        textView = (TextView) customView2.findViewById(R.id.textView_spinner_item);
        textView.setText((CharSequence) items.get(position));
        return customView2;
    }
}
