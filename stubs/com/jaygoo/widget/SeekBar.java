// Stand-in for com.jaygoo.widget.SeekBar (RangeSeekBar library, not on a registry): one thumb of a RangeSeekBar.
package com.jaygoo.widget;

/** Holds the thumb's value; its RangeSeekBar moves it. */
public class SeekBar {

    float progress;

    SeekBar() {}

    public float getProgress() {
        return progress;
    }
}
