/*
 * A city with its name and first letter. compareTo puts "#" after every letter and orders all
 * other first letters by String.compareTo. CityAdapter's letter headers depend on this grouping.
 */
package com.syvania.ctp.entity;

/**
 * 城市列表的一项：按拼音首字母排序，"#" 排在最后
 */
public class CityListBean implements Comparable<CityListBean> {

    private String name;
    private String firstLetter;

    @Override
    public int compareTo(CityListBean other) {
        // Example: "#" against "B" gives 1, "B" against "#" gives -1, and "#" against "#" gives 0.
        // Outside "#", firstLetter must be set on both sides. String order puts "A" before "B" and
        // uppercase before lowercase.
        if ("#".equals(firstLetter)) {
            return "#".equals(other.firstLetter) ? 0 : 1;
        }
        if ("#".equals(other.firstLetter)) {
            return -1;
        }
        return firstLetter.compareTo(other.firstLetter);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
