/*
 * An item touch listener that takes over a RecyclerView's touch stream while a drag selection
 * runs. begin records which positions were selected, matching each item's id against the
 * callback's id set. Each move recomputes the range between the start and the finger. apply,
 * following the Behavior, sets the items entering or leaving that range through updateSelectState.
 * Near the edges, a runnable posted on animation frames scrolls the list and extends the range
 * under the last finger height until the finger leaves the edge or lifts.
 */
package com.common.scanner.view.dragmultiselect;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Multi-selection by dragging over a RecyclerView's items. activeDragSelect(position) (after a
 * long press) starts it; while the finger moves, every item between the start and the finger
 * takes the state the callback's Behavior gives, items the range leaves again keep or return
 * to their state, and the list scrolls by itself near its top and bottom edges. Once a drag has
 * been made and setAutoEnterSlideState is on, a touch going down inside the slide area (x between
 * the two values of setSlideArea) starts a new selection without a long press.
 */
public class DragMultiSelectHelper implements RecyclerView.OnItemTouchListener {
    /**
     * Edge zones are the top and bottom 15% of the list height: 150 px each in a 1000 px list.
     */
    private static final float EDGE_FRACTION = 0.15f;

    private final AdvanceCallback<?> callback;
    /**
     * Multiplies the base scroll step of 10 dp per frame.
     */
    private float relativeVelocity = 1f;
    /**
     * Horizontal band, in list pixels, where a touch starts selection in slide state; it is empty
     * unless right exceeds left.
     */
    private int slideLeft;
    private int slideRight;
    private boolean autoEnterSlideState;
    private boolean allowDragInSlideState = true;
    private RecyclerView recyclerView;

    private boolean dragging;
    /**
     * Set when a drag ends with autoEnterSlideState on; this class never clears it.
     */
    private boolean slideState;
    /**
     * Anchor of the range, which always spans this position and lastPosition.
     */
    private int startPosition = RecyclerView.NO_POSITION;
    private int lastPosition = RecyclerView.NO_POSITION;
    /**
     * Inclusive bounds of the positions currently applied as in range.
     */
    private int rangeStart;
    private int rangeEnd;
    /**
     * Positions, not ids, that were selected when the drag began; they decide how items leaving
     * the range are restored.
     */
    private final Set<Integer> originallySelected = new HashSet<>();
    /**
     * Kept so the auto-scroll runnable can re-test the item under a still finger.
     */
    private float lastY;
    /**
     * Pixels per frame: negative scrolls up, and 0 means no scrolling.
     */
    private int scrollSpeed;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            // Stops the frame loop once the drag ends, the finger leaves the edges, or the list is
            // detached.
            if (!dragging || scrollSpeed == 0 || recyclerView == null) {
                return;
            }
            recyclerView.scrollBy(0, scrollSpeed);
            // Uses the list's horizontal middle because only the finger's height matters here;
            // items scrolled under lastY join the range.
            updateRangeAt(recyclerView.getWidth() / 2f, lastY);
            // Reposts itself each frame; updateAutoScroll starts it only when speed changes from 0
            // to non-zero.
            ViewCompat.postOnAnimation(recyclerView, this);
        }
    };

    public DragMultiSelectHelper(AdvanceCallback<?> callback) {
        this.callback = callback;
    }

    public DragMultiSelectHelper setRelativeVelocity(float relativeVelocity) {
        this.relativeVelocity = relativeVelocity;
        return this;
    }

    public DragMultiSelectHelper setSlideArea(int left, int right) {
        slideLeft = left;
        slideRight = right;
        return this;
    }

    public DragMultiSelectHelper setAutoEnterSlideState(boolean autoEnterSlideState) {
        this.autoEnterSlideState = autoEnterSlideState;
        return this;
    }

    public DragMultiSelectHelper setAllowDragInSlideState(boolean allowDragInSlideState) {
        this.allowDragInSlideState = allowDragInSlideState;
        return this;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Removes the listener from the previous list first, so one helper listens on one list at
        // a time.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnItemTouchListener(this);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnItemTouchListener(this);
        }
    }

    /** Starts a drag selection at the position. */
    public void activeDragSelect(int position) {
        // Ignored without a list or a valid position, and also in slide state unless dragging
        // there is allowed.
        if (recyclerView == null || position == RecyclerView.NO_POSITION || (slideState && !allowDragInSlideState)) {
            return;
        }
        begin(position);
    }

    private void begin(int position) {
        dragging = true;
        startPosition = position;
        lastPosition = position;
        rangeStart = position;
        rangeEnd = position;
        originallySelected.clear();
        Set<?> selected = callback.currentSelectedId();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Scans every adapter position, one getItemId each; a null id set leaves nothing
        // originally selected.
        for (int i = 0; i < count; i++) {
            if (selected != null && selected.contains(callback.getItemId(i))) {
                originallySelected.add(i);
            }
        }
        callback.onSelectStart(position);
        // The start item counts as in range at once.
        apply(position, true);
    }

    private void end() {
        if (!dragging) {
            return;
        }
        dragging = false;
        scrollSpeed = 0;
        // From now on, touches inside the slide area start selection without a long press.
        if (autoEnterSlideState) {
            slideState = true;
        }
        // Reports the last position reached, which equals the start if the finger never left that
        // item.
        callback.onSelectEnd(lastPosition);
    }

    /**
     * Trace for an originally selected item under ToggleAndReverse: entering the range sets it
     * false, leaving sets it true again. Under SelectAndUndo, entering sets true and leaving sets
     * false even though it was selected before. The Keep behaviours leave it as it is on leaving.
     * ToggleAndUndo restores the original state on leaving, as Reverse does.
     */
    private void apply(int position, boolean inRange) {
        boolean original = originallySelected.contains(position);
        AdvanceCallback.Behavior behavior = callback.behavior;
        // The rule is chosen from the constant's name: the Select prefix and the Keep or Undo
        // suffix. Renaming the constants changes behaviour.
        boolean select = behavior.name().startsWith("Select");
        Boolean wanted;
        if (inRange) {
            wanted = select || !original;
        } else if (behavior.name().endsWith("Keep")) {
            wanted = null;
        } else if (behavior.name().endsWith("Undo") && select) {
            wanted = false;
        } else {
            wanted = original;
        }
        if (wanted != null) {
            callback.updateSelectState(position, wanted);
        }
    }

    private void updateRangeAt(float x, float y) {
        View child = recyclerView.findChildViewUnder(x, y);
        if (child == null) {
            return;
        }
        int position = recyclerView.getChildAdapterPosition(child);
        // Moves within the same item do nothing, so each change of item costs one pass.
        if (position == RecyclerView.NO_POSITION || position == lastPosition) {
            return;
        }
        lastPosition = position;
        int newStart = Math.min(startPosition, position);
        int newEnd = Math.max(startPosition, position);
        // Walks the union of the old and new ranges and touches only positions whose membership
        // changed. Example: start 5, old range 5–8, finger now on 3. The new range is 3–5, so 3
        // and 4 enter and 6–8 leave.
        for (int i = Math.min(rangeStart, newStart); i <= Math.max(rangeEnd, newEnd); i++) {
            boolean wasIn = i >= rangeStart && i <= rangeEnd;
            boolean isIn = i >= newStart && i <= newEnd;
            if (wasIn != isIn) {
                apply(i, isIn);
            }
        }
        rangeStart = newStart;
        rangeEnd = newEnd;
    }

    private void updateAutoScroll(float y) {
        int height = recyclerView.getHeight();
        float edge = height * EDGE_FRACTION;
        // The base step in pixels: 30 px at density 3 and velocity 1.
        int base = (int) (10 * relativeVelocity * recyclerView.getResources().getDisplayMetrics().density);
        int speed = 0;
        if (y < edge) {
            // Speed grows linearly toward the edge and is at least 1 px. With height 1000, edge
            // 150 and base 30, a finger at y 75 gives -(15) - 1 = -16; a finger above the list
            // counts as y 0.
            speed = -(int) (base * (1 - Math.max(0, y) / edge)) - 1;
        } else if (y > height - edge) {
            // Mirror of the top case: a finger at or below the bottom gives base + 1, which is 31.
            speed = (int) (base * (1 - Math.max(0, height - y) / edge)) + 1;
        }
        boolean wasScrolling = scrollSpeed != 0;
        scrollSpeed = speed;
        if (speed != 0 && !wasScrolling) {
            ViewCompat.postOnAnimation(recyclerView, autoScroll);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // A touch going down inside the band starts a drag directly, but only in slide state and
        // when the band is non-empty.
        if (!dragging && slideState && e.getActionMasked() == MotionEvent.ACTION_DOWN
                && slideRight > slideLeft && e.getX() >= slideLeft && e.getX() <= slideRight) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            int position = child == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                begin(position);
            }
        }
        // Returning true while dragging makes the list send the rest of the gesture to
        // onTouchEvent instead of scrolling or clicking.
        return dragging;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (!dragging) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Stored for the auto-scroll runnable, which has no event of its own.
                lastY = e.getY();
                updateRangeAt(e.getX(), e.getY());
                updateAutoScroll(e.getY());
                break;
            case MotionEvent.ACTION_UP:
            // Cancel ends the drag just like a lift, and the selections made so far stay.
            case MotionEvent.ACTION_CANCEL:
                end();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** What the helper asks of the list: the selected ids, the id at a position, and a change of state. */
    public abstract static class AdvanceCallback<T> {
        /** How a dragged range changes the items: select them or toggle them; on leaving the range keep, reverse to the original state, or undo. */
        public enum Behavior {
            SelectAndKeep, SelectAndReverse, SelectAndUndo, ToggleAndKeep, ToggleAndReverse, ToggleAndUndo
        }

        /**
         * Used when setBehavior is never called.
         */
        private Behavior behavior = Behavior.SelectAndReverse;

        public AdvanceCallback() {
        }

        public void setBehavior(Behavior behavior) {
            this.behavior = behavior;
        }

        /**
         * Read once per drag, in begin.
         */
        public abstract Set<T> currentSelectedId();

        public abstract T getItemId(int position);

        public abstract boolean updateSelectState(int position, boolean isSelected);

        public void onSelectStart(int start) {
        }

        public void onSelectEnd(int end) {
        }
    }
}
