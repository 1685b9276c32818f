/*
 * Two task outcomes, success and failure, as plain constants.
 */
package com.app.pokktsdk.enums;

public enum TaskResultType {
    TASK_RESULT_SUCCESS, TASK_RESULT_FAILURE
}
