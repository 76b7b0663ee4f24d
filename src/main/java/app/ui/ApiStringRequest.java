/*
 * A Volley request that decodes the response body as a string and derives a cache entry from the
 * HTTP caching headers. Volley runs parseNetworkResponse on a worker thread and later calls
 * deliverResponse, which hands the string to the listener read under lock. Cache-Control
 * directives set the soft and hard expiry times, Expires measured against Date is the fallback,
 * and a no-cache or no-store token returns the body with no cache entry.
 */
package app.ui;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A canned request for getting an cacheable String body at a given URL.
 *
 */
public class ApiStringRequest extends Request<String> {

	/**
	 * Guards the listener field, which deliverResponse reads while holding this lock.
	 */
	public final Object lock = new Object();

	public ApiStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;

	}

	/**
	 * Receives the parsed body; when it is null the response is dropped without a callback.
	 */
	public Response.Listener<String> listener;

	@Override
	public void deliverResponse(String response) {
		// Deliver the result
		Response.Listener<String> tempListener;
		// The listener is copied under the lock and called outside it, so the callback never runs
		// while the lock is held.
		synchronized (lock) {

			tempListener = listener;

		}
		if (tempListener != null) {
			tempListener.onResponse(response);
		}
	}

	@Override
	public Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// If the named encoding is unsupported, the body is decoded with the platform default
			// charset instead.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}

		// One timestamp, taken before the headers are read, is the base for both expiry times, so
		// they count from when the response was parsed rather than from the server's Date.
		final long now = System.currentTimeMillis();

		Map<String,String> headers = response.headers;

		// Zero means absent or unparsed. With no Cache-Control and no usable Expires, both expiry
		// times stay 0.
		long serverDate = 0;
		long lastModified = 0;
		long serverExpires = 0;
		long softExpire = 0;
		long finalExpire = 0;
		long maxAge = 0;
		long staleWhileRevalidate = 0;
		boolean hasCacheControl = false;
		boolean mustRevalidate = false;

		String serverEtag = null;
		String headerValue;

		// Stays null when the response must not be cached
		Cache.Entry entry = null;

		// The labelled block lets break parse jump straight to the return, past entry creation,
		// while parsed already holds the decoded body.
		parse: {
			headerValue = headers.get("Date");
			if (headerValue != null) {
				serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
			}

			headerValue = headers.get("Cache-Control");
			if (headerValue != null) {
				hasCacheControl = true;
				// Directives are split on commas and trimmed, and any directive not tested below,
				// such as private or public, is ignored.
				String[] tokens = headerValue.split(",");
				for (int i = 0; i < tokens.length; i++) {
					String token = tokens[i].trim();
					if (token.equals("no-cache") || token.equals("no-store")) {
						// A no-cache or no-store token anywhere in the header skips building the
						// entry, so no cache entry is returned.
						break parse;
					} else if (token.startsWith("max-age=")) {
						try {
							// 8 is the length of "max-age="; a malformed number leaves maxAge at
							// 0.
							maxAge = Long.parseLong(token.substring(8));
						} catch (Exception e) {
						}
					} else if (token.startsWith("stale-while-revalidate=")) {
						try {
							// 23 is the length of "stale-while-revalidate="; a malformed number
							// leaves the stale window at 0.
							staleWhileRevalidate = Long.parseLong(token.substring(23));
						} catch (Exception e) {
						}
					} else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
						// Either directive removes the stale window, so the hard expiry ends up
						// equal to the soft one.
						mustRevalidate = true;
					}
				}
			}

			headerValue = headers.get("Expires");
			if (headerValue != null) {
				serverExpires = HttpHeaderParser.parseDateAsEpoch(headerValue);
			}

			headerValue = headers.get("Last-Modified");
			if (headerValue != null) {
				lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
			}

			// The ETag and Last-Modified values are kept in the entry so Volley can send them on a
			// later conditional request.
			serverEtag = headers.get("ETag");

			// Cache-Control takes precedence over an Expires header, even if both exist and Expires
			// is more restrictive.
			if (hasCacheControl) {
				// With max-age=60 and stale-while-revalidate=30, soft expiry is now+60000 ms and
				// final expiry is now+90000 ms. With must-revalidate, both are now+60000.
				softExpire = now + maxAge * 1000;
				finalExpire = mustRevalidate
						? softExpire
						: softExpire + staleWhileRevalidate * 1000;
			} else if (serverDate > 0 && serverExpires >= serverDate) {
				// Without Cache-Control the Expires header sets the soft expiry.
				softExpire = now + (serverExpires - serverDate);
				// Without Cache-Control there is no stale window. Date 10:00 with Expires 10:05
				// gives now+300000 ms for both.
				finalExpire = softExpire;
			}

			// Reached only when no no-cache or no-store token broke out; the entry keeps the raw
			// bytes, not the decoded string.
			entry = new Cache.Entry();
			entry.data = response.data;
			entry.etag = serverEtag;
			entry.softTtl = softExpire;
			entry.ttl = finalExpire;
			entry.serverDate = serverDate;
			entry.lastModified = lastModified;
			entry.responseHeaders = headers;
			entry.allResponseHeaders = response.allHeaders;
		}

		// A null entry means nothing is written to Volley's cache for this request.
		return Response.success(parsed, entry);
	}
}
