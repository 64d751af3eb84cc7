/*
 * Holds the packed type table as one constant, which StringUtils.getTypeList splits and filters
 * level by level for the type screens.
 */
package com.android.gsc.common;

public class URLs {
    // The app's types, separated by ";", each as "id,name,level" with a level from 1 to 4. The
    // ids are the typeid values of the database's poemtype table.
    public static final String MYTYPES = "1,写景,1;2,抒情,1;3,咏物,1;4,哲理,1;"
            + "5,春,2;6,秋,2;7,冬,2;8,夜,2;"
            + "9,小学,3;10,初中,3;"
            + "11,唐诗三百首,4;12,宋词三百首,4;13,古文观止,4";
}
