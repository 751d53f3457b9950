// Stand-in for the game-center SDK's callback: it receives the result of a screen as JSON.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
