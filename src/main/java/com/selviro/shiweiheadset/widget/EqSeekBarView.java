/*
 * Shows a ten-band equalizer as vertical seek bars on a 0–12 scale and converts between bar
 * progress and signed gains centred on 0. The constructor inflates the layout and wires the bars,
 * so every other method can assume the ten bar fields are set. showData pushes device gains into
 * the bars, clamped to the bar range. When the user lets go of a bar and the view is enabled, the
 * registered listener gets all ten gains, read back from the bars. setEnabled both blocks input on
 * the bars and stops that report.
 */
package com.selviro.shiweiheadset.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.VerticalRangeSeekBar;
import com.selviro.shiweiheadset.R;

import java.util.Arrays;
import java.util.List;

public class EqSeekBarView extends FrameLayout implements OnRangeChangedListener {

    /**
     * One bar per band; bar N always maps to list index N-1 in both showData and getValues.
     */
    private VerticalRangeSeekBar seekbar_1;
    private VerticalRangeSeekBar seekbar_2;
    private VerticalRangeSeekBar seekbar_3;
    private VerticalRangeSeekBar seekbar_4;
    private VerticalRangeSeekBar seekbar_5;
    private VerticalRangeSeekBar seekbar_6;
    private VerticalRangeSeekBar seekbar_7;
    private VerticalRangeSeekBar seekbar_8;
    private VerticalRangeSeekBar seekbar_9;
    private VerticalRangeSeekBar seekbar_10;

    public EqSeekBarView(Context context) {
        this(context, null);
    }

    public EqSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with no parent and then adds the root as this layout's only child, so the bars live
     * inside this FrameLayout.
     */
    private void init(Context context) {
        View root = View.inflate(context, R.layout.view_eq_seekbar, null);
        seekbar_1 = root.findViewById(R.id.seekbar_1);
        seekbar_2 = root.findViewById(R.id.seekbar_2);
        seekbar_3 = root.findViewById(R.id.seekbar_3);
        seekbar_4 = root.findViewById(R.id.seekbar_4);
        seekbar_5 = root.findViewById(R.id.seekbar_5);
        seekbar_6 = root.findViewById(R.id.seekbar_6);
        seekbar_7 = root.findViewById(R.id.seekbar_7);
        seekbar_8 = root.findViewById(R.id.seekbar_8);
        seekbar_9 = root.findViewById(R.id.seekbar_9);
        seekbar_10 = root.findViewById(R.id.seekbar_10);

        // Tags store each bar's zero-based band index, matching its position in the value lists.
        seekbar_1.setTag(0);
        seekbar_2.setTag(1);
        seekbar_3.setTag(2);
        seekbar_4.setTag(3);
        seekbar_5.setTag(4);
        seekbar_6.setTag(5);
        seekbar_7.setTag(6);
        seekbar_8.setTag(7);
        seekbar_9.setTag(8);
        seekbar_10.setTag(9);

        // Progress 6 equals getMaxGain()/2, the centre, which getValues reports as a gain of 0.
        seekbar_1.setProgress(6);
        seekbar_2.setProgress(6);
        seekbar_3.setProgress(6);
        seekbar_4.setProgress(6);
        seekbar_5.setProgress(6);
        seekbar_6.setProgress(6);
        seekbar_7.setProgress(6);
        seekbar_8.setProgress(6);
        seekbar_9.setProgress(6);
        seekbar_10.setProgress(6);

        // This view is the single listener for all ten bars, so one set of callbacks serves every
        // band.
        seekbar_1.setOnRangeChangedListener(this);
        seekbar_2.setOnRangeChangedListener(this);
        seekbar_3.setOnRangeChangedListener(this);
        seekbar_4.setOnRangeChangedListener(this);
        seekbar_5.setOnRangeChangedListener(this);
        seekbar_6.setOnRangeChangedListener(this);
        seekbar_7.setOnRangeChangedListener(this);
        seekbar_8.setOnRangeChangedListener(this);
        seekbar_9.setOnRangeChangedListener(this);
        seekbar_10.setOnRangeChangedListener(this);
        addView(root);
    }


    /**
     * Rounds each bar's progress to a whole step, then subtracts the centre; for example, progress
     * 8.6 rounds to 9 and gives 9 - 6 = 3.0, and progress 0 gives -6.0.
     */
    private List<Float> getValues() {
        List<Float> values = Arrays.asList(
                Float.valueOf(Math.round(seekbar_1.getLeftSeekBar().getProgress()) - getMaxGain() / 2f),
                Float.valueOf(Math.round(seekbar_2.getLeftSeekBar().getProgress()) - getMaxGain() / 2f),
                Float.valueOf(Math.round(seekbar_3.getLeftSeekBar().getProgress()) - getMaxGain() / 2f),
                Float.valueOf(Math.round(seekbar_4.getLeftSeekBar().getProgress()) - getMaxGain() / 2f),
                Float.valueOf(Math.round(seekbar_5.getLeftSeekBar().getProgress()) - getMaxGain() / 2f),
                Float.valueOf(Math.round(seekbar_6.getLeftSeekBar().getProgress()) - getMaxGain() / 2f),
                Float.valueOf(Math.round(seekbar_7.getLeftSeekBar().getProgress()) - getMaxGain() / 2f),
                Float.valueOf(Math.round(seekbar_8.getLeftSeekBar().getProgress()) - getMaxGain() / 2f),
                Float.valueOf(Math.round(seekbar_9.getLeftSeekBar().getProgress()) - getMaxGain() / 2f),
                Float.valueOf(Math.round(seekbar_10.getLeftSeekBar().getProgress()) - getMaxGain() / 2f)
        );
        LogUtils.e("getValues:" + values.get(0));
        return values;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    /**
     * Reports only when a drag ends, and always sends the full ten-value list rather than just the
     * moved band; nothing is sent without a listener or while disabled.
     */
    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        if (mOnListener != null) {
            if (isEnabled()) {
                mOnListener.onStop(getValues());
            }
        }
    }


    /**
     * Null until setOnListener is called; replacing it drops the previous listener.
     */
    OnListener mOnListener;

    public void setOnListener(OnListener onListener) {
        mOnListener = onListener;
    }

    /**
     * A null list, or one with fewer than ten entries, leaves every bar unchanged; entries past
     * index 9 are ignored.
     */
    public void showData(List<Float> deviceValues) {
        LogUtils.d("showData", deviceValues);
        if (deviceValues == null || deviceValues.isEmpty() || deviceValues.size() < 10) {
            return;
        }

        seekbar_1.setProgress(convertDeviceValue2Progress(deviceValues.get(0)));
        seekbar_2.setProgress(convertDeviceValue2Progress(deviceValues.get(1)));
        seekbar_3.setProgress(convertDeviceValue2Progress(deviceValues.get(2)));
        seekbar_4.setProgress(convertDeviceValue2Progress(deviceValues.get(3)));
        seekbar_5.setProgress(convertDeviceValue2Progress(deviceValues.get(4)));
        seekbar_6.setProgress(convertDeviceValue2Progress(deviceValues.get(5)));
        seekbar_7.setProgress(convertDeviceValue2Progress(deviceValues.get(6)));
        seekbar_8.setProgress(convertDeviceValue2Progress(deviceValues.get(7)));
        seekbar_9.setProgress(convertDeviceValue2Progress(deviceValues.get(8)));
        seekbar_10.setProgress(convertDeviceValue2Progress(deviceValues.get(9)));

    }

    /**
     * 设备的值，转换时给到相对应的seekbar
     * 设备可能返回 负值，seekbar 最小取0，需要限制范围
     * <p>
     * 如果设备是-6,6   中心点在0
     * seekbar是0,12   中心点在6
     * 即把设备的值+6
     * 即    -6+6=0
     * -3+6=3
     * 3+6=9
     * 6+6 =12
     */
    private Float convertDeviceValue2Progress(Float deviceValue) {
        // Shifts by the centre and rounds half up; for example, 2.5 + 6 = 8.5 gives 9, and -2.5 +
        // 6 = 3.5 gives 4.
        int convert = Math.round(deviceValue + getMaxGain() / 2f);
        LogUtils.e("convert:"+convert);
        LogUtils.e("progress:"+Math.min(Math.max(
                convert, getSeekbarMinValue()),getMaxGain()
        ));
        // Clamps into the 0–12 bar range; for example, -8 gives -2 and then 0, and 7.4 gives 13
        // and then 12.
        return Math.min(Math.max(
                convert, getSeekbarMinValue()),getMaxGain()
        );
    }

    /**
     * Forwards the state to each bar so all ten stop taking input together; onStopTrackingTouch
     * also checks isEnabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        seekbar_1.setEnabled(enabled);
        seekbar_2.setEnabled(enabled);
        seekbar_3.setEnabled(enabled);
        seekbar_4.setEnabled(enabled);
        seekbar_5.setEnabled(enabled);
        seekbar_6.setEnabled(enabled);
        seekbar_7.setEnabled(enabled);
        seekbar_8.setEnabled(enabled);
        seekbar_9.setEnabled(enabled);
        seekbar_10.setEnabled(enabled);
    }


    /**
     * Both conversion directions take their centre from this value, so they stay inverses;
     * changing it moves the centre for both.
     */
    private float getMaxGain() {
        return 12;
    }

    private float getSeekbarMinValue() {
        return 0;
    }


    /**
     * Values are signed gains in band order, from -6 to 6 with the current maximum.
     */
    public interface OnListener {
        void onChange(List<Float> values);

        void onStop(List<Float> values);
    }
}
