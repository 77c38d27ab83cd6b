/*
 * Draws a line chart from three inputs: labels in xValue, a map from label to value, and yValue,
 * whose last element scales the height. It fills a gradient under the curve and labels each point
 * with its value. The constructor reads XML attributes and then builds the paints from the
 * resulting colors and sizes. onLayout derives the axis origin and the curve start from the view
 * size and text metrics. onDraw paints the background, then the x axis with its labels, then the
 * curve and markers. Point i sits at xInit + interval*(i-1), so the first point lands on the
 * origin's x.
 */
package com.dramemex.chunfeng.ui.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dramemex.chunfeng.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartView extends View {

	private Paint linePaint;// 折线画笔
	private Paint xyPaint;// 坐标轴画笔
	private Paint xyPaintTips;// 坐标轴上标签画笔
	private Paint xyTextPaint;// 坐标值画笔
	private Paint mPaintShader;//渐变画笔


	private int height;//控件的高度
	private int width;//控件的宽度
	private int xylinecolor = 0xffE2E2E2;// 坐标轴线颜色
	/**
	 * Field initializers run after the View superclass constructor, so getContext() already works
	 * here and these defaults are pixels for the current density.
	 */
	private int xylinewidth = dpToPx(1);// 坐标轴的粗细
	private int xytextcolor = 0xff7E7E7E;// 坐标值的字体颜色
	private int xytextsize = spToPx(12);// 坐标值的字体大小

	private int linecolor = 0xff02BBB7;// 曲线的颜色

	/**
	 * Once laid out this equals xOri + interval, which is the x of the second point, not the
	 * first.
	 */
	private float xInit;// 曲线的起始X坐标
	private int interval = dpToPx(55);// x轴两点之间的间隔
	private int xOri;// 坐标原点X坐标
	private int yOri;// 坐标原点Y坐标

	private int bgcolor = Color.WHITE;//背景颜色
	private boolean isScroll = false;// 是否可以滚动

	private Rect xValueRect;// x轴上最长的字符串（xValue中）矩形，作用是方便维护y轴
	
	private List<String> xValue = new ArrayList<String>();// 存放x轴每个点的数据
	private List<Integer> yValue = new ArrayList<Integer>();// 存放y轴每个点的数据
	/**
	 * Every entry of xValue must be a key here; a missing key makes the int unboxing in the
	 * drawing code throw.
	 */
	private HashMap<String, Integer> value = new HashMap<String, Integer>();// 存放每个点的数据
	//colors
	private int[] shadeColors;

	public ChartView(Context context) {
		this(context, null);
	}

	public ChartView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Attributes are read before the paints are built so the paints pick up colors and widths
		// set in XML.
		init(context, attrs, defStyleAttr);
		initPaint();
	}

	/**
	 * 初始化画笔
	 */
	private void initPaint() {
		xyPaint = new Paint();
		xyPaint.setAntiAlias(true);
		xyPaint.setStrokeWidth(xylinewidth);
		xyPaint.setStrokeCap(Paint.Cap.ROUND);
		xyPaint.setColor(xylinecolor);

		xyPaintTips = new Paint();
		xyPaintTips.setAntiAlias(true);
		xyPaintTips.setStrokeWidth(xylinewidth);
		xyPaintTips.setStrokeCap(Paint.Cap.ROUND);
		xyPaintTips.setColor(Color.WHITE);
		// The zero alpha set here does not last: drawBrokenPoint later calls setColor with an
		// opaque color, which resets alpha to full.
		xyPaintTips.setAlpha(0);

		xyTextPaint = new Paint();
		xyTextPaint.setAntiAlias(true);//消除文字锯齿
		xyTextPaint.setTextSize(xytextsize);
		xyTextPaint.setStrokeCap(Paint.Cap.ROUND);
		xyTextPaint.setColor(xytextcolor);
		xyTextPaint.setStyle(Paint.Style.STROKE);

		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(xylinewidth);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setColor(linecolor);
		// This overrides the axis width set three lines up, so the curve is always 2dp wide.
		linePaint.setStrokeWidth(dpToPx(2));
		linePaint.setStyle(Paint.Style.STROKE);

		mPaintShader = new Paint();
		mPaintShader.setAntiAlias(true);


		shadeColors = new int[] { Color.argb(100, 255, 86, 86),
				Color.argb(15, 255, 86, 86), Color.argb(0, 255, 86, 86) };//设置渐变颜色

	}

	private void init(Context context, AttributeSet attrs, int defStyleAttr) {
		TypedArray a = context.obtainStyledAttributes(
				attrs,
				R.styleable.chartView,
				defStyleAttr, 0);
		int n = a.getIndexCount();
		for (int i = 0; i < n; i++) {
			// The case numbers are positions within the chartView styleable array, so they depend
			// on the attribute order declared there.
			int attr = a.getIndex(i);
			switch (attr) {

				case 0://背景颜色
					bgcolor = a.getColor(attr, bgcolor);
					break;
				case 1://x Axix 点间隔
					// Converting with COMPLEX_UNIT_PX returns the value unchanged, so the fallback
					// is the current pixel value.
					interval = (int) a.getDimension(attr,
							TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
									interval, getResources().getDisplayMetrics()));
					break;
				case 2://是否可以滚动
					isScroll = a.getBoolean(attr, isScroll);
					break;
				case 3://折线颜色
					linecolor = a.getColor(attr, linecolor);
					break;
				case 4://坐标轴颜色
					xylinecolor = a.getColor(attr, xylinecolor);
					break;
				case 5://坐标轴线的粗细
					xylinewidth = (int) a.getDimension(attr,
							TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
									xylinewidth, getResources().getDisplayMetrics()));
					break;
				case 6://坐标值字体颜色
					xytextcolor = a.getColor(attr, xytextcolor);
					break;
				case 7://坐标值字体大小
					xytextsize = (int) a.getDimension(attr,
							TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
									xytextsize, getResources().getDisplayMetrics()));
					break;
			}
		}
		a.recycle();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Positions are recomputed only when the bounds change; data set through setValue reuses
		// the same origin.
		if (changed) {
			// 坐标轴在控件中的原点位置
			//获取view申请的宽高值
			width = getWidth();
			height = getHeight();

			//根据获取的宽高值分配 绘制坐标轴的位置

			xOri = (int) (getTextBounds("00", xyTextPaint).width() + dpToPx(5) + xylinewidth + 5);
			xValueRect = getTextBounds("0000", xyTextPaint);
			// Reserves space below the axis for the x labels: a 5dp bottom margin, the height of
			// "0000" plus 3dp, an 8dp gap and the axis width.
			yOri = (int) (height - dpToPx(5) - (xValueRect.height() +dpToPx(3)) - dpToPx(8) - xylinewidth);
			// 绘制曲线的原点位置
			xInit = xOri + interval;

		}
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	protected void onDraw(Canvas canvas) {

		canvas.drawColor(bgcolor);//画笔背景颜色
		// 画坐标轴
		drawXY(canvas);

		// 画折线
		drawBrokenLineAndPoint(canvas);
	}

	/**
	 * 画坐标轴
	 * 
	 * @param canvas
	 */

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	private void drawXY(Canvas canvas) {
		float start = xOri;
		// Offsetting by half the stroke width puts the axis line just below yOri.
		float stopY = yOri+xylinewidth/2;
		float stopX = xInit;

		// x轴
		canvas.drawLine(start, stopY, stopX, stopY, xyPaint);

		// x轴上的提示语
		for (int i = 0; i < xValue.size(); i++) {

			// Example: with xOri 40 and interval 100, xInit is 140, so label 0 is centered at 40
			// and label 1 at 140.
			float startX = xInit + interval * (i - 1)+0;

			if (startX < xOri) {
				continue;
			}

			xyTextPaint.setColor(xytextcolor);
			String textStr = xValue.get(i);
			Rect mRect = getTextBounds(textStr, xyTextPaint);
			//绘制文字的左下角坐标;要以这个点为起始点绘制文字
			start =  startX - mRect.width() / 2;
			// The baseline sits the text height plus 10dp below the axis, so the top of the text
			// is about 10dp under the line.
			canvas.drawText(textStr, 0, textStr.length(), start, yOri + xylinewidth + dpToPx(10) + mRect.height(), xyTextPaint);

		}
	}

	/**
	 * 画折线
	 *
	 * @param canvas
	 */
	private void drawBrokenLineAndPoint(Canvas canvas) {


		// drawBrokenLine reads element 0, so an empty list has to stop here.
		if (xValue.size() <= 0) {
			return;
		}
		// The curve and markers are drawn into an offscreen layer the size of the view;
		// restoreToCount composites the layer back.
		int sc = canvas.saveLayer(0,0,width,height,null,Canvas.ALL_SAVE_FLAG);
		//折线
		drawBrokenLine(canvas);
		//描点
		drawBrokenPoint(canvas);

		// These paint changes come after drawing; drawBrokenLine sets style and color again before
		// stroking, so they do not affect the next frame's curve.
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setColor(bgcolor);

		canvas.restoreToCount(sc);
	}

	/**
	 * 描点
	 *
	 * @param canvas
	 */
	private void drawBrokenPoint(Canvas canvas) {
		float startX;
		float startY;
		float radius = dpToPx(2);

		for (int i = 0; i < xValue.size(); i++) {

			startX = (int) xInit + interval * (i - 1);

			// For value v this gives yOri - yOri*0.9*v/last yValue. For example, yOri 500, last
			// yValue 100 and v 50 give 500 - 225 = 275, and v equal to the last yValue reaches one
			// tenth of yOri from the top. yValue must not be empty.
			startY = yOri - yOri * 0.9f * value.get(xValue.get(i))/ yValue.get(yValue.size() - 1);

			// A white filled dot covered by a ring in the curve color makes a hollow marker.
			linePaint.setStyle(Paint.Style.FILL);
			linePaint.setColor(Color.WHITE);
			canvas.drawCircle(startX, startY, radius, linePaint);
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setColor(linecolor);// 曲线的颜色
			canvas.drawCircle(startX, startY, radius, linePaint);

			//在点对应的Y上 画坐标值
			xyPaintTips.setColor(Color.parseColor("#9B9B9B"));
			xyPaintTips.setTextSize(spToPx(10));

			String text = String.valueOf(value.get(xValue.get(i)));
			Rect rect = getTextBounds(text,xyPaintTips);
			// The value text is centered on the point horizontally and raised above it by about
			// 2dp plus half of how much 18dp exceeds the text height.
			canvas.drawText(text,
					startX-rect.width()/2 ,
					startY - dpToPx(6) / 3 - (dpToPx(18) - rect.height()) / 2,
					xyPaintTips);
		}

	}

	/**
	 * 画折线
	 *
	 * @param canvas
	 */
	private void drawBrokenLine(Canvas canvas) {

		float startX;
		float startY;
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(linecolor);// 曲线的颜色
		// path strokes the curve, while path1 traces the same points and is then closed along the
		// axis to form the fill area.
		Path path = new Path();

		Path path1 = new Path();


		startX = xInit + interval * (-1);
		startY = yOri - yOri * 0.9f * value.get(xValue.get(0))/ yValue.get(yValue.size() - 1);

		path.moveTo(startX, startY);
		path1.moveTo(startX, startY);
		// With a single point this loop never runs, so both paths hold only a move and nothing
		// visible is drawn.
		for (int i = 1; i < xValue.size(); i++) {
			startX = xInit + interval * (i - 1);

			startY = yOri - yOri * 0.9f * value.get(xValue.get(i))
					/ yValue.get(yValue.size() - 1);

			path.lineTo(startX, startY);
			path1.lineTo(startX,startY);

			if (i == xValue.size()-1){

				// Drops from the last point to the axis, then returns to xOri, which is the first
				// point's x, so close() seals a polygon under the curve.
				path1.lineTo(startX,yOri);
				path1.lineTo(xOri,yOri);
				path1.close();
			}
		}

		// Vertical gradient over the full view height, from white at the top to pale green at the
		// bottom; a new shader is built each frame.
		Shader shader = new LinearGradient(0 , 0 ,
				0 , getHeight(),
				Color.parseColor("#ffffff"),
				Color.parseColor("#c6eccb"),
				Shader.TileMode.CLAMP); //线性变化的x,y值。
		mPaintShader.setShader(shader);

		// The fill is drawn before the stroke so the curve stays on top of it.
		canvas.drawPath(path1, mPaintShader);//画出path1对应的区域，也就是折线下方渐变区域
		canvas.drawPath(path, linePaint);

	}

	/**
	 * 设置曲线点的数值 线性图最低Y轴值为0
	 *
	 * @param value
	 */
	public void setValue(HashMap<String, Integer> value) {
		// Only the map is replaced, so its keys must still cover the current xValue entries.
		this.value = value;
		invalidate();
	}

	/**
	 * 设置曲线点的数值
	 *
	 * @param value
	 * @param xValue
	 * @param yValue
	 */
	public void setValue(HashMap<String, Integer> value, List<String> xValue,
			List<Integer> yValue) {
		// The map and lists are kept by reference, so later changes by the caller show on the next
		// redraw.
		this.value = value;
		this.xValue = xValue;
		this.yValue = yValue;
		invalidate();
	}

	/**
	 * Returns the list the view draws from, not a copy.
	 */
	public List<String> getxValue() {
		return xValue;
	}

	public List<Integer> getyValue() {
		return yValue;
	}

	public Map<String, Integer> getValue() {
		return value;
	}

	private Rect getTextBounds(String text, Paint paint) {
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		return rect;
	}

	/**
	 * dp 2 px
	 *
	 * @param dpVal
	 */
	private int dpToPx(int dpVal) {
		// Adds 0.5 away from zero before truncating, which rounds to nearest; for example, 1dp at
		// density 2.75 gives 3.25, truncated to 3.
		return (int) (dpVal * (getContext().getResources().getDisplayMetrics().density) + 0.5f * (dpVal >= 0 ? 1 : -1));
	}

	/**
	 * sp 2 px
	 *
	 * @param spVal
	 */
	private int spToPx(int spVal) {
		// Same rounding as dpToPx, but using scaledDensity so the user's font scale also applies.
		return (int) (spVal * (getContext().getResources().getDisplayMetrics().scaledDensity) + 0.5f * (spVal >= 0 ? 1 : -1));
	}
}
