/*
 * Shows WordEntry rows, each with a word, an optional time and a flag icon, from a list the
 * adapter shares with its caller, and tracks a multi-selection by position. The same ArrayList
 * goes to ArrayAdapter and to items, so remove and getView both act on the caller's list.
 * Selection changes and removals call notifyDataSetChanged so the list redraws.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.AppSettings;
import app.data.WordEntry;

import com.quaravex.dictdroid.depl.R;

import java.util.ArrayList;

public class HistoryAdapter extends ArrayAdapter<WordEntry> {
    public LayoutInflater inflater;
    public ArrayList<WordEntry> items;
    /**
     * Holds only selected positions, each mapped to true; a position that is absent reads as
     * false.
     */
    public SparseBooleanArray selectedItems;

    public HistoryAdapter(Activity activity, int textViewResourceId, ArrayList<WordEntry> arrayList) {
        super(activity, textViewResourceId, arrayList);
        this.items = arrayList;
        selectedItems = new SparseBooleanArray();

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Example: an unset position 3 reads false, so it is stored as true; a second call reads true
     * and deletes the key.
     */
    public void toggleSelection(int position) {
        boolean value = !selectedItems.get(position);
        if (value) {
            selectedItems.put(position, value);
        } else {
            selectedItems.delete(position);
        }
        notifyDataSetChanged();
    }

    public SparseBooleanArray getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void remove(WordEntry object) {
        items.remove(object);
        notifyDataSetChanged();
    }

    /**
     * Replaces the array rather than emptying it, so a reference taken earlier from
     * getSelectedItems keeps the old selection.
     */
    public void clearSelection() {
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = inflater.inflate(R.layout.hf_list_item, null);
        }
        WordEntry entry = items.get(position);
        // A null entry leaves a recycled row showing whatever it held before.
        if (entry != null) {
            String word = entry.word;
            TextView textName = v.findViewById(R.id.word);
            textName.setText(word);

            String time = entry.time;
            TextView textTime = v.findViewById(R.id.time);
            // An empty time hides the view; a recycled row shows it again for an entry with a time.
            if (time == null || time.isEmpty()) {

                textTime.setVisibility(View.GONE);
            } else {
                textTime.setText(time);
                textTime.setVisibility(View.VISIBLE);
            }
            ImageView imgFlag = v.findViewById(R.id.flag);
            imgFlag.setImageResource(AppSettings.FLAG_RESOURCE);
        }
        return v;
    }
}
