/*
 * Submits one comment for the current detail page to a remote comment API and, once a reply
 * arrives, adds it to the page through ShowDetail.addCommentView. The comment is URL-encoded into
 * the query string and the topic id is the activity's publishTime. The request URI is passed
 * through HttpHelper.serverUrl before sending.
 */
package com.android.mmj.sports.activity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class CommentPostTask implements Runnable {
	final ShowDetail activity;
	private final String comment;
	
	CommentPostTask(ShowDetail showDetail, String comment) {
		this.activity = showDetail;
		this.comment = comment;
	}

	@Override
	public void run() {
		// The submitted content is the comment, which also goes to the
		// local view.
		String postData = comment;
		try {
			// If UTF-8 encoding fails, the raw comment is sent as is; addCommentView always
			// receives the original text and the submitted form.
			postData = URLEncoder.encode(postData, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpPost http = new HttpPost(
				"http://changyan.sohu.com/api/2/comment/submit?client_id=YOUR_CHANGYAN_CLIENT_ID"
						+ "&topic_id=" + activity.publishTime + "&content="
						+ postData + "&access_token=YOUR_CHANGYAN_ACCESS_TOKEN");
		http.setURI(java.net.URI.create(com.android.mmj.util.HttpHelper.serverUrl(http.getURI().toString())));

		try {
			HttpClient httpClient = new DefaultHttpClient();

			HttpResponse response = httpClient.execute(http);
			HttpEntity entity = response.getEntity();
			// The reply body is only printed, so the view is updated whatever the server answered,
			// but not when an I/O exception is thrown.
			String reply = EntityUtils.toString(entity);
			System.out.println("<><><><><" + reply);
			activity.addCommentView(comment,
					postData);

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
