/*
 * List adapter for search results over EssayItem objects. filter() narrows the shown list by a
 * keyword, and getView() draws each row with the current font, script conversion and colours,
 * highlighting the first keyword match. The first filter() copies the full list into allItems,
 * which keeps it until resetFilter(), so later filters search the whole set. One row at a time can
 * be marked selected, by position, and is drawn in the theme colours.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrimex.zhang.app.R;
import com.zqc.opencc.android.lib.ChineseConverter;

import java.util.ArrayList;
import java.util.Comparator;

public class SearchResultAdapter extends BaseAdapter {

    /**
     * Rows currently shown; getCount, getItem and getView read only this list.
     */
    private ArrayList                items           = new ArrayList();
    private ArrayList                allItems          = new ArrayList();
    /**
     * Selection is keyed by row position, not by item, so after a filter the mark stays on the
     * same position even if a different item lands there.
     */
    private SparseBooleanArray       selectedItems = new SparseBooleanArray();

    private boolean filterActive = false;

    private Context context;
    private String filterText = "";

    public SearchResultAdapter(ArrayList items, Context context) {

        this.items.addAll(items);
        this.context = context;

    }

    /**
     * Puts the unfiltered list back through filter(""), then drops the snapshot, so the next
     * filter() snapshots the whole list again.
     */
    public void resetFilter() {
        filter("");
        filterActive = false;
        allItems.clear();
    }

    /**
     * Clearing before putting means at most one position is marked at a time; notifyDataSetChanged
     * then redraws the rows.
     */
    public void setItemSelected(int position, boolean isSelected) {
        selectedItems.clear();
        selectedItems.put(position, isSelected);

        notifyDataSetChanged();
    }

    /**
     * Empty text restores every item; otherwise it keeps the items whose shown (converted) text contains
     * charText, keeping the original order.
     */
    public void filter(String charText) {
        // The copy is made once per filter session; without the flag, a second filter would append
        // the already narrowed list to allItems.
        if (!filterActive) {
            allItems.addAll(items);
            filterActive = true;
        }
        filterText = charText;
        items.clear();
        if (charText.length() == 0) {
            items.addAll(allItems);
        }
        else
        {
            for (int i = 0; i < allItems.size(); i++) {
                EssayItem item = (EssayItem) allItems.get(i);

                // The keyword comes in the shown script, so it is matched against the shown text.
                String itemString = ChineseConverter.convert(item.getText(), AppSettings.conversionType, context);
                if (itemString.contains(charText)) {
                    items.add(allItems.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(context);

            rowView = inflater.inflate(R.layout.list_item, null);

        }

        TextView textView = (TextView) rowView.findViewById(R.id.essayParagraphTextView);
        // Row text size follows fontSize but is capped at 20 dip, so 14 stays 14 and 26 shows as
        // 20.
        if (AppSettings.fontSize > 20) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
        }
        else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AppSettings.fontSize);
        }

        textView.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);


        if (filterText.length() == 0) {
            textView.setText(ChineseConverter.convert(((EssayItem)items.get(position)).getText(), AppSettings.conversionType, rowView.getContext()));
        }
        else {
            SpannableStringBuilder builder = new SpannableStringBuilder(ChineseConverter.convert(((EssayItem)items.get(position)).getText(), AppSettings.conversionType, rowView.getContext()));
            // Only the first occurrence is coloured. filter() kept only rows whose converted text
            // contains filterText, so start is found as long as conversionType has not changed
            // since that filter.
            int start = builder.toString().indexOf(filterText);
            if (AppSettings.nightMode == 1) {
                builder.setSpan(new ForegroundColorSpan(rowView.getResources().getColor(R.color.gray)),
                        start, start + filterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            else {
                builder.setSpan(new ForegroundColorSpan(AppSettings.themeColor),
                        start, start + filterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(builder);
        }

        // Selected rows override the colours set above. With a keyword, the spanned text is
        // rebuilt so the match takes the selected text colour instead of the highlight colour.
        if (     selectedItems != null
                && selectedItems.get(position)
                ) {

            if (filterText.length() > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(ChineseConverter.convert(((EssayItem)items.get(position)).getText(), AppSettings.conversionType, rowView.getContext()));
                int start = builder.toString().indexOf(filterText);
                if (AppSettings.nightMode == 1) {
                    rowView.setBackgroundResource(R.color.gray);
                    textView.setTextColor(Color.BLACK);
                    builder.setSpan(new ForegroundColorSpan(Color.BLACK),
                            start, start + filterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(builder);
                }
                else {
                    rowView.setBackgroundColor(AppSettings.themeColor);
                    textView.setTextColor(0xffeeeeee);
                    builder.setSpan(new ForegroundColorSpan(0xffeeeeee),
                            start, start + filterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(builder);
                }
            }
            else {
                if (AppSettings.nightMode == 1) {
                    rowView.setBackgroundResource(R.color.gray);
                    textView.setTextColor(Color.BLACK);
                }
                else {
                    rowView.setBackgroundColor(AppSettings.themeColor);
                    textView.setTextColor(0xffeeeeee);
                }
            }
        }
        else {
            // Unselected rows in night mode get a black background with gray text. In day mode
            // they use the palette entry at colorIndex, with light gray text for indexes 9 to 11
            // and black below that.
            if (AppSettings.nightMode == 1) {
                rowView.setBackgroundResource(R.color.black);
                textView.setTextColor(0xff777777);
            }
            else {
                rowView.setBackgroundColor(AppSettings.colorPalette[AppSettings.colorIndex]);
                if (AppSettings.colorIndex > 8) {
                    textView.setTextColor(Color.LTGRAY);
                }
                else {
                    textView.setTextColor(Color.BLACK);
                }
            }
        }

        // setLineSpacing(add, mult) here adds 1.5 px and multiplies the line height by 1.5.
        textView.setLineSpacing(1.5f,1.5f);

        return rowView;
    }

    /**
     * Orders rows by their unconverted EssayItem text through ParagraphComparator.
     */
    Comparator comparator = new ParagraphComparator(this);

}
