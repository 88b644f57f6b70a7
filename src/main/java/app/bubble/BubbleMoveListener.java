/*
 * Stores its DictPopup owner for the move/resize listener interface and has no methods of its own.
 */
package app.bubble;

import com.quaravex.util.MoveFrameLayout;

public class BubbleMoveListener implements MoveFrameLayout.MoveResizeListener {

    public final DictPopup owner;

    public BubbleMoveListener(DictPopup owner) {
        this.owner = owner;
    }
}
