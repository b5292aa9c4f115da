/*
 * Stand-in for the WeChat SDK's message (com.tencent.mm.sdk.openapi.WXMediaMessage): the WeChat app
 * is not on these machines. Only the members that the app sets; text is the only media it sends.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

	public WXTextObject mediaObject;
	public String description;
}
