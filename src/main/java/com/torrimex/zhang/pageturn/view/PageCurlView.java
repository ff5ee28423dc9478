/*
 * Full-screen reading view that draws pages through a swappable PageRenderer and routes touches
 * and explicit page turns to it. In this file the reader is assigned only by getReader, and most
 * methods use it directly. onSizeChanged builds the renderer for the current page mode and passes
 * the new size to the reader. Each flip first asks the PageTurnListener whether a page exists and
 * then asks the reader, with next and previous swapped when AppSettings.textDirection is nonzero.
 * PageViewCallback exposes these checks and the end-of-flip notice to the renderer.
 */
package com.torrimex.zhang.pageturn.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.pageturn.core.anim.CoverRenderer;
import com.torrimex.zhang.pageturn.core.anim.CurlRenderer;
import com.torrimex.zhang.pageturn.core.anim.NoneRenderer;
import com.torrimex.zhang.pageturn.core.anim.PageDirection;
import com.torrimex.zhang.pageturn.core.anim.PageRenderer;
import com.torrimex.zhang.pageturn.core.anim.RenderCallback;
import com.torrimex.zhang.pageturn.core.anim.ScrollRenderer;
import com.torrimex.zhang.pageturn.core.anim.SimulationRenderer;
import com.torrimex.zhang.pageturn.core.anim.SlideRenderer;
import com.torrimex.zhang.reader.store.BookmarkStore;
import com.torrimex.zhang.reader.util.ScreenUtil;
import com.torrimex.zhang.reader.view.readview.ChapterLoader;

import java.util.List;

public class PageCurlView extends View {
	/**
	 * Created by getReader; PageViewCallback also reads it directly when a flip finishes.
	 */
	BookReader reader;

	private int viewWidth = 0;
	private int viewHeight = 0;
	private int touchDownX = 0;
	private int touchDownY = 0;

	protected String bookPath;
	private boolean moved = false;
	/**
	 * Painted behind every page in onDraw; setPageBgColor replaces it.
	 */
	private int bgColor = 0xFFCEC29C;
	/**
	 * Mode 2 selects the SimulationRenderer once a size is known.
	 */
	private int pageMode = 2;
	PageTurnListener callback;
	
	/**
	 * Refreshed from the listener on each down event; while it is false, every other event is
	 * swallowed.
	 */
	private boolean canTouch = true;


	private boolean layoutPending = false;

	private PageRenderer pageRenderer;
	private RectF bounds = null;

	/**
	 * One instance is shared by every renderer that setPageMode creates.
	 */
	private RenderCallback pageCallback = new PageViewCallback(this);

	private ChapterLoader pageLoader;
	public boolean loaded = false;


	/**
	 * Screen size is cached so the dimensions are nonzero before layout, but pageRenderer stays
	 * null until setPageMode runs, which onSizeChanged triggers.
	 */
	public PageCurlView(Context context, String bookPath, List chapters, ChapterLoader baseLoader) {
		super(context);

		this.bookPath = bookPath;

		this.pageLoader = baseLoader;

        // Cache screen size
        viewWidth  = ScreenUtil.getScreenWidth();
	    viewHeight = ScreenUtil.getScreenHeight();
        

        // get statusBar height
        initStatusBarHeight();

		layoutPending = true;

	}
	/**
	 * Trigger page turning explicitly
	 * 
	 * @param direction
	 *            {@link PageDirection}
	 */
	private void turnPage(PageDirection direction) {
		// Without a listener nothing happens, because the flip checks consult it; any running
		// animation is aborted first so the new turn starts from a fixed point.
		if (callback != null) {
			abortTurn();
            
            if(direction == PageDirection.NEXT){
                // A next turn starts from the bottom-right corner (viewWidth, viewHeight), and a
                // previous turn starts from the bottom-left corner (0, viewHeight).
                int startX = viewWidth;
                int startY = viewHeight;
                
                pageRenderer.setStartPoint(startX, startY);
                pageRenderer.setTouchPoint(startX, startY);
                
                boolean canTurn = canFlipNext();
                pageRenderer.setDirection(direction);
                // The start point and direction stay set on the renderer even when the flip is
                // refused; only the animation and the redraw are skipped.
                if (!canTurn) return;
            }else{
                //turn prev
                int startY = viewHeight;

                pageRenderer.setStartPoint(0, startY);
                pageRenderer.setTouchPoint(0, startY);

                pageRenderer.setDirection(direction);
                boolean canTurn = canFlipPrev();
                if (!canTurn) return;
            }

			pageRenderer.startAnimation();
			postInvalidate();
		}
	}
	

	/**
	 * get the height of statusbar
	 */
	private void initStatusBarHeight() {
        // The status bar height is stored in AppSettings.statusBarHeight, and stays 0 when the system
        // does not expose the dimension.
        AppSettings.statusBarHeight = 0;
        android.content.res.Resources resources = this.getResources();  
        int resourceId = resources.getIdentifier("status_bar_height",  
        "dimen", "android");  
        if (resourceId > 0) {  
        	AppSettings.statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
	}
	
	/**
	 * Returns true only when the listener reports a page in that direction and the reader's flip
	 * call also returns true; the reader is not asked when the listener says no.
	 */
	final boolean canFlipNext(){
		boolean canFlip = false;
		// When textDirection is nonzero the meanings of next and previous swap, so "next" moves
		// the reader backward; canFlipPrev mirrors this.
		if(AppSettings.textDirection == 0){
			canFlip = false;
			if(callback != null){
				canFlip = callback.hasNextPage();
				if(canFlip)
					canFlip = reader.flipNext();
			}
		}else{
			canFlip = callback != null && callback.hasPrevPage() && reader.flipPrev();
		}

		return canFlip;
	}

	final boolean canFlipPrev(){
		boolean canFlip = false;
		if(AppSettings.textDirection == 0){
			canFlip = callback != null && callback.hasPrevPage() && reader.flipPrev();
		}else{
			canFlip = false;
			if(callback != null){
				canFlip = callback.hasNextPage();
				if(canFlip)
					canFlip = reader.flipNext();
			}
		}

		return canFlip;
	}

    public PageRenderer getRenderer() {
        return pageRenderer;
    }
    
    /**
     * The reader is moved even before loading, but a redraw is requested only once loaded is set.
     */
    public synchronized void seekTo(float percent){
        reader.seekToPercent(percent);
        if(!loaded){
            return;
        }
        postInvalidate();
    }

    /**
     * The mode is stored even while the size is zero, so onSizeChanged can build the renderer
     * later. Modes 0 to 4 map to cover, slide, simulation, curl and none, and any other value
     * falls back to cover. Each call creates a fresh renderer.
     */
    public void setPageMode(int mode){
		pageMode = mode;
		if (viewWidth == 0 || viewHeight == 0) return;

		switch (pageMode) {
			case 0:
				pageRenderer = new CoverRenderer(viewWidth, viewHeight, this, pageCallback);
				break;
			case 1:
				pageRenderer = new SlideRenderer(viewWidth, viewHeight, this,  pageCallback);
				break;
			case 2:
				pageRenderer = new SimulationRenderer(viewWidth, viewHeight, this,  pageCallback);
				break;
			case 3:
				pageRenderer = new CurlRenderer(viewWidth, viewHeight, 0, (int) ScreenUtil.dpToPx(2.0F), this, pageCallback);
				break;
			case 4:
				pageRenderer = new NoneRenderer(viewWidth, viewHeight, this,  pageCallback);
				break;
			default:
				pageRenderer = new CoverRenderer(viewWidth, viewHeight, this,  pageCallback);
				break;
		}

	}

	public void setCallback(PageTurnListener listener) {
		callback = listener;
	}

	public synchronized void loadContent(String curBook) {
		if (!loaded) {
			try {
              // Entries 1 and 2 of the stored position are passed to the reader as a pair; entry 0
              // is not used here.
              int[] pagePosition = BookmarkStore.getInstance().getPosition(bookPath);
              int result = this.reader.openBook(bookPath, curBook, new int[] { pagePosition[1], pagePosition[2] });
              // A zero result or an exception leaves loaded unset, so a later call can retry.
              if (result == 0) return;

				postInvalidate();
				loaded = true;

			} catch (Exception e) {
			}
		}

	}
	
	
	public synchronized void loadContentAt(String curBook, int position) {
		if (!loaded) {
			try {
                BookmarkStore.getInstance().getPosition(bookPath);
				// The pair is the given position and that position plus 20000; for 500 it is {500,
				// 20500}.
				int result = reader.openBook(bookPath, curBook, new int[] { position, position + 20000 });
				if (result == 0)
					return;

				postInvalidate();
				loaded = true;

			} catch (Exception e) {
			}
		}

	}


	/**
	 * Renders the reader's current page into the renderer's current bitmap, passing force through
	 * unchanged.
	 */
	public void updateBitmap(boolean force) {
		this.reader.renderTo(getCurrentBitmap(), force);
	}

	/**
	 * position[0] selects the chapter, and positions 1 and 2 are passed as a pair; a zero result
	 * leaves the bitmap as it was.
	 */
	public void restorePosition(int[] position) {
		int result = this.reader.openChapter(position[0], new int[] { position[1],
				position[2] });
		if (result == 0)
			return;
		
		updateBitmap(false);
		
	}

	/**
	 * Return current pageRenderer Bitmap
	 */
	public Bitmap getCurrentBitmap() {
		// Null until setPageMode has created a renderer.
		return pageRenderer == null ? null : this.pageRenderer.getCurrentBitmap();
	}
	
	/**
	 * The reader is built only once and wired to the loader given at construction; later calls
	 * return the same instance.
	 */
	public BookReader getReader(boolean create) {
		if (this.reader == null) {
			this.reader = new DefaultBookReader(this);
			this.reader.setChapterLoader(this.pageLoader);
		}

		return this.reader;
	}

	public void setPageBgColor(int color) {
		bgColor = color;
	}

	/**
	 * Return next page pageRenderer {@link Bitmap}
	 */
	
	public Bitmap getNextBitmap() {
		return pageRenderer == null ? null : pageRenderer.getNextBitmap();
	}

	
	public synchronized void restoreLastPosition(int chapterLength) {
		if (!loaded) {
			try {
                // 恢复上次阅读位置
                int[] pagePosition = BookmarkStore.getInstance().getPosition(bookPath);
              // The chapter passed here is AppSettings.selectedEssayIndex rather than pagePosition[0];
              // index 0 is only logged.
              int result = this.reader.openChapter(AppSettings.selectedEssayIndex, new int[]{pagePosition[1], pagePosition[2]});
              Log.v("LLLL", "上次阅读位置：chapter="+pagePosition[0]+" startPos="+pagePosition[1]+" endPos="+pagePosition[2]);
              if (result == 0)
                return;
				postInvalidate();
				loaded = true;
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void computeScroll() {
		// The renderer drives any running scroll animation, so this needs a renderer to exist.
		this.pageRenderer.computeScroll();
		super.computeScroll();
	}

	/**
	 * Returns false without turning while the curl renderer is active; otherwise it returns true
	 * even if turnPage then refuses the flip.
	 */
	public boolean prevPage(){
		boolean result = true;
		if (this.pageRenderer instanceof CurlRenderer) {
			result = false;
		} else {
			turnPage(PageDirection.PRE);
		}
		return result;
	}

	public boolean nextPage(){
		boolean result = true;
		if (this.pageRenderer instanceof CurlRenderer) {
			result = false;
		} else {
			turnPage(PageDirection.NEXT);
		}
		return result;
	}

	public void abortTurn() {
		this.pageRenderer.abortAnimation();
	}

	public void resetPage(){
		// The scroll renderer's offset is reset before the current page is rendered again.
		if (this.pageRenderer instanceof ScrollRenderer) {
			((ScrollRenderer) this.pageRenderer).resetScroll();
		}
		this.reader.renderTo(getCurrentBitmap(), false);

	}

	public void clearCurl() {
		if (this.pageRenderer instanceof CurlRenderer) {
			((CurlRenderer) this.pageRenderer).clearCurl();
		}
		updateBitmap(false);
	}

	public int[] getPagePosition() {
		return this.reader.getPagePosition();
	}

	public String getTextContent() {
		String content = this.reader.getPageText();
		// Removes every "@" character from the page text.
		content = content.replaceAll("@", "");
		return content;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Landscape sets columnCount to 2, and the reader is then laid out again with that value.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			AppSettings.columnCount = 2;
		else
			AppSettings.columnCount = 1;
		
		// The reader is laid out again only after columnCount has been updated.
		reader.relayout();
	}

	/**
	 * Handle touch events
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		// Down events always get through so that canTouch can be evaluated again.
		if (!this.canTouch && event.getAction() != MotionEvent.ACTION_DOWN) return true;

		int x = (int) event.getX();
		int y = (int) event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// A tap in the middle third is passed to the listener instead of turning the page
				if (!this.moved && x > viewWidth / 3 && x < viewWidth * 2 / 3) {
					if (callback != null) callback.onCenterTap();
				} else {
					pageRenderer.handleTouchEvent(event);
				}
				break;
			case MotionEvent.ACTION_DOWN:
				this.touchDownX = x;
				this.touchDownY = y;
				this.moved = false;
				// The listener is called here without a null check, so one must be set before the
				// first touch.
				this.canTouch = callback.isTouchEnabled();
				pageRenderer.handleTouchEvent(event);
				break;
			case MotionEvent.ACTION_MOVE:
				// Check if we drag long enough
				int minMove = ViewConfiguration.get(getContext()).getScaledTouchSlop();
				float differenceX = Math.abs(this.touchDownX - event.getX());
				float differenceY = Math.abs(this.touchDownY - event.getY());

				if (!moved) moved = (differenceX > minMove || differenceY > minMove);

				if (moved) pageRenderer.handleTouchEvent(event);

				break;
		}

		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// 设置页面背景颜色
		canvas.drawColor(bgColor);

		// The renderer paints over the background drawn just above.
		this.pageRenderer.draw(canvas);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);

		viewWidth = width;
		viewHeight = height;

		layoutPending = true;

		// The renderer is rebuilt for the new size before the reader is told that size.
		setPageMode(pageMode);

		reader.setViewSize(width, height);
	}

}
