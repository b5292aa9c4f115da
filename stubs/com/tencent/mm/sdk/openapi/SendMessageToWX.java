/*
 * Stand-in for the WeChat SDK's message request (com.tencent.mm.sdk.openapi.SendMessageToWX): the
 * WeChat app is not on these machines. Only the members that the app sets.
 */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

	public static class Req {
		/** A chat with a friend. */
		public static final int WXSceneSession = 0;
		/** The sender's moments. */
		public static final int WXSceneTimeline = 1;

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
