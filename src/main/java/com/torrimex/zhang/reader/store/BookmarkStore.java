/*
 * Keeps each book key's reading position and its bookmark list in one private SharedPreferences
 * file, opened from the application context on each access. A position is stored under the key
 * itself as text such as "3,120,480" for chapter 3, start 120 and end 480. Bookmarks are stored
 * under the key plus "#marks" as a JSON array of [chapter, start, end, title] arrays. addBookmark
 * reads the whole list, appends one entry and writes the list back, so bookmarks keep the order
 * they were added and duplicates are kept. Writes use apply(), which returns before the data
 * reaches disk.
 */
package com.torrimex.zhang.reader.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrimex.zhang.reader.util.AppContextUtil;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** Last reading position and bookmarks per book key, kept in the "bookmark_store" preferences. */
public class BookmarkStore {
    private static BookmarkStore instance;

    /** One saved place: chapter, start and end byte offsets, and a title. */
    public static class Bookmark {
        public final int chapter, start, end;
        public final String title;

        public Bookmark(int chapter, int start, int end, String title) {
            this.chapter = chapter;
            this.start = start;
            this.end = end;
            this.title = title;
        }
    }

    public static synchronized BookmarkStore getInstance() {
        if (instance == null) instance = new BookmarkStore();
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContextUtil.getAppContext().getSharedPreferences("bookmark_store", Context.MODE_PRIVATE);
    }

    /**
     * A key never saved gets "0,0,0", so a first opening returns chapter 0 at offsets 0 and 0.
     */
    public int[] getPosition(String key) {
        String[] parts = prefs().getString(key, "0,0,0").split(",");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }

    public void savePosition(String key, int[] position) {
        prefs().edit().putString(key, position[0] + "," + position[1] + "," + position[2]).apply();
    }

    public void addBookmark(String key, Bookmark mark) {
        JSONArray list = marks(key);
        // Each mark becomes a four-element array; getBookmarks reads the elements back by these
        // same indexes.
        list.put(new JSONArray().put(mark.chapter).put(mark.start).put(mark.end).put(mark.title));
        prefs().edit().putString(key + "#marks", list.toString()).apply();
    }

    public List<Bookmark> getBookmarks(String key) {
        List<Bookmark> result = new ArrayList<>();
        JSONArray list = marks(key);
        for (int i = 0; i < list.length(); i++) {
            JSONArray m = list.optJSONArray(i);
            // The opt getters give 0 or an empty title for a missing element instead of throwing.
            result.add(new Bookmark(m.optInt(0), m.optInt(1), m.optInt(2), m.optString(3)));
        }
        return result;
    }

    public void clearBookmarks(String key) {
        // Removes only the "#marks" entry; the saved position under the plain key stays.
        prefs().edit().remove(key + "#marks").apply();
    }

    private JSONArray marks(String key) {
        try {
            return new JSONArray(prefs().getString(key + "#marks", "[]"));
        } catch (JSONException e) {
            // Unreadable stored text counts as an empty list, so the next addBookmark writes over
            // it.
            return new JSONArray();
        }
    }
}
