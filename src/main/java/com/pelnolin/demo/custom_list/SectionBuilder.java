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
	 * @param htype 分组数据的下标
	 */
	public static void buildSections(int htype){
		// sections is static and is replaced on every call, so readers of getSections see only the
		// most recent build.
		sections =   new ArrayList();

		ArrayList items = new ArrayList();
		Pair<String, ArrayList> section;
		
		// essayPosition walks AppSettings.essayTitles across all groups, so the counts in
		// chapterCountLists must add up to no more than essayTitles.size(), and must be listed in
		// the same order as the titles.
		int arrpos = 0;
		ArrayList sectTitls = (ArrayList) AppSettings.chapterTitleLists.get(htype);
		int titlCount = sectTitls.size();
		ArrayList sectCounts = new ArrayList();
		sectCounts = (ArrayList) AppSettings.chapterCountLists.get(htype);
		for(int j=0; j<titlCount; j++){
			items = new ArrayList();
			String tmpTitl = (String) sectTitls.get(j);
			// Each group takes the next sectCount entries; for counts {2,3}, group 0 gets
			// essayTitles 0 to 1 and group 1 gets 2 to 4.
			int sectCount = (Integer) sectCounts.get(j);
			for(int i=0; i<sectCount;i++){
				String tmpNote = (String) AppSettings.essayTitles.get(arrpos++);
				items.add(new SectionItem(tmpNote, ""));
			}
			
			section = new Pair<String, ArrayList>(tmpTitl, items);
			sections.add(section);
		}
		
	}

}
