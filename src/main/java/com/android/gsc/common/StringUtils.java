/*
 * Parses the packed type string into lists of maps, one level at a time.
 */
package com.android.gsc.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StringUtils {
    /** The types of one level in a list such as URLs.MYTYPES, each with its "typeid" and "typename". */
    public static List<HashMap<String, Object>> getTypeList(String types, int level) {
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        // split drops a trailing empty piece; an entry with fewer than three fields, or a
        // non-numeric id or level, throws.
        for (String type : types.split(";")) {
            String[] fields = type.split(",");
            // For level 2 the entry "5,春,2" passes and becomes {typeid=5, typename=春}, while
            // "1,写景,1" is skipped.
            if (Integer.parseInt(fields[2]) == level) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("typeid", Integer.valueOf(fields[0]));
                map.put("typename", fields[1]);
                list.add(map);
            }
        }
        return list;
    }
}
