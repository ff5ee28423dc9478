package com.pelnolin.demo.custom_list;

/**
 * One row of a sectioned list.
 */
public class ListItem {
	/**
	 * Left null unless a subclass or a caller sets it.
	 */
	public String title;
}
