/*
 * Sends string requests through one shared Volley queue, held by a singleton that is created on
 * first use. GET requests go to the given URL with its spaces encoded. POST requests go to
 * TransportUtils.adminPanelUrl followed by the given path, with the map sent as form fields.
 * Responses and errors go to the listeners supplied by the caller.
 */
package app.ui;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import java.util.Map;

public class ApiClient {

    public static ApiClient instance;
    public RequestQueue requestQueue;
    public static Context appContext;

    public static void getRequest(Context mCtx, String url,
        Response.Listener<String> stringListener, Response.ErrorListener errorListener) {

        System.out.println("api_get_call-----------" + url);
        // Only spaces are encoded: "a b" becomes "a%20b", and other reserved characters pass
        // through unchanged.
        ApiStringRequest request = new ApiStringRequest(Request.Method.GET, url.replaceAll(" ", "%20"), stringListener,
            errorListener);
        ApiClient.getInstance(mCtx).getRequestQueue().add(request);

    }

    public static void postRequest(final Context mCtx, final String url, final Map<String, String> params,
        final Response.Listener<String> stringListener, Response.ErrorListener errorListener) {

        System.out.println("api_get_call-----------" + TransportUtils.adminPanelUrl + url);
        System.out.println("api_get_call-----------" + params);
        // The path is appended with no separator between it and the base URL.
        ParamsRequest request = new ParamsRequest(Request.Method.POST, TransportUtils.adminPanelUrl + url,
            stringListener, errorListener, params);
        ApiClient.getInstance(mCtx).getRequestQueue().add(request);
    }

    public ApiClient(Context context) {
        // Set before getRequestQueue runs, because that method builds the queue from this static
        // context.
        appContext = context;
        requestQueue = getRequestQueue();
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built from the application context, so the queue does not keep the activity that
            // first created it.
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Synchronized so that two threads cannot each build a client; the context from the first call
     * is the one kept, and later contexts are ignored.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }


}
