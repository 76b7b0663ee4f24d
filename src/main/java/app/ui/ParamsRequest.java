/*
 * Volley string request that carries a fixed map of form parameters; Volley calls getParams when
 * it builds the body of a POST or PUT request.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public final class ParamsRequest extends StringRequest {
    public final Map params;

    public ParamsRequest(int method, String url, Response.Listener<String> listener,
        Response.ErrorListener errorListener, Map params) {
        super(method, url, listener, errorListener);
        this.params = params;

    }

    @Override
    public Map<String, String> getParams() {
        // Returns the stored map itself, typed as String to String.
        return params;
    }


}
