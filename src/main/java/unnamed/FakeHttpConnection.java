/*
 * Serves an HTTP response from an in-memory map instead of a network. The key "code" gives the
 * status, "body" gives a string body, and "headers" gives a map of header values. Request headers
 * added by callers are collected in their own map, while execute, disconnect and setRequestMethod
 * do nothing. Every response header map also carries an "apc" header holding the constructor flag
 * as "true" or "false".
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FakeHttpConnection implements HttpConnection {

	private HashMap<String, Object> responseData;
	/**
	 * Sent back as the "apc" response header; it is false when the one-argument constructor is
	 * used.
	 */
	private boolean apcValue;

	public FakeHttpConnection(HashMap<String, Object> data) {
		this.responseData = data;
		this.apcValue = false;
	}

    public FakeHttpConnection(HashMap<String, Object> data, boolean apcSelected) {
        this.responseData = data;
        this.apcValue = apcSelected;
    }

	private byte[] getBodyBytes() {
		// With no map, or no "body" key, the body is "{}"; the text is turned into bytes with the
		// platform default charset.
		byte[] res = "{}".getBytes();
		String bodyString = "{}";
		if (responseData != null && responseData.containsKey("body")) {
			// A "body" entry that is not a String throws ClassCastException here, and a null one
			// throws at getBytes.
			bodyString = (String) responseData.get("body");
			res = bodyString.getBytes();
		}
		return res;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		// A new stream is made on each call, so the body can be read more than once; getBodyStream
		// returns the same content.
		return new ByteArrayInputStream(getBodyBytes());
	}

	@Override
	public int getResponseCode() throws IOException {
		int res = -1;
		if (responseData != null) {
			// "code" must hold an Integer; if the key is missing, unboxing null throws
			// NullPointerException.
			res = (Integer) responseData.get("code");
		}
		return res;
	}

	public HashMap<String, Object> getResponseData() {
		return responseData;
	}

	@Override
	public Map<String, List<String>> getHeaderFields() throws IOException {
		Map<String, List<String>> generalHeaders = new HashMap<String, List<String>>();
		String apcValueStr = String.valueOf(apcValue);
		List<String> apcValues = new ArrayList<String>();
		apcValues.add(apcValueStr);
		// "apc" is put first, so an entry named "apc" under "headers" replaces it.
		generalHeaders.put("apc", apcValues);
		if (responseData != null && responseData.containsKey("headers")) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> headers = (HashMap<String, Object>) responseData
					.get("headers");
			if (headers != null) {
				for (Map.Entry<String, Object> entry : headers.entrySet()) {
					// A String value is wrapped in a one-element list, a List value is used as
					// given, and any other value type is skipped.
					if (entry.getValue() instanceof String) {
						List<String> values = new ArrayList<String>();
						values.add((String) entry.getValue());
						generalHeaders.put(entry.getKey(), values);
					} else if (entry.getValue() instanceof List) {
						@SuppressWarnings("unchecked")
						List<String> values = (List<String>) entry.getValue();
						generalHeaders.put(entry.getKey(), values);
					}
				}
			}
		}
		return generalHeaders;
	}

	@Override
	public InputStream getBodyStream() throws IOException {
		return new ByteArrayInputStream(getBodyBytes());
	}


	private final Map<String, List<String>> requestHeaders = new HashMap<String, List<String>>();

	@Override
	public void addHeader(String key, String value) {
		List<String> values = requestHeaders.get(key);
		if (values == null) {
			values = new ArrayList<String>();
			requestHeaders.put(key, values);
		}
		// Repeated keys keep all their values, in the order they were added.
		values.add(value);
	}

	@Override
	public void execute() throws IOException {
	}

	@Override
	public void disconnect() {
	}

	@Override
	public Map<String, List<String>> getRequestHeaders() {
		return requestHeaders;
	}

	@Override
	public boolean setRequestMethod(String method) {
		return true;
	}

	@Override
	public Map<String, List<String>> getResponseHeaderFields() {
		try {
			return getHeaderFields();
		} catch (IOException e) {
			// Turns the checked exception into an empty header map.
			return new HashMap<String, List<String>>();
		}
	}

	@Override
	public String getResponseHeaderField(String key) {
		List<String> values = getResponseHeaderFields().get(key);
		// Returns only the first value, or null when the header is absent or its list is empty.
		return values == null || values.isEmpty() ? null : values.get(0);
	}

	@Override
	public boolean setHeaderWithLong(String key, long flag) {
		// The long is stored as decimal text, and the method always reports success.
		addHeader(key, String.valueOf(flag));
		return true;
	}
}
