/*
 * Volley error callback for the main activity's token request: the activity is not kept, and each
 * failure only prints the error message to standard output.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.teltevo.app.MainActivity;

public class TokenErrorListener implements Response.ErrorListener {

    public TokenErrorListener(MainActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("toekn--------error--------" + volleyError.getMessage());
    }
}
