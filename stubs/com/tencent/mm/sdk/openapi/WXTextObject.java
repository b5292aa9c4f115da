/*
 * Stand-in for the WeChat SDK's text content (com.tencent.mm.sdk.openapi.WXTextObject): the WeChat
 * app is not on these machines. Only the member that the app sets.
 */
package com.tencent.mm.sdk.openapi;

public class WXTextObject {

	public String text;
}
