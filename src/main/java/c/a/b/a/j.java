package c.a.b.a;

import b.s.Q;

import c.a.b.b_2;
import c.a.b.m;
import c.a.b.p;
import c.a.b.r;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A canned request for getting an cacheable String body at a given URL.
 *
 */
public class j extends p<String> {

	public final Object p = new Object();

	public j(int method, String url, r.b_2<String> listener, r.a_2 errorListener) {
		super(method, url, errorListener);
		this.q = listener;

	}

	public r.b_2<String> q;

	@Override
	public void a(String response) {
		// Deliver the result
		r.b_2<String> tempListener;
		// The listener is copied under the lock and called outside it, so the callback never runs
		// while p is held.
		synchronized (p) {

			tempListener = q;

		}
		if (tempListener != null) {
			tempListener.a(response);
		}
	}

	@Override
	public r<String> a(m response) {
		String parsed;
		try {
			// If the named encoding is unsupported, the body is decoded with the platform default
			// charset instead.
			parsed = new String(response.a, Q.a(response.b));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.a);
		}

		final long now = System.currentTimeMillis();

		Map<String,String> headers = response.b;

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
		b_2.a_2 entry = null;

		parse: {
			headerValue = headers.get("Date");
			if (headerValue != null) {
				serverDate = Q.e(headerValue);
			}

			headerValue = headers.get("Cache-Control");
			if (headerValue != null) {
				hasCacheControl = true;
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
							staleWhileRevalidate = Long.parseLong(token.substring(23));
						} catch (Exception e) {
						}
					} else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
						mustRevalidate = true;
					}
				}
			}

			headerValue = headers.get("Expires");
			if (headerValue != null) {
				serverExpires = Q.e(headerValue);
			}

			headerValue = headers.get("Last-Modified");
			if (headerValue != null) {
				lastModified = Q.e(headerValue);
			}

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

			entry = new b_2.a_2();
			entry.a = response.a;
			entry.b = serverEtag;
			entry.f = softExpire;
			entry.e = finalExpire;
			entry.c = serverDate;
			entry.d = lastModified;
			entry.g = headers;
			entry.h = response.c;
		}

		return new r<String>(parsed, entry);
	}
}
