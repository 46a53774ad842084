/*
 * Html.TagHandler whose handleTag does nothing, so tags the framework parser does not handle get
 * no extra markup.
 */
package com.ixlavan.shuowen.utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * 不处理任何自定义标签的TagHandler
 */
public class EmptyTagHandler implements Html.TagHandler
{
    int depth;
    int index;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader)
    {
    }
}
