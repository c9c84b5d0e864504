/*
 * Host operations exposed to shared code: saving storage JSON, setting contexts, asking in or
 * exiting conversations, and signalling flush completion.
 */
package shared.base;

import haxe.lang.IHxObject;

public interface NativeApi extends IHxObject {
	
	
	public void saveStorage(java.lang.String json);
	
	
	public void contextSet(java.lang.String name, int lifespan, java.lang.Object parameters);
	
	
	public void convAsk(java.lang.String html);
	
	
	public void convAskHtmlResponse(java.lang.String html);
	
	
	public void flushDone();
	
	
	public void convExit();
	
	
}
