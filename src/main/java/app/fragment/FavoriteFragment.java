/*
 * Shows AppSettings.favoriteList in a list that supports multi-select deletion. The view is built
 * once and cached in contentView. The static lastCount records the list size last shown, so
 * onResume, setUserVisibleHint and refresh notify the adapter only when the size has changed. Row
 * clicks open MeanActivity, and the action mode, through FavoriteChoiceListener, calls back into
 * confirmDelete and selectAll.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import app.adapter.HistoryAdapter;
import app.data.AppSettings;
import app.data.WordEntry;
import com.quaravex.dictdroid.activity.MeanActivity;
import com.quaravex.dictdroid.depl.R;

public class FavoriteFragment extends BaseFragment {
    /**
     * Static, so it is shared by all FavoriteFragment instances; it holds the favourites count the
     * adapter last reflected.
     */
    public static int lastCount;
    public HistoryAdapter adapter;
    public ListView listView;

    public AdapterView.OnItemClickListener itemClickListener = new FavoriteItemClickListener(this);
    public AbsListView.MultiChoiceModeListener choiceListener = new FavoriteChoiceListener(this);

    public FavoriteFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is reused when the fragment's view is created again, so the adapter and
        // listeners are set up only once.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_favorite, container, false);
            lastCount = AppSettings.favoriteList.size();
            listView = contentView.findViewById(R.id.listFavorite);
            adapter = new HistoryAdapter(getActivity(), R.layout.fragment_favorite, AppSettings.favoriteList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
            listView.setMultiChoiceModeListener(choiceListener);
        }
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        int curCount = AppSettings.favoriteList.size();
        // For example, a lastCount of 3 with 4 favourites now triggers one refresh, while equal
        // counts skip it.
        if (lastCount != curCount) {
            lastCount = curCount;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView, so the adapter may still be null and is checked before
        // use.
        if (isVisibleToUser) {
            int curCount = AppSettings.favoriteList.size();
            if (lastCount != curCount) {
                lastCount = curCount;
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void refresh() {
        // Resynchronises the count unconditionally, then refreshes the adapter if the view has
        // been built.
        lastCount = AppSettings.favoriteList.size();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void confirmDelete(ActionMode mode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogInfoStyle);
        builder.setIcon(R.drawable.ic_alert_info);
        builder.setTitle(R.string.delete_favorite);
        builder.setMessage(R.string.alert_dialog_delete_confirm);
        // "Yes" deletes the selection through FavoriteDeleteListener, which also finishes the
        // given mode; "no" goes to FavoriteCancelListener.
        builder.setPositiveButton(R.string.alert_dialog_yes, new FavoriteDeleteListener(this, mode));
        builder.setNegativeButton(R.string.alert_dialog_no, new FavoriteCancelListener(this));
        // Not cancelable, so only the two buttons close the dialog.
        builder.setCancelable(false);
        builder.create().show();
    }

    public void dismissDialog() {

    }

    public void selectAll(ActionMode mode) {
        final int count = AppSettings.favoriteList.size();
        // Clears the adapter's own selection and then checks each row; with 7 favourites the title
        // reads "7  selected".
        adapter.clearSelection();
        for (int i = 0; i < count; i++) {
            listView.setItemChecked(i, true);
        }
        mode.setTitle(count + "  selected");
    }

    public void openMean(int position) {
        // The position indexes AppSettings.favoriteList directly, the list the adapter was built
        // on, and the entry is passed to MeanActivity through static AppSettings fields.
        WordEntry entry = AppSettings.favoriteList.get(position);
        AppSettings.selectedWord = entry.word;
        AppSettings.selectedMeaning = entry.mean;
        startActivity(new Intent(getActivity(), MeanActivity.class));
    }

    /**
     * Static accessors used by FavoriteChoiceListener to reach the list and the adapter.
     */
    public static ListView getListView(FavoriteFragment fragment) {
        return fragment.listView;
    }

    public static HistoryAdapter getAdapter(FavoriteFragment fragment) {
        return fragment.adapter;
    }
}
