/*
 * Orders EssayItems by their unconverted text with String.compareTo, that is by UTF-16 code units;
 * arguments that are not EssayItems throw ClassCastException.
 */
package com.torrimex.zhang.ishareyouenjoy;

import java.util.Comparator;

class ParagraphComparator implements Comparator {
    final SearchResultAdapter adapter;

    ParagraphComparator(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    public int compare(Object a, Object b){
        return compareByText((EssayItem)a, (EssayItem)b);
    }

    public int compareByText(EssayItem a, EssayItem b){
        return a.getText().compareTo(b.getText());
    }


}
