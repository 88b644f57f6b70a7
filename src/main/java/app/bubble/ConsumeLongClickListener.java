/*
 * Reports every long click as handled by returning true; the owner is ignored.
 */
package app.bubble;

import android.view.View;

public class ConsumeLongClickListener implements View.OnLongClickListener {

    public ConsumeLongClickListener(DictPopup owner) {
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
