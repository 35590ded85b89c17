/*
 * Finds the running activity through Cocos2dxActivity's static context and queues the emit on its
 * GL thread, where the script engine is evaluated.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Hands events to the script side, where they are emitted on cc.game.
 */
public class Jsni {

    public static void java2JsEvent(final String event) {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // For the event playADSuccess, the evaluated line is
                // cc.game.emit("playADSuccess").
                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"" + event + "\")");
            }
        });
    }
}
