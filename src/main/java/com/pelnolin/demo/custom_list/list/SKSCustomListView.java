package com.pelnolin.demo.custom_list.list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torrimex.zhang.app.R;
import com.torrimex.zhang.ishareyouenjoy.AppSettings;

/**
 * A ListView that keeps the current section's header pinned on top, pushed up by the next one.
 */
public class SKSCustomListView extends ListView {

	private View headerView;
	private boolean headerVisible;
	private SectionAdapter adapter;

	public SKSCustomListView(Context context) {
		super(context);
	}

	public SKSCustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeaderView(View view) {
		headerView = view;
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter listAdapter) {
		super.setAdapter(listAdapter);
		// A non-section adapter leaves this null, which hides the header and sets a null scroll
		// listener.
		adapter = listAdapter instanceof SectionAdapter ? (SectionAdapter) listAdapter : null;
		setOnScrollListener(adapter);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			// The header is not a child, so it is measured here; updatePinnedHeader uses its
			// measured size.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			// The header is laid out by hand, so it is placed again after every layout.
			updatePinnedHeader(getFirstVisiblePosition());
		}
	}

	/**
	 * Titles the header with the section of the first visible row and moves it up while the last
	 * row of that section leaves the top. No header is drawn where the adapter's rows show none
	 * (canLoadMore false, a one-chapter book).
	 */
	public void updatePinnedHeader(int firstVisibleItem) {
		int section = adapter == null ? -1 : adapter.getSectionForPosition(firstVisibleItem);
		// This must be set before the early return, because dispatchDraw reads it to decide
		// whether to draw the header.
		headerVisible = headerView != null && section >= 0 && adapter.canLoadMore();
		if (!headerVisible) {
			return;
		}
		TextView title = (TextView) headerView.findViewById(R.id.list_section_header);
		title.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);
		title.setText((String) adapter.getSections()[section]);
		int height = headerView.getMeasuredHeight();
		int y = 0;
		View first = getChildAt(0);
		// Push only when the next section starts at the second visible row and the first row ends
		// above the header's height. For example, height 40 and bottom 25 put the header at y -15.
		if (first != null && adapter.getPositionForSection(section + 1) == firstVisibleItem + 1 && first.getBottom() < height) {
			y = first.getBottom() - height;
		}
		headerView.layout(0, y, headerView.getMeasuredWidth(), y + height);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerVisible) {
			// Drawn after the rows, so the header covers them.
			drawChild(canvas, headerView, getDrawingTime());
		}
	}
}
