package com.tormedex.reader.widget;

import util.BitmapUtils;
import com.tormedex.lib.utils.ALog;

import anim.CurlAnim;
import anim.GestureHandler;
import anim.PageAnim;
import anim.ScrollAnim;
import anim.SelectionHost;
import anim.SlideAnim;

import callback.ReaderListener;
import callback.SpeakCallback;

import core.DefaultReaderListener;
import core.ReaderAnim;
import core.ReaderContainer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tormedex.reader.control.BookDocument;
import com.tormedex.reader.control.Page;
import com.tormedex.reader.control.ReaderController;
import com.tormedex.reader.control.RenderManager;
import com.tormedex.reader.control.TouchHandler;
import com.tormedex.reader.control.TtsPlayer;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.ContentElement;
import com.tormedex.reader.model.DzSelection;
import com.tormedex.reader.model.PageMetrics;
import com.tormedex.reader.model.ReadProgress;
import com.tormedex.reader.model.SpeechItem;
import com.tormedex.reader.model.TtsConfig;
import com.tormedex.reader.model.VoiceCatalog;

import java.util.List;

public class DzReaderLayout extends FrameLayout implements ReaderContainer, SelectionHost, PageView {

    private RenderManager renderManager;

    private ContentView pageView;
    private AnimView animView;
    private ReaderController pageController;
    private TouchHandler touchHandler;
    private TtsPlayer ttsManager;
    private GestureHandler gestureHandler;

    private int viewWidth;
    private int viewHeight;

    /**
     * Handler() binds to the looper of the thread that constructs the view, normally the main
     * thread; getMainHandler exposes it.
     */
    private Handler mainHandler = new Handler();
    /**
     * Keeps the most recent synthetic event built by simulateSwipe.
     */
    private MotionEvent lastEvent;

    /**
     * Battery level and charging flag, written by batteryReceiver and passed to drawContent on
     * every draw.
     */
    private ReadProgress batteryInfo = ReadProgress.getInstance();

    private Bitmap copyrightBitmap;
    /**
     * Never null, because setReaderListener swaps null for a DefaultReaderListener; onSizeChanged
     * therefore calls it without a check.
     */
    private ReaderListener readerListener = new DefaultReaderListener();

    public DzReaderLayout(Context context) {
        this(context, null);
    }

    public DzReaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    /**
     * Order matters: the ReaderController must exist before the ContentView, which takes its page
     * renderer. The AnimView is added second, so it draws above the ContentView and gets touches
     * before it.
     */
    public void initViews(Context context) {
        renderManager = new RenderManager(context, this);

        pageController = new ReaderController(context, this);
        touchHandler = new TouchHandler(this);
        ttsManager = new TtsPlayer(this);
        gestureHandler = new GestureHandler(this, this);

        pageView = new ContentView(context, pageController.getPageRenderer());
        this.addView(pageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        animView = new AnimView(context, this);
        this.addView(animView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        pageController.setViewSize(w, h);

        // Only a height change at an unchanged nonzero width is reported: 1080x1920 to 1080x1800
        // gives onSizeException(1920, 1800). The first layout (oldw 0) and any width change are
        // not reported.
        if (w > 0 && w == oldw && h != oldh) {
            getReaderListener().onSizeException(oldh, h);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        pageController.getPageRenderer().drawCopyright(canvas, pageController.getCurrentDoc(), getCopyrightImg());
        pageController.getPageRenderer().drawContent(canvas, pageController.getCurrentDoc(), pageController.getCurrentPage(), batteryInfo);

        touchHandler.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer-index bits before the compare, and the AnimView is reset
        // before the GestureHandler sees the down.
        int action = (event.getAction() & MotionEvent.ACTION_MASK);
        if (action == MotionEvent.ACTION_DOWN) {
            animView.reset();
        }
        return gestureHandler.onTouch(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // batteryReceiver comes from a field initializer that runs before the constructor body, so
        // it is already set. ACTION_BATTERY_CHANGED is sticky, so the current battery state is
        // delivered right after registering.
        if (batteryReceiver != null && getContext() != null) {
            IntentFilter batteryFilter = new IntentFilter();
            batteryFilter.addAction(Intent.ACTION_TIME_TICK);
            batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            getContext().registerReceiver(batteryReceiver, batteryFilter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // unregisterReceiver throws if the receiver was never registered, as when attach found no
        // context; the exception is logged so detach still completes.
        try {
            getContext().unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            ALog.log(e);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setDocument(AkDocInfo akDocInfo) {
        pageController.setDocInfo(akDocInfo);
    }

    @Override
    public AkDocInfo getDocument() {
        return pageController.getDocInfo();
    }

    @Override
    public void seekProgress(float progress) {
        pageController.seekProgress(progress);
    }

    @Override
    public void setCopyrightImg(Bitmap bitmap) {
        // Null clears the image without a redraw; a bitmap is scaled by the PageMetrics factor for
        // the current size, then stored and redrawn.
        if (bitmap == null)
            copyrightBitmap = bitmap;
        else {
            PageMetrics pageMetrics = new PageMetrics(getContext(), getWidth(), getHeight());
            copyrightBitmap = BitmapUtils.scaleBitmap(bitmap, pageMetrics.scale);
            postInvalidate();
        }
    }

    public Bitmap getCopyrightImg() {
        return copyrightBitmap;
    }

    @Override
    public void setReaderListener(ReaderListener listener) {
        if (listener == null)
            readerListener = new DefaultReaderListener();
        else
            readerListener = listener;
    }

    @Override
    public ReaderListener getReaderListener() {
        return readerListener;
    }

    @Override
    public ReaderAnim getReaderAnim() {
        return animView;
    }

    @Override
    public ReaderContainer getReaderContainer() {
        return this;
    }

    @Override
    public RenderManager getRenderManager() {
        return renderManager;
    }

    public View getAnimView() {
        return animView;
    }

    @Override
    public View getMainView() {
        return this;
    }

    @Override
    public void setAdView(View view) {
        pageView.setAdView(view);
    }

    @Override
    public void setChapterEndView(View view) {
        pageView.setChapterEndView(view);
    }

    @Override
    public int getViewWidth() {
        return viewWidth;
    }

    @Override
    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    public void setColorStyle(int index) {
        pageController.setColorStyle(index);
    }

    @Override
    public void setLayoutStyle(int index) {
        pageController.setLineSpacing(index);
    }

    @Override
    public boolean setTypeface(String path) {
        return false;
    }

    @Override
    public void refreshPage() {
        pageController.refreshSettings();
    }

    @Override
    public void setAnimStyle(int animStyle) {
        pageController.setAnimStyle(animStyle);
    }

    @Override
    public void setSpeed(int speed) {
        animView.setSpeed(speed);
    }

    @Override
    public boolean getPageCurlCacheEnable() {
        return false;
    }

    @Override
    public void startAnim() {
        animView.start();
    }

    @Override
    public void pauseAnim() {
        animView.pause();
    }

    @Override
    public void resumeAnim() {
        animView.resume();
    }

    /**
     * Prev starts 10 px from the left edge and moves 1 px right; next starts 10 px from the right
     * edge and moves 1 px left. At width 1080 that is 1070 to 1069, both at half the view height.
     */
    @Override
    public void turnPagePrev() {
        simulateSwipe(10, viewHeight / 2, 1);
    }

    @Override
    public void turnPageNext() {
        simulateSwipe(viewWidth - 10, viewHeight / 2, -1);
    }

    /**
     * Sends a down and a move through dispatchTouchEvent at once, so the normal touch path sees a
     * tiny drag in direction dir. The up follows 100 ms later from the message queue, at the start
     * x rather than the moved x.
     */
    private void simulateSwipe(int startX, int startY, int dir) {
        long now = SystemClock.uptimeMillis();

        lastEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, startX, startY, 0);
        dispatchTouchEvent(lastEvent);

        lastEvent = MotionEvent.obtain(now + 50, now, MotionEvent.ACTION_MOVE, startX + dir, startY, 0);
        dispatchTouchEvent(lastEvent);

        // The delayed runnable dispatches this swipe's own up, even if another swipe follows.
        final MotionEvent up = MotionEvent.obtain(now + 100, now, MotionEvent.ACTION_UP, startX, startY, 0);
        lastEvent = up;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dispatchTouchEvent(up);
            }
        }, 100);

    }

    @Override
    public boolean isFirstPage() {
        return touchHandler.isFirstPage();
    }

    @Override
    public void clearSelection() {
        touchHandler.clearSelection();
    }

    @Override
    public boolean isCurlOrSlideAnim() {
        // True for curl, slide and scroll animations; a null animation gives false.
        PageAnim animObj = animView.getPageAnim();
        return animObj != null &&
                (animObj instanceof CurlAnim || animObj instanceof SlideAnim || animObj instanceof ScrollAnim);
    }

    @Override
    public ContentElement getBlockAt(int x, int y) {
        return pageController.getBlockAt(x, y);
    }

    @Override
    public List<ContentElement> getBlocksInRange(ContentElement start, int x, int y) {
        return pageController.getBlocksInRange(start, x, y);
    }

    @Override
    public List<ContentElement> getParagraphBlocks(ContentElement blockInfo) {
        return pageController.getParagraphBlocks(blockInfo);
    }

    @Override
    public DzSelection getSelection(ContentElement start, ContentElement end) {
        return pageController.getSelection(start, end);
    }

    @Override
    public DzSelection getSelectionFrom(ContentElement from) {
        return pageController.getSelectionFrom(from);
    }

    @Override
    public ContentElement[] getSelectionBounds(DzSelection sel) {
        return pageController.getSelectionBounds(sel);
    }

    @Override
    public List<ContentElement> getSelectedChars() {
        return touchHandler.getSelectedChars();
    }

    @Override
    public void setSelection(DzSelection sel) {
        pageController.setSelection(sel);
    }

    @Override
    public void removeSelection(DzSelection sel) {
        pageController.removeSelection(sel);
    }

    @Override
    public void clearSelectionState() {
        pageController.clearSelectionState();
    }

    @Override
    public boolean containsElement(ContentElement element) {
        // False when the element or the current page is null; otherwise the page decides whether
        // it holds the element.
        Page page = pageController.getCurrentPage();
        return element != null && page != null && page.contains(element);
    }

    @Override
    public boolean isCurlAnim() {
        PageAnim animObj = animView.getPageAnim();
        return animObj != null && animObj.animType == 6;
    }

    /**
     * Never null, because setTtsListener swaps null for a fresh SpeakCallback; initTts hands it to
     * the engine.
     */
    private SpeakCallback ttsListener = new SpeakCallback();


    @Override
    public void setTtsListener(SpeakCallback callback) {
        if (callback == null)
            ttsListener = new SpeakCallback();
        else
            ttsListener = callback;
    }


    @Override
    public SpeechItem getPageLines(ContentElement element, boolean includeElement) {
        return pageController.getPageLines(element, includeElement);
    }

    @Override
    public SpeechItem getPageAtY(int y) {
        return pageController.getPageAtY(y);
    }

    @Override
    public SpeechItem getCurrentTtsSection() {
        return ttsManager.getCurrentItem();
    }

    @Override
    public void syncTtsPosition(int startPos) {
        SpeechItem item = getCurrentTtsSection();
        // The animation view is redrawn even when there is no current section.
        animView.postInvalidate();
        if (item != null) {
            // The element just before startPos is checked; stopTts passes 0, which gives index
            // -1.
            ContentElement ch = item.getElement(startPos - 1);

            BookDocument doc = pageController.getCurrentDoc();
            Page page = pageController.getCurrentPage();
            // Turn the page once the spoken text is no longer on the shown page
            if (ch != null && doc != null && page != null) {
                // The page turns forward when the item's author differs from the document's, or
                // when the element lies past the end of the page.
                if (!TextUtils.equals(item.author, doc.author)) {
                    turnPage(false);
                } else if (page.getEndOffset() < ch.offset) {
                    turnPage(false);
                }
            }
        }
    }

    @Override
    public void speak(SpeechItem words) {
        // Switches to anim style 6, the value isCurlAnim tests, so repeated calls leave the style
        // alone; stopTts later restores the style kept in VoiceCatalog.
        if (!isCurlAnim())
            setAnimStyle(6);

        // Stopping first ends any item still playing before the new one starts.
        ttsManager.stop();
        ttsManager.speak(words);
    }

    @Override
    public int initTts(TtsConfig ttsConfig) {
        // State 3 is released first. The state is then read again, so a release that leaves state
        // 1 lets the engine initialize in the same call. The caller gets the resulting state.
        if (ttsManager.getState() == 3)
            ttsManager.release();

        if (ttsManager.getState() == 1) {
            ttsManager.initEngine(ttsConfig, ttsListener);
        }

        return ttsManager.getState();
    }

    @Override
    public void stopTts() {
        // The player is released before the page sync, and the anim style that speak changed is
        // then restored from VoiceCatalog.
        ttsManager.release();
        syncTtsPosition(0);
        VoiceCatalog voiceCatalog = VoiceCatalog.getInstance(getContext());
        setAnimStyle(voiceCatalog.getAnimStyle());
    }

    @Override
    public void pauseTts() {
        ttsManager.pause();
    }

    @Override
    public void resumeTts() {
        ttsManager.resume();
    }

    @Override
    public void setTtsSpeed(String speed) {
        // Each setting change replays the current section through speak, which stops the player
        // and starts it again.
        ttsManager.setSpeed(speed);
        speak(getCurrentTtsSection());
    }

    @Override
    public void setVoicePlusType(int type) {
        ttsManager.setSpeaker(type);
        speak(getCurrentTtsSection());
    }

    @Override
    public void loadModel(String textModel, String speechModel) {
        ttsManager.loadModel(textModel, speechModel);
        speak(getCurrentTtsSection());
    }

    @Override
    public void requestAudioFocus(AudioManager.OnAudioFocusChangeListener listener) {
        ttsManager.requestAudioFocus(listener);
    }

    @Override
    public void abandonAudioFocus(AudioManager.OnAudioFocusChangeListener listener) {
        ttsManager.abandonAudioFocus(listener);
    }

    @Override
    public boolean turnPage(boolean prev) {
        return pageController.turnPage(prev);
    }

    @Override
    public boolean refreshPage(boolean sendOpenBook) {
        return pageController.refreshPage(sendOpenBook);
    }

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (Intent.ACTION_TIME_TICK.equals(action)) {
                    // ACTION_TIME_TICK arrives once a minute and only triggers a redraw.
                    postInvalidate();
                } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    // Missing extras default to level 100 and status -1, which counts as not
                    // charging; a full battery counts as charging.
                    int level = intent.getIntExtra("level", 100);
                    int status = intent.getIntExtra("status", -1);
                    boolean isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING ||
                            status == BatteryManager.BATTERY_STATUS_FULL);

                    // Writes go to the same object dispatchDraw passes to drawContent, and the
                    // redraw then shows them.
                    batteryInfo.batteryLevel = level;
                    batteryInfo.charging = isCharging;
                    postInvalidate();
                }
            }
        }
    };

    @Override
    public void setPage(BookDocument doc, Page p) {
        pageView.setPage(doc, p);
        postInvalidate();
    }

    @Override
    public void showAnimView() {
        // Touch on the ContentView is off while the AnimView is shown through these methods, and
        // hideAnimView turns it back on before hiding the view.
        animView.setVisibility(View.VISIBLE);
        pageView.setTouchEnabled(false);
    }

    @Override
    public void hideAnimView() {
        pageView.setTouchEnabled(true);
        animView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean showPageWithAnim(boolean prev) {
        return pageController.showPageWithAnim(prev);
    }


    @Override
    public View getPageView() {
        return pageView;
    }

    @Override
    public boolean isTouchEnabled() {
        return pageView.isTouchEnabled();
    }

    @Override
    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Down, move and up go to the TouchHandler only, with no AnimView fallback.
     */
    @Override
    public void onTouchDown(MotionEvent event, int x, int y) {
        touchHandler.onTouchDown(event, x, y);
    }

    @Override
    public void onTouchMove(MotionEvent event, int x, int y) {
        touchHandler.onTouchMove(event, x, y);
    }

    @Override
    public void onTouchUp(MotionEvent event, int x, int y) {
        touchHandler.onTouchUp(event, x, y);
    }

    @Override
    public void onTouchFling(MotionEvent event, int x, int y) {
        // The TouchHandler gets the first chance at the gesture, and the AnimView sees it only
        // when the handler reports it unprocessed. Scroll, long press and double tap use the same
        // fallback.
        boolean processed = touchHandler.onTouchFling(event, x, y);

        if (!processed) {
            animView.onTouchFling(event, x, y);
        }
    }

    @Override
    public void onTouchScroll(MotionEvent event, int x, int y) {
        boolean processed = touchHandler.onTouchScroll(event, x, y);

        if (!processed) {
            animView.onTouchScroll(event, x, y);
        }
    }

    @Override
    public void onTouchLongPress(MotionEvent event, int x, int y) {
        boolean processed = touchHandler.onTouchLongPress(event, x, y);

        if (!processed) {
            animView.onTouchLongPress(event, x, y);
        }
    }

    @Override
    public void onTouchDoubleTap(MotionEvent event, int x, int y) {
        boolean processed = touchHandler.onTouchDoubleTap(event, x, y);

        if (!processed) {
            animView.onTouchDoubleTap(event, x, y);
        }
    }
}
