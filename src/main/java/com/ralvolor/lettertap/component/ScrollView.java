/*
 * Shows a column of Elements as a vertically draggable list inside a fixed window. initBitmap must
 * run after elements are added: it renders every child once, centred, into one bitmap that is at
 * least as tall as the window. update turns touch-down, drag and release into a new bmpDrawY, and
 * draw blits the bitmap at that offset, clipped to the window.
 */
package com.ralvolor.lettertap.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.engine.game.framework.Input;
import com.engine.game.framework.impl.GameTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义滚动容器
 * 
 */
public class ScrollView {
	public List<Element> childs;// 子元素的集合
	public int mWidth;// 自定义的宽度
	public int mHeight;// 自定义的高度
	public int mLeft; // 绘制距离屏幕左边距离
	public int mTop; // 绘制距离屏幕顶边距离
	public int offsetX, offsetY; // 触摸时候X/Y点的偏移量
	private int bmpHeight; // 位图的高度
	public int bmpDrawX, bmpDrawY; // 位图绘制的X/Y基准坐标
	public int mTouchMode = -1;// 触摸状态
	private Bitmap myBmp; // 绘制的自定义位图
	public Paint mPaint; // 画笔
	public int lineSpace = 5;// 行间距

	// 触摸模式常量:-1,无任何触摸事件；1,头部区域触摸事件;

	/**
	 * 构造方法
	 * 
	 * @param parentX
	 *            容器X坐标
	 * @param parentY
	 *            容器Y坐标
	 * @param parentWidth
	 *            容器宽度
	 * @param parentHeight
	 *            容器高度
	 */
	public ScrollView(int parentX, int parentY, int parentWidth,
			int parentHeight) {
		childs = new ArrayList<Element>();
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mLeft = parentX;
		mTop = parentY;
		mWidth = parentWidth;
		mHeight = parentHeight;
	}
	
	public ScrollView(int parentX, int parentY, int parentWidth,
			int parentHeight,int linspace) {
		childs = new ArrayList<Element>();
		lineSpace = linspace;
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mLeft = parentX;
		mTop = parentY;
		mWidth = parentWidth;
		mHeight = parentHeight;
	}
	/**
	 * 添加元素
	 * 
	 * @param element
	 *            元素
	 */
	public void addElement(Element element) {
		if (element == null) {
			throw new NullPointerException("element is empty");
		}
		childs.add(element);
	}

	/**
	 * 初始化位图，绘制所有子元素
	 */
	public void initBitmap() {
		int len = childs.size();
		bmpHeight = 0;
		// 获取位图的总高度
		for (int i = 0; i < len; i++) {
			Element child = childs.get(i);
			// Each child adds its height plus lineSpace; two children 30 px tall with spacing 5
			// give 70.
			bmpHeight += (child.getHeight() + lineSpace); // 高度累加
		}
		// 位图总高度小于容器的高度
		if (bmpHeight < mHeight) {
			bmpHeight = mHeight;
		}
		// 根据宽度和总高度创建位图
		if (myBmp != null) {
			myBmp.recycle();
			myBmp = null;
		}
		// Elements added after this call are not shown until initBitmap runs again.
		myBmp = Bitmap.createBitmap(mWidth, bmpHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(myBmp);
		canvas.drawColor(Color.TRANSPARENT);
		int curTop = lineSpace; // 绘制元素的Y坐标
		for (int i = 0; i < len; i++) {
			Element child = childs.get(i);
			int width = child.getWidth();
			int x = (mWidth - width) / 2; // 绘制元素的X坐标
			int height = child.getHeight();
			// Y is advanced before drawing because it is passed as the bottom (text baseline) of
			// the element: with the numbers above, the children are drawn at Y 35 and 70.
			curTop += height;
			child.drawSelf(canvas, x, curTop); // 绘制元素
			curTop += lineSpace;
		}
	
	}

	/**
	 * 触摸事件
	 * 
	 * @param event
	 *            触摸事件
	 */
	public void update(Input.TouchEvent event) {
		switch (event.type) {
		case 0: // 按下
			if (mTouchMode == -1) { // 无触摸事件
				if (GameTool.inBounds(event, mLeft, mTop, mWidth, mHeight)) {
					// Stores the grab point relative to the bitmap so a drag keeps the content
					// under the finger.
					offsetX = event.x - bmpDrawX;
					offsetY = event.y - bmpDrawY;
					mTouchMode = 1;
				}
			}
			break;
		case 2: // 移动
			if (mTouchMode == 1) { // 头部区域触摸事件
				if (bmpHeight > mHeight) { // 总高度大于容器高度，可滚动
					int tmpY = event.y - offsetY;
					// 只在可滚动范围内移动
					if (tmpY > 0) {
						tmpY = 0;
					} else if (bmpHeight + tmpY < mHeight) {
						tmpY = mHeight - bmpHeight;
					}
					bmpDrawY = tmpY;
				}
			}
			break;
		case 1: // 松开
			if (mTouchMode != -1) {
				mTouchMode = -1;
			}
			break;
		}
		
	}

	/**
	 * 释放资源
	 */
	public void dispose() {
		if (myBmp != null) {
			myBmp.recycle();
		}
	}

	public void draw(Canvas canvas) {
		if (myBmp != null) {
			canvas.save();
			canvas.translate(mLeft, mTop);
			// The translate and clip limit drawing to the window; save and restore undo both for
			// later drawing on the canvas.
			canvas.clipRect(0, 0, mWidth, mHeight);
			canvas.drawBitmap(myBmp, bmpDrawX, bmpDrawY, mPaint);
			canvas.restore();
		}
		
	}

}
