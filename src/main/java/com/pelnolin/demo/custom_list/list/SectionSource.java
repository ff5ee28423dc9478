package com.pelnolin.demo.custom_list.list;

/**
 * Source of a SectionAdapter's section data.
 */
public interface SectionSource {
}
