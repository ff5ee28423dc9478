/*
 * Base adapter for a sectioned list. Subclasses supply the row views, the binding, paging and the
 * mapping between rows and sections. getView wraps the subclass's view. It requests the next page
 * when the last row is bound while hasMore is set, and colours the row from night mode, the
 * palette and the single checked position. It then binds the section header. onScroll forwards the
 * first visible row to SKSCustomListView so it can update its pinned header.
 */
package com.pelnolin.demo.custom_list.list;

import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.app.R;

public abstract class SectionAdapter extends BaseAdapter implements OnScrollListener,
		SectionIndexer {

	public static final String TAG = SectionAdapter.class.getSimpleName();

	/* abstract methods */
	protected abstract void loadPage(int nextPage);
	public abstract View getItemView(int position, View convertView, ViewGroup parent);
	protected abstract void bindSection(View view, int position, boolean showLoadMore);
	public abstract void bindItem(View view, int position, int sectionPosition);
	public abstract int getPositionForSection(int section);
	public abstract int getSectionForPosition(final int position);
	public abstract boolean canLoadMore();

	SectionSource sectionData;
	/**
	 * Holds at most one entry, because setItemChecked clears it before each put; a row found here
	 * is drawn with the highlight colours.
	 */
	private SparseBooleanArray checkedItems = new SparseBooleanArray();
	int page = 1;
	int pageSize = 1;
	boolean hasMore = false;

	void setSectionData(SectionSource sectionData2){
		sectionData = sectionData2;
	}

	public void setItemChecked(int position, boolean isChecked){
		checkedItems.clear();
		checkedItems.put(position, isChecked);
		notifyDataSetChanged();
	}

	/**
	 * Returns 0 for a negative position or an empty list, 2 for the last row before the next
	 * section starts, and 1 otherwise; if section 1 starts at row 5, row 4 gets 2.
	 */
	public int getSectionItemType(int position){
		if (position < 0 || getCount() == 0){
			return 0;
		}
		int sectionIndex = getSectionForPosition(position);
		int sectionPos = getPositionForSection(sectionIndex + 1);
		if (sectionPos != -1 && position == sectionPos - 1){
			return 2;
		}
		return 1;
	}

	public final View getView(int position, View convertView, ViewGroup parent){
		View v = getItemView(position, convertView, parent);
		// Every row view must contain list_section_title1, because its text colour is set in every
		// branch below.
		TextView titleView = (TextView) v.findViewById(R.id.list_section_title1);
		int count = getCount();
		// Binding the last row asks for page + 1 each time while hasMore is true; page itself is
		// not advanced here.
		if (position == (count - 1) && hasMore){
			loadPage(page + 1);
		}

		if (checkedItems == null || !checkedItems.get(position)){
			if(AppSettings.nightMode == 1){
				v.setBackgroundResource(R.color.black);
				titleView.setTextColor(0xFF777777);
			}else{
				v.setBackgroundColor(AppSettings.colorPalette[AppSettings.colorIndex]);
				// Palette indices above 8 get light title text and lower ones get black.
				if (AppSettings.colorIndex > 8) {
					titleView.setTextColor(0xFFCCCCCC);
				}else{
					titleView.setTextColor(Color.BLACK);
				}
			}

		}else{
			if(AppSettings.nightMode == 1){
				v.setBackgroundResource(R.color.gray);
				titleView.setTextColor(Color.BLACK);
			}else{
				v.setBackgroundColor(AppSettings.themeColor);
				titleView.setTextColor(0xFFEEEEEE);
			}
		}
		
		titleView.setLineSpacing(1.2f, 1.5f);
		// The flag is true only for the first row of a section, and only when canLoadMore also
		// returns true.
		bindSection(v, position, position == getPositionForSection(getSectionForPosition(position)) & canLoadMore());
		return v;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (view instanceof SKSCustomListView)
			((SKSCustomListView)view).updatePinnedHeader(firstVisibleItem);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
