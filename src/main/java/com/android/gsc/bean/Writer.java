/*
 * Immutable writer record holding the id, name and summary columns that WriterDao reads from the
 * writer table; the dynasty is not kept.
 */
package com.android.gsc.bean;

public class Writer {
    private final int writerid;
    private final String name;
    private final String summary;

    public Writer(int writerid, String name, String summary) {
        this.writerid = writerid;
        this.name = name;
        this.summary = summary;
    }

    public int getWriterid() {
        return writerid;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }
}
