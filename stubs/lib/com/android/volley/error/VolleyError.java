// Stand-in for Volley's VolleyError: why a request failed.
package com.android.volley.error;

public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }
}
