/*
 * Immutable poem record built by PoetryDao from one joined row: writername is the writer's name
 * taken through the join, not an id, and kindid is the kind that getSumById counts by.
 */
package com.android.gsc.model;

public class Poem {
    private final int poetryid;
    private final int kindid;
    private final String title;
    private final String writername;
    private final String content;

    public Poem(int poetryid, int kindid, String title, String writername, String content) {
        this.poetryid = poetryid;
        this.kindid = kindid;
        this.title = title;
        this.writername = writername;
        this.content = content;
    }

    public int getPoetryid() {
        return poetryid;
    }

    public int getKindid() {
        return kindid;
    }

    public String getTitle() {
        return title;
    }

    public String getWritername() {
        return writername;
    }

    public String getContent() {
        return content;
    }
}
