/*
 * Wraps an HTTP result for a request by keeping the originating request, parsing the raw body as
 * JSON, and copying the headers, status code and cached flag.
 */
package com.fenlania.internal.request;

import com.fenlania.internal.http.ApiResult;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ApiResponse {

    public BaseRequest request;
    public JSONObject body;
    public Map<String, List<String>> headers;
    public int statusCode;
    public boolean cached;

    public ApiResponse(BaseRequest request, ApiResult response) {
        super();

        this.request = request;

        // If the body is not valid JSON, the error is printed and body stays null, but the
        // headers, status and cached flag are still copied.
        try {
            this.body = new JSONObject(response.getBody());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.headers = response.getHeaders();
        this.statusCode = response.getStatusCode();
        this.cached = response.isCached();
    }
}
