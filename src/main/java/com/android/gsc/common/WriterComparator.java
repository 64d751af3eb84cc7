/*
 * Compares writers by name through a Collator for Locale.CHINA, rather than by the UTF-16 code
 * values that String.compareTo would use.
 */
package com.android.gsc.common;

import com.android.gsc.bean.Writer;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/** Orders writers by name in Chinese order. */
public class WriterComparator implements Comparator<Writer> {
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(Writer lhs, Writer rhs) {
        return collator.compare(lhs.getName(), rhs.getName());
    }
}
