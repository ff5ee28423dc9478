package com.pelnolin.demo.custom_list;

import android.util.Pair;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;

import java.util.ArrayList;

public class SectionBuilder {
	
	public static ArrayList sections;
	
	public static ArrayList getSections(){
		return sections;
	}
	
	/**
	 * 按分组标题和每组条目数构建分组列表
	 * @param bookIndex 分组数据的下标
	 */
	public static void buildSections(int bookIndex){
		// sections is static and is replaced on every call, so readers of getSections see only the
		// most recent build.
		sections =   new ArrayList();

		ArrayList items = new ArrayList();
		Pair<String, ArrayList> section;
		
		// essayPosition walks AppSettings.essayTitles across all groups, so the counts in
		// chapterCountLists must add up to no more than essayTitles.size(), and must be listed in
		// the same order as the titles.
		int essayPosition = 0;
		ArrayList sectionTitles = (ArrayList) AppSettings.chapterTitleLists.get(bookIndex);
		int sectionCount = sectionTitles.size();
		ArrayList itemCounts = (ArrayList) AppSettings.chapterCountLists.get(bookIndex);
		for(int j=0; j<sectionCount; j++){
			items = new ArrayList();
			String sectionTitle = (String) sectionTitles.get(j);
			// Each group takes the next itemCount entries; for counts {2,3}, group 0 gets
			// essayTitles 0 to 1 and group 1 gets 2 to 4.
			int itemCount = (Integer) itemCounts.get(j);
			for(int i=0; i<itemCount;i++){
				String essayTitle = (String) AppSettings.essayTitles.get(essayPosition++);
				items.add(new SectionItem(essayTitle, ""));
			}
			
			section = new Pair<String, ArrayList>(sectionTitle, items);
			sections.add(section);
		}
		
	}

}
