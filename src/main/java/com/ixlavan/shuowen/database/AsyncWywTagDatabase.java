/*
 * Loads all tags asynchronously through the dictdb FormulaDatabase, using the shared AsyncDatabase
 * worker queue. getWywTags enqueues one TYPE_WYW_TAG task. On a worker, TagDispatcher unpacks the
 * code and flags, calls queryTags and posts the tag list to the listener with the same code.
 */
package com.ixlavan.shuowen.database;

import android.os.Looper;

import com.ixlavan.shuowen.dictdb.FormulaDatabase;
import com.ixlavan.shuowen.dictdb.WywTagQuery;
import com.ixlavan.shuowen.utils.DebugChecker;

import java.util.List;

/**
 * 类 {@code AsyncWywTagDatabase}继承自父类{@code AsyncDatabase}实现标签的异步查询
 */
public class AsyncWywTagDatabase extends AsyncDatabase {
    private static final String TAG = "AsyncWywTagDatabase";
    private static AsyncWywTagDatabase instance;
    private TagDispatcher dispatcher = new TagDispatcher();


    //所有标签
    private static final int TYPE_WYW_TAG = 1;

    private AsyncWywTagDatabase() {
    }

    /**
     * Same lazy singleton as the formula variant: a call from the wrong thread only reaches
     * DebugChecker, and the result Handler binds to the thread of the first caller.
     */
    public static AsyncWywTagDatabase getInstance() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            DebugChecker.throwIfDebuggableMessage("This can only call by UI Thread!");
        }
        if (instance == null) {
            instance = new AsyncWywTagDatabase();
        }
        return instance;
    }


    public void getWywTags(int code, ResultListener listener) {
        // A null listener drops the request, because nothing could receive the result.
        if (listener == null) {
            return;
        }
        // The flags are fixed at FLAG_ALL, and queryTags casts this slot to long, so it must stay a
        // long.
        Object[] params = new Object[]{code, WywTagQuery.FLAG_ALL};
        enqueue(TYPE_WYW_TAG, dispatcher, params, listener);
    }

    private class TagDispatcher implements TaskHandler {

        @Override
        public void dispatch(Task task) {
            switch (task.type) {
                case TYPE_WYW_TAG:
                    queryTags(task);
                    break;
                default:
                    DebugChecker.throwIfDebuggableCode(task.type);
                    break;
            }

        }

        private void queryTags(Task task) {
            Object[] params = (Object[]) task.params;
            int code = (int) params[0];
            long flags = (long) params[1];

            List<WywTagQuery.WywTag> tags = FormulaDatabase.getInstance().queryTags(flags);
            postResult(code, task.result, tags);
        }

    }
}
