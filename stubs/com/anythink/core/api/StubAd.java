// Part of the TopOn ad SDK stand-in, not of the SDK: answers loads and builds the shown placeholder.
package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Consumer;

public class StubAd {

    /** Answers later on the main looper, as the network would: a fill, or ATSDK.noFillCode's error. */
    public static void load(Runnable filled, Consumer<AdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ATSDK.noFillCode == null) {
                filled.run();
            } else {
                failed.accept(new AdError(ATSDK.noFillCode));
            }
        });
    }

    /** A solid block with the word Ad, whose tap is a click, and a Close button. */
    public static View placeholder(Context context, Runnable click, Runnable close) {
        LinearLayout view = new LinearLayout(context);
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setMinHeight(150);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF1565C0);
        ad.setOnClickListener(v -> click.run());
        view.addView(ad, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        Button closeButton = new Button(context);
        closeButton.setText("Close");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setBackgroundColor(0xFFC62828);
        closeButton.setOnClickListener(v -> close.run());
        view.addView(closeButton);
        return view;
    }

    /** Shows the placeholder over the activity; its Close takes it off before the close runs. */
    public static void showOver(Activity activity, Runnable click, Runnable close) {
        View[] shown = new View[1];
        shown[0] = placeholder(activity, click, () -> {
            ((ViewGroup) shown[0].getParent()).removeView(shown[0]);
            close.run();
        });
        activity.addContentView(shown[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
