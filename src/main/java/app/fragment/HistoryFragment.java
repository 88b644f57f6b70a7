/*
 * Shows AppSettings.historyList with multi-select deletion, in the same way as the favourites tab.
 * The view is inflated once and kept in contentView. The static lastCount holds the history size
 * last reflected, and onResume and setUserVisibleHint refresh the adapter only when the size
 * differs. Tapping a row opens MeanActivity with that entry, and the action mode calls
 * confirmDelete and selectAll here.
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

public class HistoryFragment extends BaseFragment {
    /**
     * Static and shared across instances; it is compared with AppSettings.historyList.size() to
     * decide whether the adapter needs a refresh.
     */
    public static int lastCount;
    public HistoryAdapter adapter;
    public ListView listView;

    public AdapterView.OnItemClickListener itemClickListener = new HistoryItemClickListener(this);
    public AbsListView.MultiChoiceModeListener choiceListener = new HistoryChoiceListener(this);

    public HistoryFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view without building a new adapter.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_history, container, false);
            lastCount = AppSettings.historyList.size();
            listView = contentView.findViewById(R.id.listHistory);
            adapter = new HistoryAdapter(getActivity(), R.layout.fragment_history, AppSettings.historyList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
            listView.setMultiChoiceModeListener(choiceListener);
        }
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        int curCount = AppSettings.historyList.size();
        // onResume only runs once the view exists, so the adapter is set here; a count going from
        // 10 to 11 causes one refresh.
        if (lastCount != curCount) {
            lastCount = curCount;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * As on the favourites tab, this can run before the view exists, so the adapter may be null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            int curCount = AppSettings.historyList.size();
            // Only a change in size is detected, so an edit that keeps the count the same does not
            // refresh the list.
            if (lastCount != curCount) {
                lastCount = curCount;
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void refresh() {
        // Resets the count and refreshes the adapter unconditionally.
        lastCount = AppSettings.historyList.size();
        adapter.notifyDataSetChanged();
    }

    public void confirmDelete(ActionMode mode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogInfoStyle);
        builder.setIcon(R.drawable.ic_alert_info);
        builder.setTitle(R.string.delete_history);
        builder.setMessage(R.string.alert_dialog_delete_confirm);
        // The positive button deletes through HistoryDeleteListener, which also finishes the mode;
        // the negative button goes to HistoryCancelListener.
        builder.setPositiveButton(R.string.alert_dialog_yes, new HistoryDeleteListener(this, mode));
        builder.setNegativeButton(R.string.alert_dialog_no, new HistoryCancelListener(this));
        // Not cancelable, so a back press or an outside tap cannot close it.
        builder.setCancelable(false);
        builder.create().show();
    }

    public void dismissDialog() {

    }

    public void selectAll(ActionMode mode) {
        final int count = AppSettings.historyList.size();
        // Clears the adapter's selection first and then checks every row; 12 history entries give
        // the title "12  selected".
        adapter.clearSelection();
        for (int i = 0; i < count; i++) {
            listView.setItemChecked(i, true);
        }
        mode.setTitle(count + "  selected");
    }

    public void openMean(int position) {
        // The position is an index into AppSettings.historyList, the adapter's own list, and the
        // entry reaches MeanActivity through static AppSettings fields.
        WordEntry entry = AppSettings.historyList.get(position);
        AppSettings.selectedWord = entry.word;
        AppSettings.selectedMeaning = entry.mean;
        startActivity(new Intent(getActivity(), MeanActivity.class));
    }

    /**
     * Static accessors for HistoryChoiceListener.
     */
    public static ListView getListView(HistoryFragment fragment) {
        return fragment.listView;
    }

    public static HistoryAdapter getAdapter(HistoryFragment fragment) {
        return fragment.adapter;
    }
}
