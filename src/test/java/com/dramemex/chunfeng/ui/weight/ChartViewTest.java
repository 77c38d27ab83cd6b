/*
 * Robolectric test of the step chart's point placement: it draws the chart onto a Canvas that
 * records filled circles, one per point. From those points it checks heights scaled against the
 * last y-axis value and equal horizontal spacing.
 */
package com.dramemex.chunfeng.ui.weight;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The step chart's scaling: each point's height above the axis is 90% of the axis height times value / last y value. */
@RunWith(RobolectricTestRunner.class)
public class ChartViewTest {

    @Test
    public void pointsAreScaledAgainstTheLastYValueAndSpacedByTheInterval() {
        ChartView chart = new ChartView(RuntimeEnvironment.getApplication());
        HashMap<String, Integer> values = new HashMap<>();
        values.put("1", 0);
        values.put("2", 5000);
        values.put("3", 10000);
        // The last y-axis value, 10000, is the scale's top; the three x labels give three points.
        chart.setValue(values, Arrays.asList("1", "2", "3"), Arrays.asList(0, 5000, 10000));
        // The layout gives the chart a real size, so the points get pixel positions.
        chart.layout(0, 0, 600, 400);

        List<float[]> points = new ArrayList<>();
        // Only drawCircle is overridden, so lines and labels are drawn to nowhere and just the
        // points are collected.
        chart.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                // 每个点画两个圆（白底和描边），只记一次
                if (paint.getStyle() == Paint.Style.FILL) {
                    points.add(new float[]{cx, cy});
                }
            }
        });

        assertEquals(3, points.size());
        // The value 0 sits on the axis, so its y is taken as the axis height.
        float axisY = points.get(0)[1];
        float step = points.get(1)[0] - points.get(0)[0];
        // 5000 / 10000 × 90% puts the point 45% of the axis height above it, so y = axisY × (1 −
        // 0.45) = 0.55 × axisY, within one pixel.
        assertEquals(axisY * 0.55f, points.get(1)[1], 1f);
        // 10000 rises the full 90%, leaving y = 0.1 × axisY.
        assertEquals(axisY * 0.1f, points.get(2)[1], 1f);
        // Consecutive points must be one interval apart.
        assertEquals(step, points.get(2)[0] - points.get(1)[0], 0.01f);
    }
}
