/*
 * Public asynchronous entry point for formula and chapter lookups, built on the shared
 * AsyncDatabase worker queue. Each get method drops the request if listener is null, packs its
 * arguments into an Object array and enqueues it under a type constant. On a worker thread,
 * FormulaDispatcher switches on that type, unpacks the array, queries the formula FormulaDatabase
 * and posts the result with the caller's code. The code is passed back to onResult unchanged, so
 * one listener can tell its replies apart.
 */
package com.ixlavan.shuowen.database;

import android.os.Looper;

import com.ixlavan.shuowen.database.formula.ChapterTable;
import com.ixlavan.shuowen.database.formula.FormulaDatabase;
import com.ixlavan.shuowen.database.formula.FormulaTable;
import com.ixlavan.shuowen.utils.DebugChecker;

import java.util.List;

public class AsyncFormulaDatabase extends AsyncDatabase {
    private static final String TAG = "AsyncFormulaDatabase";
    private static AsyncFormulaDatabase instance;
    private FormulaDispatcher dispatcher = new FormulaDispatcher();

    private static final int TYPE_FORMULA = 1;
    private static final int TYPE_FORMULA_LIST = 2;
    private static final int TYPE_FORMULA_PAGE = 3;

    private AsyncFormulaDatabase() {
    }

    /**
     * Lazily creates one instance. A call from a non-main thread only reaches DebugChecker and
     * does not stop the call, and the instance's result Handler binds to whichever thread calls
     * this first.
     */
    public static AsyncFormulaDatabase getInstance() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            DebugChecker.throwIfDebuggableMessage("This can only call by UI Thread!");
        }
        if (instance == null) {
            instance = new AsyncFormulaDatabase();
        }
        return instance;
    }

    /**
     * 通过id查找段落
     * @param id        段落id
     * @param flags     查找标识
     */
    public void getFormula(int code, int id, long flags, ResultListener listener) {
        if (listener == null) {
            return;
        }
        // Slot order code, id, flags must match what queryFormula reads; flags boxes to Long,
        // which the (long) cast there requires.
        Object[] params = new Object[]{code, id, flags};
        enqueue(TYPE_FORMULA, dispatcher, params, listener);
    }

    /**
     * 获取指定summaryId和subjectId下的年级列表
     * @param summaryId     文章id
     * @param subjectId     篇目id
     */
    public void getFormulaList(int code, int summaryId, int subjectId, ResultListener listener) {
        if (listener == null) {
            return;
        }
        // The result is the list from FormulaDatabase.getChapters: one Chapter per distinct grade,
        // with only grade, summaryId and subjectId filled in.
        Object[] params = new Object[]{code, summaryId, subjectId};
        enqueue(TYPE_FORMULA_LIST, dispatcher, params, listener);
    }
    
    /**
     * 获取指定subjectId和chapterId下的公式列表
     */
    public void getFormulaPage(int code, int subjectId, int chapterId, long flags, ResultListener listener) {
        if (listener == null) {
            return;
        }
        Object[] params = new Object[]{code, subjectId, chapterId, flags};
        enqueue(TYPE_FORMULA_PAGE, dispatcher, params, listener);
    }

    private class FormulaDispatcher implements TaskHandler {

        @Override
        public void dispatch(Task task) {
            // The type constants map to methods whose names differ: TYPE_FORMULA_LIST runs
            // queryChapters and TYPE_FORMULA_PAGE runs queryFormulaList.
            switch (task.type) {
                case TYPE_FORMULA:
                    queryFormula(task);
                    break;
                case TYPE_FORMULA_LIST:
                    queryChapters(task);
                    break;
                case TYPE_FORMULA_PAGE:
                    queryFormulaList(task);
                    break;
                default:
                    DebugChecker.throwIfDebuggableCode(task.type);
            }

        }

        private void queryFormula(Task task) {
            Object[] params = (Object[]) task.params;
            int code = (int) params[0];
            int id = (int) params[1];
            long flags = (long) params[2];

            FormulaTable.Formula formula = FormulaDatabase.getInstance().getFormulaById(id, flags);
            // When the database cannot open, FormulaDatabase returns an empty Formula rather than
            // null, so the listener still receives an object.
            postResult(code, task.result, formula);
        }


        private void queryFormulaList(Task task) {
            Object[] params = (Object[]) task.params;
            int code = (int) params[0];
            int subjectId = (int) params[1];
            int chapterId = (int) params[2];
            long flags = (long) params[3];

            List<FormulaTable.Formula> list = FormulaDatabase.getInstance().getFormulas(subjectId, chapterId, flags);
            // An empty list is posted both when no rows match and when the database cannot be
            // opened.
            postResult(code, task.result, list);
        }

        private void queryChapters(Task task) {
            Object[] params = (Object[]) task.params;
            int code = (int) params[0];
            int summaryId = (int) params[1];
            int subjectId = (int) params[2];
            List<ChapterTable.Chapter> list = FormulaDatabase.getInstance().getChapters(summaryId, subjectId);
            postResult(code, task.result, list);
        }
    }
}
