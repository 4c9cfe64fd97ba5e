/*
 * Feeds a fixed list of cell views to a grid, sizing the rows to share the parent's inner height,
 * and lets the parent grid bind each cell.
 */
package app.calendar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import app.calendar.view.CalendarGridView;

import java.util.List;

public class CalendarViewAdapter extends BaseAdapter {
    public List<View> views;

    public CalendarViewAdapter(List<View> views) {
        this.views = views;
    }

    public int getCount() {
        return views.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = views.get(position);
        int height = parent.getMeasuredHeight() - parent.getPaddingBottom() - parent.getPaddingTop();
        // The row count is the view count divided by 7, so 42 views in a 600-pixel inner height
        // give 6 rows of 100 pixels.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height / (views.size() / 7)));
        ((CalendarGridView) parent).bindView(position, view);
        return view;
    }
}
