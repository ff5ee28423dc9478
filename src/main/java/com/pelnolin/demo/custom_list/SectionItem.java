package com.pelnolin.demo.custom_list;

/**
 * A list row with a title and a second line.
 */
public class SectionItem extends ListItem {
	public String subtitle;

	/**
	 * Either argument may be null; both are stored as given.
	 */
	public SectionItem(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}
}
