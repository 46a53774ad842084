/*
 * Passes a css lookup by style id straight to StyleTable.queryCss, using the open database handle
 * from its caller, FormulaDatabase.getStyleCss.
 */
package com.ixlavan.shuowen.database.formula;

import android.database.sqlite.SQLiteDatabase;

import com.ixlavan.shuowen.database.StyleTable;

/**
 * 类 {@code StyleBridge}从style表中查询css
 */
public class StyleBridge {

    static String queryStyleCss(SQLiteDatabase database, int id) {
        return StyleTable.queryCss(database, id);
    }
}
