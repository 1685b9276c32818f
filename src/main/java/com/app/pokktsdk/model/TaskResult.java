/*
 * Outcome of a background task: a result type plus strings. A success carries whatever strings the
 * task passes, such as a count or a server answer. A failure carries one message at index 0.
 */
package com.app.pokktsdk.model;

import com.app.pokktsdk.enums.TaskResultType;

public class TaskResult {
    private final TaskResultType taskResultType;
    private final String[] results;

    public TaskResult(TaskResultType taskResultType, String... results) {
        this.taskResultType = taskResultType;
        this.results = results;
    }

    public static TaskResult success(String... results) {
        return new TaskResult(TaskResultType.TASK_RESULT_SUCCESS, results);
    }

    public static TaskResult failure(String message) {
        return new TaskResult(TaskResultType.TASK_RESULT_FAILURE, message);
    }

    public TaskResultType getTaskResultType() {
        return taskResultType;
    }

    public String[] getResults() {
        return results;
    }
}
