/*
 * Draws 27 index labels spaced evenly down the view and turns a touch or drag on them into a list
 * jump. The touched Y picks a label, the label appears in the parent's floating_header view when
 * that view exists, and select() looks the label up among the adapter's sections. setListView must
 * have been called before the first touch, because select reads the list's adapter.
 */
package com.android.mmj.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.android.mmj.sports.R;

/**
 * A column of letters beside a list; touching a letter scrolls the list to that section of its
 * SectionIndexer adapter and shows the letter in the sibling floating_header.
 */
public class Sidebar extends View {
    /**
     * The order here fixes both the drawn rows and the touch mapping. A label scrolls the list
     * only if the adapter has a section whose string form equals it.
     */
    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    ListView listView;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDimension(R.dimen.sidebar_text_size));
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each label gets an equal band of the height, and its baseline sits a quarter band above
        // the band's bottom. For example, a 540 px view gives 20 px bands, and the first label is
        // drawn at y 15.
        float height = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, height * (i + 1) - height / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The header is looked up in the parent on every event, so the sidebar and floating_header
        // must share a parent; without the header, only the scrolling happens.
        View header = ((View) getParent()).findViewById(R.id.floating_header);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundResource(R.drawable.sidebar_background_pressed);
                // This maps the touch to a band: y 100 on a 540 px view gives 100/540*27 = 5, the
                // label F. The clamp keeps drags above or below the view on A or #.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                String letter = LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))];
                if (header != null) {
                    ((TextView) header).setText(letter);
                    header.setVisibility(View.VISIBLE);
                }
                select(letter);
                break;
            // Up, cancel and any other action clear the pressed background and hide the header.
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (header != null) {
                    header.setVisibility(View.GONE);
                }
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    private void select(String letter) {
        // A list with header or footer views wraps its adapter, so the inner adapter is the one
        // that may index sections.
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (!(adapter instanceof SectionIndexer)) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) adapter;
        Object[] sections = indexer.getSections();
        // The first equal section wins. With no match, for example no section for Q, the list
        // stays where it is.
        for (int s = 0; s < sections.length; s++) {
            if (letter.equals(String.valueOf(sections[s]))) {
                listView.setSelection(indexer.getPositionForSection(s));
                return;
            }
        }
    }
}
