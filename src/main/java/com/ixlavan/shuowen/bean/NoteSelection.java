package com.ixlavan.shuowen.bean;

/**
 * A noted stretch of text, as character offsets [start, end) into the text it marks;
 * UnderLineTextView underlines it.
 */
public class NoteSelection {
    public int start;
    public int end;
}
