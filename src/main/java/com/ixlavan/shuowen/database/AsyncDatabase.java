/*
 * Runs database queries on a small shared pool of background threads and hands each result back
 * through an Android Handler. Subclasses call enqueue with a type, a TaskHandler, parameters and a
 * ResultListener. A WorkerThread takes the Task from the one static queue and calls the task
 * handler's dispatch, which is expected to call postResult. postResult wraps the code, listener
 * and data in a message, and resultHandler then calls the listener's onResult on the thread its
 * Handler is bound to.
 */
package com.ixlavan.shuowen.database;

import android.os.Handler;
import android.os.Message;

import com.ixlavan.shuowen.utils.DebugChecker;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 类 {@code AsyncDatabase} 用于实现数据库访问逻辑，在{@link Task#handler}中处理数据库访问逻辑
 */
public abstract class AsyncDatabase {

    /**
     * Single queue shared by every subclass instance; all workers take from it, so tasks of
     * different subclasses interleave.
     */
    private static BlockingQueue<Task> taskQueue;

    //最大线程数
    private static final int MAX_THREADS = 4;

    protected static final int WHAT_RESULT = 1;

    //初始化线程
    static {
        // Worker count is min(availableProcessors, 4): 8 cores give 4 workers, 2 cores give 2.
        // With more than one worker, results can be posted in a different order from the one the
        // tasks were enqueued in.
        int numWorkers = Runtime.getRuntime().availableProcessors();
        numWorkers = Math.min(numWorkers, MAX_THREADS);
        taskQueue = new LinkedBlockingQueue<>();

        WorkerThread[] workers = new WorkerThread[numWorkers];
        for (int i = 0; i < numWorkers; ++i) {
            workers[i] = new WorkerThread(taskQueue, "PoemWorkThread: " + i);
            workers[i].start();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the instance, so
     * listeners run on that thread.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_RESULT:
                    TaskResult taskResult = (TaskResult) msg.obj;
                    Object data = taskResult.data;
                    if (data != null) {
                        //如果回调不为空
                        ((ResultListener) data).onResult(taskResult.code, taskResult.extra != null ? taskResult.extra : null);
                    }
                    break;
                default:
                    DebugChecker.throwIfDebuggableCode(msg.what);
            }
        }
    };

    protected AsyncDatabase() {
    }

    protected void enqueue(int type, TaskHandler handler, Object params, Object result) {
        Task task = new Task(type, handler, params, result);
        taskQueue.add(task);
    }

    /**
     * Called from a worker inside dispatch; data must be the ResultListener and extra the query
     * result, because handleMessage casts data to ResultListener.
     */
    protected void postResult(int code, Object data, Object extra) {
        TaskResult taskResult = new TaskResult();
        taskResult.code = code;
        taskResult.data = data;
        taskResult.extra = extra;
        Message msg = new Message();
        msg.what = WHAT_RESULT;
        msg.obj = taskResult;
        resultHandler.sendMessage(msg);
    }

    protected interface TaskHandler {
        void dispatch(Task task);
    }

    public interface ResultListener {
        void onResult(int code, Object object);
    }

    protected static class Task {
        //操作类型
        int type;
        //操作类
        TaskHandler handler;
        //操作参数
        Object params;
        //结果回调
        Object result;

        Task(int type, TaskHandler handler, Object params, Object result) {
            this.type = type;
            this.handler = handler;
            this.params = params;

            this.result = result;
        }
    }

    /**
     * 数据类型 {@code TaskResult}包含所有的数据信息字段
     */
    protected static class TaskResult {
        //请求码
        int code;
        //结果回调
        Object data;
        //查询结果
        Object extra;
    }

    protected static class WorkerThread extends Thread {

        protected BlockingQueue<Task> queue;


        protected WorkerThread(BlockingQueue<Task> queue, String threadName) {
            super(threadName);
            this.queue = queue;
        }

        @Override
        public void run() {
            Task task;
            try {
                while (true) {
                    task = queue.take();
                    task.handler.dispatch(task);
                    // While the worker is blocked in the next take(), its local variable still
                    // points at the finished task, so clearing result stops it from holding on to
                    // the listener.
                    task.result = null;
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

}
