/*
 * Static points and transaction id shared between survey requests and the returned result.
 */
package com.obrirex.surveysdk;

class SurveyResult {
    static String transactionId;
    static int points;

}
