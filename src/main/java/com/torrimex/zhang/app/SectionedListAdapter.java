/*
 * Lists the selected book's entries grouped under section headers. sections holds Pairs of a title
 * and an ArrayList of ListItem. A flat list position counts through the sections in order, and
 * getItemAt, getSectionForPosition and getPositionForSection convert between the two by adding up
 * section sizes. Row views take their typeface, size and Chinese conversion from AppSettings.
 */
package com.torrimex.zhang.app;

import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnolin.demo.custom_list.ListItem;
import com.pelnolin.demo.custom_list.SectionBuilder;
import com.pelnolin.demo.custom_list.list.SectionAdapter;
import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.zqc.opencc.android.lib.ChineseConverter;

import java.util.ArrayList;

class SectionedListAdapter extends SectionAdapter {
    final MainActivity activity;
    int sectionCursor = 0;
    ArrayList sections;

    /**
     * The sections are built for the book selected at construction time. Changing
     * selectedBookIndex later does not change this adapter's data.
     */
    public SectionedListAdapter(MainActivity mainactivity) {
        super();
        activity = mainactivity;
        SectionBuilder.buildSections(AppSettings.selectedBookIndex);
        sections = SectionBuilder.getSections();
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewgroup) {
        String title;
        if (view == null)
            view = activity.getLayoutInflater().inflate(R.layout.item_composer_single , null);

        TextView list_section_title = (TextView) view.findViewById(R.id.list_section_title1);
        list_section_title.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);

        if (AppSettings.selectedBookIndex == (AppSettings.bookTitleList.length - 1)) {
            //最后一本书的标题字号上限较小，单独处理
            if (AppSettings.fontSize > 16) {
                list_section_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
            } else {
                list_section_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AppSettings.fontSize);
            }
        } else {
            //常规条目处理
            if (AppSettings.fontSize > 20) {
                list_section_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
            } else {
                list_section_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AppSettings.fontSize);
            }
        }
        title = getItemAt(i).title.replace(",", "");
        String convertedTitle = ChineseConverter.convert(title, AppSettings.conversionType,
                activity.getApplicationContext());
        list_section_title.setText(convertedTitle);

        return view;
    }


    @Override
    public void bindItem(View view, int i, int j) {
    }

    @Override
    protected void bindSection(View view, int i, boolean flag) {
        // When flag is true the header is shown. When it is false, the header text and typeface
        // are still set but the view is hidden, so a reused view keeps consistent content.
        if (flag) {
            view.findViewById(R.id.list_section_header).setVisibility(View.VISIBLE);
            TextView sectionHeader = (TextView) view.findViewById(R.id.list_section_header);
            sectionHeader.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);
            sectionHeader.setText(getSectionTitles()[getSectionForPosition(i)]);
        } else {
            TextView sectionHeader = (TextView) view.findViewById(R.id.list_section_header);
            sectionHeader.setText(getSectionTitles()[getSectionForPosition(i)]);
            sectionHeader.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);
            view.findViewById(R.id.list_section_header).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean canLoadMore() {
        // Returns true for any section count other than one, including zero.
        if (sections.size() != 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void loadPage(int i) {
    }

    public String[] getSectionTitles() {
        String[] sTitle = new String[sections.size()];
        for (int i = 0; i < sections.size(); i++) {
            sTitle[i] = (String) ((Pair) sections.get(i)).first;
        }
        return sTitle;
    }

    /**
     * k holds the first flat position of section j. With section sizes [3, 4], position 5 falls in
     * section 1 at offset 2. A negative position, or one at or past the total, returns null.
     */
    public ListItem getItemAt(int i) {
        int j = 0;
        int k = 0;
        for (; j < sections.size(); j++) {
            if (i >= k && i < ((ArrayList) ((Pair) sections.get(j)).second).size() + k)
                return (ListItem) ((ArrayList) ((Pair) sections.get(j)).second).get(i - k);
            k += ((ArrayList) ((Pair) sections.get(j)).second).size();
        }

        return null;
    }

    @Override
    public int getCount() {
        int i = 0;
        for (int j = 0; j < sections.size(); j++)
            i += ((ArrayList) ((Pair) sections.get(j)).second).size();

        return i;
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public long getItemId(int i) {
        // The row's position doubles as its id.
        return i;
    }

    @Override
    public int getPositionForSection(int i) {
        int j = 0;
        int k;
        if (i < 0)
            k = 0;
        else
            k = i;

        if (k >= sections.size())
            k = sections.size() - 1;
        int position = 0;
        for (; j < sections.size(); j++) {
            if (k == j)
                return position;
            position += ((ArrayList) ((Pair) sections.get(j)).second).size();
        }

        return 0;

    }

    @Override
    public int getSectionForPosition(int i) {
        int j = 0;
        int k = 0;
        for (; j < sections.size(); j++) {
            if (i >= k && i < ((ArrayList) ((Pair) sections.get(j)).second).size() + k)
                return j;
            k += ((ArrayList) ((Pair) sections.get(j)).second).size();
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        return getSectionTitles();
    }
}
