/*
 * Feeds a list view with the words held by a DictEngine, taking the row count from the engine's
 * wordCount and each row's text from getWord at that row's position. Rows are recycled through a
 * holder kept in the view's tag, so each row looks up its TextView only once, when it is first
 * inflated.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaravex.dictdroid.depl.R;
import com.quaravex.dictdroid.engine.DictEngine;

public class DictWordListAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public DictEngine engine = null;

    public DictWordListAdapter(Context context, DictEngine dictEngine) {
        inflater = LayoutInflater.from(context);
        engine = dictEngine;
    }

    /**
     * The count is read from the engine on each call, so engine must be non-null before the list
     * first lays out its rows.
     */
    @Override
    public int getCount() {
        return engine.wordCount;
    }

    /**
     * Items are just their positions; the word itself is fetched only in getView.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DictWordViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dictdroid_word_list_item, null);
            holder = new DictWordViewHolder();
            holder.wordView = convertView.findViewById(R.id.word);
            convertView.setTag(holder);
        } else {
            holder = (DictWordViewHolder) convertView.getTag();
        }
        holder.wordView.setText(engine.getWord(position));
        return convertView;
    }

    static class DictWordViewHolder {
        public TextView wordView;

        public DictWordViewHolder() {}
    }
}
