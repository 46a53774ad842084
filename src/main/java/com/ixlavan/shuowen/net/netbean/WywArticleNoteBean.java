package com.ixlavan.shuowen.net.netbean;

/**
 * A reader's note on an article, as the article view model lists them; nothing here reads its
 * fields yet.
 */
public class WywArticleNoteBean {
}
