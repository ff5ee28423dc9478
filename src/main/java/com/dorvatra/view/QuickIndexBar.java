/*
 * Draws a vertical column of index letters, each centred in an equal horizontal band of the view,
 * and reports which letter a finger is over. onSizeChanged derives the band height and text size
 * from the view's size. onDraw paints the selected letter black and the rest gray. onTouchEvent
 * maps the touch y to a band index, notifies the listener only when that index changes, and clears
 * the selection when the finger lifts. Bold and italic styling follow the shared AppSettings font
 * flags and typeface, and are read again on every draw.
 */
package com.dorvatra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;

/**
 * 右侧的快速索引侧边栏。
 */
public class QuickIndexBar extends View {

    /**
     * May stay null; touch handling checks it before every callback.
     */
    private OnLetterChangeListener listener;
    /**
     * The order and length of this array fix both the band layout and the index passed to the
     * listener, so only these letters can ever be reported.
     */
    private String[] letters = {"A", "B", "C", "D", "F", "G", "H", "J", "K", "L",
			"M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z" };
    private Paint paint;
    private int viewWidth;
    private int letterHeight;
    /**
     * -1 means no letter is touched, so nothing is drawn black; the listener fires only when a
     * touch lands on a band different from this value.
     */
    private int selectedIndex = -1;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 创建画字母的画笔
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // Gray is only a starting colour; onDraw sets black or gray again for each letter.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        // fontStyleTag is tested as a bit mask: the bold bit turns on fake bold and the italic bit
        // applies a -0.25 horizontal skew, and each flag is also reset when its bit is clear.
        if((AppSettings.fontStyleTag & Typeface.BOLD) == Typeface.BOLD){
            paint.setFakeBoldText(true);
        }else{
            paint.setFakeBoldText(false);
        }
        if((AppSettings.fontStyleTag & Typeface.ITALIC) == Typeface.ITALIC){
            paint.setTextSkewX(-0.25f);
        }else{
            paint.setTextSkewX(0f);
        }
        paint.setTypeface(AppSettings.typefaceContent);
    }

    /**
     * 设置字母改变的监听器
     * @param listener 字母改变的监听器
     */
    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 画索引字母
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The style is applied again here so that AppSettings changes made after construction show
        // up on the next redraw.
        if((AppSettings.fontStyleTag & Typeface.BOLD) == Typeface.BOLD){
            paint.setFakeBoldText(true);
        }else{
            paint.setFakeBoldText(false);
        }
        if((AppSettings.fontStyleTag & Typeface.ITALIC) == Typeface.ITALIC){
            paint.setTextSkewX(-0.25f);
        }else{
            paint.setTextSkewX(0f);
        }
        paint.setTypeface(AppSettings.typefaceContent);


        // 循环遍历所有索引字母，将每个字母写到画布上。
        for (int i = 0; i < letters.length; i++) {
            // 获取每个字母的宽度和高度
            float textWidth = paint.measureText(letters[i]);

            // The measured ink bounds are used instead of font metrics, so each letter is centred
            // by its own visible height.
            Rect bounds = new Rect();
            // 0 到letter[i].length()：是按照字符串的长度来测量的。
            paint.getTextBounds(letters[i], 0, letters[i].length(), bounds);
            float textHeight = bounds.height();
            // 每个字母显示的位置
            float x = (viewWidth / 2f) - (textWidth / 2f);
            // The baseline sits half the glyph height below the band centre; with letterHeight 40,
            // textHeight 20 and i = 2 it is 20 + 10 + 80 = 110.
            float y = ((letterHeight / 2f) + (textHeight / 2)) + (letterHeight * i);
            // 选中的字母设置为黑色，其余为灰色
            if(i == selectedIndex) {
                paint.setColor(Color.BLACK);
            }
            else {
                paint.setColor(Color.GRAY);
            }
            // 在画布上画字母
            canvas.drawText(letters[i], x, y, paint);
        }
    }

    /**
     * letterHeight uses integer division, so a height of 630 with 21 letters gives 30 per band and
     * any remainder stays blank at the bottom. The text size is half the view width, so a wider
     * bar draws larger letters.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // viewWidth: QuickIndexBar 自己控件的宽
        viewWidth = getMeasuredWidth();
        // QuickIndexBar 自己控件的高
        int viewHeight = getMeasuredHeight();
        // 每个字母所占的高度
        letterHeight = viewHeight / letters.length;
        // 设置字母的大小
        paint.setTextSize(viewWidth * 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取触摸的手势
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // 获取y轴上面按的位置
                float touchY = event.getY();
                // 算触摸到哪个字母上了。
                int currentIndex = (int) (touchY / letterHeight);
                // Touches above the first band or below the last one are ignored and keep the
                // previous selection; with letterHeight 30, y = 95 gives index 3, which is "D".
                if(currentIndex < 0 || currentIndex >= letters.length) {
                    break;
                }
                // 字母改变
                if (selectedIndex != currentIndex) {
                    // The listener is called before selectedIndex is updated, so it fires once per
                    // band change and not on repeated events in the same band.
                    if (listener != null) {
                        listener.onLetterSelected(letters[currentIndex], currentIndex);
                    }
                }
                // 记录当前选中的字母
                selectedIndex = currentIndex;
                break;
            }
            // This uses the same band mapping as a down event, so dragging along the bar reports
            // each new letter once.
            case MotionEvent.ACTION_MOVE: {
                // 获取y轴上面按的位置
                float touchY = event.getY();
                // 算触摸到哪个字母上了。
                int currentIndex = (int) (touchY / letterHeight);
                if(currentIndex < 0 || currentIndex >= letters.length) {
                    break;
                }
                // 字母改变
                if (selectedIndex != currentIndex) {
                    if(selectedIndex != currentIndex){
                        if (listener != null) {
                            listener.onLetterSelected(
                                    letters[currentIndex], currentIndex);
                        }
                    }
                }
                // 记录当前选中的字母
                selectedIndex = currentIndex;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Lifting the finger clears the selection so every letter redraws gray; the
                // listener is not told about the release.
                selectedIndex = -1;
                break;
            }
            default:
                break;
        }
        // 重画
        invalidate();
        // Returning true for every event, including the down event, keeps the later move and up
        // events coming to this view.
        return true;
    }

}
